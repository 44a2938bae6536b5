/*
 * Runs the screen that lists scanned PDF folders. After bindView hands it the view, onStart
 * registers it as listener on both the screen and its list adapter, loads the folder list in the
 * background when write-storage permission is held, and then checks for a scan still running or
 * left unfinished, jumping to the matching activity if so. bindView must come before onStart,
 * because onStart reads screenView, and onStop removes both registrations again. Folder clicks
 * open batch processing for that folder's path, and typed text is passed to the adapter's filter.
 */
package com.draranor.ocr.controller.fragmentController;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Filter;

import androidx.core.app.ActivityCompat;

import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.model.image2pdf.PDFDocFolder;
import com.draranor.ocr.task.OCRApiTasks.services.OCRScanningService;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.fileRelatedTasks.PDFDocFetchingTask;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.ScannedPDFUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.RateUSPopupTrackingTasks;
import com.draranor.ocr.task.utilityTasks.AppPermissionTrackingTasks;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.adapter.PDFDocListAdapter;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.ScannedPDFScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.ScannedPDFScreen;
import com.draranor.ocr.util.AppSharedPref;

import java.util.List;

import javax.inject.Inject;

/**
 * Acts both as the screen's listener (permission button) and as the list adapter's listener
 * (folder clicks), so both registrations in onStart must be mirrored in onStop.
 */
public class ScannedPDFScreenController extends BaseController implements ScannedPDFScreen.Listener, PDFDocListAdapter.Listener {

    private static final String TAG = "ScannedPDFScreenControl";
    private ScannedPDFScreenView screenView;
    private boolean isStoragePermissionDenied = false;

    //region Injected variables
    @Inject
    Activity activity;
    @Inject
    RateUSPopupTrackingTasks rateUSPopupTrackingTasks;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    @Inject
    TaskModule taskModule;
    @Inject
    ScannedPDFUiUpdateTask uiUpdateTask;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject
    UnfinishedScanTrackingTask unfinishedScanTrackingTask;
    @Inject
    IntentProvider intentProvider;
    //endregion


    public ScannedPDFScreenController(Activity activity) {
        // The constructor's activity is used only to reach the injection component; every later
        // use goes through the injected activity field.
        getTaskComponent(activity).inject(this);
    }

    public void bindView(ScannedPDFScreenView screenView) {
        this.screenView = screenView;
        // Shares the same view with the UI update task, so the list binding and permission view
        // change what this controller registered on.
        uiUpdateTask.bindView(screenView);
    }

    public void onStart() {
        screenView.registerListener(this);
        screenView.getPdfDocListAdapter().registerListener(this);
        // Both steps run on every start, so returning to the screen reloads folders and checks
        // again for pending scans; the check may navigate away right after the load begins.
        fetchTempDocFolder();
        checkForExistingScan();
    }

    public void onResume() {
    }

    public void onStop() {
        screenView.unregisterListener(this);
        screenView.getPdfDocListAdapter().unregisterListener();
    }

    /**
     * There are three outcomes: service running and tracked as scanning leads to its activity,
     * service running but not tracked as scanning is stopped, and no service falls back to
     * leftover temp files.
     */
    private void checkForExistingScan() {
        if (UtilityTask.isServiceRunning(activity, OCRScanningService.class)) {
            if (unfinishedScanTrackingTask.isScanningServiceRunning()) {
                int sourceFileType = unfinishedScanTrackingTask.getUnfinishedScanSourceFileType();
                // Only source types 3 and 2 navigate; any other value leaves the user on this
                // screen while the service keeps running.
                if (sourceFileType == 3) {
                    String unfinishedScanDocPath = unfinishedScanTrackingTask.getUnfinishedScanDocPath();
                    activityNavigationTask.toBatchProcessingActivity(unfinishedScanDocPath, false);
                } else if (sourceFileType == 2) {
                    activityNavigationTask.toPDFScanActivity(false);
                }
            } else {
                // The system still reports the service while the tracker says no scan is active,
                // so the service is stopped instead of resumed.
                Intent stopIntent = new Intent(activity, OCRScanningService.class);
                activity.stopService(stopIntent);
            }
        } else {
            checkUnfinishedScan();
        }
    }

    private void checkUnfinishedScan() {
        // Any returned path counts as an unfinished scan; an empty list skips everything below.
        List<String> unfinishedFile = UtilityTask.getTempSavedFilePaths(activity, true);
        boolean hasUnfinishedScan = unfinishedFile.size() > 0;

        if (hasUnfinishedScan) {
            // find source type unfinished scan
            int sourceFileType = AppSharedPref.getLastScanningSourceFileType(activity);

            //find lastly selected scan
            int unfinishedType = unfinishedScanTrackingTask.getUnfinishedScanType();

            // Types 1 and 2 pick the free or the pro output intent, both built from the saved
            // source type and marked with the "f_u_s" extra; any other type opens nothing.
            if (unfinishedType == 1) {

                Intent freeOutputIntent = intentProvider.getFreeScanIntentForBatchScanOutput(sourceFileType, null)
                        .putExtra("f_u_s", true);

                activityNavigationTask.toBatchScanOutputActivity(freeOutputIntent, false);
            } else if (unfinishedType == 2) {
                Intent proIntent = intentProvider.getProScanIntentForBatchScanOutput(sourceFileType,null)
                        .putExtra("f_u_s", true);

                activityNavigationTask.toBatchScanOutputActivity(proIntent, false);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, which Android delivers when the request is interrupted, is
        // handled like a denial.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode != 6) {
                uiUpdateTask.showPermissionRequiredView();
            } else {
                fetchTempDocFolder();
            }
        } else {
            // Denials are acted on only for the write-storage request code; denials under other
            // codes change nothing.
            if (requestCode == RequestCode.WRITE_EXTERNAL_STORAGE_PERMISSION) {
                isStoragePermissionDenied = true;
                uiUpdateTask.showPermissionRequiredView();
            }
        }
    }

    @Override
    public void onAllowPermissionForReadStorageButtonClicked() {
        // Android reports false here when the user has chosen not to be asked again (and also
        // before the first request), so the user is sent to the app's settings page instead.
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!showRationale) {
            activityNavigationTask.toAppSettingPageForPermission();
        } else {
            fetchTempDocFolder();
        }
    }

    /**
     * Without permission this returns silently; the permission-required view is shown only from
     * onRequestPermissionsResult.
     */
    private void fetchTempDocFolder() {
        boolean isPermissionGranted = AppPermissionTrackingTasks.hasWriteExternalStoragePermission(activity);
        if (isPermissionGranted){
            PDFDocFetchingTask docFetchingTask = asyncTaskModule.getPDFDocFetchingTask();
            // The result comes back through onPDFDocFetched once the background fetch finishes,
            // not on return from execute.
            docFetchingTask.setListener(this::onPDFDocFetched);
            docFetchingTask.execute();
        }
    }

    private void onPDFDocFetched(List<PDFDocFolder> pdfDocFolderList) {
        uiUpdateTask.bindTempDocFolderList(pdfDocFolderList);
    }

    @Override
    public void onPDFDocFolderClicked(PDFDocFolder folder) {
        String folderPath = folder.getFolder().getAbsolutePath();
        activityNavigationTask.toBatchProcessingActivity(folderPath, false);
    }

    public void performFilter(String text) {
        // Filter.filter works off the UI thread and publishes its result later, so the list
        // changes after this method returns.
        Filter filter = screenView.getPdfDocListAdapter().getPdfDocFilteringTask().getFilter();
        filter.filter(text);
    }
}
