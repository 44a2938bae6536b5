/*
 * Controls the screen that shows captured images, either one image or a batch. It finishes by
 * saving either a project descriptor or the list of chosen paths. Screen state lives in
 * ImageFilterMemberProvider, which is filled from the intent on a fresh start or from saved flags
 * after recreation. The same provider is handed to the task executor in both cases. Deleting goes
 * through a warning dialog and a file-deleting task, and its callback removes the image from the
 * UI, with a progress dialog shown during the file work.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.DialogShowingTaskModule;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.providers.memberProviders.activityMemberProviders.ImageFilterMemberProvider;
import com.draranor.ocr.task.dialogShowingTasks.WarningDialogShowingTask;
import com.draranor.ocr.task.fileRelatedTasks.FileDeletingTask;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.ImageFilterUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.taskExecutor.activityTaskExecutor.ImageFilterTaskExecutor;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.camera.ImageFilterScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.ImageFilterScreen;
import com.draranor.ocr.util.helpers.image2pdfHelper.ImageToPDFHelper;

import java.util.List;

import javax.inject.Inject;

public class ImageFilterController extends BaseController implements ImageFilterScreen.Listener,
        TextFileSavingTask.Listener, WarningDialogShowingTask.Listener, FileDeletingTask.Listener {
    private static final String TAG = "ImageFilterController";
    @Inject
    ImageFilterUIUpdateTask uiUpdateTask;
    @Inject
    ActivityNavigationTask activityNavigationTasks;
    @Inject
    ImageFilterTaskExecutor taskExecutor;
    @Inject
    DialogShowingTaskModule dialogShowingTaskModule;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject
    Activity activity;
    /**
     * taskExecutor is given this same object, so the controller and the executor read one shared
     * state.
     */
    @Inject
    ImageFilterMemberProvider memberProviders;
    private ImageFilterScreenView screenView;

    public ImageFilterController(Activity activity) {
        getTaskComponent(activity).inject(this);
    }

    public void bindView(ImageFilterScreenView imageFilterScreenView) {
        this.screenView = imageFilterScreenView;
        uiUpdateTask.bindView(imageFilterScreenView);
    }

    private void bindIntent(Intent intent) {
        memberProviders.bindMembersFromIntent(intent);
        taskExecutor.setMemberProvider(memberProviders);
    }

    private void restoreInstanceStateFromBundle(Bundle savedInstanceState) {
        memberProviders.restoreFlagsFromInstanceState(savedInstanceState);
        taskExecutor.setMemberProvider(memberProviders);
    }

    public void onCreate(Intent intent, Bundle savedInstanceState) {
        // Both branches finish by giving memberProviders to taskExecutor, which has to happen
        // before onDoneButtonClicked starts any save.
        if (null != savedInstanceState) {
            restoreInstanceStateFromBundle(savedInstanceState);
        } else {
            bindIntent(intent);
        }
    }

    public void onStart() {
        screenView.registerListener(this);
        // This runs on every start, so returning to the screen binds the images from
        // memberProviders again.
        if (memberProviders.isBatchModeEnabled()) {
            bindCapturedImageList();
        } else {
            bindCapturedImage();
        }
    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    public void onSaveInstanceState(Bundle outState) {
        memberProviders.saveFlagInOutState(outState);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    @Override
    public void onBackButtonClicked() {

    }

    @Override
    public void onFilterButtonClicked() {

    }

    @Override
    public void onDoneButtonClicked() {
        // New documents save a JSON descriptor of the captured images; otherwise the chosen image
        // paths are written. In both cases this controller is passed as the listener.
        if (memberProviders.isForCreatingNewDoc()) {
            writeDocumentDescriptorJSON();
        } else {
            writeChosenFilePaths();
        }
    }

    private void writeDocumentDescriptorJSON() {
        taskExecutor.saveCapturedImageJSONForProject(this);
    }

    private void writeChosenFilePaths() {
        // The progress dialog is shown only while the activity is neither finishing nor destroyed,
        // because a dialog cannot be shown on an activity that is going away. The write starts
        // either way.
        if (!activity.isFinishing() && !activity.isDestroyed())
            DialogManagementTask.showGenericProgressDialog(activity, "Saving Image Data. Please wait!", true);
        taskExecutor.executeCapturedImagePathWritingTask(this);
    }

    @Override
    public void onFileSavedSuccessfully(String filepath, int fileType) {
        DialogManagementTask.dismissGenericProgressDialog(activity);
    }

    @Override
    public void onFileSaveFailed() {

    }

    @Override
    public void onDeleteButtonClicked() {
        WarningDialogShowingTask warningDialogShowingTask = dialogShowingTaskModule.getWarningDialogShowingTask();
        // The listener is set before the dialog is shown, so accepting the warning reaches
        // onWarningAccepted.
        warningDialogShowingTask.setListener(this);
        warningDialogShowingTask.showDialog(R.string.delete_captured_image_warning_msg);
    }

    @Override
    public void onSignatureButtonClicked() {

    }

    @Override
    public void onWarningAccepted() {
        // The pager position must be a valid index into the captured list; for example, position 2
        // deletes the third image. A null list or a null entry deletes nothing.
        int currentImagePos = screenView.getCurrentImagePosition();
        List<SelectedImage> capturedImageList = memberProviders.getCapturedImageList();
        if (null != capturedImageList) {
            SelectedImage selectedImage = capturedImageList.get(currentImagePos);
            if (null != selectedImage) {
                String deletableImagePath = selectedImage.getImagePath();
                deleteCapturedImage(deletableImagePath);
            }
        }
    }

    private void deleteCapturedImage(String deletableImagePath) {
        if (!activity.isFinishing() && !activity.isDestroyed())
            DialogManagementTask.showGenericProgressDialog(activity, activity.getResources().getString(R.string.deleting_image), true);
        FileDeletingTask fileDeletingTask = asyncTaskModule.getFileDeletingTask();
        fileDeletingTask.setListener(this);
        // The single path is wrapped in a list because the task takes a list of paths; completion
        // arrives in onFileDeleted.
        fileDeletingTask.execute(ImageToPDFHelper.wrapFilePathIntoList(deletableImagePath));
    }

    @Override
    public void onFileDeleted() {
        // The image is removed from the UI only after the file deletion has reported back.
        DialogManagementTask.dismissGenericProgressDialog(activity);
        removeCapturedImageFromUI();
    }

    private void removeCapturedImageFromUI() {
        uiUpdateTask.removeCapturedImageFromUI();
    }

    private void bindCapturedImageList() {
        uiUpdateTask.bindCapturedImageList(memberProviders.getCapturedImageList());
    }

    private void bindCapturedImage() {
        uiUpdateTask.bindCapturedImage(memberProviders.getCapturedImagePath());
    }
}
