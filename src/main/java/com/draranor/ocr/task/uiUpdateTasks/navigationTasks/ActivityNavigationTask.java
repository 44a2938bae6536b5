/*
 * Holds one Activity and moves it to other screens. Most methods build an explicit Intent, add
 * string-keyed extras that the target activity reads, start it, and optionally finish the caller.
 * Some methods always finish the caller, so it drops off the back stack. Others use
 * startActivityForResult with a RequestCode, so the reply arrives in the host's onActivityResult,
 * where the code tells the flows apart. toBuyProScan only works when the Activity is an
 * AppCompatActivity.
 */
package com.draranor.ocr.task.uiUpdateTasks.navigationTasks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.providers.memberProviders.activityMemberProviders.CapturedImagePreviewMemberProvider;
import com.draranor.ocr.task.networkRelatedTask.FirebaseEventLoggingHelper;
import com.draranor.ocr.ui.activities.BannedActivity;
import com.draranor.ocr.ui.activities.BatchImageScanActivity;
import com.draranor.ocr.ui.activities.BatchScanOutputActivity;
import com.draranor.ocr.ui.activities.FilePickerActivity;
import com.draranor.ocr.ui.activities.ObsoletedVersionActivity;
import com.draranor.ocr.ui.activities.PDFScanActivity;
import com.draranor.ocr.ui.activities.SavedFileActivity;
import com.draranor.ocr.ui.activities.SingleImageScanActivity;
import com.draranor.ocr.ui.activities.SplashActivity;
import com.draranor.ocr.ui.activities.WelcomeActivity;
import com.draranor.ocr.ui.activities.camera.CameraActivity;
import com.draranor.ocr.ui.activities.camera.CapturedImagePreviewActivity;
import com.draranor.ocr.ui.activities.camera.ImageFilteringActivity;
import com.draranor.ocr.ui.dialogs.IAPDialog;

import java.io.File;

public class ActivityNavigationTask {

    private Activity activity;

    public ActivityNavigationTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * The whole bundle is copied into the Intent's extras. The caller is always finished, so Back
     * does not return to it.
     */
    public void toSplashScreen(Bundle bundle) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The image path, URI and a saved flag are passed under fixed keys. The _ie_from_bitmap extra
     * is 2 when fromBitmap is true and 4 otherwise.
     */
    public void toMainActivity(Uri uri, String imagePath, boolean fromBitmap) {
        Intent intent = new Intent(activity, SingleImageScanActivity.class);
        intent.putExtra("_image_path_", imagePath);
        intent.putExtra("_ie_image_uri_", uri);
        intent.putExtra("_file_saved_",true);
        if (fromBitmap)
            intent.putExtra("_ie_from_bitmap",2);
        else
            intent.putExtra("_ie_from_bitmap",4);
        activity.startActivity(intent);
    }

    /**
     * forPDF true tells BatchImageScanActivity to use the PDF flow, with the directory passed
     * under pdfFilePath.
     */
    public void toBatchImageProcessorForPDF(String pdfTempDir, boolean isFinish) {
        Intent batchProcessorIntent = new Intent(activity, BatchImageScanActivity.class);
        batchProcessorIntent.putExtra("forPDF", true);
        batchProcessorIntent.putExtra("pdfFilePath", pdfTempDir);
        batchProcessorIntent.putExtra("pdfFilePath", pdfTempDir);
        activity.startActivity(batchProcessorIntent);
        if (isFinish)
            activity.finish();
    }

    public void toPDFScanActivity(boolean isFinish) {
        Intent pdfScanActivity = new Intent(activity, PDFScanActivity.class);
        activity.startActivity(pdfScanActivity);
        if (isFinish)
            activity.finish();
    }

    /**
     * The picker type is put in before the bundle is merged. A "file_picker_type" key inside the
     * bundle would therefore replace FOLDER_LIST_FOR_IMAGE.
     */
    public void toFilePickerActivityForImage(Bundle bundle) {
        Intent filePickerIntent = new Intent(activity, FilePickerActivity.class);
        filePickerIntent.putExtra("file_picker_type",
                FilePickerType.FOLDER_LIST_FOR_IMAGE);
        filePickerIntent.putExtras(bundle);
        activity.startActivity(filePickerIntent);
    }

    public void toFilePickerActivityForPDF() {
        Intent filePickerIntent = new Intent(activity, FilePickerActivity.class);
        filePickerIntent.putExtra("file_picker_type",
                FilePickerType.FILE_LIST_FOR_PDF);
        activity.startActivity(filePickerIntent);
    }

    /**
     * The path goes under document_path, not under the PDF keys used by
     * toBatchImageProcessorForPDF.
     */
    public void toBatchProcessingActivity(String documentPath, boolean isFinish) {
        Intent batchProcessorIntent = new Intent(activity, BatchImageScanActivity.class);
        batchProcessorIntent.putExtra("document_path", documentPath);
        activity.startActivity(batchProcessorIntent);
        if(isFinish)
        activity.finish();
    }

    /**
     * Uses the same keys as toMainActivity but sends no URI and always sends 2 for
     * _ie_from_bitmap.
     */
    public void toSingleProcessingActivity(String imagePath, boolean isFinish) {
        Intent intent = new Intent(activity, SingleImageScanActivity.class);
        intent.putExtra("_image_path_", imagePath);
        intent.putExtra("_file_saved_",true);
        intent.putExtra("_ie_from_bitmap",2);
        activity.startActivity(intent);
        if(isFinish)
        activity.finish();
    }

    /**
     * The login-after-skip event is logged only when fromInsideA is true. The same flag is passed
     * on to WelcomeActivity.
     */
    public void toWelcomeActivity(boolean isFinish, boolean fromInsideA) {
        Intent welcomeIntent = new Intent(activity, WelcomeActivity.class);
        welcomeIntent.putExtra("from_inside_a", fromInsideA);
        activity.startActivity(welcomeIntent);
        if(fromInsideA)
            FirebaseEventLoggingHelper.logLoginAfterSkipEvent(activity);

        if(isFinish)
        activity.finish();
    }

    /**
     * Finishes the caller, so Back from the banned screen does not reopen it.
     */
    public void toBannedActivity() {
        Intent bannedActivityIntent = new Intent(activity, BannedActivity.class);
        activity.startActivity(bannedActivityIntent);
        activity.finish();
    }

    public void toObsoletedVersionActivity() {
        Intent obsoledVersionIntent = new Intent(activity, ObsoletedVersionActivity.class);
        activity.startActivity(obsoledVersionIntent);
        activity.finish();
    }

    /**
     * Starts whatever Intent the caller built. toBatchScanOutputActivity, toProScanBalanceActivity
     * and toSendFeedbackActivity follow the same pattern.
     */
    public void toDetectedOutputActivity(Intent intent, boolean isFinish) {
        activity.startActivity(intent);
        if (isFinish)
            activity.finish();
    }

    public void toDocumentViewerActivity(File tempDoc) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(tempDoc).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        // The file is shared as a content URI from FileProvider. The authority string must match
        // the provider declared in the manifest. getUriForFile throws IllegalArgumentException for
        // a file outside the paths configured for that provider.
        Uri fileUri = FileProvider.getUriForFile(activity,
                "com.draranor.image_to_text_OCR_scanner.provider", tempDoc.getAbsoluteFile());

        if (extension.equalsIgnoreCase("") || mimeType == null) {
            // if there is no extension or there is no definite mimetype,
            // still try to open the file
            intent.setDataAndType(fileUri, "text/*");
        } else {
            intent.setDataAndType(fileUri, mimeType);
        }
        // The read-grant flag lets the chosen app open the content URI without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        activity.startActivity(Intent.createChooser(intent,
                activity.getResources().getString(R.string.choose_an_application)));
    }

    public void toSavedFileScreen(boolean isFinish, int outputType) {
        Intent savedFileIntent = new Intent(activity, SavedFileActivity.class);
        savedFileIntent.putExtra("output_type", outputType);
        activity.startActivity(savedFileIntent);
        if (isFinish)
            activity.finish();
    }

    /**
     * Casts the Activity to AppCompatActivity to reach the support FragmentManager, then shows
     * IAPDialog under the tag "dialog". The listener is set before show, so the dialog's callbacks
     * reach the caller.
     */
    public void toBuyProScan(Intent intent1, boolean isFinish, IAPDialog.Listener listener) {

        FragmentManager supportFragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        IAPDialog iapDialog = IAPDialog.newInstance();
        iapDialog.setListener(listener);
        iapDialog.show(ft, "dialog");

        if (isFinish)
            activity.finish();
    }

    public void toEditDetectedText(Intent intent1) {
        activity.startActivityForResult(intent1, RequestCode.EDIT_DETECTED_TEXT);
    }

    public void toBatchScanOutputActivity(Intent intent, boolean isFinish) {
        activity.startActivity(intent);
        if (isFinish)
            activity.finish();
    }

    /**
     * Sends the two scan counts under the keys t_d_s and t_t_s, together with is_image, so
     * BatchScanOutputActivity can report the shortfall.
     */
    public void toBatchScanOutputWithNotEnoughProScanError(int totalDocScans, int totalTextScans,
                                                           boolean isImage, boolean isFinish) {
        Intent intent = new Intent(activity, BatchScanOutputActivity.class);
        intent.putExtra("t_d_s", totalDocScans);
        intent.putExtra("t_t_s", totalTextScans);
        intent.putExtra("is_image", isImage);
        activity.startActivity(intent);

        if (isFinish)
            activity.finish();
    }

    public void toProScanBalanceActivity(Intent intent, boolean isFinish) {
        activity.startActivity(intent);
        if (isFinish)
            activity.finish();
    }

    public void toSendFeedbackActivity(Intent intent, boolean isFinish) {
        activity.startActivity(intent);
        if (isFinish)
            activity.finish();
    }

    /**
     * Opens the system details page for this app's package, where the user can grant a permission
     * that can no longer be requested in-app.
     */
    public void toAppSettingPageForPermission() {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:com.draranor.image_to_text_OCR_scanner"));
        activity.startActivity(intent);
    }

    /**
     * Reuses the current Intent, so the restarted screen gets the same extras.
     */
    public void restartActivity() {
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }

    public void toCameraActivityScanning(boolean isFullScreen) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("for_scanning", true);
        intent.putExtra("full_screen_camera", isFullScreen);
        activity.startActivity(intent);
    }

    public void closeScreen() {
        activity.finish();
    }

    /**
     * Only finishes. Any result for the caller must be set with setResult before this is called.
     */
    public void sendBatchImageEditResult() {
        activity.finish();
    }

    /**
     * The result comes back under EDIT_BATCH_IMAGE. batch_mode_enabled and
     * for_creating_new_document are always true, and for_editing_image follows forEdtingImage.
     */
    public void toBatchImagePreviewActivity(String documentPath, int batchImagePosition, boolean isFinish, boolean forEdtingImage) {
        Intent imagePreview = new Intent(activity, CapturedImagePreviewActivity.class);
        imagePreview.putExtra("document_path", documentPath);
        imagePreview.putExtra("batch_image_position", batchImagePosition);
        imagePreview.putExtra("batch_mode_enabled", true);
        imagePreview.putExtra("for_creating_new_document", true);
        imagePreview.putExtra("for_editing_image", forEdtingImage);
        activity.startActivityForResult(imagePreview, RequestCode.EDIT_BATCH_IMAGE);
        if (isFinish)
            activity.finish();
    }

    /**
     * Appending is checked first, so it wins when both flags are true. Each case sends its own
     * extra and request code. If neither flag is set, no activity is started.
     */
    public void toImageFilterActivityForBatchMode(CapturedImagePreviewMemberProvider previewMemberProvider) {
        Intent intent = new Intent(activity, ImageFilteringActivity.class);
        intent.putExtra("document_path", previewMemberProvider.getDocumentPath());
        intent.putExtra("batch_mode_enabled", true);
        intent.putExtra("temp_dir_path", previewMemberProvider.getExistingProjectPath());

        if (previewMemberProvider.isForAppending()) {
            intent.putExtra("for_adding_more_image", previewMemberProvider.isForAppending());
            activity.startActivityForResult(intent, RequestCode.GET_CAPTURED_IMAGE_FOR_APPENDING);
        } else if (previewMemberProvider.isForCreatingNewDocument()) {
            intent.putExtra("for_creating_new_document", previewMemberProvider.isForCreatingNewDocument());
            activity.startActivityForResult(intent, RequestCode.GET_CAPTURED_IMAGE_FOR_CREATING_NEW_DOC);
        }
    }
}
