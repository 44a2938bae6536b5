/*
 * Runs OCR on a chosen page range of a PDF through a foreground scanning service that this screen
 * binds to. The PDF path comes from a VIEW intent with a PDF type or, failing that, from a shared
 * preference, and an async page count then sets the default range. startPage and endPage are kept
 * in step with the derived totals whenever the seek bar moves, the service reports a stored range,
 * or the user accepts a range cut to the pro balance. Free and pro scans both need the service
 * bound in onStart, and a pro scan first refreshes remote utility values and checks for
 * maintenance. The service reports through local broadcasts on "scanning_broadcast", which are
 * routed to the progress, finished and failed handlers that drive the progress dialog and the
 * output list.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.GlobalVariables;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.model.ScanningProgress;
import com.draranor.ocr.model.piocrApiModels.RemoteUtilityValues;
import com.draranor.ocr.task.OCRApiTasks.services.OCRScanningService;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.dialogShowingTasks.AppMaintenanceDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.task.fileRelatedTasks.PDFPageCountingTask;
import com.draranor.ocr.task.networkRelatedTask.FirebaseEventLoggingHelper;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.RemoteUtilityValueFetchingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.PDFScanUiUpdatingTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.dialogs.IAPDialog;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.PDFScanActivityScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.PDFScanActivityScreen;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.FileUtil;
import com.draranor.ocr.util.SharedPrefUtils;

import java.io.File;
import java.util.LinkedList;

import javax.inject.Inject;

/**
 * Implements the screen, page-count, dialog, IAP and ServiceConnection callbacks so that the
 * controller itself can be passed wherever a listener is needed, as in
 * isProScanRequirementAvailable(this, this, this).
 */
public class PDFScanActivityController extends
        BatchImageScanActivityController implements
        PDFScanActivityScreen.Listener,
        PDFPageCountingTask.Listener,
        DialogManagementTask.FreeScanDrawbackListener,
        ScanningProgressDialogShowingTask.ScanningProgressDialogListener,
        DialogManagementTask.ProScanLockedListener, ServiceConnection,
        IAPDialog.Listener, DialogManagementTask.NotEnoughProScanForPDFListener {
    private static final String TAG = "PDFScanActivityControll";
    @Inject
    PDFScanUiUpdatingTask uiUpdateTask;

    @Inject
    UnfinishedScanTrackingTask unfinishedScanTrackingTask;

    private OCRScanningService ocrScanningService;
    private PDFScanActivityScreenView screenView;
    /**
     * Set when the user agrees to scan only as many pages as the pro balance covers; a later free
     * scan uses it to stretch endPage back to the last page.
     */
    private boolean pageRangeReducedForInsufficientBalance = false;
    /**
     * True only when the screen was opened by a VIEW intent for a PDF; it stops fetchChosenPDFData
     * from replacing that path and sends Back to the welcome screen.
     */
    private boolean fromIntentFilter = false;
    /**
     * Set in onServiceConnected and cleared on disconnect or unbind; startFreeScan and
     * startProScan refuse to start while it is false.
     */
    private boolean isServiceBound = false;
    private Intent scanningServiceIntent;
    /**
     * Registered with LocalBroadcastManager, so only broadcasts sent inside this app process
     * arrive here.
     */
    private BroadcastReceiver scanningBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent);
        }
    };
    /**
     * Collects distinct error texts from failed broadcasts, each with a leading space; it is
     * cleared on Try Again and checked for the not-enough-scan messages when a pro scan ends.
     */
    private String scanningErrorMessage;

    /**
     * Clears the service's static cancel flag and cause; they are shared by every instance, so a
     * cancel left from an earlier scan would otherwise affect this screen.
     */
    public PDFScanActivityController(Activity activity) {
        super(activity);
        // Injection must run before bindView, which hands the screen view to the injected
        // uiUpdateTask.
        getTaskComponent(activity).inject(this);
        imageToScan = new LinkedList<>();
        scanningErrorMessage = "";
        // 2 = PDF as batch scan source
        batchScanSourceFileType = 2;
        pageRangeReducedForInsufficientBalance = false;
        fromIntentFilter = false;
        OCRScanningService.IS_SCAN_CANCELLED = false;
        OCRScanningService.SCAN_CANCEL_CAUSE = -1;
    }

    public void bindView(PDFScanActivityScreenView screenView) {
        this.screenView = screenView;
        uiUpdateTask.bindView(screenView);
    }

    /**
     * The order matters: tryToHandleIncomingIntent sets fromIntentFilter before fetchChosenPDFData
     * reads it, and both set chosenPDFPath before initUIElements shows it and counts pages. A
     * banned user leaves before any of this runs.
     */
    public void onCreate() {
        if (AppSharedPref.isUserBanned(activity)) {
            activityNavigationTask.toBannedActivity();
            return;
        }

        registerBroadcastReceiver();
        tryToShowMaintenanceRunningDialog();
        updateRemoteUtilityValue();
        tryToHandleIncomingIntent();
        fetchChosenPDFData();
        initUIElements();
    }

    private void registerBroadcastReceiver() {
        LocalBroadcastManager.getInstance(activity).registerReceiver(scanningBroadcastReceiver, new IntentFilter("scanning_broadcast"));
    }


    /**
     * When the service is alive and the tracking task marks it as running, the saved progress is
     * shown either as a failure (preference "i_s_f") or as a count. A service that runs without
     * being tracked as running is stopped instead.
     */
    private void showProgressDialogForScanService() {
        if (UtilityTask.isServiceRunning(activity, OCRScanningService.class)) {
            if (unfinishedScanTrackingTask.isScanningServiceRunning()) {
                ScanningProgress progress = unfinishedScanTrackingTask.getScanningProgressValue();
                int totalDone = progress.getTotalDone();
                int totalToScan = progress.getTotalToScan();
                SharedPrefUtils preference = SharedPrefUtils.getInstance(activity);
                boolean isScanFailed;
                isScanFailed = preference.getBoolValue("i_s_f");
                if (isScanFailed) {
                    int failedScan = progress.getTotalFailedScan();
                    uiUpdateTask.showScanningFailed(totalToScan, failedScan, this, scanningErrorMessage);
                } else {
                    uiUpdateTask.updateProgressCount(totalDone, totalToScan, this);
                }
            } else {
                activity.stopService(new Intent(activity, OCRScanningService.class));
            }
        }
    }

    /**
     * Binding completes asynchronously, so isServiceBound only becomes true once
     * onServiceConnected arrives; a scan requested before then shows an error toast.
     */
    @Override
    public void onStart() {
        if (AppSharedPref.isUserBanned(activity)) {
            activityNavigationTask.toBannedActivity();
            return;
        }

        screenView.registerListener(this);
        bindServiceToActivity();
        if (UtilityTask.isServiceRunning(activity, OCRScanningService.class)) {
            showProgressDialogForScanService();
        }
    }

    /**
     * Only unbinds; a service started with startForegroundService keeps running while unbound, and
     * reattaches in the next onStart.
     */
    @Override
    public void onStop() {
        screenView.unregisterListener(this);
        unbindService();
    }

    @Override
    public void onPostCreate() {
        screenView.initUserInteractions();
    }

    @Override
    public void onDestroy() {
        // Unbinding may already have happened in onStop, so this call relies on unbindService
        // swallowing the exception.
        unbindService();
        uiUpdateTask.hideScanningProgressDialog();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(scanningBroadcastReceiver);
    }

    /**
     * Android throws when unbinding a connection that is not bound; the exception is ignored, and
     * isServiceBound then stays unchanged.
     */
    private void unbindService() {
        try {
            activity.unbindService(this);
            isServiceBound = false;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // After returning from a pro scan purchase, the balance label is refreshed; other results
        // are ignored.
        if (requestCode == RequestCode.BUY_PRO_SCAN) {
            uiUpdateTask.updateProScanBalanceLabel();
        }
    }

    private void tryToHandleIncomingIntent() {
        try {
            Intent intent = activity.getIntent();
            String action = intent.getAction();
            String type = intent.getType();
            Uri uri = intent.getData();

            // Accepts only a VIEW action with both a MIME type and a data Uri; FileUtil turns the
            // Uri into a file path, and any exception here shows a could-not-open dialog.
            if ("android.intent.action.VIEW".equals(action) && type != null && uri != null) {
                if (type.startsWith("application/pdf")) {
                    fromIntentFilter = true;
                    chosenPDFPath = FileUtil.getPath(activity, uri);
                }
            }
        } catch (Exception exp) {
            DialogManagementTask.showPlainDialogWithMessage(activity,
                    activity.getResources().getString(R.string.could_not_open_the_pdf),
                    activity.getResources().getString(R.string.could_not_open_the_pdf_msg));
        }
    }

    /**
     * Reads the path saved under "ch_p_p" on an earlier screen, unless an incoming intent already
     * supplied one.
     */
    private void fetchChosenPDFData() {
        if (fromIntentFilter) {
            return;
        }

        SharedPrefUtils preference = SharedPrefUtils.getInstance(activity);
        chosenPDFPath = preference.getStringValue("ch_p_p");
    }

    private void initUIElements() {
        updateProScanBalanceLabel();
        setChosenPDFPath();
        countChosenPDFPage();
    }

    private void enableFreeScan() {
        uiUpdateTask.enableFreeScanButton();
    }

    private void updateProScanBalanceLabel() {
        uiUpdateTask.updateProScanBalanceLabel();
    }

    private void setChosenPDFPath() {
        if (chosenPDFPath != null) {
            uiUpdateTask.setPDFPath(chosenPDFPath);
        }
    }

    /**
     * Counting runs asynchronously and reports in onPdfFilePageCounted; with no path, nothing is
     * counted and the range stays unset.
     */
    private void countChosenPDFPage() {
        if (chosenPDFPath != null) {
            asyncTaskModule.getPDFPageCountingTask(this).execute(chosenPDFPath);
        }
    }

    private void startFreeScan() {
        // isProScan must be set first, because getScanningServiceIntent copies it into the
        // "i_pro_scan" extra.
        isProScan = false;
        if (isServiceBound) {
            startScanningService();
        } else {
            Toast.makeText(activity, "An Error occurred! Please try again!", Toast.LENGTH_SHORT).show();
            FirebaseEventLoggingHelper.logServiceNotBoundEvent(activity, "PDF");
        }
    }

    private void startProScan() {
        isProScan = true;
        if (isServiceBound) {
            startScanningService();
        } else {
            Toast.makeText(activity, "An Error occurred! Please try again!", Toast.LENGTH_SHORT).show();
            FirebaseEventLoggingHelper.logServiceNotBoundEvent(activity, "PDF");
        }
    }

    /**
     * The bind intent captures the state at bind time; startScanningService builds a fresh intent
     * so the started service gets the current range and mode.
     */
    private void bindServiceToActivity() {
        scanningServiceIntent = getScanningServiceIntent();

        activity.bindService(scanningServiceIntent, this, Context.BIND_AUTO_CREATE);
    }

    /**
     * Packs the scan settings into extras: source type 2 for PDF (matching
     * batchScanSourceFileType), the path, the page total and the inclusive start and end pages.
     */
    private Intent getScanningServiceIntent() {
        Intent intent = new Intent(activity, OCRScanningService.class);
        intent.putExtra("i_pro_scan", isProScan);
        intent.putExtra("is_try_again", isTryAgain);
        intent.putExtra("b_s_s_f_t", 2);
        intent.putExtra("ch_p_p", chosenPDFPath);
        intent.putExtra("ch_p_p", chosenPDFPath);

        intent.putExtra("t_p_p", totalImageToScan);
        intent.putExtra("s_p_f_pdf", startPage);
        intent.putExtra("e_p_f_pdf", endPage);
        return intent;
    }

    private void startScanningService() {
        // Recomputed from the inclusive range, so pages 3 to 7 give 5 pages to scan.
        totalImageToScan = endPage - startPage + 1;

        scanningServiceIntent = getScanningServiceIntent();
        scanningServiceIntent.putExtra("is_try_again", isTryAgain);
        uiUpdateTask.showScanningProgressDialog(totalImageToScan, this);
        if (isTryAgain) { // Minus total number of FAILED scan as it is supposed to be already scanned
            ScanningProgress scanningProgress =
                    unfinishedScanTrackingTask.getScanningProgressValue();
            // For example, 5 pages with 2 failed earlier make the dialog start at 3 of 5, because
            // only the failed pages are scanned again.
            int totalDone = totalImageToScan - scanningProgress.getTotalFailedScan();
            uiUpdateTask.updateProgressCount(totalDone, totalImageToScan, this);
        } else {
            uiUpdateTask.updateProgressCount(totalSuccessScan, totalImageToScan, this);
        }

        // Started as a foreground service so the scan can outlive this activity; its results come
        // back through the local broadcasts.
        ContextCompat.startForegroundService(activity, scanningServiceIntent);
    }

    @Override
    public void onPdfFilePageCounted(int totalImageToScan) {
        // The count is stored as the image total, the document's page count and the pages to scan
        // before any range is applied.
        this.totalImageToScan = totalImageToScan;
        totalPDFPage = totalImageToScan;
        totalPDFPageTOScan = totalImageToScan;
        uiUpdateTask.setPDFPageCount(totalImageToScan);

        File file = new File(chosenPDFPath);

        // totalImageToScan == -1 means the pdf file is invalid and a warning will be shown for such case
        if (totalImageToScan == -1 || file.length() == 0) { // for invalid file

            uiUpdateTask.showInvalidPDFWarning();

        } else { // for valid file
            // Both -1 means no range came from the seek bar or the service yet, so the whole
            // document is used; a 12-page PDF gives pages 1 to 12.
            if (startPage == -1 && endPage == -1) {
                startPage = 1;
                endPage = totalImageToScan;
            }
            this.totalImageToScan = endPage - startPage + 1;
            totalPDFPageTOScan = endPage - startPage + 1;
            UtilityTask.getTotalLeftProScan(activity);
        }

    }

    /**
     * Checks run in order: writable storage, restoring a reduced range, free scan locked, then the
     * one-time drawback dialog, whose confirmation returns through onFreeScanConfirmed.
     */
    @Override
    public void onFreeScanButtonClicked() {
        if (!UtilityTask.isExternalStorageWritable()) {
            DialogManagementTask.showPlainDialogWithMessage(activity,
                    activity.getResources().getString(R.string.storage_error),
                    activity.getResources().getString(R.string.storage_error_message));
            return;
        }
        // Free scans are not limited by the pro balance, so endPage goes back to the last page;
        // startScanningService recomputes totalImageToScan from this range.
        if (pageRangeReducedForInsufficientBalance) {
            endPage = totalPDFPage;
            totalPDFPageTOScan = endPage - startPage + 1;
        }
        if (!UtilityTask.isFreeScanUnlocked(activity)) {
            DialogManagementTask.showTryProScanFirstDialog(activity, this);
            return;
        }

        SharedPrefUtils pref = SharedPrefUtils.getInstance(activity);
        // The preference "free_scan_drawback_view_show" is read here to decide whether the
        // drawback dialog has been seen; this method does not set it.
        boolean isUserAlreadyView = pref.getBoolValue("free_scan_drawback_view_show");
        if (!isUserAlreadyView) {

            DialogManagementTask.showFreeScanDrawbackDialog(activity, this);

        } else {

            startFreeScan();

        }
    }

    @Override
    public void onFreeScanConfirmed() {
        startFreeScan();
    }

    @Override
    public void onProScanConfirmed() {
        // Only when the base-class requirement check passes are remote values refreshed and the
        // scan started; otherwise the check itself reacts through the listeners passed in.
        if (isProScanRequirementAvailable(this, this, this)) {
            updateRemoteUtilityValueAndStartScan();
        }
    }

    @Override
    public void onProScanButtonClicked() {
        if (!UtilityTask.isExternalStorageWritable()) {
            DialogManagementTask.showPlainDialogWithMessage(activity,
                    activity.getResources().getString(R.string.storage_error),
                    activity.getResources().getString(R.string.storage_error_message));
            return;
        }
        if (isProScanRequirementAvailable(this, this, this)) {
            updateRemoteUtilityValueAndStartScan();
        }
    }

    @Override
    public void onUpgradeForPDFButtonClick() {
        super.onBuyProScanButtonClicked(this);
    }

    @Override
    public void onContinueWithRangeScanForPDFButtonClick() {
        // Cuts the range to the balance: starting at page 4 with 10 pro scans left gives endPage
        // 13 and 10 pages, then the scan starts at once.
        long totalLeftProScan = UtilityTask.getTotalLeftProScan(activity);
        endPage = startPage + (int) totalLeftProScan - 1;
        totalPDFPageTOScan = endPage - startPage + 1;
        totalImageToScan = totalPDFPageTOScan;
        pageRangeReducedForInsufficientBalance = true;
        updateRemoteUtilityValueAndStartScan();
    }

    @Override
    public void onBackButtonClicked() {
        // A screen opened from another app has no earlier screen here, so Back goes to the welcome
        // screen instead of finishing.
        if (fromIntentFilter) {
            activityNavigationTask.toWelcomeActivity(true, false);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onRangeSeekBarValueChanged(int startPage, int endPage) {
        uiUpdateTask.updatePageRangeValueFromSeekBarToField(startPage, endPage);

        this.startPage = startPage;
        this.endPage = endPage;

        totalImageToScan = this.endPage - this.startPage + 1;
        totalPDFPageTOScan = this.endPage - this.startPage + 1;
    }

    @Override
    public void onOCRAPIProgressUpdate(ScanningProgress scanningProgress) {
        // Progress is applied only when the service holds a result map; otherwise an empty-result
        // event is logged and the dialog is left unchanged.
        if (ocrScanningService.getScanningResult() != null) {
            uiUpdateTask.updateProgressCount(scanningProgress.getTotalDone(), scanningProgress.getTotalToScan(), this);
            if (isProScan) {
                uiUpdateTask.updateProScanBalanceLabel();
            }
            addSuccessfulScanToList(ocrScanningService.getScanningResult());
            scanningResult = ocrScanningService.getScanningResult();
        } else {
            FirebaseEventLoggingHelper.logScanMapEmptyError(activity, "PDFScan");
        }
    }

    @Override
    public void onOCRAPIScanningFinished(ScanningProgress scanningProgress) {
        if (ocrScanningService.getScanningResult() != null) {
            scanningResult = ocrScanningService.getScanningResult();
            totalFailedScan = scanningProgress.getTotalFailedScan();
            totalSuccessScan = scanningProgress.getTotalSuccessScan();

            boolean isScanComplete = true;
            // A scan counts as incomplete when some pages failed and either it was not canceled or
            // it was canceled with cause 3; for example, 2 failed pages with no cancel show the
            // failure dialog.
            if ((totalFailedScan > 0 && !UtilityTask.isScanCanceled(activity)) ||
                    (totalFailedScan > 0) && UtilityTask.isScanCanceled(activity) && (OCRScanningService.SCAN_CANCEL_CAUSE == 3)) {
                isScanComplete = false;
            }

            if (isScanComplete) {
                uiUpdateTask.showScanningDone(isProScan, totalSuccessScan, totalImageToScan);
                waitAndShowDetectedOutput(totalSuccessScan, totalPDFPageTOScan);
            } else {
                // A pro scan that stopped for lack of balance still shows the pages that
                // succeeded, instead of the failure dialog.
                if (isProScan &&
                        (scanningErrorMessage.contains("Not Enough Pro Scan.") ||
                                scanningErrorMessage.contains("Not Enough Batch Scan. Only Single Scan is Unlimited."))) {
                    waitAndShowDetectedOutput(totalSuccessScan, totalPDFPageTOScan);
                } else {
                    uiUpdateTask.showScanningFailed(totalImageToScan, totalFailedScan, this, scanningErrorMessage);
                }
            }

            // Reset after every finished scan, so a later scan does not start as a retry or appear
            // unfinished.
            isTryAgain = false;
            unfinishedScanTrackingTask.setUnfinishedScan(false);

        } else {
            FirebaseEventLoggingHelper.logScanMapEmptyError(activity, "PDFScan");
        }
    }

    /**
     * Keeps the partial results and stops the service.
     */
    @Override
    public void onOCRAPIScanningFailed(ScanningProgress scanningProgress) {
        isTryAgain = false;
        addSuccessfulScanToList(ocrScanningService.getScanningResult());

        activity.stopService(new Intent(activity, OCRScanningService.class));
    }


    @Override
    public void onTryAgainButtonClicked() {
        // Retries with the last scan mode and clears the old error text so the next failure report
        // holds only new messages.
        isTryAgain = true;
        scanningErrorMessage = "";
        GlobalVariables.TRY_AGAIN_COUNTER++;
        if (isProScan) {
            startProScan();
        } else {
            startFreeScan();
        }
    }


    @Override
    public void onContactSupportButtonClicked() {
        asyncTaskModule.getSharingTasks().errorReportSupport(scanningErrorMessage);
    }


    /**
     * Stops the service directly before showing output, while onCancelAfterFailedButtonClicked
     * goes through stopScanningService.
     */
    @Override
    public void onShowOutputAfterFailedButtonClicked() {
        activity.stopService(new Intent(activity, OCRScanningService.class));
        showDetectedOutputList();
    }

    @Override
    public void onCancelAfterFailedButtonClicked() {
        stopScanningService();
        showDetectedOutputList();
    }

    @Override
    public void onTry2ProScanButtonClicked() {
        onProScanButtonClicked();
    }

    /**
     * Waits 500 ms before hiding the dialog. The full list shows when every page succeeded or
     * successes plus failures cover the range; otherwise the not-enough-pro-scan view is used, as
     * with 6 of 10 pages done and none failed. The failure count comes from the field, not a
     * parameter.
     */
    private void waitAndShowDetectedOutput(int totalSuccessScan, int totalToScan) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                uiUpdateTask.hideScanningProgressDialog();
                if (totalSuccessScan == totalToScan || totalSuccessScan + totalFailedScan == totalToScan) {
                    stopScanningService();
                    showDetectedOutputList();
                } else {
                    stopScanningService();
                    showDetectedOutputListWithNotEnoughProScanError(totalSuccessScan, totalToScan, false);
                }
            }
        }, 500);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder cast gives direct access to the service instance, whose result map the
        // broadcast handlers read.
        ocrScanningService = ((OCRScanningService.ScanningServiceBinder) service).getService();
        isServiceBound = true;

        setPageRangeFromService();

    }

    private void setPageRangeFromService() {
        // A service already scanning reports its range, so returning to this screen keeps that
        // range; -1 from the service means no range is stored and the current one is kept.
        int sp = ocrScanningService.getPdfStartPage();
        int ep = ocrScanningService.getPdfEndPage();
        if (sp != -1 && ep != -1) {
            startPage = sp;
            endPage = ep;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        isServiceBound = false;
    }

    @Override
    public void onReceiveBroadcast(Intent intent) {

        // Broadcasts are ignored when they carry no progress or the service is not connected yet,
        // because every handler reads the service's result.
        int broadcastType = intent.getIntExtra("ocr_b_t", -1);
        ScanningProgress progress = (ScanningProgress) intent.getSerializableExtra("sc_p");
        if (progress != null && ocrScanningService != null) {

            // 1 = progress, 2 = finished, 3 = failed
            switch (broadcastType) {
                case 1:
                    onOCRAPIProgressUpdate(progress);
                    break;
                case 2:
                    onOCRAPIScanningFinished(progress);
                    break;
                case 3:
                    // The error text is stored before the failure handler so Contact Support can
                    // send it.
                    appendErrorMessage(intent.getStringExtra("scanning_e_m"));
                    onOCRAPIScanningFailed(progress);
                    break;
                default:
                    break;
            }
        }
    }

    private void appendErrorMessage(String errorMessage) {
        // Skips a message already present; starting from an empty string, "Timeout" becomes "
        // Timeout".
        if (!scanningErrorMessage.contains(errorMessage)) {
            scanningErrorMessage = scanningErrorMessage + " " + errorMessage;
        }
    }

    @Override
    public void onIAPPurchaseSuccess() {
        updateProScanBalanceLabel();
    }

    /**
     * Returns whether the maintenance dialog was shown, which the remote-value listener uses to
     * hold back a pro scan.
     */
    private boolean tryToShowMaintenanceRunningDialog() {
        if (UtilityTask.isMaintenanceRunning(activity)) {
            new AppMaintenanceDialogShowingTask(activity).showAppMaintenanceDialog(false, true);
            return true;
        } else {
            return false;
        }
    }


    private void updateRemoteUtilityValueAndStartScan() {
        // The wait dialog is shown only while the activity is alive; the listener dismisses it
        // when the fetch succeeds or fails.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            String progressTitle = activity.getResources().getString(R.string.please_wait);
            DialogManagementTask.showGenericProgressDialog(activity, progressTitle, true);
        }
        RemoteUtilityValueFetchingTask remoteUtilityValueFetchingTask = asyncTaskModule.getRemoteUtilityValueFetchingTask();
        remoteUtilityValueFetchingTask.setListener(getRemoteUtilityValueUpdateListener());
        remoteUtilityValueFetchingTask.getRemoteUtilityValues();
    }

    private RemoteUtilityValueFetchingTask.Listener getRemoteUtilityValueUpdateListener() {
        return new RemoteUtilityValueFetchingTask.Listener() {
            @Override
            public void onRemoteUtilityValueFetchingSuccess(RemoteUtilityValues remoteUtilityValues) {
                cacheServerMaintenanceTracker(remoteUtilityValues);
                DialogManagementTask.dismissGenericProgressDialog(activity);
                if (!tryToShowMaintenanceRunningDialog()) {
                    startProScan();
                }
            }

            @Override
            public void onRemoteUtilityValueFetchingFailure(String errorMessage) {
                DialogManagementTask.dismissGenericProgressDialog(activity);
                isProScanRequirementAvailable(PDFScanActivityController.this, PDFScanActivityController.this, null);
            }
        };
    }
}
