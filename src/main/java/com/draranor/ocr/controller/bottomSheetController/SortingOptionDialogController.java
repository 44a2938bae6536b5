/*
 * Relays the sorting bottom sheet's three choices (by title, by size and by last-modified time) to
 * the host Listener. bindView also hands the view to SortingDialogUpdateTask, and bindBundle then
 * lets that task set the spinner from saved values, so bindView must come before bindBundle.
 * onStart and onStop register and unregister this class as the sheet's listener.
 */
package com.draranor.ocr.controller.bottomSheetController;

import android.app.Activity;
import android.os.Bundle;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.task.uiUpdateTasks.dialogUiUpdateTasks.SortingDialogUpdateTask;
import com.draranor.ocr.ui.views.screenViews.bottomSheetScreenView.SortingOptionBottomSheetScreenView;
import com.draranor.ocr.ui.views.screens.bottomSheetScreen.SortingOptionBottomSheetScreen;

import javax.inject.Inject;

public class SortingOptionDialogController extends BaseController implements SortingOptionBottomSheetScreen.Listener {

    private SortingOptionBottomSheetScreenView sortingOptionDialogScreenView;

    @Inject
    Activity activity;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject
    SortingDialogUpdateTask sortingDialogUpdateTask;

    private Listener listener;


    public SortingOptionDialogController(Activity activity) {
        getTaskComponent(activity).inject(this);
    }

    public void bindView(SortingOptionBottomSheetScreenView sortingOptionDialogScreenView) {
        this.sortingOptionDialogScreenView = sortingOptionDialogScreenView;
        this.sortingDialogUpdateTask.bindView(sortingOptionDialogScreenView);
    }

    /**
     * A null bundle leaves the spinner as it is.
     */
    public void bindBundle(Bundle bundle) {
        if (bundle != null) {
            sortingDialogUpdateTask.setSpinnerValueFromBundle(bundle);
        }
    }

    public void onStart() {
        sortingOptionDialogScreenView.registerListener(this);
    }

    public void onStop() {
        sortingOptionDialogScreenView.unregisterListener(this);
    }

    /**
     * This handler and the other two forward without a null check, so setListener must be called
     * before onStart.
     */
    @Override
    public void onFileTitleOptionSelected() {
        listener.onFileTitleOptionSelected();
    }

    @Override
    public void onFileSizeOptionSelected() {
        listener.onFileSizeOptionSelected();
    }

    @Override
    public void onFileLastModifiedOptionSelected() {
        listener.onFileLastModifiedOptionSelected();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onFileTitleOptionSelected();
        void onFileSizeOptionSelected();
        void onFileLastModifiedOptionSelected();
    }
}
