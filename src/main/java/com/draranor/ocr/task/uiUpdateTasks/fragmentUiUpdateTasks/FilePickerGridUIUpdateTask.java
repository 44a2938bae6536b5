package com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.adapter.FilePickerGridAdapter;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.FilePickerGridScreenView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Updates the image picker grid: binds the fetched images, hides the loading view and keeps the
 * selection. The selection bundle is the one the picker activity shares with every grid it opens;
 * it arrives holding the home screen's selection ("s_i_p" positions, "s_i_i" pick numbers, "s_i"
 * paths) and every change is written back into it, so a grid opened later starts from it.
 */
public class FilePickerGridUIUpdateTask {
    private Activity activity;
    private FilePickerGridScreenView screenView;
    private Bundle selectionBundle;

    public FilePickerGridUIUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(FilePickerGridScreenView screenView) {
        this.screenView = screenView;
    }

    @SuppressWarnings("unchecked")
    public void bindSelectionBundle(Bundle bundle) {
        this.selectionBundle = bundle;
        if (bundle != null && bundle.containsKey("s_i")) {
            getAdapter().restoreSelection(
                    (HashMap<Integer, Boolean>) bundle.getSerializable("s_i_p"),
                    (HashMap<Integer, Integer>) bundle.getSerializable("s_i_i"),
                    (ArrayList<String>) bundle.getSerializable("s_i"));
        }
    }

    public void bindImages(List<String> imagePaths) {
        getAdapter().bindImages(imagePaths);
    }

    public void hideLoadingView() {
        screenView.getLoadingView().setVisibility(View.GONE);
    }

    public void setSelection(int position) {
        getAdapter().selectItemAtPosition(position);
        writeSelectionToBundle();
    }

    public void selectAll() {
        getAdapter().selectAll();
        writeSelectionToBundle();
    }

    public void selectNone() {
        getAdapter().selectNone();
        writeSelectionToBundle();
    }

    /**
     * Opens the batch scan screen on the list of chosen paths written in the chosen-files folder.
     */
    public void moveToImageProcessingActivity() {
        File chosenFileDirectory = UtilityTask.getTempFileForSavingChosenImagePathDirectory(activity);
        if (chosenFileDirectory != null) {
            new ActivityNavigationTask(activity).toBatchProcessingActivity(
                    chosenFileDirectory.getAbsolutePath() + File.separator + ".chosen_files_for_batch_scan.txt",
                    true);
        }
    }

    private void writeSelectionToBundle() {
        if (selectionBundle != null) {
            FilePickerGridAdapter adapter = getAdapter();
            selectionBundle.putSerializable("s_i_p", adapter.getSelectedPositions());
            selectionBundle.putSerializable("s_i_i", adapter.getSelectionIds());
            selectionBundle.putSerializable("s_i", adapter.getSelectedImages());
        }
    }

    private FilePickerGridAdapter getAdapter() {
        return screenView.getFilePickerGridAdapter();
    }
}
