/*
 * Drives the home screen, and the hosting screen forwards lifecycle, activity-result and
 * permission-result calls to it. On start it registers with the view, resets the scan-cancel flag
 * when the OCR service is idle, clears the image selection and may hand off to an unfinished scan.
 * Recent images load on resume, and their callback starts the recent PDF load, so PDFs load only
 * after images. Proceeding with selected images saves a temporary PDF, then generates its document
 * descriptor, and only then opens batch processing, with one progress dialog spanning both async
 * steps.
 */
package com.draranor.ocr.controller.fragmentController;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.task.OCRApiTasks.services.OCRScanningService;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.fileRelatedTasks.ImageFileFetchingTaskAsync;
import com.draranor.ocr.task.fileRelatedTasks.PDFFileFetchingTask;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentDescriptorGeneratingTask;
import com.draranor.ocr.task.imageToPDFTasks.tempDocSavingTasks.PDFDocSavingTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.HomeScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.AppPermissionTrackingTasks;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.adapter.FilePickerListAdapter;
import com.draranor.ocr.ui.adapter.GridItemAdapter;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.HomeScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.HomeFragmentScreen;
import com.draranor.ocr.util.AppMediaScannerConnectionClient;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;
import com.draranor.ocr.util.helpers.BatchScanRequestHelper;
import com.draranor.ocr.util.helpers.image2pdfHelper.ImageToPDFHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The controller registers itself as the listener on the view, the adapters, the fetch and save
 * tasks and the media scanner client, so all their callbacks land in this one instance.
 */
public class HomeScreenController extends BaseController implements HomeFragmentScreen.Listener,
        ImageFileFetchingTaskAsync.RecentImageFileFetchListener, PDFFileFetchingTask.Listener,
        GridItemAdapter.Listener, FilePickerListAdapter.Listener,
        AppMediaScannerConnectionClient.Listener, TextFileSavingTask.Listener, PDFDocSavingTask.Listener {
    private static final String TAG = "HomeScreenController";
    @Inject
    HomeScreenUiUpdateTask uiUpdateTask;
    @Inject
    Activity activity;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    @Inject
    TaskModule taskFactory;
    @Inject
    UnfinishedScanTrackingTask unfinishedScanTrackingTask;
    @Inject
    IntentProvider intentProvider;

    private HomeScreenView homeScreenView;

    /**
     * Set true when the recent image list is bound; fetchRecentImageAndPDF reads it together with
     * the PDF flag.
     */
    private boolean isRecentImageFetched = false;
    private boolean isRecentPDFFetched = false;
    /**
     * Set when the storage permission request is denied; while true, onResume skips fetching, so
     * the permission-required view stays on screen.
     */
    private boolean isStoragePermissionDenied = false;


    /**
     * Camera capture target: deleted when the camera result is not OK, and on OK passed to the
     * media scanner and then to the main activity.
     */
    private File capturedImageFile;

    public HomeScreenController(Activity activity) {
        super();
        getTaskComponent(activity).inject(this);
    }

    /**
     * Must be called before onStart, because onStart and onStop dereference homeScreenView; the UI
     * update task is bound to the same view so both drive one screen.
     */
    public void bindView(HomeScreenView homeScreenView) {
        this.homeScreenView = homeScreenView;
        uiUpdateTask.bindView(homeScreenView);
    }

    /**
     * The cancel flag is reset before checkForExistingScan, which may navigate straight to an
     * ongoing or unfinished scan.
     */
    public void onStart() {
        homeScreenView.registerListener(this);
        setScanningServiceCancelFlag();
        clearExistingImageSelection();

        checkForExistingScan();
    }

    /**
     * The scan-cancelled flag is cleared only when no OCRScanningService is running, so a cancel
     * recorded against a live scan is kept.
     */
    private void setScanningServiceCancelFlag() {
        if (!UtilityTask.isServiceRunning(activity, OCRScanningService.class)) {
            UtilityTask.setScanCanceled(activity, false);
        }
    }

    /**
     * Starts the image fetch only while neither list has been bound; the PDF fetch then follows
     * from the image callback.
     */
    private void fetchRecentImageAndPDF() {
        if (!isRecentPDFFetched && !isRecentImageFetched) {
            startFetchingRecentImages();
        }
    }

    private void clearExistingImageSelection() {
        uiUpdateTask.selectNone();
    }

    public void onResume() {
        // After a storage denial on request 6, the flag is cleared once the permission is held
        // again, for example after it is granted in the app settings.
        if (isStoragePermissionDenied && ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            isStoragePermissionDenied = false;
        }
        // Runs on every resume while not denied, so the lists refresh each time;
        // startFetchingRecentImages rechecks the permission and does nothing without it.
        if (!isStoragePermissionDenied) {
            startFetchingRecentImages();
        }
    }

    public void onStop() {
        homeScreenView.unregisterListener(this);
    }


    /**
     * Only OPEN_CAMERA_TO_CAPTURE_IMAGE results are acted on: RESULT_OK goes to the media scan,
     * and any other result code, such as a cancel, deletes the capture file.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode.OPEN_CAMERA_TO_CAPTURE_IMAGE) {
                handleCapturedBitmap();
            }
        } else if (requestCode == RequestCode.OPEN_CAMERA_TO_CAPTURE_IMAGE) {
            deleteUnsavedImage();
        }
    }

    /**
     * Three routes: if the service is running and the tracker also reports it running, the screen
     * for its source type reopens (3 goes to batch processing with the tracked document path, 2 to
     * PDF scan, any other value stays here). If the service is running but not tracked, it is
     * stopped and temp files are checked. If no service is running, the temp-file check runs
     * directly.
     */
    private void checkForExistingScan() {
        if (UtilityTask.isServiceRunning(activity, OCRScanningService.class)) {
            if (unfinishedScanTrackingTask.isScanningServiceRunning()) {
                int scanSourceFileType = unfinishedScanTrackingTask.getUnfinishedScanSourceFileType();
                if (scanSourceFileType == 3) {
                    activityNavigationTask.toBatchProcessingActivity(unfinishedScanTrackingTask.getUnfinishedScanDocPath(), false);
                } else if (scanSourceFileType == 2) {
                    activityNavigationTask.toPDFScanActivity(false);
                }
            } else {
                activity.stopService(new Intent(activity, OCRScanningService.class));
                checkUnfinishedScan();
            }
        } else {
            checkUnfinishedScan();
        }
    }

    /**
     * An unfinished scan counts as present when at least one temp-saved path comes back. Its scan
     * type then picks the free (1) or pro (2) output intent, each marked with extra "f_u_s"; any
     * other type leaves the user on home.
     */
    private void checkUnfinishedScan() {
        boolean isUnfinishedScanAvailable = UtilityTask.getTempSavedFilePaths(activity, true).size() > 0;
        if (isUnfinishedScanAvailable) {
            int scanningSourceFileType = AppSharedPref.getLastScanningSourceFileType(activity);
            int unfinishedScanType = unfinishedScanTrackingTask.getUnfinishedScanType();
            if (unfinishedScanType == 1) {
                Intent intent = intentProvider.getFreeScanIntentForBatchScanOutput(scanningSourceFileType, null);
                intent.putExtra("f_u_s", true);
                activityNavigationTask.toBatchScanOutputActivity(intent, false);
            } else if (unfinishedScanType == 2) {
                Intent intent = intentProvider.getProScanIntentForBatchScanOutput(scanningSourceFileType, null);
                intent.putExtra("f_u_s", true);
                activityNavigationTask.toBatchScanOutputActivity(intent, false);
            }
        }
    }

    private void handleCapturedBitmap() {
        scanMedia();
    }

    /**
     * A null file means no capture path exists, so nothing is deleted; the path is wrapped in a
     * one-element array because the deleting task takes its lists as varargs.
     */
    private void deleteUnsavedImage() {
        if (capturedImageFile != null) {
            List<String> deleteList = new ArrayList<>();
            deleteList.add(capturedImageFile.getAbsolutePath());
            asyncTaskModule.getFileDeletingTask().execute(new List[]{deleteList});
        }
    }

    /**
     * The dialog is shown only while the activity is alive and is dismissed in
     * onAppMediaScanCompleted; the scan starts either way.
     */
    private void scanMedia() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            DialogManagementTask.showGenericProgressDialog(activity,
                    activity.getResources().getString(R.string.please_wait_while_file_is_saving), true);
        }
        AppMediaScannerConnectionClient mediaScannerConnectionClient =
                new AppMediaScannerConnectionClient(activity, capturedImageFile, null);
        mediaScannerConnectionClient.registerListener(this);
        mediaScannerConnectionClient.scanMedia();
    }

    /**
     * Only grantResults[0] is read, so the first permission decides, and a null or empty array
     * counts as a denial. On denial, storage sets isStoragePermissionDenied so onResume stops
     * refetching, camera shows a dialog, and other codes do nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // check permission first
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // proceed with progress
            if (requestCode == RequestCode.WRITE_EXTERNAL_STORAGE_PERMISSION) {
                startFetchingRecentImages();
            } else if (requestCode == RequestCode.OPEN_CAMERA_PERMISSION) {
                openCameraToCaptureImage();
            } else {
                uiUpdateTask.showPermissionRequiredView();
            }
        }
        // checks if permission is being denied
        else {
            //storage permission required
            if (requestCode == RequestCode.WRITE_EXTERNAL_STORAGE_PERMISSION) {
                isStoragePermissionDenied = true;
                uiUpdateTask.showPermissionRequiredView();
            } else if (requestCode == RequestCode.OPEN_CAMERA_PERMISSION) {
                DialogManagementTask.showPermissionRequiredDialog(activity, RequestCode.OPEN_CAMERA_PERMISSION);
            }
        }

    }

    private void openCameraToCaptureImage() {
        activityNavigationTask.toCameraActivityScanning(false);
    }

    /**
     * Yes opens the camera screen with its boolean argument true and No with false; each button
     * navigates before dismissing.
     */
    private void showFullScreenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("Open in full screen? (For debug only)")
                .setPositiveButton(activity.getResources().getString(com.cyvirex.promolab.R.string.yes),
                        (dialog, which) -> {
                            activityNavigationTask.toCameraActivityScanning(true);
                            dialog.dismiss();
                        }).setNegativeButton(activity.getResources().getString(com.cyvirex.promolab.R.string.no),
                (dialog, which) -> {
                    activityNavigationTask.toCameraActivityScanning(false);
                    dialog.dismiss();
                }).create().show();
    }

    /**
     * Without storage permission nothing happens; otherwise loading is shown and the result
     * arrives in onRecentImageFileFetched. The empty String array is the task's varargs input.
     */
    private void startFetchingRecentImages() {
        if (AppPermissionTrackingTasks.hasWriteExternalStoragePermission(activity)) {
            uiUpdateTask.showRecentContentLoading();
            ImageFileFetchingTaskAsync imageFileFetchingTaskAsync =
                    asyncTaskModule.getImageFileFetchingTaskAsync(FilePickerType.RECENT_IMAGE_LIST);
            imageFileFetchingTaskAsync.setRecentImageFileFetchListener(this);
            imageFileFetchingTaskAsync.execute(new String[0]);
        }
    }

    /**
     * Same permission gate as the image fetch; the list arrives in onPDFFileListFetched.
     */
    private void startFetchingRecentPDF() {
        if (AppPermissionTrackingTasks.hasWriteExternalStoragePermission(activity)) {
            uiUpdateTask.showRecentContentLoading();
            PDFFileFetchingTask pdfFileFetchingTask = asyncTaskModule.getPDFFileFetchingTask();
            pdfFileFetchingTask.setListener(this);
            pdfFileFetchingTask.execute(new FilePickerType[]{FilePickerType.RECENT_PDF_LIST});
        }
    }

    /**
     * Modifies the passed list in place, putting two action tiles ahead of the images: [a.jpg,
     * b.jpg] becomes [open_camera, browse_image, a.jpg, b.jpg], so grid position 2 is the first
     * real image.
     */
    private void bindRecentImage(List<String> imageList) {
        imageList.add(0, "open_camera");
        imageList.add(1, "browse_image");
        isRecentImageFetched = true;
        uiUpdateTask.bindRecentImages(imageList);
        uiUpdateTask.registerRecentImageClickListener(this);
    }

    private void bindRecentPDF(List<String> PDFList) {
        isRecentPDFFetched = true;
        uiUpdateTask.bindRecentPDF(PDFList);
        uiUpdateTask.registerRecentPDFClickListener(this);
    }

    /**
     * Joins the grid's selected image paths into one string and writes it as
     * .chosen_files_for_batch_scan into the temp directory; onFileSavedSuccessfully then opens
     * batch processing with the written path. If no temp directory is returned, nothing is written
     * and no dialog is shown.
     */
    private void writeChosenFilePaths() {
        String chosenPathAsString = BatchScanRequestHelper.getChosenFilePathAsString(
                homeScreenView.getRecentImageGridAdapter().getSelectedImages());
        File saveFile = UtilityTask.getTempFileForSavingChosenImagePathDirectory(activity);
        if (saveFile != null) {
            String saveDirectory = saveFile.getAbsolutePath();
            TextFileSavingTask textFileSavingTask = asyncTaskModule.getTextFileSavingTask(1, false);
            textFileSavingTask.setListener(this);
            textFileSavingTask.execute(new String[]{saveDirectory, ".chosen_files_for_batch_scan", chosenPathAsString});
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                DialogManagementTask.showGenericProgressDialog(activity, activity.getResources().getString(R.string.saving_chosen_path_message), true);
            }
        }

    }

    //////////////////////////////////////
    /// Listeners
    //////////////////////////////////////

    @Override
    public void onShowAllPDFButtonClicked() {
        activityNavigationTask.toFilePickerActivityForPDF();
    }

    @Override
    public void onOpenCameraButtonClicked() {
        // Opens the camera only if permission is already held; otherwise this method does nothing
        // further.
        if (AppPermissionTrackingTasks.hasCameraAccessPermission(activity)) {
            openCameraToCaptureImage();
        }
    }

    @Override
    public void onAllowPermissionForReadStorageButtonClicked() {
        // The rationale check returns false before any request and after a permanent denial, and
        // in that case the user is sent to app settings; otherwise the fetch is retried, and it
        // proceeds only if permission is now held.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activityNavigationTask.toAppSettingPageForPermission();
        } else {
            startFetchingRecentImages();
        }
    }

    @Override
    public void onRecentImageFileFetched(List<String> allImageFiles) {
        bindRecentImage(allImageFiles);
        // after fetching recent image fetch recent PDF file
        startFetchingRecentPDF();
    }

    @Override
    public void onPDFFileListFetched(List<String> allPDFFiles) {
        bindRecentPDF(allPDFFiles);
    }


    @Override
    public void onGridItemClicked(String imagePath, int itemPosition) {
        // The position counts the two action tiles at 0 and 1 that bindRecentImage inserts.
        uiUpdateTask.setSelection(itemPosition);
    }

    @Override
    public void onProceedWithImageButtonClicked() {
        // An empty selection does nothing; otherwise the chosen paths become SelectedImage objects
        // and are saved as a temporary PDF.
        List<String> selectedList = uiUpdateTask.getSelectedImages();
        if (selectedList.size() > 0) {
            createTempDocWithChosenImages(selectedList);

        }

    }

    private void createTempDocWithChosenImages(List<String> chosenImageList) {
        List<SelectedImage> selectedImages = ImageToPDFHelper.getSelectedImageFromImagePathList(chosenImageList);
        saveNewPDFDoc(selectedImages);
    }

    private void saveNewPDFDoc(List<SelectedImage> selectedImageList) {
        // The progress dialog stays up across the PDF save and the descriptor generation.
        // It is dismissed in documentDescriptorSaveSuccess or onPDFDocSaveFailure.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            DialogManagementTask.showGenericProgressDialog(activity, "Please Wait", true);
        }
        // Results return through onPDFDocSaveSuccess, onPDFDocSaveProgressUpdate or
        // onPDFDocSaveFailure.
        PDFDocSavingTask pdfDocSavingTask = asyncTaskModule.getPDFDocSavingTask(false);
        pdfDocSavingTask.setListener(this);
        pdfDocSavingTask.execute(new List[]{selectedImageList});
    }

    @Override
    public void onPDFDocSaveSuccess(String pdfDocPath, List<String> imagePathList) {
        // Rebuilds the image objects from the paths the save reported and chains the descriptor
        // step, leaving the dialog open.
        List<SelectedImage> selectedImageList =
                ImageToPDFHelper.getSelectedImageFromImagePathList(imagePathList);
        saveDocumentDescriptor(pdfDocPath, selectedImageList);
    }

    @Override
    public void onPDFDocSaveProgressUpdate(String progressMessage) {
        // Rewrites the text of the dialog opened in saveNewPDFDoc.
        DialogManagementTask.updateGenericProgressDialogMessage(progressMessage);
    }

    @Override
    public void onPDFDocSaveFailure(String errorMessage) {
        DialogManagementTask.dismissGenericProgressDialog(activity);
        DialogManagementTask.showPlainDialogWithMessage(activity, errorMessage);
    }

    private void saveDocumentDescriptor(String docPath, List<SelectedImage> selectedImages) {
        DocumentDescriptorGeneratingTask documentDescriptorGeneratingTask =
                asyncTaskModule.getDocumentDescriptorGeneratingTask();
        // The lambda captures docPath, so completion opens the document just saved.
        documentDescriptorGeneratingTask.setListener(() -> {
            documentDescriptorSaveSuccess(docPath);
        });
        documentDescriptorGeneratingTask.execute(new String[]{docPath});
    }

    private void documentDescriptorSaveSuccess(String docPath) {
        DialogManagementTask.dismissGenericProgressDialog(activity);
        activityNavigationTask.toBatchProcessingActivity(docPath, false);
    }

    @Override
    public void onFileSavedSuccessfully(String targetFilePath, int requestCode) {
        // choose file writing in progress
        DialogManagementTask.dismissGenericProgressDialog(activity);
        // Opens batch processing with the file written by writeChosenFilePaths; requestCode is not
        // checked.
        activityNavigationTask.toBatchProcessingActivity(targetFilePath, false);

    }

    @Override
    public void onFileSaveFailed() {
        // Only the saving dialog closes; no navigation follows.
        DialogManagementTask.dismissGenericProgressDialog(activity);

    }

    @Override
    public void onBrowseImageClicked() {
        // here get all selected images as args
        // it will be considered as a Selection
        uiUpdateTask.getSelectedImages();
        // The current selection is passed to the image picker as a bundle built by the UI update
        // task.
        activityNavigationTask.toFilePickerActivityForImage(uiUpdateTask.getSelectionBundle());
    }


    @Override
    public void onFilePickerListItemClicked(
            String clickedItemPath, FilePickerType filePickerType) {
        // Only PDF list clicks are acted on: the path is stored under "ch_p_p" in shared
        // preferences, and the PDF scan screen opens without a path in the intent.
        if (filePickerType == FilePickerType.FILE_LIST_FOR_PDF){
            SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance(activity);
            sharedPrefUtils.setStringValue("ch_p_p", clickedItemPath);
            activityNavigationTask.toPDFScanActivity(false);
        }
    }


    @Override
    public void onAppMediaScanCompleted() {
        // Closes the saving dialog from scanMedia, reloads recent images so the new capture can
        // appear, then opens the main activity with the capture path.
        DialogManagementTask.dismissGenericProgressDialog(activity);
        startFetchingRecentImages();
        activityNavigationTask.toMainActivity(null, capturedImageFile.getAbsolutePath(), true);
    }

}
