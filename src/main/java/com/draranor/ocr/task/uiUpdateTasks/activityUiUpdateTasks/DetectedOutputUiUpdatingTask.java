/*
 * Forwards the detected output screen's scan progress, completion, failure and hide calls to a
 * shared scanning progress dialog task. Only the failure path hops to the UI thread; the other
 * methods run on the caller's thread. The screen view is stored by bindView but not read by the
 * methods here.
 */
package com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks;

import android.app.Activity;

import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.DetectedOutputActivityScreenView;

public class DetectedOutputUiUpdatingTask {
    private Activity activity;
    private DetectedOutputActivityScreenView screenView;
    private ScanningProgressDialogShowingTask scanningProgressDialogShowingTask;

    public DetectedOutputUiUpdatingTask(Activity activity, ScanningProgressDialogShowingTask scanningProgressDialogShowingTask) {
        this.activity = activity;
        this.scanningProgressDialogShowingTask = scanningProgressDialogShowingTask;
    }

    public void bindView(DetectedOutputActivityScreenView screenView){
        this.screenView = screenView;
    }

    /**
     * The listener is attached before the dialog is shown, so it is in place from the first
     * display.
     */
    public void showProgressDialog(int totalImagesToScan, ScanningProgressDialogShowingTask.ScanningProgressDialogListener listener){
        scanningProgressDialogShowingTask.setScanningProgressDialogListener(listener);
        scanningProgressDialogShowingTask.showScanningProgressDialog(totalImagesToScan);

    }

    public void updateProgressCount(int scannedImages, int totalImagesToScan) {
        scanningProgressDialogShowingTask.updateScanningProgress(scannedImages, totalImagesToScan);
    }

    public void showScanningDone(boolean doWeNeedToScanFree, int totalScanned, int totalFailed) {
        scanningProgressDialogShowingTask.showScanningDone(doWeNeedToScanFree, totalScanned, totalFailed);
    }

    public void hideScanningProgressDialog() {
        scanningProgressDialogShowingTask.hideScanningProgressDialog();
    }

    public void showScanningFailed(String errorMessage, int totalImagesToScan,
                                   int totalFailedToScan) {
        // Posting through runOnUiThread lets a scan that fails on a worker thread update the
        // dialog. The parameters are captured by the runnable, which is why they must stay
        // effectively final.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanningProgressDialogShowingTask.showScanningFailed(errorMessage,
                        totalImagesToScan,
                        totalFailedToScan);
            }
        });
    }
}
