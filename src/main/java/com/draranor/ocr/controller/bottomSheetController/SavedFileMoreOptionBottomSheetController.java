/*
 * Backs the more-options bottom sheet for one saved file, turning each button on the sheet into an
 * action on that file and then telling the host Listener. The host binds the view, then the file,
 * and registers and unregisters this class as the sheet's listener in onStart and onStop. Opening
 * a file, sharing it and showing its details run directly. Delete shows a progress dialog and
 * hands the path to an async FileDeletingTask, whose onFileDeleted callback closes the dialog.
 */
package com.draranor.ocr.controller.bottomSheetController;

import android.app.Activity;
import android.content.Intent;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.fileRelatedTasks.FileDeletingTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.bottomSheetScreenView.SavedFileMoreOptionBottomSheetScreenView;
import com.draranor.ocr.ui.views.screens.bottomSheetScreen.SavedFileMoreOptionBottomSheetScreen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SavedFileMoreOptionBottomSheetController extends BaseController implements SavedFileMoreOptionBottomSheetScreen.Listener, FileDeletingTask.Listener {

    private SavedFileMoreOptionBottomSheetScreenView screenView;

    @Inject
    Activity activity;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    @Inject
    IntentProvider intentProvider;

    /**
     * Set by bindFile and read by every action below, so bindFile must run before the sheet takes
     * clicks.
     */
    private File file;
    // 1 = text file, 2 = PDF file
    private int fileType = 1;
    private int filePosition;

    private Listener listener;


    /**
     * Only injection runs here; the activity field comes from the task component, not from the
     * argument.
     */
    public SavedFileMoreOptionBottomSheetController(Activity activity) {
        getTaskComponent(activity).inject(this);
    }

    public void bindView(SavedFileMoreOptionBottomSheetScreenView screenView) {
        this.screenView = screenView;
    }

    /**
     * Needs bindView first, because the file name is written into the sheet's view. An extension
     * of ".pdf", as in scan.pdf, gives type 2; any other extension gives type 1.
     */
    public void bindFile(File file) {
        this.file = file;
        fileType = UtilityTask.getFileExtension(file.getName()).equals(".pdf") ?
                2 : 1;
        screenView.getFileName().setText(file.getName());
    }

    public void onStart() {
        screenView.registerListener(this);
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    /**
     * This handler and the other button handlers call the host listener without a null check, so
     * setListener must run before the sheet takes clicks.
     */
    @Override
    public void onOpenFileWithAppButtonClicked() {
        openFile();
        listener.onOpenWithAppButtonClicked();
    }

    /**
     * Builds the detected-output intent from the file's name and its type code, then navigates to
     * that screen.
     */
    public void openFile() {
        Intent intent = intentProvider.getDetectedOutputIntentForSavedFile(
                UtilityTask.getFileNameFromPath(file.getAbsolutePath()),
                false, fileType);

        activityNavigationTask.toDetectedOutputActivity(intent, false);
    }

    @Override
    public void onOpenFileWithDocReaderButtonClicked() {
        listener.onOpenFileWithDocReaderButtonClicked();
        activityNavigationTask.toDocumentViewerActivity(file);
    }

    @Override
    public void onShareFileButtonClicked() {
        UtilityTask.shareFile(activity, file);
        listener.onShareFileButtonClicked();
    }

    /**
     * The progress dialog is skipped when the activity is finishing or destroyed, but the deletion
     * still runs. The single path goes into a list because FileDeletingTask takes a list of paths.
     */
    @Override
    public void onDeleteFileButtonClicked() {
        if (!activity.isFinishing() && !activity.isDestroyed() ) {
            DialogManagementTask.showGenericProgressDialog(
                    activity,
                    activity.getResources().getString(R.string.file_deleting_please_wait),
                    true
            );
        }
        List<String> filePaths = new ArrayList<>();
        filePaths.add(file.getAbsolutePath());

        FileDeletingTask fileDeletingTask = asyncTaskModule.getFileDeletingTask();
        fileDeletingTask.setListener(this);
        fileDeletingTask.execute(filePaths);
    }

    @Override
    public void onFileDetailsButtonClicked() {
        DialogManagementTask.showFileDetailsDialog(activity, file);
        listener.onFileDetailsButtonClicked();
    }

    /**
     * The listener hears about the deletion before the progress dialog is dismissed.
     */
    @Override
    public void onFileDeleted() {
        listener.onFileDeleted();
        DialogManagementTask.dismissGenericProgressDialog(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onOpenWithAppButtonClicked();
        void onOpenFileWithDocReaderButtonClicked();
        void onShareFileButtonClicked();
        void onFileDetailsButtonClicked();
        void onFileDeleted();
    }
}
