/*
 * Drives the scanned-PDF output screen, which lists files loaded in the background by a
 * SavedFileFetchingTask. After bindView, onStart registers this controller with the view and its
 * list adapter and starts a fetch when storage permission is held. Results arrive through
 * onSavedFilesFetched or onNoSavedFileFound. No loaded flag is kept, so every start, permission
 * grant and allow-button press triggers a new fetch. Deletions reported by the adapter go to the
 * UI update task.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.task.fileRelatedTasks.SavedFileFetchingTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.ScannedPDFOutputUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.task.utilityTasks.AppPermissionTrackingTasks;
import com.draranor.ocr.ui.adapter.SavedFileListAdapter;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.ScannedPDFOutputScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.ScannedPDFOutputScreen;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class ScannedPDFOutputScreenController extends BaseController
        implements ScannedPDFOutputScreen.Listener, SavedFileFetchingTask.Listener, SavedFileListAdapter.Listener {

    @Inject
    Activity activity;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject
    TaskModule taskModule;
    @Inject
    ScannedPDFOutputUiUpdateTask uiUpdateTask;
    @Inject
    RateUSPopupTrackingTasks rateUSPopupTrackingTasks;

    /**
     * Null until bindView; onStart, onStop and performFilter all dereference it.
     */
    private ScannedPDFOutputScreenView screenView;

    /**
     * The argument only picks the task component. The activity field itself comes from injection.
     */
    public ScannedPDFOutputScreenController(Activity activity) {
        getTaskComponent(activity).inject(this);
    }

    /**
     * Must run before onStart so that both this controller and uiUpdateTask hold the view.
     */
    public void bindView(ScannedPDFOutputScreenView screenView) {
        this.screenView = screenView;
        uiUpdateTask.bindView(screenView);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * A granted first result for the storage request code starts a fetch. Any other result for
     * that code shows the permission-required view, including the empty array Android sends when
     * the request is interrupted. Other codes do nothing.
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

    public void onResume() {

    }

    /**
     * Fetches on every start, so each return to the screen shows the loading state and reloads the
     * list.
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
     * Checks only permission. Each call builds its own task from the module and sets this
     * controller as its listener, and without permission nothing changes on screen.
     */
    private void fetchSavedFiles() {
        if (AppPermissionTrackingTasks.hasWriteExternalStoragePermission(activity)) {
            uiUpdateTask.showLoadingSavedFile();
            SavedFileFetchingTask task = asyncTaskModule.getSavedFileFetchingTask();
            task.setListener(this);
            // File type selector passed to the fetching task
            task.execute(new Integer[]{Integer.valueOf(4)});
        }
    }

    @Override
    public void onBackButtonClicked() {

    }

    /**
     * Asks for the permission again; a grant then fetches the list.
     */
    @Override
    public void onAllowStoragePermissionButtonClicked() {
        fetchSavedFiles();
    }

    @Override
    public void onSavedFilesFetched(List<File> fileList) {
        uiUpdateTask.bindSavedFileList(fileList);
    }

    @Override
    public void onNoSavedFileFound() {
        uiUpdateTask.showNoSavedFileFound();
    }

    /**
     * Goes straight to the adapter's filter. Android's Filter.filter runs asynchronously, so
     * results appear after this returns.
     */
    public void performFilter(String query) {
        screenView.getSavedFileListAdapter().getFileFilteringTask().getFilter().filter(query);
    }

    /**
     * -1 is treated as no removal; any other position is passed on so the UI drops that row.
     */
    @Override
    public void onSavedFileDeleted(int deletedItemPosition) {
        if (deletedItemPosition != -1) {
            uiUpdateTask.updateUIOnItemRemoved(deletedItemPosition);
        }
    }
}
