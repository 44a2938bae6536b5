/*
 * Drives a file-picker list screen. It feeds either image folders or PDF paths into the list
 * adapter, and it shows the loading and nothing-found messages. It forwards filtering, sorting and
 * clearing to the adapter's tasks, and it opens a folder's image grid in the activity's fragment
 * container. bindView must run before the other calls, and loadAllImageListForFolder requires the
 * activity to be a FilePickerActivity.
 */
package com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.draranor.ocr.constants.enums.SortingType;
import com.draranor.ocr.model.ImageFolder;
import com.draranor.ocr.ui.activities.FilePickerActivity;
import com.draranor.ocr.ui.adapter.FilePickerListAdapter;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerGridFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.FilePickerListScreenView;

import java.util.List;

public class FilePickerListUIUpdateTask {
    private Activity activity;
    private FilePickerListScreenView filePickerListScreenView;

    public FilePickerListUIUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(FilePickerListScreenView filePickerListScreenView) {
        this.filePickerListScreenView = filePickerListScreenView;
    }

    /**
     * A null or empty list hides the loading message and shows the nothing-found view. The
     * non-empty branch only binds the folders and leaves the loading message's visibility as it
     * is.
     */
    public void bindImageFolders(List<ImageFolder> folders) {
        if (folders != null && folders.size() > 0)
            filePickerListScreenView.getFilePickerListAdapter().bindImageFolders(folders);
        else {
            hideLoadingMessage();
            showNothingFoundMessage();
        }
    }

    public void registerFolderItemClickListener(FilePickerListAdapter.Listener listener) {
        filePickerListScreenView.getFilePickerListAdapter().setListener(listener);
    }

    /**
     * This replaces the activity-level container rather than a child container, so the grid takes
     * the place of the whole list screen. It is recorded on the back stack under "Files".
     */
    public void loadAllImageListForFolder(Bundle data) {
        ((AppCompatActivity) activity).getSupportFragmentManager()
                .beginTransaction()
                .replace(((FilePickerActivity) activity).getScreenView().getFragmentContainerID(),
                        FilePickerGridFragment.newInstance(data), "Files")
                .addToBackStack("Files")
                .commitAllowingStateLoss();
    }

    /**
     * This follows the same empty rule as bindImageFolders, but for PDF path strings.
     */
    public void bindPDFFiles(List<String> files) {
        if (files != null && files.size() > 0) {
            filePickerListScreenView.getFilePickerListAdapter().bindPDFFiles(files);
        } else {
            hideLoadingMessage();
            showNothingFoundMessage();
        }
    }

    public void showLoadingMessage() {
        filePickerListScreenView.getLoadingMessageView().setVisibility(View.VISIBLE);
    }

    public void hideLoadingMessage() {
        filePickerListScreenView.getLoadingMessageView().setVisibility(View.GONE);
    }

    public void showNothingFoundMessage() {
        filePickerListScreenView.getNoFileFoundView().setVisibility(View.VISIBLE);
    }

    public void hideNothingFoundMessage() {
        filePickerListScreenView.getNoFileFoundView().setVisibility(View.GONE);
    }

    /**
     * The query goes to the filter of the adapter's filtering task.
     */
    public void performFilter(String query) {
        filePickerListScreenView.getFilePickerListAdapter().getFileFilteringTask().getFilter().filter(query);
    }


    /**
     * Sorting is delegated to the adapter's sorting task with the chosen type and direction.
     */
    public void sortFile(SortingType type, boolean isAscending) {
        filePickerListScreenView.getFilePickerListAdapter().getFileSortingTask().sortFiles(type, isAscending);
    }

    public void clearFiltering() {
        filePickerListScreenView.getFilePickerListAdapter().clearFiltering();

    }

    /**
     * The back button is shown here and removed from the layout by disableBackButton.
     */
    public void enableBackButton() {
        filePickerListScreenView.getBackButton().setVisibility(View.VISIBLE);
    }

    public void disableBackButton() {
        filePickerListScreenView.getBackButton().setVisibility(View.GONE);
    }
}
