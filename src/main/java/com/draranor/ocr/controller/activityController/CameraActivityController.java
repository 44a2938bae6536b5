/*
 * Runs the camera screen. It binds the injected helpers to the view, starts and stops the
 * Fotoapparat camera along with the screen, and handles the screen's button callbacks. A capture
 * runs in stages: the executor prepares a target path, the photo is taken at a quarter of its
 * resolution, then rotated and written on a background thread, and the result returns on the UI
 * thread through onImageCapturedAndSaved. When scanning, the captured images go through a chain:
 * PDF saving, then descriptor generation, then deleting the source images, then navigation to
 * batch processing. memberProviders holds the shared state that the handlers read, such as the
 * mode, captured paths, flash and scanning flag.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.providers.memberProviders.activityMemberProviders.CameraMemberProviders;
import com.draranor.ocr.task.dialogShowingTasks.CapturedImageNotSavedDialogShowingTask;
import com.draranor.ocr.task.fileRelatedTasks.FileDeletingTask;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.task.imageProcessingTask.ImageCapturingTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentDescriptorGeneratingTask;
import com.draranor.ocr.task.imageToPDFTasks.tempDocSavingTasks.PDFDocSavingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.CameraActivityUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.taskExecutor.activityTaskExecutor.CameraActivityTaskExecutor;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.camera.CameraScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.CameraScreen;
import com.draranor.ocr.util.AppMediaScannerConnectionClient;
import com.draranor.ocr.util.BitmapUtil;
import com.draranor.ocr.util.helpers.image2pdfHelper.ImageToPDFHelper;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.result.transformer.ResolutionTransformersKt;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class CameraActivityController extends BaseController
        implements CameraScreen.Listener,
        ImageCapturingTask.Listener,
        CapturedImageNotSavedDialogShowingTask.Listener,
        FileDeletingTask.Listener,
        TextFileSavingTask.Listener,
        PDFDocSavingTask.Listener {

    private static final String TAG = CameraActivityController.class.getSimpleName();
    @Inject
    TaskModule taskModule;

    @Inject
    AsyncTaskModule asyncTaskModule;

    @Inject
    CameraActivityTaskExecutor taskExecutor;

    @Inject
    Activity activity;

    @Inject
    CameraActivityUIUpdateTask uiUpdateTask;

    @Inject
    CameraMemberProviders memberProviders;

    @Inject
    ActivityNavigationTask activityNavigationTask;


    /**
     * Cached in onResume and read by captureImageUsingCamera, so a capture relies on onResume
     * having run; onStart and releaseCamera read the camera from the view instead.
     */
    private Fotoapparat fotoapparat;
    private CameraScreenView screenView;

    public CameraActivityController(Activity activity) {
        super();
        getTaskComponent(activity).inject(this);
    }

    /**
     * Must run before onStart and onResume, which dereference screenView without a null check.
     */
    public void bindView(CameraScreenView screenView) {
        this.screenView = screenView;
        uiUpdateTask.bindView(screenView);
    }

    /**
     * Loads state for a fresh start and hands the filled providers to the executor, whose tasks
     * read from them.
     */
    private void bindIntent(Intent intent) {
        memberProviders.bindMembersFromIntent(intent);
        taskExecutor.bindMemberProviders(memberProviders);
    }

    /**
     * Restores only the saved flags, then rebinds the executor so it sees the restored providers
     * rather than intent data.
     */
    private void restoreInstanceStateFromBundle(Bundle savedInstanceState) {

        memberProviders.restoreFlagsFromInstanceState(savedInstanceState);
        taskExecutor.bindMemberProviders(memberProviders);
    }

    /**
     * Saved state takes precedence: on recreation the intent is not read again, so intent values
     * come only from what saveFlagInOutState stored.
     */
    public void onCreate(Intent intent, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // restoring previously saved state
            restoreInstanceStateFromBundle(savedInstanceState);
        } else {
            bindIntent(intent);
        }
    }

    /**
     * Paired with onStop: the listener is registered and the camera started each time the screen
     * becomes visible.
     */
    public void onStart() {
        CameraScreenView screenView = this.screenView;
        screenView.registerListener(this);
        Fotoapparat fotoapparat = screenView.getFotoapparat();
        fotoapparat.start();
    }

    /**
     * Refreshes the cached camera and redraws the mode controls, so a mode restored from saved
     * state is shown.
     */
    public void onResume() {
        fotoapparat = screenView.getFotoapparat();
        uiUpdateTask.updateImageSelectionMood(memberProviders.getImageSelectionMode());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onSaveInstanceState(Bundle outState) {
        memberProviders.saveFlagInOutState(outState);
    }

    public void onStop() {
        CameraScreenView screenView = this.screenView;
        screenView.unregisterListener(this);
        releaseCamera();
    }

    public void onDestroy() {
    }

    /**
     * Any captured image makes back open the not-saved dialog, whose buttons come back as
     * onContinueWithCapturedImageButtonClicked or onDiscardCapturedImageButtonClicked; with zero
     * images the screen just closes.
     */
    public void onBackPressed() {
        if (memberProviders.getTotalCapturedImage() > 0) {
            taskExecutor.showCapturedImageNotSavedDialog(this);
        } else {
            activityNavigationTask.closeScreen();
        }
    }

    private void releaseCamera() {
        CameraScreenView screenView = this.screenView;
        Fotoapparat fotoapparat = screenView.getFotoapparat();
        fotoapparat.stop();
    }

    @Override
    public void onCaptureImageButtonClicked() {
        // Return values other than 4 and 3 fall through both branches, and nothing happens.
        int handlerType = taskExecutor.setCaptureImagePath();

        // 4: image path is ready, 3: image path could not be created
        if (handlerType == 4) {
            captureImageUsingCamera();
        } else if (handlerType == 3) {
            showImageCreatingFailedDialog();
        }

    }

    private void captureImageUsingCamera() {

        // The progress dialog is shown only while the activity is alive; the capture itself goes
        // ahead either way.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            DialogManagementTask.showGenericProgressDialog(activity, activity.getResources().getString(R.string.capturing_image), true);
        }

        PhotoResult photoResult = fotoapparat.takePicture();

        // Read before the asynchronous steps, so the callback works with this capture's path even
        // if the providers change later.
        String imagePath = memberProviders.getPathForNewImage();

        // scaled(0.25f) multiplies both dimensions by 0.25, so a 4000x3000 photo becomes a
        // 1000x750 bitmap before rotation.
        photoResult.toBitmap(ResolutionTransformersKt.scaled(0.25f))
                .whenAvailable(bitmapPhoto -> {
                    try {
                        // Rotation and the file write are passed to AsyncTask's shared background
                        // executor so they run off the callback's thread.
                        AsyncTask.execute(() -> adjustRotationForCapturedImage(imagePath, bitmapPhoto));
                    } catch (Exception e) {
                    }

                    // whenAvailable takes a Kotlin function, so the Java lambda must return a
                    // value; null serves as its Unit result.
                    return null;
                });

    }

    /**
     * Runs on a background thread. It rotates by 90 degrees, turning a 1000x750 bitmap into
     * 750x1000, and filters while doing so. It overwrites the prepared path and then returns to
     * the UI thread for the dialog and the capture handler. Any exception sends the failure dialog
     * to the UI thread instead.
     */
    private void adjustRotationForCapturedImage(String imagePath, BitmapPhoto bitmapPhoto) {

        try {
            // adjust rotation here using bitmap matrix
            Bitmap originalBitmap = bitmapPhoto.bitmap;
            Matrix rotationMatrix = new Matrix();
            rotationMatrix.postRotate(90f);
            Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(),
                    originalBitmap.getHeight(), rotationMatrix,
                    true);
            // saving corrected image to original destination path
            BitmapUtil.saveBitmapInFile(rotatedBitmap, imagePath);

            // informing main thread
            activity.runOnUiThread(() -> {
                DialogManagementTask.dismissGenericProgressDialog(activity);
                onImageCapturedAndSaved(imagePath);
            });

        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(this::showImageCreatingFailedDialog);
        }

    }

    /**
     * Called directly from the click handler and through runOnUiThread from the background failure
     * path; any open progress dialog is dismissed first.
     */
    private void showImageCreatingFailedDialog() {
        DialogManagementTask.dismissGenericProgressDialog(activity);
        DialogManagementTask.showPlainDialogWithMessage(activity,
                activity.getResources().getString(R.string.could_not_save_image));
    }

    /**
     * Single mode (1) records the path both in the list and as the current capture. When scanning,
     * it turns the list straight into a PDF. Batch mode (2) only grows the list and the stack
     * view, so a third batch capture shows a count of 3. Other mode values do nothing here.
     */
    @Override
    public void onImageCapturedAndSaved(String imagePath) {
        DialogManagementTask.dismissGenericProgressDialog(activity);
        // 1: single image mode, 2: batch image mode
        if (memberProviders.getImageSelectionMode() == 1) {
            memberProviders.appendInCapturedImagePaths(imagePath);
            memberProviders.setCapturedImagePath(imagePath);
            scanMedia(imagePath);
            if (memberProviders.isForScanning()) {
                saveNewPDFDoc(memberProviders.getCapturedImageList());
            }
        } else if (memberProviders.getImageSelectionMode() == 2) {
            memberProviders.appendInCapturedImagePaths(imagePath);
            scanMedia(imagePath);
            uiUpdateTask.updateCapturedImageStackView(imagePath, memberProviders.getTotalCapturedImage());
        }
    }

    @Override
    public void onImageCaptureFailed(String errorMessage) {
        DialogManagementTask.dismissGenericProgressDialog(activity);
        DialogManagementTask.showPlainDialogWithMessage(activity,
                errorMessage);
    }

    @Override
    public void onSingleImageMoodButtonClicked() {
        // The mode is stored first and then read back for the UI, so the view always reflects the
        // stored value.
        memberProviders.setImageSelectionMode(1);
        uiUpdateTask.updateImageSelectionMood(memberProviders.getImageSelectionMode());
    }

    @Override
    public void onBatchImageMoodButtonClicked() {
        memberProviders.setImageSelectionMode(2);
        uiUpdateTask.updateImageSelectionMood(memberProviders.getImageSelectionMode());
    }

    @Override
    public void onCapturedImageStackViewClicked() {
        // Same branching as onContinueWithCapturedImageButtonClicked, so the stack view and the
        // dialog's continue button behave alike.
        if (memberProviders.isForScanning()) {
            saveNewPDFDoc(memberProviders.getCapturedImageList());
        } else {
            gotoBatchCapturedImagePreviewScreen();
        }
    }

    /**
     * First step of the PDF chain. The controller is set as the listener before execute, so
     * success, failure and progress all come back to the methods below.
     */
    private void saveNewPDFDoc(List<SelectedImage> capturedImageList) {

        if (!activity.isFinishing() && !activity.isDestroyed()) {
            DialogManagementTask.showGenericProgressDialog(activity, "Please Wait", false);
        }

        PDFDocSavingTask pdfDocSavingTask;
        pdfDocSavingTask = asyncTaskModule.getPDFDocSavingTask(false);
        pdfDocSavingTask.setListener(this);
        pdfDocSavingTask.execute(capturedImageList);
    }

    private void gotoBatchCapturedImagePreviewScreen() {

    }

    @Override
    public void onPDFDocSaveSuccess(String filePath, List<String> pagePaths) {
        // Second step: the saved page paths are turned back into SelectedImage objects for the
        // descriptor.
        saveDocumentDescriptor(filePath, ImageToPDFHelper.getSelectedImageFromImagePathList(pagePaths));
    }

    @Override
    public void onPDFDocSaveFailure(String errorMessage) {
        DialogManagementTask.dismissGenericProgressDialog(activity);
        DialogManagementTask.showPlainDialogWithMessage(activity,
                errorMessage);
    }

    @Override
    public void onPDFDocSaveProgressUpdate(String progressText) {
        DialogManagementTask.updateGenericProgressDialogMessage(progressText);
    }

    private void saveDocumentDescriptor(String savedPDFPath, List<SelectedImage> selectedImages) {
        DocumentDescriptorGeneratingTask descriptorGeneratingTask = asyncTaskModule.getDocumentDescriptorGeneratingTask();
        // The listener lambda captures the PDF path, so the third step knows which document to
        // open after cleanup.
        descriptorGeneratingTask.setListener(() -> documentDescriptorSaveSuccess(savedPDFPath));
        descriptorGeneratingTask.execute(savedPDFPath);
    }

    private void documentDescriptorSaveSuccess(String savedPDFPath) {
        // Deletion runs off the UI thread. It uses the providers' current captured list, not the
        // page list returned by the PDF task.
        AsyncTask.execute(() -> deleteCapturedImages(memberProviders.getCapturedImageList(), savedPDFPath));
    }

    /**
     * Deletes only files that still exist and ignores each delete result. Afterwards it goes back
     * to the UI thread to dismiss the progress dialog and open batch processing with the saved
     * PDF.
     */
    private void deleteCapturedImages(List<SelectedImage> capturedImages, String savedPDFPath) {
        for (SelectedImage capturedImage : capturedImages) {
            File imageDeletingFile = new File(capturedImage.getImagePath());
            if (imageDeletingFile.exists()) {
                imageDeletingFile.delete();
            }
        }
        activity.runOnUiThread(() -> {
            DialogManagementTask.dismissGenericProgressDialog(activity);
            activityNavigationTask.toBatchProcessingActivity(savedPDFPath, true);
        });
    }

    @Override
    public void onFileSavedSuccessfully(String filePath, int handlerType) {
        // Both arguments are ignored; navigation always passes an empty path.
        gotoBatchImageScanScreen();
    }

    @Override
    public void onFileSaveFailed() {

    }

    private void gotoBatchImageScanScreen() {
        activityNavigationTask.toBatchProcessingActivity("", true);
    }

    @Override
    public void onCancelBatchModeButtonClicked() {
        // Opens the same not-saved dialog as back with captures, so cancelling leads to continue
        // or discard.
        taskExecutor.showCapturedImageNotSavedDialog(this);
    }

    @Override
    public void onContinueWithCapturedImageButtonClicked() {
        if (memberProviders.isForScanning()) {
            saveNewPDFDoc(memberProviders.getCapturedImageList());
        } else {
            gotoBatchCapturedImagePreviewScreen();
        }
    }

    @Override
    public void onDiscardCapturedImageButtonClicked() {
        deleteCapturedImages();
    }

    /**
     * Unlike the two-argument overload, deletion is delegated to the executor, and completion
     * arrives through onFileDeleted, which closes the screen.
     */
    private void deleteCapturedImages() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            DialogManagementTask.showGenericProgressDialog(activity, activity.getResources().getString(R.string.deleting_files), true);
        }

        taskExecutor.deleteCapturedImage(memberProviders.getCapturedImageList(), this);
    }

    @Override
    public void onFileDeleted() {
        DialogManagementTask.dismissGenericProgressDialog(activity);
        activityNavigationTask.closeScreen();
    }

    @Override
    public void onFlashButtonClicked() {
        // The flag is toggled before the view is updated, so if the view update throws, the error
        // dialog shows and the stored flag stays toggled.
        memberProviders.toggleFlashMode();
        try {
            uiUpdateTask.toggleFlashMode(memberProviders.isFlashEnabled());
        } catch (Exception e) {
            DialogManagementTask.showPlainDialogWithMessage(activity, activity.getResources().getString(R.string.camera_flash_error));
        }
    }

    /**
     * Runs for every capture in both modes, passing the saved file to
     * AppMediaScannerConnectionClient for a media scan.
     */
    private void scanMedia(String imagePath) {
        File file = new File(imagePath);
        AppMediaScannerConnectionClient client = new AppMediaScannerConnectionClient(activity, file, null);
        client.scanMedia();
    }

}
