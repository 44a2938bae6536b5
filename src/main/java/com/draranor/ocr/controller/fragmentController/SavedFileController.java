/*
 * Runs the saved-file list screen. It loads the files in the background when storage permission is
 * held, forwards search text to the list filter, and decides whether the back button closes the
 * activity or shows a rate-us dialog. The constructor fills the dependencies through the base
 * class's task component. bindView must run before onPostCreate, onStart or any callback, because
 * they all use screenView. onStart attaches this controller to the view and the adapter and starts
 * a fetch, while onStop detaches it from the view only. Results come back through
 * onSavedFilesFetched or onNoSavedFileFound.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.SearchView;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.task.fileRelatedTasks.SavedFileFetchingTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.SavedFileUiUpdateTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.task.utilityTasks.AppPermissionTrackingTasks;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.adapter.SavedFileListAdapter;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.SavedFileScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.SavedFileFragmentScreen;
import com.draranor.ocr.util.AppSharedPref;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class SavedFileController extends BaseController
        implements SavedFileFragmentScreen.Listener, SavedFileFetchingTask.Listener, DialogManagementTask.RateUsPopupListener, SearchView.OnQueryTextListener, SavedFileListAdapter.Listener {

    @Inject
    Activity activity;
    @Inject
    SavedFileUiUpdateTask uiUpdateTask;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject
    RateUSPopupTrackingTasks rateUSPopupTrackingTasks;


    /**
     * Null until bindView is called; every lifecycle method dereferences it.
     */
    private SavedFileScreenView screenView;

    /**
     * Set only when a non-empty result arrives, so later onStart calls reuse the list. bindView
     * resets it, since a new view holds no list. After onNoSavedFileFound it stays false, so the
     * next start fetches again.
     */
    private boolean isSavedFileFetched = false;

    /**
     * The argument only selects the task component. The activity field is set by injection, not
     * from this parameter.
     */
    public SavedFileController(Activity activity) {
        getTaskComponent(activity).inject(this);
    }

    /**
     * Call this before onStart. uiUpdateTask needs the same view, so both are bound together here.
     */
    public void bindView(SavedFileScreenView screenView) {
        this.screenView = screenView;
        isSavedFileFetched = false;
        uiUpdateTask.bindView(screenView);
    }

    public void onActivityResult(int i, int i1, Intent intent) {

    }

    /**
     * A granted first result for the storage request code retries the fetch. Any other result for
     * that code shows the permission-required view, including an empty grantResults array, which
     * Android delivers when the request is interrupted. Other request codes are ignored on both
     * paths.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 6 is the storage permission request (AppPermissionTrackingTasks)
        if (grantResults != null && grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == RequestCode.WRITE_EXTERNAL_STORAGE_PERMISSION) {
                fetchSavedFiles();
            }
        } else {
            if (requestCode == RequestCode.WRITE_EXTERNAL_STORAGE_PERMISSION) {
                uiUpdateTask.showPermissionRequiredView();
            }
        }
    }

    public void onPostCreate() {
        screenView.initUserInteractions();
    }

    /**
     * Runs on every start, but fetchSavedFiles skips the reload once a list has arrived, so coming
     * back to the screen keeps the list already shown.
     */
    public void onStart() {
        screenView.registerListener(this);
        screenView.getSavedFileListAdapter().setListener(this);
        fetchSavedFiles();
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    /**
     * Does nothing when a list is already loaded or storage permission is missing. Otherwise it
     * shows the loading state and starts a fresh task from the module, with this controller as its
     * listener. When permission is missing, this method leaves the UI unchanged.
     */
    private void fetchSavedFiles() {
        if (!isSavedFileFetched &&
                AppPermissionTrackingTasks.hasWriteExternalStoragePermission(activity)) {
            uiUpdateTask.showLoadingSavedFile();
            SavedFileFetchingTask task = asyncTaskModule.getSavedFileFetchingTask();
            task.setListener(this);
            // File type selector passed to the fetching task
            task.execute(new Integer[]{Integer.valueOf(2)});
        }
    }

    /**
     * Filtering already happens on every text change, so submit returns false and leaves the
     * action to the SearchView's default handling.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Update adapter
        uiUpdateTask.performFilter(newText);
        return false;
    }

    /**
     * Closes the activity when rate-us was already tapped, or when the saved-scan count is below
     * the stored threshold and the popup has been shown before. Otherwise it resets the count,
     * shows the dialog and marks it as shown, and the activity stays open. Example with threshold
     * 5: count 3 and shown before finishes the activity. Count 3 and never shown opens the dialog.
     * Count 7 opens it even if it was shown before.
     */
    @Override
    public void onBackButtonClicked() {
        if (rateUSPopupTrackingTasks.isRateUsClicked() || (rateUSPopupTrackingTasks.getTotalSavedScan() < AppSharedPref.getRateUSPopupThreshold(activity) && rateUsPopupAlreadyTimes())) {
            activity.finish();
        } else {
            rateUSPopupTrackingTasks.resetTotalSavedScanCount();
            DialogManagementTask.showRateUsPopUpDialog(activity, this);
            rateUSPopupTrackingTasks.setFirstTimeShown(true);
        }
    }

    @Override
    public void onAllowStoragePermissionButtonClicked() {
        fetchSavedFiles();
    }

    @Override
    public void onSavedFilesFetched(List<File> fileList) {
        isSavedFileFetched = true;
        uiUpdateTask.bindSavedFileList(fileList);
    }

    /**
     * Recording the tap first makes later back presses satisfy the first condition in
     * onBackButtonClicked and close directly.
     */
    @Override
    public void onRateUsButtonClicked() {
        rateUSPopupTrackingTasks.setRateUsClicked(true);
        UtilityTask.rateApp(activity);
    }

    @Override
    public void onNoSavedFileFound() {
        uiUpdateTask.showNoSavedFileFound();
    }

    /**
     * A position of -1 is treated as no removal, and the list is left as it is.
     */
    @Override
    public void onSavedFileDeleted(int deletedItemPosition) {
        if (deletedItemPosition != -1) {
            uiUpdateTask.updateUIOnItemRemoved(deletedItemPosition);
        }
    }

    /**
     * Goes straight to the adapter's filter, bypassing uiUpdateTask. Android's Filter.filter works
     * asynchronously, so the list changes after this returns.
     */
    public void performFilter(String query) {
        screenView.getSavedFileListAdapter().getFileFilteringTask().getFilter().filter(query);
    }

    /**
     * True once the rate-us popup has been marked as shown, which onBackButtonClicked sets each
     * time it opens the dialog.
     */
    private boolean rateUsPopupAlreadyTimes() {
        return rateUSPopupTrackingTasks.isFirstTimeShown();
    }
}
