/*
 * Shows the images of one stored document, lets the user OCR-scan them through a bound foreground
 * service, and can rename, delete or export the document as a PDF. onCreate takes the document
 * path from saved state or the launching intent, reads the document descriptor in the background
 * and binds the images to the list. Scan progress arrives as local broadcasts on
 * "scanning_broadcast", and onReceiveBroadcast dispatches them by type to the progress, finish and
 * failure handlers, which read the result map from the bound service. The lifecycle calls come in
 * pairs: onCreate registers the receiver that onDestroy removes, and onStart binds the service
 * that onStop unbinds. Rename, delete and export each run an async task whose callback dismisses
 * the generic progress dialog that was shown before it started.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.billing.Constant;
import com.draranor.ocr.commons.GlobalVariables;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.DialogShowingTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.model.BatchImage;
import com.draranor.ocr.model.BatchRequest;
import com.draranor.ocr.model.ScanningProgress;
import com.draranor.ocr.model.ServerMaintenanceTracker;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.model.image2pdf.UnsavedPDFDocs;
import com.draranor.ocr.model.piocrApiModels.RemoteUtilityValues;
import com.draranor.ocr.task.OCRApiTasks.services.OCRScanningService;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.dialogShowingTasks.AppMaintenanceDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.Image2PdfProgressDialogShowingTask;
import com.draranor.ocr.task.dialogShowingTasks.ImageToPDFNameDialogShowingTasks;
import com.draranor.ocr.task.dialogShowingTasks.PDFDocNameDialogShowingTasks;
import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.task.fileRelatedTasks.FileReadingTask;
import com.draranor.ocr.task.fileRelatedTasks.PDFDocDeleteTask;
import com.draranor.ocr.task.imageProcessingTask.BitmapHandlingTask;
import com.draranor.ocr.task.imageProcessingTask.MergedImageCanvasDrawingTask;
import com.draranor.ocr.task.imageToPDFTasks.ImageToPDFConversionTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentDescriptorReadingTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentRenamingTask;
import com.draranor.ocr.task.networkRelatedTask.FirebaseEventLoggingHelper;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.RemoteUtilityValueFetchingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.BatchImageScanUiUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.adapter.ChosenImageListAdapter;
import com.draranor.ocr.ui.dialogs.IAPDialog;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.BatchImageScanActivityScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.BatchImageScanActivityScreen;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;
import com.draranor.ocr.util.helpers.BatchScanRequestHelper;
import com.draranor.ocr.util.helpers.ScanRetryHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import javax.inject.Inject;

/**
 * Implements the listener interfaces of the screen, the dialogs and the async tasks, so every
 * callback lands on this one object, which keeps the document state and scan counters between
 * them.
 */
public class BatchImageScanActivityController extends BaseController
        implements BatchImageScanActivityScreen.Listener,
        DialogManagementTask.FreeScanDrawbackListener,
        DialogManagementTask.BuyProScanListener,
        ScanningProgressDialogShowingTask.ScanningProgressDialogListener,
        DialogManagementTask.ProScanLockedListener,
        FileReadingTask.Listener, ServiceConnection, IAPDialog.Listener,
        MergedImageCanvasDrawingTask.Listener,
        RemoteUtilityValueFetchingTask.Listener,
        ChosenImageListAdapter.Listener,
        DocumentRenamingTask.Listener,
        ImageToPDFConversionTask.Listener,
        Image2PdfProgressDialogShowingTask.Listener {
    private static final String TAG = "BatchImageScanActivityC";

    String chosenPDFPath;

    /**
     * Gathers the keys that ScanRetryHelper reports as successful across progress updates; as a
     * set, it ignores repeated keys when the same map is added again.
     */
    Set<String> savedOutputFileList;
    /**
     * Replaced by the service's latest result map on each progress and finish broadcast; the
     * failure count is taken from it when a scan finishes.
     */
    Map<String, Boolean> scanningResult;
    Queue<BatchRequest> imageToScan;
    /**
     * Its size becomes totalInvalidImage when a scan finishes, and it is passed in the intents for
     * the output screen.
     */
    ArrayList<String> invalidImageList;

    /**
     * Read only when batchScanSourceFileType is 2, as the page count checked against the pro
     * balance.
     */
    int totalPDFPageTOScan;
    @Inject
    Activity activity;
    @Inject
    TaskModule taskModule;
    @Inject
    UnfinishedScanTrackingTask unfinishedScanTrackingTask;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject
    IntentProvider intentProvider;
    @Inject
    DialogShowingTaskModule dialogShowingTaskModule;
    @Inject
    Image2PdfProgressDialogShowingTask image2PDFProgressDialog;
    @Inject
    BatchImageScanUiUpdatingTask uiUpdateTask;
    @Inject
    BitmapHandlingTask bitmapHandlingTask;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    /**
     * Selects which balance check isProScanRequirementAvailable runs and goes into the output
     * screen's intent; no shown code changes it from 3.
     */
    int batchScanSourceFileType = 3;

    private BatchImageScanActivityScreenView screenView;
    private Intent scanningServiceIntent;
    /**
     * Set only in onServiceConnected; until then onReceiveBroadcast drops every broadcast.
     */
    private OCRScanningService ocrScanningService;

    /**
     * Rebuilt each time the document descriptor is read; its size is totalImageToScan and the base
     * for counting successes.
     */
    private ArrayList<BatchImage> chosenImageList;
    /**
     * Folder path of the current document: kept in saved state, sent to the service, and replaced
     * after a rename or an edit.
     */
    private String tempDocPath;
    /**
     * Compared with a newly entered name to decide whether a rename task is needed.
     */
    private String tempDocName;
    private PDFDocNameDialogShowingTasks pdfDocNameDialog;
    private ImageToPDFNameDialogShowingTasks pdfNameDialog;
    private String outputPDFName;
    private String outputPDFPath;
    /**
     * Space-joined, distinct error texts from failure broadcasts, cleared on try-again; its
     * contents choose between the partial-output path and the failure dialog.
     */
    private String scanningErrorMessage;

    int totalPDFPage = 0;
    int totalFailedScan = 0;
    int totalSuccessScan = 0;
    int totalImageToScan = 0;
    int totalInvalidImage = 0;
    int startPage = -1;
    int endPage = -1;

    /**
     * Set by startFreeScan or startProScan before the service intent is built; later it picks the
     * output intent and whether the balance label refreshes.
     */
    boolean isProScan = false;
    /**
     * True from a try-again click until the next finish or failure broadcast; it goes to the
     * service and changes the starting progress count.
     */
    boolean isTryAgain = false;
    boolean isServiceBound = false;

    /**
     * Injects the dependencies through the activity's task component, then creates the empty
     * collections; later methods use the injected activity field.
     */
    public BatchImageScanActivityController(Activity activity) {
        getTaskComponent(activity).inject(this);
        initValues();
    }

    /**
     * The error text starts as an empty string, so the contains and length calls on it never meet
     * null.
     */
    private void initValues() {
        imageToScan = new LinkedList<>();
        scanningResult = new HashMap<>();
        savedOutputFileList = new HashSet<>();
        invalidImageList = new ArrayList<>();
        scanningErrorMessage = "";
    }

    /**
     * Must run before onCreate and onStart, because they use screenView for the toolbar, the
     * listener registration and the adapter.
     */
    public void bindView(BatchImageScanActivityScreenView screenView) {
        this.screenView = screenView;
        uiUpdateTask.bindView(screenView);
    }

    /**
     * A banned user leaves before anything is set up. Otherwise the receiver is registered first,
     * so that broadcasts from an already running service reach this controller once the service is
     * bound.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (AppSharedPref.isUserBanned(activity)) {
            activityNavigationTask.toBannedActivity();
            return;
        }
        registerBroadcastReceiver();
        tryToShowMaintenanceRunningDialog();
        updateRemoteUtilityValue();
        fetchChosenImageData(savedInstanceState);
        updateProScanBalanceLabel();
    }

    /**
     * BIND_AUTO_CREATE creates the service if needed. onServiceConnected sets the bound flag
     * later, so a scan button pressed before the connection gets the error toast.
     */
    private void bindServiceToActivity() {
        scanningServiceIntent = getScanningServiceIntent();
        activity.bindService(scanningServiceIntent, this, Context.BIND_AUTO_CREATE);
    }

    /**
     * Restores the scan UI when the screen returns while the service is still running, using the
     * progress stored by unfinishedScanTrackingTask. If the stored "i_s_f" flag is set, it shows
     * either the partial output or the failure dialog; otherwise it resumes the count, for example
     * 4 of 10.
     */
    private void showProgressDialogForScanService() {
        if (UtilityTask.isServiceRunning(this.activity, OCRScanningService.class)) {
            if (unfinishedScanTrackingTask.isScanningServiceRunning()) {
                ScanningProgress scanningProgress = unfinishedScanTrackingTask.getScanningProgressValue();
                int total = scanningProgress.getTotalDone();
                int overallTotalToScan = scanningProgress.getTotalToScan();

                if (SharedPrefUtils.getInstance(activity).getBoolValue("i_s_f")) {
                    int failed = scanningProgress.getTotalFailedScan();
                    // These two exact texts come from failure broadcasts; for a pro scan they lead
                    // to the output of what was scanned instead of the failure dialog.
                    if (isProScan && (scanningErrorMessage.contains("Not Enough Pro Scan.") || scanningErrorMessage.contains("Not Enough Batch Scan. Only Single Scan is Unlimited."))) {
                        waitAndShowDetectedOutput(total, overallTotalToScan);
                    } else {
                        uiUpdateTask.showScanningFailed(overallTotalToScan, failed, this, scanningErrorMessage);
                    }
                } else {
                    uiUpdateTask.updateProgressCount(total, overallTotalToScan, this);
                }
            } else {
                // the service still runs although scanning is no longer tracked as running, so stop it
                this.activity.stopService(new Intent(this.activity, OCRScanningService.class));
            }
        }
    }

    /**
     * Runs after onCreate, once the screen view is ready to take user interactions.
     */
    public void onPostCreate() {
        screenView.initUserInteractions();
    }

    /**
     * Binds on every start, matching the unbind in onStop. Paid users lose the banner ad, and a
     * running service gets its progress dialog back.
     */
    public void onStart() {
        if (AppSharedPref.isUserBanned(activity)) {
            activityNavigationTask.toBannedActivity();
            return;
        }
        screenView.registerListener(this);
        screenView.getChosenImageListAdapter().setListener(this);
        bindServiceToActivity();

        // Constant.UserType is a static field, compared by identity with the PAID constant.
        Constant.UserType userType = Constant.UserType;

        if (userType == Constant.UserType.PAID) {
            uiUpdateTask.removeBannerAd();
        }

        if (UtilityTask.isServiceRunning(this.activity, OCRScanningService.class)) {
            showProgressDialogForScanService();
        }
    }

    /**
     * A local broadcast stays inside the app process; the action string must equal the one the
     * service sends.
     */
    private void registerBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this.activity).registerReceiver((scanningBroadcastReceiver),
                new IntentFilter("scanning_broadcast")
        );
    }

    public void onStop() {
        screenView.unregisterListener(this);
        unbindService();
    }

    /**
     * A second unbind here is harmless, because unbindService swallows the exception Android
     * throws for a connection that is not bound.
     */
    public void onDestroy() {
        unbindService();
        uiUpdateTask.hideScanningProgressDialog();
        LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(scanningBroadcastReceiver);
    }

    /**
     * Android throws IllegalArgumentException when unbinding a connection that is not bound; the
     * catch lets both onStop and onDestroy call this method.
     */
    private void unbindService() {
        try {
            activity.unbindService(this);
            isServiceBound = false;
        } catch (Exception ignored) {
        }
    }

    /**
     * After a purchase it refreshes the balance; after an edit it reloads from the path the editor
     * returns, which may differ from tempDocPath.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCode.BUY_PRO_SCAN) {
            uiUpdateTask.updateProScanBalanceLabel();
        } else if (requestCode == RequestCode.EDIT_BATCH_IMAGE) {
            if (data != null && data.hasExtra("updated_doc_path")) {
                String updatedPDFPath = data.getStringExtra("updated_doc_path");
                fetchChosenImageDataForUpdatedDoc(updatedPDFPath);
            }
        }
    }

    private void enableFreeScan() {
        uiUpdateTask.enableFreeScanButton();
    }

    private void updateProScanBalanceLabel() {
        uiUpdateTask.updateProScanBalanceLabel();
    }

    /**
     * Saved state wins over the intent, so a recreated screen reopens the path stored in
     * onSaveInstanceState, including a renamed one. With no path nothing loads and chosenImageList
     * stays null.
     */
    private void fetchChosenImageData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            tempDocPath = savedInstanceState.getString("document_path");
        } else {
            Intent intent = activity.getIntent();
            tempDocPath = intent.getStringExtra("document_path");
        }

        if (tempDocPath != null) {
            screenView.getToolbar().setTitle(new File(tempDocPath).getName());
            tempDocName = new File(tempDocPath).getName();
            // prompt progress dialog
            readDocumentDescriptor(tempDocPath);
        }
    }

    /**
     * Unlike fetchChosenImageData, it leaves tempDocName as it is and just reloads the images of
     * the given path.
     */
    private void fetchChosenImageDataForUpdatedDoc(String docPath) {
        tempDocPath = docPath;

        if (tempDocPath != null) {
            screenView.getToolbar().setTitle(new File(tempDocPath).getName());
            // prompt progress dialog
            readDocumentDescriptor(tempDocPath);
        }
    }

    @Override
    public void onImageItemClicked(BatchImage batchImage) {
        moveToBatchImagePreviewActivity(batchImage.getIndex(), true);
    }

    /**
     * Parses the read text into a file list, then into batch images, and resets totalImageToScan
     * to their count.
     */
    @Override
    public void onFileReadFinished(String outputText, String action) {
        DialogManagementTask.dismissGenericProgressDialog(this.activity);
        this.chosenImageList = BatchScanRequestHelper.getBatchImageList(BatchScanRequestHelper.getChosenImageFileListFromString(outputText));
        totalImageToScan = chosenImageList.size();
        uiUpdateTask.bindChosenImageList(chosenImageList);
    }

    @Override
    public void onImageMergedIntoCanvas(List<String> invalidImageList) {
        DialogManagementTask.dismissGenericProgressDialog(this.activity);
    }

    /**
     * isProScan must be set before startScanningService, because getScanningServiceIntent reads
     * it. When the service is not bound, the user gets a toast and an event is logged instead.
     */
    private void startFreeScan() {
        isProScan = false;

        if (isServiceBound) {
            startScanningService();
        } else {
            Toast.makeText(this.activity, "An Error occurred! Please try again!", Toast.LENGTH_SHORT).show();
            FirebaseEventLoggingHelper.logServiceNotBoundEvent(this.activity, TAG);
        }
    }

    /**
     * Reached after the balance check and the remote refresh, or directly from try-again.
     */
    private void startProScan() {
        isProScan = true;
        if (isServiceBound) {
            startScanningService();
        } else {
            Toast.makeText(this.activity, "An Error occurred! Please try again!", Toast.LENGTH_SHORT).show();
            FirebaseEventLoggingHelper.logServiceNotBoundEvent(this.activity, TAG);
        }

    }

    /**
     * Removes the document from the unsaved list, shows the progress dialog and sets the starting
     * count before starting the service. On try-again the count starts at the images that did not
     * fail before: 10 images with 3 failed shows 7 of 10. Otherwise it starts at totalSuccessScan,
     * which is 0 until a scan has finished.
     */
    private void startScanningService() {
        scanningServiceIntent = getScanningServiceIntent();
        removeDocFromUnsavedState(tempDocPath);
        scanningServiceIntent.putExtra("is_try_again", isTryAgain);
        uiUpdateTask.showScanningProgressDialog(totalImageToScan, this);
        if (isTryAgain) {
            ScanningProgress scanningProgressValue = unfinishedScanTrackingTask.getScanningProgressValue();
            int done = totalImageToScan - scanningProgressValue.getTotalFailedScan();
            uiUpdateTask.updateProgressCount(done, totalImageToScan, this);
        } else {
            uiUpdateTask.updateProgressCount(totalSuccessScan, totalImageToScan, this);
        }
        // Started as a foreground service, so the scan can go on while the screen is away.
        ContextCompat.startForegroundService(this.activity, scanningServiceIntent);
    }

    /**
     * Reads isProScan, isTryAgain and tempDocPath at call time, so they must be set first; the
     * "b_s_s_f_t" extra is the literal 3, not the field.
     */
    private Intent getScanningServiceIntent() {
        Intent scanningServiceIntent = new Intent(this.activity, OCRScanningService.class);
        scanningServiceIntent.putExtra("i_pro_scan", isProScan);
        scanningServiceIntent.putExtra("is_try_again", isTryAgain);
        scanningServiceIntent.putExtra("b_s_s_f_t", 3);
        scanningServiceIntent.putExtra("document_path", tempDocPath);

        return scanningServiceIntent;
    }

    void addSuccessfulScanToList(Map<String, Boolean> scanningResult) {
        this.savedOutputFileList.addAll(ScanRetryHelper.getSuccessfulScanList(scanningResult));
    }

    /**
     * The shown count comes from the broadcast, and the result map comes from the bound service.
     * For a pro scan, the balance label is refreshed on every update.
     */
    public void onOCRAPIProgressUpdate(ScanningProgress scanningProgress) {
        if (ocrScanningService.getScanningResult() != null) {
            uiUpdateTask.updateProgressCount(scanningProgress.getTotalDone(), scanningProgress.getTotalToScan(), this);

            if (isProScan) {
                uiUpdateTask.updateProScanBalanceLabel();
            }

            addSuccessfulScanToList(ocrScanningService.getScanningResult());
            scanningResult = ocrScanningService.getScanningResult();
        } else {
            FirebaseEventLoggingHelper.logScanMapEmptyError(this.activity, "ImageScan");
        }
    }

    /**
     * Counts the failures in the service's map and derives the successes as list size minus
     * failures, so 10 images with 2 failures gives 8. Afterwards it always clears try-again and
     * the unfinished-scan flag.
     */
    public void onOCRAPIScanningFinished(ScanningProgress scanningProgress) {
        if (ocrScanningService.getScanningResult() != null) {
            scanningResult = ocrScanningService.getScanningResult();
            totalFailedScan = ScanRetryHelper.getTotalFailedScan(scanningResult);
            totalInvalidImage = invalidImageList.size();

            totalSuccessScan = chosenImageList.size() - totalFailedScan;

            // Failures that all come from invalid images, or a scan the user cancelled, count as
            // done: 3 failures with 3 invalid images takes the else branch.
            if (totalFailedScan > 0
                    && totalFailedScan != totalInvalidImage && !UtilityTask.isScanCanceled(activity)) {
                if (isProScan && (scanningErrorMessage.contains("Not Enough Pro Scan.") || scanningErrorMessage.contains("Not Enough Batch Scan. Only Single Scan is Unlimited."))) {
                    waitAndShowDetectedOutput(totalSuccessScan, chosenImageList.size());
                } else {
                    uiUpdateTask.showScanningFailed(totalImageToScan, totalFailedScan, this, scanningErrorMessage);
                }
            } else {
                uiUpdateTask.showScanningDone(isProScan, totalSuccessScan, totalImageToScan);
                waitAndShowDetectedOutput(totalSuccessScan, chosenImageList.size());
            }
            isTryAgain = false;

            unfinishedScanTrackingTask.setUnfinishedScan(false);

        } else {
            FirebaseEventLoggingHelper.logScanMapEmptyError(this.activity, "ImageScan");
        }
    }

    /**
     * Posts to the current thread's looper and runs after 500 ms. If total equals the image count,
     * or does so once totalFailedScan is added, the full output opens: 6 of 10 with 4 failures
     * does. Otherwise, for example 6 of 10 with 0 failures, the partial output with the balance
     * error opens. totalFailedScan is read when the runnable runs.
     */
    private void waitAndShowDetectedOutput(int total, int actualTotal) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (total == actualTotal || total + totalFailedScan == actualTotal) {
                    uiUpdateTask.hideScanningProgressDialog();
                    stopScanningService();
                    showDetectedOutputList();
                } else {
                    stopScanningService();
                    showDetectedOutputListWithNotEnoughProScanError(total, actualTotal, true);
                }
            }
        }, 500);

    }

    /**
     * Also clears the tracked running flag, so a later onStart does not try to restore the
     * progress dialog.
     */
    public void stopScanningService() {
        activity.stopService(new Intent(this.activity, OCRScanningService.class));
        unfinishedScanTrackingTask.setScanningServiceRunning(false);
    }

    /**
     * Only resets try-again; onReceiveBroadcast appends the error text before calling this.
     */
    public void onOCRAPIScanningFailed(ScanningProgress scanningProgress) {
        isTryAgain = false;
    }

    /**
     * Clears the old error text so the new run's messages start fresh, and repeats the same kind
     * of scan. A pro retry goes straight to startProScan, without the balance check or the remote
     * refresh.
     */
    @Override
    public void onTryAgainButtonClicked() {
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
     * Stops the service before leaving for the output screen; the cancel button below does the
     * same.
     */
    @Override
    public void onShowOutputAfterFailedButtonClicked() {
        stopScanningService();
        showDetectedOutputList();
    }

    @Override
    public void onCancelAfterFailedButtonClicked() {
        stopScanningService();
        showDetectedOutputList();
    }

    /**
     * Shows the dialog for the first unmet condition and returns false; true means a pro scan may
     * start. Type 3 needs balance for every chosen image. Type 2, when short, offers a page range
     * from startPage across the pages still available: startPage 5 with 3 left gives "5 - 7".
     */
    boolean isProScanRequirementAvailable(DialogManagementTask.BuyProScanListener buyProScanListener, IAPDialog.Listener iapListener, DialogManagementTask.NotEnoughProScanForPDFListener notEnoughProScanForPDFListener) {
        if (!UtilityTask.isInternetAvailable(this.activity)) {
            DialogManagementTask.showInternetRequiredDialog(this.activity);
            return false;
        }

        if (batchScanSourceFileType == 3) {
            if (!UtilityTask.isEnoughProScanAvailable(this.activity, chosenImageList.size())) {
                DialogManagementTask.showBuyProScanDialog(this.activity, buyProScanListener, iapListener, false, false);
                return false;
            }
        } else if (batchScanSourceFileType == 2) {
            if (!UtilityTask.isEnoughProScanAvailable(this.activity, totalPDFPageTOScan)) {
                long totalAvailablePage = UtilityTask.getTotalLeftProScan(this.activity);

                // With no balance left no page can be covered, so the buy dialog is shown instead
                // of a range.
                if (totalAvailablePage == 0) {
                    DialogManagementTask.showBuyProScanDialog(this.activity, buyProScanListener, iapListener, false, false);
                } else {
                    String message = startPage + " - " + (startPage + totalAvailablePage - 1);
                    DialogManagementTask.showScanInRangeDialog(this.activity, notEnoughProScanForPDFListener, message);
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public void onBuyProScanButtonClicked(IAPDialog.Listener iapListener) {
        // Opens the purchase screen; the listener passed in is notified of the outcome.
        activityNavigationTask.toBuyProScan(intentProvider.getBuyProScanIntent(), false, iapListener);
    }

    @Override
    public void onWatchAdButtonClicked() {
        // Acts only when the reward-ad limit is reached, by telling the user so.
        if (AppSharedPref.haveReachedLimitRewardAd(activity)) {
            DialogManagementTask.showVideoAdLimitReachedDialog(activity);
        }
    }

    /**
     * Checks in order that storage is writable, then that free scan is unlocked (otherwise pro
     * scan is suggested), then shows the drawback dialog unless the stored flag is set. Confirming
     * that dialog comes back through onFreeScanConfirmed.
     */
    @Override
    public void onFreeScanButtonClicked() {
        if (!UtilityTask.isExternalStorageWritable()) {
            DialogManagementTask.showPlainDialogWithMessage(this.activity,
                    this.activity.getResources().getString(R.string.storage_error),
                    this.activity.getResources().getString(R.string.storage_error_message));
            return;
        }

        if (!UtilityTask.isFreeScanUnlocked(this.activity)) {
            DialogManagementTask.showTryProScanFirstDialog(this.activity, this);
            return;
        }
        if (!SharedPrefUtils.getInstance(this.activity).getBoolValue("free_scan_drawback_view_show")) {
            DialogManagementTask.showFreeScanDrawbackDialog(this.activity, this);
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

        if (isProScanRequirementAvailable(this, this, null)) {
            updateRemoteUtilityValueAndStartScan();
        }
    }

    /**
     * The scan does not start here; the listener from getRemoteUtilityValueUpdateListener starts
     * it once the maintenance values are refreshed.
     */
    @Override
    public void onProScanButtonClicked() {
        if (!UtilityTask.isExternalStorageWritable()) {
            DialogManagementTask.showPlainDialogWithMessage(this.activity,
                    this.activity.getResources().getString(R.string.storage_error),
                    this.activity.getResources().getString(R.string.storage_error_message));
            return;
        }
        if (isProScanRequirementAvailable(this, this, null)) {
            updateRemoteUtilityValueAndStartScan();
        }
    }

    @Override
    public void onMakePDFButtonClicked() {
        showSavePDFNameDialog();
    }

    private void moveToBatchImagePreviewActivity(int startPosition, boolean isImageScanned) {
        activityNavigationTask.toBatchImagePreviewActivity(tempDocPath, startPosition, false, isImageScanned);
    }

    /**
     * The dialog is shown only while the activity is alive, since showing one on a finishing
     * activity fails; bindImagesToUI dismisses it.
     */
    private void readDocumentDescriptor(String docPath) {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed())
            DialogManagementTask.showGenericProgressDialog(this.activity, this.activity.getResources().getString(R.string.please_wait), true);

        DocumentDescriptorReadingTask documentDescriptorReadingTask = asyncTaskModule.getDocumentDescriptorReadingTask();
        documentDescriptorReadingTask.setListener(this::bindImagesToUI);
        documentDescriptorReadingTask.execute(docPath);
    }

    /**
     * A null list means the read failed: the event is logged, a toast shown and the screen closed.
     * An empty list is bound and then the document is deleted, which closes the screen if the
     * deletion succeeds.
     */
    private void bindImagesToUI(List<SelectedImage> imageList) {
        DialogManagementTask.dismissGenericProgressDialog(this.activity);
        if (imageList != null) {
            this.chosenImageList = BatchScanRequestHelper.getBatchImageListFromSelectedImage(imageList);
            totalImageToScan = chosenImageList.size();
            uiUpdateTask.bindChosenImageList(chosenImageList);
            if (imageList.size() == 0) {
                deleteDocument();
            }
        } else {
            FirebaseEventLoggingHelper.logImageListNullEvent(this.activity, "cntrlr");
            Toast.makeText(this.activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }

    @Override
    public void onBackButtonClicked() {
        // The static flag is cleared before finishing, so the home screen keeps its image
        // selection.
        AppConstants.CLEAR_HOME_SCREEN_IMAGE_SELECTION = false;
        activity.finish();
    }

    /**
     * The service is not stopped here. A static cause is set on the service class and the stored
     * cancel flag is raised; onOCRAPIScanningFinished reads that flag and treats failures as done.
     */
    @Override
    public void onCancelScanningButtonClicked() {
        OCRScanningService.SCAN_CANCEL_CAUSE = 1;
        UtilityTask.setScanCanceled(this.activity, true);
    }

    @Override
    public void onShowOutputFromScanButtonClicked() {
        showDetectedOutputList();
    }

    /**
     * Both intents carry the source file type and the invalid image list; isProScan picks which
     * one is used.
     */
    void showDetectedOutputList() {
        if (isProScan) {
            activityNavigationTask.toBatchScanOutputActivity(intentProvider.getProScanIntentForBatchScanOutput(batchScanSourceFileType, invalidImageList), true);
        } else {
            activityNavigationTask.toBatchScanOutputActivity(intentProvider.getFreeScanIntentForBatchScanOutput(batchScanSourceFileType, invalidImageList), true);
        }
    }

    /**
     * Always hides the dialog, but only a pro scan then navigates; a free scan stays on this
     * screen.
     */
    void showDetectedOutputListWithNotEnoughProScanError(int totalScanned, int total, boolean isImageScan) {
        uiUpdateTask.hideScanningProgressDialog();
        if (isProScan) {
            activityNavigationTask.toBatchScanOutputWithNotEnoughProScanError(totalScanned, total, isImageScan, true);
        }
    }

    @Override
    public void onTry2ProScanButtonClicked() {
        // Runs the same storage and balance checks as the pro scan button.
        this.onProScanButtonClicked();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Takes the service instance from its binder; from now on broadcasts are processed and
        // scans can start.
        OCRScanningService.ScanningServiceBinder binder = (OCRScanningService.ScanningServiceBinder) service;
        ocrScanningService = binder.getService();
        isServiceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clears the bound flag so scan buttons show the error toast until the service reconnects.
        isServiceBound = false;
    }

    /**
     * Assigned by the field initializer before the constructor body runs, so it is ready when
     * onCreate registers it.
     */
    private BroadcastReceiver scanningBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent);
        }
    };

    public void onReceiveBroadcast(Intent intent) {
        // A missing type defaults to -1, which matches no case. A broadcast without progress, or
        // one that arrives before the service is bound, is dropped entirely. Only type 3 reads the
        // error text.
        int broadcastType = intent.getIntExtra("ocr_b_t", -1);
        ScanningProgress scanningProgress = (ScanningProgress) intent.getSerializableExtra("sc_p");

        if (scanningProgress != null && ocrScanningService != null) {
            switch (broadcastType) {
                case 1:
                    onOCRAPIProgressUpdate(scanningProgress);
                    break;
                case 2:
                    onOCRAPIScanningFinished(scanningProgress);
                    break;
                case 3:
                    String errorMessage = intent.getStringExtra("scanning_e_m");
                    appendErrorMessage(errorMessage);
                    onOCRAPIScanningFailed(scanningProgress);
                    break;
            }
        }
    }

    /**
     * Adds a message only if the text doesn't already contain it, separated by a space: "A" then
     * "B" gives "A B", and another "A" changes nothing.
     */
    private void appendErrorMessage(String errorMessage) {
        if (!scanningErrorMessage.contains(errorMessage)) {
            if (scanningErrorMessage.length() > 0) {
                scanningErrorMessage += " " + errorMessage;
            } else {
                scanningErrorMessage += errorMessage;
            }
        }
    }

    @Override
    public void onIAPPurchaseSuccess() {
        updateProScanBalanceLabel();
    }

    /**
     * Returns whether the dialog was shown, so the pro scan flow can stop instead of starting.
     */
    private boolean tryToShowMaintenanceRunningDialog() {
        if (UtilityTask.isMaintenanceRunning(activity)) {
            new AppMaintenanceDialogShowingTask(activity).showAppMaintenanceDialog(false, true);
            return true;
        }
        return false;
    }

    /**
     * This onCreate fetch only caches the result through the controller's own listener; a failure
     * is ignored.
     */
    void updateRemoteUtilityValue() {
        RemoteUtilityValueFetchingTask remoteUtilityValueFetchingTask = asyncTaskModule.getRemoteUtilityValueFetchingTask();
        remoteUtilityValueFetchingTask.setListener(this);
        remoteUtilityValueFetchingTask.getRemoteUtilityValues();
    }

    @Override
    public void onRemoteUtilityValueFetchingSuccess(RemoteUtilityValues remoteUtilityValues) {
        cacheServerMaintenanceTracker(remoteUtilityValues);
    }

    @Override
    public void onRemoteUtilityValueFetchingFailure(String errorMessage) {

    }

    /**
     * Pairs the fetched maintenance values with the current time in milliseconds and stores them
     * in shared preferences.
     */
    void cacheServerMaintenanceTracker(RemoteUtilityValues remoteUtilityValues) {
        AppSharedPref.cacheServerMaintenanceTracker(this.activity,
                new ServerMaintenanceTracker(System.currentTimeMillis(),
                        remoteUtilityValues.getMaintenanceSecFromNow(),
                        remoteUtilityValues.getMaintenanceDuration(),
                        remoteUtilityValues.getMaintenanceStartFromCurrent(),
                        remoteUtilityValues.getMaintenanceEndFromCurrent()));
    }

    /**
     * Uses a separate listener instead of this, so the onCreate fetch only caches while this fetch
     * goes on to start the scan.
     */
    private void updateRemoteUtilityValueAndStartScan() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed())
            DialogManagementTask.showGenericProgressDialog(this.activity, this.activity.getResources()
                    .getString(R.string.please_wait), true);
        RemoteUtilityValueFetchingTask remoteUtilityValueFetchingTask = asyncTaskModule.getRemoteUtilityValueFetchingTask();
        remoteUtilityValueFetchingTask.setListener(getRemoteUtilityValueUpdateListener());
        remoteUtilityValueFetchingTask.getRemoteUtilityValues();
    }

    /**
     * On success it caches the values, dismisses the dialog and starts the pro scan unless
     * maintenance is now running. On failure the requirement check runs again only for its
     * dialogs; its result is discarded, so no scan starts.
     */
    private RemoteUtilityValueFetchingTask.Listener getRemoteUtilityValueUpdateListener() {
        return new RemoteUtilityValueFetchingTask.Listener() {
            @Override
            public void onRemoteUtilityValueFetchingSuccess(RemoteUtilityValues remoteUtilityValues) {
                cacheServerMaintenanceTracker(remoteUtilityValues);
                DialogManagementTask.dismissGenericProgressDialog(BatchImageScanActivityController.this.activity);
                if (!tryToShowMaintenanceRunningDialog()) {
                    startProScan();
                }
            }

            @Override
            public void onRemoteUtilityValueFetchingFailure(String errorMessage) {
                DialogManagementTask.dismissGenericProgressDialog(BatchImageScanActivityController.this.activity);
                isProScanRequirementAvailable(BatchImageScanActivityController.this, BatchImageScanActivityController.this, null);
            }
        };
    }

    public void onResume() {

    }

    public void onSaveInstanceState(Bundle outState) {
        // Saves the current path, which after a rename is the new one, for fetchChosenImageData to
        // restore.
        outState.putString("document_path", tempDocPath);
    }

    public void onPause() {

    }

    /**
     * Edit opens the rename dialog and delete asks for confirmation first.
     */
    public void onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_menu) {
            showPDFProjectNameDialog();
        } else if (item.getItemId() == R.id.delete_menu) {
            showDeleteWarningDialog();
        }
    }

    private void showDeleteWarningDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setMessage(activity.getResources().getString(R.string.delete_document_warning_msg))
                .setPositiveButton(activity.getResources().getString(com.cyvirex.promolab.R.string.yes), (dialog, which) -> {
                    deleteDocument();
                    dialog.dismiss();
                })
                .setNegativeButton(activity.getResources().getString(com.cyvirex.promolab.R.string.no), (dialog, which) -> {
                    dialog.dismiss();
                })
                .create();

        alertDialog.show();
    }

    /**
     * Runs the deletion in the background; onPDFDocDeleted closes the screen on success and keeps
     * it open with a toast on failure.
     */
    private void deleteDocument() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed())
            DialogManagementTask.showGenericProgressDialog(this.activity, activity.getResources().getString(R.string.deleting_document), true);
        PDFDocDeleteTask pdfDocDeleteTask = asyncTaskModule.getPDFDocDeleteTask();
        pdfDocDeleteTask.setListener(this::onPDFDocDeleted);
        pdfDocDeleteTask.execute(tempDocPath);
    }

    private void onPDFDocDeleted(boolean isDeleted) {
        DialogManagementTask.dismissGenericProgressDialog(this.activity);
        if (isDeleted) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.document_deleted), Toast.LENGTH_SHORT).show();
            activityNavigationTask.closeScreen();
        } else {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.document_delete_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void showPDFProjectNameDialog() {
        pdfDocNameDialog = dialogShowingTaskModule.getPDFDocNameDialogShowingTasks();
        pdfDocNameDialog.setListener(this::onPDFProjectNameConfirmed);
        pdfDocNameDialog.show(tempDocPath);
    }

    /**
     * A name equal to the current one only hides the dialog, with no task and no progress dialog.
     */
    public void onPDFProjectNameConfirmed(String docName) {
        pdfDocNameDialog.hide();
        if (shouldRenameDocument(docName)) {
            if (!this.activity.isFinishing() && !this.activity.isDestroyed())
                DialogManagementTask.showGenericProgressDialog(this.activity, activity.getResources().getString(R.string.saving_changes), true);

            DocumentRenamingTask documentRenamingTask = asyncTaskModule.getDocumentRenamingTask();
            documentRenamingTask.setListener(this);
            documentRenamingTask.execute(tempDocPath, docName);
            // The name is taken over when the task starts; onDocumentRenameFailure puts the
            // current folder name back.
            tempDocName = docName;
        }
    }

    /**
     * Order matters: the unsaved list is updated while tempDocPath still holds the old path,
     * because the update matches on it. Only then is the path replaced and the images reloaded
     * from the new location.
     */
    @Override
    public void onDocumentRenameSuccess(String docPath) {
        updateUnsavedDocStateForRenamedDoc(docPath);
        DialogManagementTask.dismissGenericProgressDialog(activity);
        tempDocPath = docPath;
        fetchChosenImageDataForUpdatedDoc(tempDocPath);
    }

    @Override
    public void onDocumentRenameFailure(int errorCode) {
        DialogManagementTask.dismissGenericProgressDialog(activity);
        // Restores the name from the folder that still exists, undoing the name set when the task
        // started.
        tempDocName = new File(tempDocPath).getName();
    }

    /**
     * An exact, case-sensitive comparison, so "Doc" and "doc" count as different and trigger a
     * rename.
     */
    private boolean shouldRenameDocument(String docName) {
        if (tempDocName.equals(docName)) {
            return false;
        }
        return true;
    }

    /**
     * Replaces the first entry equal to the old path with the new one. The break is needed because
     * changing the list inside a for-each loop throws ConcurrentModificationException on the next
     * step. The list is written back even when nothing matched.
     */
    private void updateUnsavedDocStateForRenamedDoc(String updatedDocPath) {
        UnsavedPDFDocs unsavedPDFDocs = AppSharedPref.getUnsavedPDFDocs(activity);
        if (unsavedPDFDocs != null) {
            List<String> unsavedDocList = unsavedPDFDocs.getUnsavedFilePaths();
            for (String unsavedDoc : unsavedDocList) {
                if (unsavedDoc.equals(tempDocPath)) {
                    unsavedPDFDocs.getUnsavedFilePaths().remove(unsavedDoc);
                    unsavedPDFDocs.getUnsavedFilePaths().add(updatedDocPath);
                    break;
                }
            }
            AppSharedPref.cacheUnsavedPDFDocs(activity, unsavedPDFDocs);
        }
    }

    /**
     * Removes the document about to be scanned from the unsaved list, with the same
     * break-after-change rule as the rename update.
     */
    private void removeDocFromUnsavedState(String docPath) {
        UnsavedPDFDocs unsavedPDFDocs = AppSharedPref.getUnsavedPDFDocs(activity);
        if (unsavedPDFDocs != null) {
            List<String> unsavedDocList = unsavedPDFDocs.getUnsavedFilePaths();
            for (String unsavedDoc : unsavedDocList) {
                if (unsavedDoc.equals(docPath)) {
                    unsavedPDFDocs.getUnsavedFilePaths().remove(unsavedDoc);
                    break;
                }
            }
            AppSharedPref.cacheUnsavedPDFDocs(activity, unsavedPDFDocs);
        }
    }

    private void showSavePDFNameDialog() {
        pdfNameDialog = dialogShowingTaskModule.getImageToPDFNameDialogShowingTasks();
        pdfNameDialog.setListener(this::onOutputPDFNameConfirmed);
        pdfNameDialog.show(tempDocPath);
    }

    /**
     * The name is stored first because onDocumentDescriptorReadForSavePDF reads it after the
     * background read.
     */
    public void onOutputPDFNameConfirmed(String outputPDFName) {
        this.outputPDFName = outputPDFName;
        pdfNameDialog.hide();
        startSavingPDF();

    }

    /**
     * Reads the descriptor again so the PDF uses the current images; try-again reuses this method
     * with the stored name.
     */
    private void startSavingPDF() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed())
            DialogManagementTask.showGenericProgressDialog(this.activity, this.activity.getResources().getString(R.string.please_wait), true);

        DocumentDescriptorReadingTask documentDescriptorReadingTask = asyncTaskModule.getDocumentDescriptorReadingTask();
        documentDescriptorReadingTask.setListener(this::onDocumentDescriptorReadForSavePDF);
        documentDescriptorReadingTask.execute(tempDocPath);
    }

    /**
     * A null list ends the export with a toast. Otherwise the title gets the extension appended,
     * "Notes" becomes "Notes.pdf", and the progress dialog is sized to the image count.
     */
    private void onDocumentDescriptorReadForSavePDF(List<SelectedImage> imageList) {
        DialogManagementTask.dismissGenericProgressDialog(this.activity);
        if (imageList == null) {
            Toast.makeText(this.activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
            return;
        }

        ImageToPDFConversionTask imageToPDFConversionTask = asyncTaskModule.getImageToPDFConversionTask();
        imageToPDFConversionTask.setListener(this);
        imageToPDFConversionTask.setDocumentTitleWithExtension(outputPDFName + ".pdf");
        imageToPDFConversionTask.execute(imageList);

        //prompt progress bar
        image2PDFProgressDialog.setListener(this);
        image2PDFProgressDialog.showScanningProgressDialog(imageList.size());
    }

    @Override
    public void onImageToPDFConversionSuccess(String outputPDFPath, int totalConversion) {
        // The path is kept for the open-file button, and the document leaves the unsaved list once
        // the PDF exists.
        this.outputPDFPath = outputPDFPath;
        image2PDFProgressDialog.showScanningDone(outputPDFPath, totalConversion);
        updateUnsavedPDFDocValue();
    }

    /**
     * remove(Object) drops the first equal string and changes nothing if the path is absent.
     */
    private void updateUnsavedPDFDocValue() {
        UnsavedPDFDocs unsavedPDFDocs = AppSharedPref.getUnsavedPDFDocs(activity);
        if (unsavedPDFDocs != null) {
            unsavedPDFDocs.getUnsavedFilePaths().remove(tempDocPath);
            AppSharedPref.cacheUnsavedPDFDocs(activity, unsavedPDFDocs);
        }
    }

    @Override
    public void onImageToPDFConversionProgressUpdate(int converted, int totalImage) {
        image2PDFProgressDialog.updateScanningProgress(converted, totalImage);
    }

    @Override
    public void onImageToPDFConversionFailed(String errorMessage, int converted, int totalImage) {
        // The dialog takes the total and the number that failed.
        image2PDFProgressDialog.showScanningFailed(errorMessage, totalImage, totalImage - converted);
    }

    @Override
    public void onImage2PDFShowOutputButtonClicked() {
        // Opens the saved files screen with the arguments false and 4.
        activityNavigationTask.toSavedFileScreen(false, 4);
    }

    @Override
    public void onImage2PDFTryAgainButtonClicked() {
        startSavingPDF();
    }

    @Override
    public void onImage2PDFOpenFileButtonClicked() {
        // The path stays null until a conversion succeeds, so before that the button does nothing.
        if (outputPDFPath != null) {
            File pdfFile = new File(outputPDFPath);
            activityNavigationTask.toDocumentViewerActivity(pdfFile);
        }
    }
}
