/*
 * Controls the scanned-PDF output screen by switching among four views: permission required,
 * loading, saved file list and no files found. Each public show method hides the other three
 * before showing its own, which leaves only one of the four visible. bindSavedFileList moves to
 * the list state and then binds the files. updateUIOnItemRemoved shows a deletion snackbar,
 * removes the row and drops to the empty state when nothing is left. bindView must be called
 * before any of these.
 */
package com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.ScannedPDFOutputScreenView;

import java.io.File;
import java.util.List;

public class ScannedPDFOutputUiUpdateTask{

    private Activity activity;
    private ScannedPDFOutputScreenView screenView;

    public ScannedPDFOutputUiUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(ScannedPDFOutputScreenView screenView) {
        this.screenView = screenView;
    }

    public void bindSavedFileList(List<File> savedFileList) {
        showSavedFileView();
        // Binding an empty list still shows the list state; the empty layout appears only through
        // showNoSavedFileFound or a removal that leaves zero items.
        screenView.getSavedFileListAdapter().bindSavedFiles(savedFileList);
    }

    public void updateUIOnItemRemoved(int removedPosition) {
        showFileDeletedSnackBar();
        removeItemAtPosition(removedPosition);
        // The count is read after removal, so removing the single remaining row gives 0 and
        // switches to the empty layout, while a removal that leaves 2 rows keeps the list visible.
        final int itemCount = screenView.getSavedFileListAdapter().getItemCount();
        if(itemCount <= 0) {
            showNoSavedFileFound();
        }
    }

    private void showFileDeletedSnackBar() {
        // Anchored to the root view, so the message appears over whichever of the four state views
        // is visible.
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

    /**
     * Hides the permission, empty and list views before showing the loading view, so loading never
     * appears alongside stale content.
     */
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
}
