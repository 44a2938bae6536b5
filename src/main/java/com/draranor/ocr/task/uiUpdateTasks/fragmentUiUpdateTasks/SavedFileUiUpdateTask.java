/*
 * Switches the saved-files screen among four states: permission required, loading, file list and
 * no files found. It also gives delete feedback and filters by search text. Each public show
 * method hides the other three views and then shows its own, leaving only that one of the four
 * visible. bindSavedFileList enters the list state before handing the files to the adapter.
 * updateUIOnItemRemoved falls back to the empty state once the adapter holds no items, and
 * bindView must be called before any of these.
 */
package com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.SavedFileScreenView;

import java.io.File;
import java.util.List;

public class SavedFileUiUpdateTask {

    private Activity activity;
    private SavedFileScreenView screenView;

    public SavedFileUiUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(SavedFileScreenView screenView) {
        this.screenView = screenView;
    }

    public void bindSavedFileList(List<File> savedFileList) {
        // Binding an empty list still shows the list state; the empty layout appears only through
        // showNoSavedFileFound or a removal that leaves zero items.
        showSavedFileView();
        screenView.getSavedFileListAdapter().bindSavedFiles(savedFileList);

    }

    public void updateUIOnItemRemoved(int removedPosition) {
        // The snackbar is shown before the row is removed, and the count is read only after
        // removal, so deleting the last of one file gives 0 and switches to the empty state.
        showFileDeletedSnackBar();
        removeItemAtPosition(removedPosition);
        final int itemCount = screenView.getSavedFileListAdapter().getItemCount();
        if(itemCount <= 0) {
            showNoSavedFileFound();
        }
    }

    private void showFileDeletedSnackBar() {
        Snackbar.make(screenView.getRootView(), activity.getResources().getString(R.string.file_deleted),
                Snackbar.LENGTH_LONG).show();
    }

    private void removeItemAtPosition(int position) {
        screenView.getSavedFileListAdapter().removeItemAtPosition(position);
    }

    private void showPermissionRequiredLayout() {
        screenView.getPermissionRequiredLayout().setVisibility(View.VISIBLE);
    }
    private void hidePermissionRequiredLayout() {
        screenView.getPermissionRequiredLayout().setVisibility(View.GONE);
    }
    private void showSavedFileList() {
        screenView.getSavedFileList().setVisibility(View.VISIBLE);
    }
    private void hideSavedFileList() {
        screenView.getSavedFileList().setVisibility(View.GONE);
    }
    private void showSavedFileLoadingLayout() {
        screenView.getFileLoadingView().setVisibility(View.VISIBLE);
    }
    private void hideSavedFileLoadingLayout() {
        screenView.getFileLoadingView().setVisibility(View.GONE);
    }
    private void showNoSavedFileFoundLayout() {
        screenView.getNoFileFoundView().setVisibility(View.VISIBLE);
    }
    private void hideNoSavedFileFoundLayout() {
        screenView.getNoFileFoundView().setVisibility(View.GONE);
    }

    /**
     * Hides the other three views before showing the permission layout, so no earlier state is
     * left underneath it.
     */
    public void showPermissionRequiredView() {
        hideSavedFileList();
        hideSavedFileLoadingLayout();
        hideNoSavedFileFoundLayout();
        showPermissionRequiredLayout();
    }

    public void showSavedFileView() {
        hidePermissionRequiredLayout();
        hideSavedFileLoadingLayout();
        hideNoSavedFileFoundLayout();
        showSavedFileList();
    }

    public void showLoadingSavedFile() {
        hidePermissionRequiredLayout();
        hideNoSavedFileFoundLayout();
        hideSavedFileList();
        showSavedFileLoadingLayout();
    }

    public void showNoSavedFileFound() {
        hidePermissionRequiredLayout();
        hideSavedFileList();
        hideSavedFileLoadingLayout();
        showNoSavedFileFoundLayout();
    }

    public void performFilter(String constraint) {
        // Filter.filter runs the filtering on a worker thread and publishes the results on the UI
        // thread, so the list changes after this call returns.
        screenView.getSavedFileListAdapter().getFileFilteringTask().getFilter().filter(constraint);
    }
}
