/*
 * Drives the file-picker screen through a bound screen view. It fills the toolbar spinner from a
 * string-array resource and builds two tabbed list containers. It also swaps fragments in the
 * container and routes back presses and filter clearing into nested child fragments, which it
 * finds by fixed tags. bindView must run before any method that reads screenView, and the fragment
 * methods cast the activity to AppCompatActivity, so the host must be one.
 */
package com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.FilePickerType;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerListContainerFragment;
import com.draranor.ocr.ui.fragments.filePickerForBatchImage.FilePickerListFragment;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.FilePickerActivityScreenView;

public class FilePickerActivityUIUpdateTask {

    private static final String TAG = "FilePickerActivityUiUpd";

    private Activity activity;
    private FilePickerActivityScreenView screenView;

    public FilePickerActivityUIUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(FilePickerActivityScreenView screenView) {
        this.screenView = screenView;
    }

    /**
     * Entries come from R.array.image_filepicker_options and use the platform's simple spinner
     * layouts; no selection listener is attached here, so the caller must handle selection.
     */
    public void setToolbarSpinner() {
        Spinner optionSpinner = screenView.getFileOptionSpinner();
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(activity,
                R.array.image_filepicker_options, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        optionSpinner.setAdapter(spinnerAdapter);
    }

    /**
     * The top back-stack entry is popped synchronously first, so the new fragment does not sit
     * under a leftover entry; the replace itself is not added to the back stack.
     * commitAllowingStateLoss lets the swap run after the activity has saved its state, but that
     * change can then be lost on restore.
     */
    public void replaceFragment(Fragment newFragment, String tag) {
        FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
        fragmentManager.popBackStackImmediate();
        fragmentManager.beginTransaction()
                .replace(screenView.getFragmentContainerID(), newFragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * Back presses are handled in priority order. A folder's file list nested in any top-level
     * fragment is popped from that fragment's child stack first. Otherwise the activity finishes
     * when its own back stack is empty, or one entry is popped.
     */
    public void onBackButtonClicked() {
        FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
        for (Fragment fragment : fragmentManager.getFragments()) {
            // This tag string must match the one used when a folder's files are pushed;
            // getFragmentForSearchOrSort looks up the same literal.
            if (fragment.getChildFragmentManager().findFragmentByTag("PDF Files From Folder") != null) {
                fragment.getChildFragmentManager().popBackStack();
                return;
            }
        }
        if (fragmentManager.getBackStackEntryCount() == 0)
            activity.finish();
        else {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Each top-level fragment's active list child is looked up; only a FilePickerListFragment has
     * its controller's filtering cleared, and other types or null results are skipped.
     */
    public void clearFiltering() {
        for (Fragment fragment : ((AppCompatActivity) activity).getSupportFragmentManager().getFragments()) {
            Fragment fragForManageSort = getFragmentForSearchOrSort(fragment);

            if (fragForManageSort != null) {
                if (fragForManageSort instanceof FilePickerListFragment) {
                    FilePickerListFragment fragmentForSearchOrSort =
                            ((FilePickerListFragment) fragForManageSort);
                    fragmentForSearchOrSort.getController().clearFiltering();
                }
            }
        }
    }

    /**
     * Tags are checked in this order, skipping lists that are no longer added, and the first
     * match wins. Null means none of the three lists is attached to this fragment.
     */
    public Fragment getFragmentForSearchOrSort(Fragment fragment) {
        // Example: if the "All PDF List" child exists but is detached and the folder-files list is
        // added, the folder-files list is returned and "PDF Folder List" is never checked.
        Fragment fragmentForManageSort =
                fragment.getChildFragmentManager().findFragmentByTag("All PDF List");
        if (fragmentForManageSort == null || !fragmentForManageSort.isAdded()) {
            fragmentForManageSort = fragment.getChildFragmentManager().findFragmentByTag("PDF Files From Folder");

            if (fragmentForManageSort == null || !fragmentForManageSort.isAdded()) {
                fragmentForManageSort = fragment.getChildFragmentManager().findFragmentByTag("PDF Folder List");

            }
        }

        return fragmentForManageSort;
    }

    /**
     * The order matters: both containers are added to the adapter before setAdapter, and
     * setupWithViewPager runs last so the tabs are built from the adapter's contents. The two
     * containers are the same class and differ only by the FilePickerType in their bundle.
     */
    public void setupViewPager() {
        showDefaultPickerButton();
        Bundle allPdfListBundle = new Bundle();
        Bundle folderListBundle = new Bundle();
        // The key "file_picker_type" is the one the container reads to choose between the all-PDF
        // list and the folder list.
        allPdfListBundle.putSerializable("file_picker_type", FilePickerType.FILE_LIST_FOR_PDF);
        folderListBundle.putSerializable("file_picker_type", FilePickerType.FOLDER_LIST_FOR_PDF);

        // The string passed with each fragment is the same text that getFragmentForSearchOrSort
        // looks up as a child tag.
        screenView.getViewPagerAdapter().addFragment(
                FilePickerListContainerFragment.newInstance(allPdfListBundle),
                "All PDF List");

        screenView.getViewPagerAdapter().addFragment(
                FilePickerListContainerFragment.newInstance(folderListBundle),
                "PDF Folder List");

        screenView.getViewPager().setAdapter(screenView.getViewPagerAdapter());
        screenView.getTabLayout().setupWithViewPager(screenView.getViewPager());
    }

    public void showDefaultPickerButton() {
        screenView.getOpenDefaultPickerButton().show();
    }

    public void hideDefaultPickerButton() {
        screenView.getOpenDefaultPickerButton().hide();
    }

    /**
     * The tab strip and the pager are hidden together; no method here makes them visible again.
     */
    public void hideTabLayout() {
        screenView.getTabLayout().setVisibility(View.GONE);
        screenView.getViewPager().setVisibility(View.GONE);
    }
}
