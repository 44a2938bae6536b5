/*
 * Drives the screen that shows recognized text. On create it fills its fields from the launching
 * intent or from the saved-state bundle. It then either scans the chosen image or reads text back
 * from a saved file. A free scan sends a vision-image request to a local OCR task; a pro scan
 * decodes the bitmap, pads it and sends a one-image canvas description to the image-scan task.
 * Each success stores the text in shared preferences under "_temp_data_", then opens the
 * detected-text fragment with a bundle built without the text. bindView must run before onStart,
 * because onStart registers this listener on the bound screen view.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.GlobalVariables;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.constants.enums.OCRAPI;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.model.BatchRequest;
import com.draranor.ocr.model.piocrApiModels.CanvasDescription;
import com.draranor.ocr.model.piocrApiModels.Dimension;
import com.draranor.ocr.model.piocrApiModels.ImageScanRequest;
import com.draranor.ocr.model.piocrApiModels.ImageScanResponse;
import com.draranor.ocr.model.piocrApiModels.ScanResult;
import com.draranor.ocr.model.piocrApiModels.SingleImageInCanvas;
import com.draranor.ocr.model.piocrApiModels.UserPurchaseInfo;
import com.draranor.ocr.task.OCRApiTasks.apiTasks.OCRApiTask;
import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.task.fileRelatedTasks.FileReadingTask;
import com.draranor.ocr.task.imageProcessingTask.BitmapHandlingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ImageScanTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.DetectedOutputUiUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.FragmentNavigationTasks;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.fragments.detectedOutputFragments.DetectedTextElementFragment;
import com.draranor.ocr.ui.fragments.detectedOutputFragments.DetectedTextFragment;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.DetectedOutputActivityScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.DetectedOutputActivityScreen;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.BitmapUtil;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import java.io.File;

import javax.inject.Inject;

public class DetectedOutputActivityController extends BaseController
        implements
        DetectedOutputActivityScreen.Listener,
        OCRApiTask.Listener,
        FileReadingTask.Listener,
        ScanningProgressDialogShowingTask
                .ScanningProgressDialogListener, ImageScanTask.Listener {


    private static final String TAG = "DetectedOutputActivityC";

    /**
     * Shows the progress dialog and the done and failed states; it is bound to the screen view in
     * bindView.
     */
    @Inject
    DetectedOutputUiUpdatingTask uiUpdatingTask;
    /**
     * Set only by bindView and null until then, so onStart and onStop depend on bindView having
     * run.
     */
    private DetectedOutputActivityScreenView screenView;

    @Inject
    Activity activity;

    // Local Fields
    private boolean isProScan;
    /**
     * Image that either scan kind reads; its file name also names the BatchRequest.
     */
    private String chosenImagePath;
    /**
     * Passed into every detected-text and detected-element bundle; loadTextFromFile overwrites it
     * with savedFileName.
     */
    private String sourceFilePath;
    private int chosenImageRotation;


    private String savedFileName;
    /**
     * A value of 1 reads the saved file directly; any other value reads its ".temp_" text copy. 1
     * also matches the intent default.
     */
    private int savedFileType = 1;

    private boolean isFromSavedFile = false;
    private boolean isFromBatchOutputList = false;
    /**
     * Only the pro-scan failure callback sets this, so after a free-scan failure it keeps any
     * earlier value or stays null.
     */
    private String scanningErrorMessage;
    private boolean isTryAgain = false;

    private String fileNameForSaving;
    private String fileLocationForSaving;

    @Inject
    TaskModule taskModule;

    @Inject
    AsyncTaskModule asyncTaskModule;

    @Inject
    IntentProvider intentProvider;

    @Inject
    FragmentNavigationTasks fragmentNavigationTasks;

    @Inject
    BitmapHandlingTask bitmapHandlingTask;

    /**
     * startProScan replaces the injected instance with a fresh one from asyncTaskModule, and
     * onImageScanSuccess stops polling on whichever instance is current.
     */
    @Inject
    ImageScanTask imageScanTask;

    /**
     * The activity argument is only used to reach the task component; the rest of the class uses
     * the injected activity field.
     */
    public DetectedOutputActivityController(Activity activity){

        getTaskComponent(activity).inject(this);
        isTryAgain = false;
    }

    public void bindView(DetectedOutputActivityScreenView screenView) {
        this.screenView = screenView;
        uiUpdatingTask.bindView(this.screenView);
    }

    public void onCreate(Bundle savedInstanceState){
        // Reset before the inputs are read so that a new scan starts as unsaved;
        // setFileSavedCondition may turn it back on for a saved file.
        GlobalVariables.IS_OUTPUT_SAVED = false;

        // Must come before the branch, because isFromSavedFile is only known after the intent or
        // bundle has been read.
        fetchChosenImageData(savedInstanceState);
        if(!isFromSavedFile) {
            runOCRApi();
        } else {
            setFileSavedCondition();
            loadTextFromFile();
        }
    }

    /**
     * For a type other than 1, the name is passed through replaceFileExtension with ".pdf" and
     * ".txt" and then prefixed with ".temp_".
     */
    private void loadTextFromFile() {
        // Later menu bundles then point at the saved file rather than at a scanned image path.
        sourceFilePath = savedFileName;
        // non-text saved files are read from their hidden temporary text copy
        String fileName = (savedFileType == 1) ? savedFileName
                : ".temp_" + UtilityTask.replaceFileExtension(savedFileName, ".pdf", ".txt");

        FileReadingTask task = asyncTaskModule.getFileReadingTask();
        task.setListener(this);

        // Files from the batch output list are read from the temp directory under the raw
        // savedFileName, skipping the ".temp_" mapping; all other files use the saved-file path
        // with the computed name.
        String filePath = isFromBatchOutputList ?
                (UtilityTask.getTempSavedFileDirectory(activity) + File.separator + savedFileName) :
                UtilityTask.getSavedFilePath(activity) + File.separator + fileName;

        // The read runs asynchronously, and its text arrives in onFileReadFinished.
        task.execute(filePath);
    }

    @Override
    public void onFileReadFinished(String data, String filePath) {
        // Uses the same key as both scan-success callbacks, so the detected-text fragment is
        // opened the same way whether the text came from a file or a scan.
        AppSharedPref.putData(activity, String.class,
                "_temp_data_", data);
        Bundle bundle = intentProvider.getDetectedTextFromSavedFileBundle(isFromBatchOutputList,
                this.savedFileName, this.savedFileType);

        fragmentNavigationTasks.toDetectedTextFragment(bundle);
    }

    private void setFileSavedCondition() {
        // Does nothing for a fresh scan, leaving the false set in onCreate.
        if (isFromSavedFile) {
            // if batch list then set IS_OUTPUT_SAVED = false
            if (isFromBatchOutputList) {
                GlobalVariables.IS_OUTPUT_SAVED = false;
            } else {
                // not from bottom list.. so, it has been saved inside the main file list
                GlobalVariables.IS_OUTPUT_SAVED = true;
            }
        }
    }


    /**
     * These keys must match the ones read in both fetch methods, because the intent and the bundle
     * fill the same fields.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("_image_path_", chosenImagePath);
        outState.putInt("_image_rotation_", chosenImageRotation);
        outState.putBoolean("i_pro_scan", isProScan);
        outState.putBoolean("from_saved_file", isFromSavedFile);
        outState.putBoolean("f_b_o_l", isFromBatchOutputList);
        outState.putString("s_o_f_n", savedFileName);
        outState.putInt("s_f_t", savedFileType);
        outState.putString("s_o_f_n", savedFileName);
        outState.putString("s_s_f_n", sourceFilePath);

        outState.putString("savedFileName", fileNameForSaving);
        outState.putString("savedTextFileLocation", fileLocationForSaving);
    }

    public void onBackPressed(Fragment currentFragment) {
        handleBackButtonPress(currentFragment);
    }

    public void onStart() {
        screenView.registerListener(this);
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    private void fetchChosenImageData(Bundle savedInstanceState) {
        // A null bundle means a first creation, so the values come from the intent; if there is no
        // intent, every field keeps its default.
        if (savedInstanceState == null) {
            // if saved instance state is null than the values is coming from its caller Activity via intent
            Intent intent = activity.getIntent();
            if (intent != null) {
                fetchChosenImageDataFromIntent(intent);
            }
        } else {
            // the value is coming from Activity's own savedInstanceState bundle
            fetchChosenImageDataFromBundle(savedInstanceState);
        }
    }

    private void fetchChosenImageDataFromIntent(Intent intent) {
        chosenImagePath = intent.getStringExtra("_image_path_");
        sourceFilePath = intent.getStringExtra("s_s_f_n");
        chosenImageRotation = intent.getIntExtra("_image_rotation_", 0);
        isProScan = intent.getBooleanExtra("i_pro_scan", false);

        isFromSavedFile = intent.getBooleanExtra("from_saved_file", false);
        isFromBatchOutputList = intent.getBooleanExtra("f_b_o_l", false);
        savedFileName = intent.getStringExtra("s_o_f_n");
        savedFileType = intent.getIntExtra("s_f_t", 1);

        fileNameForSaving = intent.getStringExtra("savedFileName");
        fileLocationForSaving = intent.getStringExtra("savedTextFileLocation");
    }

    /**
     * The key names match onSaveInstanceState; each default mirrors its intent counterpart, except
     * the s_f_t read.
     */
    private void fetchChosenImageDataFromBundle(Bundle outState) {
        chosenImagePath = outState.getString("_image_path_");
        sourceFilePath = outState.getString("s_s_f_n");
        chosenImageRotation = outState.getInt("_image_rotation_", 0);
        isProScan = outState.getBoolean("i_pro_scan", false);

        isFromSavedFile = outState.getBoolean("from_saved_file", false);
        isFromBatchOutputList = outState.getBoolean("f_b_o_l", false);

        fileNameForSaving = outState.getString("savedFileName");
        fileLocationForSaving = outState.getString("savedTextFileLocation");

        savedFileName = outState.getString("s_o_f_n");
        savedFileType = outState.getInt("s_f_t");
    }

    private void handleBackButtonPress(Fragment currFragment) {
        // Only the two detected-output fragments handle back themselves; any other fragment,
        // including null, since null fails both instanceof tests, finishes the activity.
        if (currFragment instanceof DetectedTextFragment) {
            ((DetectedTextFragment)currFragment).onBackPressed();
        } else if (currFragment instanceof DetectedTextElementFragment) {
            ((DetectedTextElementFragment)currFragment).onBackPressed();
        }
        else{
            activity.finish();
        }

    }

    private void runOCRApi() {
        if (isProScan) {
            startProScan();
        } else {
            startFreeScan();
        }
    }

    private void startFreeScan() {
        // The dialog is shown before the task starts, and the task later reports through
        // onOCRAPIProgressUpdate and the success or failure callback.
        uiUpdatingTask.showProgressDialog(1, this);
        OCRApiTask task = asyncTaskModule.getLocalOCRApiTask(1);
        task.setListener(this);
        task.execute(getFirebaseVisionImage());
    }

    private void startProScan() {
        uiUpdatingTask.showProgressDialog(1, this);
        // A fresh task is fetched on every call, so a retry after failure does not reuse the
        // previous task.
        imageScanTask = asyncTaskModule.getImageScanTask();
        imageScanTask.setListener(this);
        BatchRequest request = getBitmapFromChosenImageForPIOCRApi();
        if (request != null) {
            imageScanTask.startScanningImage(request);
        } else {
            uiUpdatingTask.hideScanningProgressDialog();
            DialogManagementTask.showPlainDialogWithMessage(activity, "Could not scan the image!", "");
        }
    }

    private BatchRequest getBitmapFromChosenImageForPIOCRApi() {
        // The image is decoded at its full original width and height.
        Dimension originalDimension = UtilityTask.getOriginalImageDimension(chosenImagePath);
        Bitmap bitmap = BitmapUtil.decodeBitmapFromPath(activity, chosenImagePath, originalDimension.getWidth(), originalDimension.getHeight());
        if (bitmap != null) {
            try {
                // Adds 200 pixels on top; if this throws, the unpadded bitmap is sent.
                bitmap = BitmapUtil.addPaddingTopForBitmap(bitmap, 200);
            } catch (Exception e) {

            }
            BatchRequest request = new BatchRequest(UtilityTask.getFileNameFromPath(chosenImagePath), bitmap);
            ImageScanRequest imageScanRequest = getImageScanRequest(bitmap);
            request.setImageScanRequest(imageScanRequest);
            return request;
        }
        return null;
    }

    private BatchRequest getFirebaseVisionImage() {
        FirebaseVisionImage visionImage = asyncTaskModule.getBitmapHandlingTask().getFireBaseVisionImage(chosenImagePath);
        BatchRequest request = new BatchRequest(UtilityTask.getFileNameFromPath(chosenImagePath), visionImage);
        return request;
    }

    /**
     * Describes one image with a merged-image count of "4" and the platform "android".
     */
    private ImageScanRequest getImageScanRequest(Bitmap bitmap) {
        SingleImageInCanvas singleImage = getSingleImageInCanvas(bitmap);
        ImageScanRequest request = new ImageScanRequest();
        request.setNumberOfMergedImage("4");
        request.setPlatform("android");
        request.setCanvasDescription(getCanvasDescription(bitmap, singleImage));
        return request;
    }

    private CanvasDescription getCanvasDescription(Bitmap bitmap, SingleImageInCanvas singleImage) {
        CanvasDescription description = new CanvasDescription();
        // The canvas is 200 larger than the bitmap in each direction, matching this padding; a
        // 1000x1200 bitmap gives a 1200x1400 canvas.
        description.setPaddingBetweenImages(200.0f);
        description.addSingleImageInsideCanvas(singleImage);
        description.setCanvasWidth(bitmap.getWidth() + 200);
        description.setCanvasHeight(bitmap.getHeight() + 200);
        return description;
    }

    private SingleImageInCanvas getSingleImageInCanvas(Bitmap bitmap) {
        // The single image has index 1 and sits at the canvas origin at the full bitmap size.
        SingleImageInCanvas singleImageInCanvas = new SingleImageInCanvas.Builder()
                .index(1)
                .width(bitmap.getWidth())
                .height(bitmap.getHeight())
                .coOrdinate(0.0f, 0.0f)
                .build();
        return singleImageInCanvas;
    }

    @Override
    public void onImageScanSuccess(ImageScanResponse scanResponse) {
        String finalText = "";
        // The results are joined in order with no separator, so "Hello" and "World" become
        // "HelloWorld".
        for (ScanResult s : scanResponse.getResult()) {
            finalText += s.getSingleColumnRawText();
        }

        AppSharedPref.putData(activity, String.class,
                "_temp_data_", finalText);

        Bundle bundle = intentProvider.getDetectedTextFromAPIIntent(isFromSavedFile, sourceFilePath);

        fragmentNavigationTasks.toDetectedTextFragment(bundle);


        // The usage is cached from the purchase info in the response, which only the pro path has.
        updateUserPurchaseInfoInCache(scanResponse);
        waitAndShowDetectedOutput();

        // Polling is stopped after the output is shown, on the task that startProScan created.
        if (isProScan){
            imageScanTask.stopScanTaskPolling();
        }

    }

    private void updateUserPurchaseInfoInCache(ImageScanResponse scanResponse) {
        UserPurchaseInfo purchaseInfo = scanResponse.getUserPurchaseInfo();
        AppSharedPref.setCurrentUsage(activity, IAPBillingHelper.getUsageFromUserPurchaseInfo(purchaseInfo));
    }

    @Override
    public void onImageScanFailure(String imagePath, String errorMessage) {
        // Kept for onContactSupportButtonClicked to include in the report.
        scanningErrorMessage = errorMessage;
        // Both 1s match the one-image count used in the other dialog calls here.
        uiUpdatingTask.showScanningFailed(errorMessage, 1, 1);
        isTryAgain = true;
    }

    @Override
    public void onOCRAPIProgressUpdate(int progress, int max, String filePath, String status) {
        uiUpdatingTask.updateProgressCount(progress, max);
    }

    @Override
    public void onOCRAPIScanningSuccess(String filePath, String text, OCRAPI ocrApi) {
        AppSharedPref.putData(activity, String.class,
                "_temp_data_", text);
        Bundle bundle = intentProvider.getDetectedTextFromAPIIntent(isFromSavedFile, sourceFilePath);
        fragmentNavigationTasks.toDetectedTextFragment(bundle);

        waitAndShowDetectedOutput();
    }

    @Override
    public void onOCRAPIScanningFailed(String fileName, OCRAPI ocrApi) {
        // The failure state shows a generic resource string; scanningErrorMessage is left
        // unchanged.
        uiUpdatingTask.showScanningFailed(activity.getResources().getString(R.string.unknown_error_message), 1, 1);
        isTryAgain = true;
    }


    @Override
    public void onTextMenuClicked() {
        if(!isFromSavedFile) {
            Bundle bundle = intentProvider.getDetectedTextFromAPIIntent(isFromSavedFile, sourceFilePath);
            fragmentNavigationTasks.toDetectedTextFragment(bundle);
        }
        else {
            // This branch always passes a type of 1, whatever savedFileType holds.
            Bundle bundle = intentProvider.getDetectedTextFromSavedFileBundle(isFromBatchOutputList,
                    this.savedFileName, 1);

            fragmentNavigationTasks.toDetectedTextFragment(bundle);
        }

    }

    @Override
    public void onNumberMenuClicked() {
        // The three element menus differ only in the index and tag: numbers use 1 and "d_n",
        // emails 0 and "d_e", links 2 and "d_l".
        Bundle bundle = intentProvider.getDetectedElementIntent(1, isFromSavedFile, sourceFilePath);
        fragmentNavigationTasks.toDetectedTextElementFragment(bundle, "d_n");
    }

    @Override
    public void onEmailMenuClicked() {
        Bundle bundle = intentProvider.getDetectedElementIntent(0, isFromSavedFile, sourceFilePath);
        fragmentNavigationTasks.toDetectedTextElementFragment(bundle, "d_e");
    }

    @Override
    public void onLinkMenuClicked() {
        Bundle bundle = intentProvider.getDetectedElementIntent(2, isFromSavedFile, sourceFilePath);
        fragmentNavigationTasks.toDetectedTextElementFragment(bundle, "d_l");
    }

    @Override
    public void onTryAgainButtonClicked() {
        isTryAgain = true;
        // A global counter, so retries are counted across controller instances; the scan rerun is
        // the same kind as the first attempt.
        GlobalVariables.TRY_AGAIN_COUNTER++;
        if(isProScan){
            startProScan();
        }
        else {
            startFreeScan();
        }
    }

    @Override
    public void onContactSupportButtonClicked() {
        // Sends the last pro-scan error message, which may be null if only free scans failed.
        asyncTaskModule.getSharingTasks().errorReportSupport(scanningErrorMessage);
    }

    @Override
    public void onCancelAfterFailedButtonClicked() {

    }

    @Override
    public void onShowOutputAfterFailedButtonClicked() {

    }

    @Override
    public void onCancelScanningButtonClicked() {

    }

    @Override
    public void onShowOutputFromScanButtonClicked() {

    }

    /**
     * Shows the done state, then hides the dialog 500 ms later.
     */
    private void waitAndShowDetectedOutput() {
        uiUpdatingTask.showScanningDone(isProScan, 1, 1);

        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                uiUpdatingTask.hideScanningProgressDialog();
            }
        }, 500L);
    }
}
