/*
 * Hosts file-list child fragments inside the container of a bound parent fragment, under three
 * tags: all PDFs, PDF files of a folder, and the folder list. bindScreenView and bindFragment must
 * both run before any load, search or sort, because those calls use the container id and the
 * parent's child fragment manager. Search and sort are forwarded to whichever list
 * getFragmentForSearchOrSort finds, and the sort options appear in a bottom sheet on the activity.
 */
package com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.SortingType;
import com.draranor.ocr.controller.fragmentController.FilePickerListController;
import com.draranor.ocr.ui.bottomSheets.SortingOptionBottomSheet;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerListFragment;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.FilePickerListContainerScreenView;

public class FilePickerListContainerUIUpdateTask {
    private Activity activity;
    private Fragment fragment;
    private FilePickerListContainerScreenView screenView;

    public FilePickerListContainerUIUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindScreenView(FilePickerListContainerScreenView screenView) {
        this.screenView = screenView;
    }

    /**
     * Each load replaces the container's content and records the step on the back stack under the
     * same tag, so Back returns to the previous list. commitAllowingStateLoss lets the commit go
     * through even after state has been saved, at the cost of possibly losing it on restore.
     */
    public void loadAllPDFListForFolder(Bundle data) {
        fragment.getChildFragmentManager()
                .beginTransaction()
                .replace(screenView.getFragmentContainerID(),
                        FilePickerListFragment.newInstance(data), "PDF Files From Folder")
                .addToBackStack("PDF Files From Folder")
                .commitAllowingStateLoss();
    }
    public void loadAllPDFList(Bundle data) {
        fragment.getChildFragmentManager()
                .beginTransaction()
                .replace(screenView.getFragmentContainerID(),
                        FilePickerListFragment.newInstance(data), "All PDF List")
                .addToBackStack("All PDF List")
                .commitAllowingStateLoss();
    }
    /**
     * Only this variant gets the controller listener. The local variable shadows the field, so
     * this.fragment here refers to the parent host.
     */
    public void loadAllPDFFolderList(Bundle data, FilePickerListController.Listener listener) {
        FilePickerListFragment fragment = FilePickerListFragment.newInstance(data);
        fragment.setListener(listener);
        this.fragment.getChildFragmentManager()
                .beginTransaction()
                .replace(screenView.getFragmentContainerID(),
                        fragment, "PDF Folder List")
                .addToBackStack("PDF Folder List")
                .commitAllowingStateLoss();
    }

    public void bindFragment(Fragment fragment) {
        this.fragment = fragment;
    }


    /**
     * The bundle becomes the sheet's arguments. The activity is cast to AppCompatActivity, so any
     * other activity type throws here.
     */
    public void showSortingOptionDialog(SortingOptionBottomSheet.Listener listener, Bundle data) {
        SortingOptionBottomSheet sortingOptionBottomSheet = new SortingOptionBottomSheet();
        sortingOptionBottomSheet.setArguments(data);
        sortingOptionBottomSheet.setListener(listener);
        sortingOptionBottomSheet.show(((AppCompatActivity)activity).getSupportFragmentManager(), "sorting_options");
    }

    /**
     * Ascending shows the down arrow, and descending shows the up arrow.
     */
    public void toggleSortTypeIcon(boolean isAscending, MenuItem menuItem) {
        if (isAscending) {
            menuItem.setIcon(activity.getResources().getDrawable(R.drawable.sort_arrow_down_white));
        } else {
            menuItem.setIcon(activity.getResources().getDrawable(R.drawable.sort_arrow_up_white));

        }
    }

    /**
     * If no list fragment is found or added, the query is dropped silently.
     */
    public void performFilter(String query) {
        Fragment activeFragment = getFragmentForSearchOrSort();
        if (activeFragment instanceof FilePickerListFragment) {
            ((FilePickerListFragment) activeFragment).getController().onQueryTextChange(query);
        }
    }


    /**
     * This forwards the sort to the same list that search would use, and it does nothing when none
     * is active.
     */
    public void sortFile(SortingType type, boolean isAscending) {
        Fragment activeFragment = getFragmentForSearchOrSort();
        if (activeFragment instanceof FilePickerListFragment) {
            ((FilePickerListFragment) activeFragment).getController().sortFile(type, isAscending);
        }
    }



    /**
     * Looks up by tag in a fixed order: all PDFs, then files of a folder, then the folder list,
     * skipping lists that are no longer added. Returns null when none is found.
     */
    public Fragment getFragmentForSearchOrSort() {
        Fragment activeFragment;
        activeFragment = fragment.getChildFragmentManager().findFragmentByTag("All PDF List");
        if (activeFragment == null || !activeFragment.isAdded())
            activeFragment = fragment.getChildFragmentManager().findFragmentByTag("PDF Files From Folder");
        if (activeFragment == null || !activeFragment.isAdded())
            activeFragment = fragment.getChildFragmentManager().findFragmentByTag("PDF Folder List");
        // Only the folder-list lookup can still be non-null and detached at this point, because a
        // detached result from an earlier lookup was replaced by the next one.
        if (activeFragment != null && !activeFragment.isAdded())
            activeFragment = null;
        return activeFragment;
    }

}
