/*
 * Runs a batch OCR scan as an Android foreground service, over either a list of images or a range
 * of PDF pages. onStartCommand reads the intent extras, shows the progress notification and starts
 * the foreground state. For images it first reads a document descriptor asynchronously; for a PDF
 * it starts scanning at once. startScanning resets the counters and the result map, then starts a
 * request-list generator and a request handler, each on its own thread. Both get the same queue,
 * result map and invalid-image list. The handler reports back through the listener callbacks,
 * which update the notification, the unfinished-scan tracker and local broadcasts.
 */
package com.draranor.ocr.task.OCRApiTasks.services;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draranor.ocr.commons.OCRApplication;
import com.draranor.ocr.constants.enums.OCRAPI;
import com.draranor.ocr.factory.ApplicationTasksFactory;
import com.draranor.ocr.model.BatchImage;
import com.draranor.ocr.model.BatchRequest;
import com.draranor.ocr.model.ScanningProgress;
import com.draranor.ocr.model.image2pdf.SelectedImage;
import com.draranor.ocr.task.OCRApiTasks.helpers.BatchRequestHandler;
import com.draranor.ocr.task.OCRApiTasks.helpers.BatchRequestListGenerator;
import com.draranor.ocr.task.OCRApiTasks.helpers.ScanningProgressNotificationHelper;
import com.draranor.ocr.task.appBehaviorTrackingTask.UnfinishedScanTrackingTask;
import com.draranor.ocr.task.fileRelatedTasks.FileReadingTask;
import com.draranor.ocr.task.imageToPDFTasks.existingDocumentUpdateTasks.DocumentDescriptorReadingTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.SharedPrefUtils;
import com.draranor.ocr.util.helpers.BatchScanRequestHelper;
import com.draranor.ocr.util.helpers.ScanRetryHelper;
import com.draranor.ocr.util.helpers.image2pdfHelper.ImageToPDFHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class OCRScanningService extends Service implements FileReadingTask.Listener, BatchRequestHandler.Listener {
    /**
     * Id passed to startForeground, so the service keeps one progress notification.
     */
    public static final int NOTIFICATION_ID = 101;
    public static boolean IS_SCAN_CANCELLED = false;
    public static int SCAN_CANCEL_CAUSE = -1;
    private static final String TAG = "OCRScanningService";
    private int totalPDFPage = 0;
    private int totalFailedScan = 0;
    private int totalSuccessScan = 0;
    private int totalImageToScan = 0;
    private int totalInvalidImage = 0;
    /**
     * Source type: 3 means images and 2 means a PDF. 3 is also the default that initValues uses
     * when the extra is missing.
     */
    private int batchScanSourceFileType = 3;
    /**
     * Stays -1 only until initValues runs; a missing extra then sets it to 0, not -1.
     */
    private int pdfStartPage = -1;
    private int pdfEndPage = -1;
    boolean isProScan = false;
    /**
     * True only when the intent asks for a retry and an earlier start on this instance already
     * created the queue.
     */
    boolean isTryAgain = false;

    private String chosenPDFPath = "";
    private ArrayList<BatchImage> chosenImageList;
    private Queue<BatchRequest> imageToScan;
    private ArrayList<String> invalidImageList;
    private Map<String, Boolean> scanningResult;
    private ApplicationTasksFactory tasksFactory;
    private BatchRequestHandler batchRequestHandler;
    private BatchRequestListGenerator batchRequestListGenerator;
    private ScanningProgress scanningProgress;
    private UnfinishedScanTrackingTask unfinishedScanTrackingTask;
    private ScanningProgressNotificationHelper notificationHelper;
    private Notification notification;
    private String tempDocPath;
    private ScanningServiceBinder scanningServiceBinder = new ScanningServiceBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        initServiceComponents();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A first start that carries "is_try_again" still counts as a fresh scan, because
        // imageToScan is null until initListComponents has run.
        isTryAgain = intent.getBooleanExtra("is_try_again", false) && imageToScan != null;
        // A fresh scan rebuilds the queue, result map and invalid list. A retry keeps them so that
        // earlier results carry over.
        if (!isTryAgain) {
            setNotification();
            initListComponents();
        }
        SharedPrefUtils.getInstance(this).setBoolValue("i_s_f", false);
        initValues(intent);
        // On a retry the notification from the earlier start is reused. This check makes sure
        // startForeground never gets null.
        if (notification == null) {
            notification = setNotification();
        }
        startForeground(NOTIFICATION_ID, notification);
        // Any source type other than 2 or 3 only puts the service in the foreground and starts no
        // scan.
        if (this.batchScanSourceFileType == 3) {
            //images are chosen.
            readDocumentDescriptor();
        } else if (this.batchScanSourceFileType == 2) {
            //pdf is chosen.
            startScanning();
        }
        return START_NOT_STICKY;
    }

    /**
     * Reads the descriptor at tempDocPath off the calling flow; scanning continues only in the
     * listener callback.
     */
    private void readDocumentDescriptor() {
        DocumentDescriptorReadingTask readingTask = tasksFactory.getDocumentDescriptorReadingTask();
        readingTask.setListener(selectedImageModelList -> processImageAndStartScan(selectedImageModelList));
        readingTask.execute(new String[]{tempDocPath});
    }

    private void processImageAndStartScan(List<SelectedImage> selectedImages) {
        this.chosenImageList =
                BatchScanRequestHelper.getBatchImageList(
                        ImageToPDFHelper.getImagePathFromSelectedImages(selectedImages));
        // Each image takes the cropping rectangle and angle of the first selected image with the
        // same path. Images with no match keep whatever rectangle they already had.
        for (BatchImage image : chosenImageList) {
            for (SelectedImage selectedImage : selectedImages) {
                if (selectedImage.getImagePath().equals(image.getImagePath())) {
                    image.setCroppingRect(selectedImage.getCroppingRect());
                    image.setRotationAngle(selectedImage.getImageRotationAngle());
                    break;
                }
            }
        }
        // For the image path, the total to scan is the number of batch images built from the
        // descriptor.
        this.totalImageToScan = this.chosenImageList.size();
        startScanning();
    }

    @Override
    public void onFileReadFinished(String fileStringDetails, String exception) {
        // Parses the file-list string into batch images. The exception argument is not read here.
        this.chosenImageList = BatchScanRequestHelper.getBatchImageList(
                BatchScanRequestHelper.getChosenImageFileListFromString(fileStringDetails));
        this.totalImageToScan = this.chosenImageList.size();
        startScanning();
    }

    /**
     * Order matters: initScanningProgress calls resetScanData, which recomputes totalImageToScan
     * and may replace scanningResult. Only then are those values handed to the generator and the
     * handler.
     */
    private void startScanning() {
        initScanningProgress();
        initBatchRequestListGenerator();
        initBatchRequestHandler();
    }

    private void initScanningProgress() {
        resetScanData();
        // Built after the reset so its total matches the recomputed count; for a 12-page PDF range
        // it is 12.
        scanningProgress = new ScanningProgress.Builder()
                .setTotalToScan(totalImageToScan).build();
    }

    private void initBatchRequestListGenerator() {
        // PDF sources become request type 2 and image sources request type 1. For images, the
        // invalid list is passed so the generator can record unusable files.
        if (this.batchScanSourceFileType == 2) {
            batchRequestListGenerator.setPdfFile(new File(chosenPDFPath));
            batchRequestListGenerator.setPdfStartPage(pdfStartPage);
            batchRequestListGenerator.setPdfEndPage(pdfEndPage);
            batchRequestListGenerator.setBatchRequestType(2);
        } else if (this.batchScanSourceFileType == 3) {
            batchRequestListGenerator.setChosenImageList(chosenImageList);
            batchRequestListGenerator.setInvalidImageList(invalidImageList);
            batchRequestListGenerator.setBatchRequestType(1);
        }
        batchRequestListGenerator.setImageToScan(imageToScan);
        batchRequestListGenerator.setScanningResult(scanningResult);
        batchRequestListGenerator.setProScan(isProScan);

        // The generator runs on its own thread while the handler thread starts right after. They
        // are not sequenced, and they share the same queue instance.
        Thread thread =new Thread(batchRequestListGenerator);
        thread.start();
    }

    private void initBatchRequestHandler() {
        batchRequestHandler.setImageToScan(imageToScan);
        batchRequestHandler.setTotalToDone(totalImageToScan);
        // On a retry this passes the success count kept from the earlier run; on a fresh scan
        // resetScanData has set it to 0.
        batchRequestHandler.setTotalDone(totalSuccessScan);
        batchRequestHandler.setScanningResult(scanningResult);
        // Registers this service to receive the progress, finish and failure callbacks below.
        batchRequestHandler.registerListener(this);
        batchRequestHandler.setInvalidImagePath(invalidImageList);
        batchRequestHandler.setProScan(isProScan);
        // The handler also needs to know whether this is a retry, since the result map may already
        // hold earlier outcomes.
        batchRequestHandler.setTryAgain(isTryAgain);
        batchRequestHandler.setProcessFinished(false);
        Thread thread= new Thread(batchRequestHandler);
        thread.start();
        unfinishedScanTrackingTask.setScanningProgressValue(totalSuccessScan, totalImageToScan, totalFailedScan);
    }

    @Override
    public void onOCRAPIProgressUpdate(int totalSuccessScan,
                                       int todoScan, String optionalJsonDetails, String fullText) {
        this.scanningProgress.setTotalDone(totalSuccessScan);
        this.scanningProgress.setDetectedText(fullText);
        this.notificationHelper.notifyScanProgressUpdate(totalSuccessScan, todoScan);
        // If the user cancelled, the canceled notice replaces the progress shown just above.
        if (UtilityTask.isScanCanceled(this)) {
            this.notificationHelper.notifyScanCanceled();
        }
        // Broadcast type 1 means progress, 2 means finished and 3 means failed.
        sendOCRBroadCast(1, null);
        unfinishedScanTrackingTask.setScanningProgressValue(totalSuccessScan, todoScan, totalFailedScan);
        unfinishedScanTrackingTask.getScanningProgressValue();
    }

    @Override
    public void onOCRAPIScanningFinished(OCRAPI apiname) {
        updateScanningProgressValue();
        unfinishedScanTrackingTask.getScanningProgressValue();
        sendOCRBroadCast(2, null);
        batchRequestHandler.unregisterListener();
    }

    @Override
    public void onOCRAPIScanningFailed(String optionalReason, OCRAPI apiname, String errorMessage) {
        sendOCRBroadCast(3, errorMessage);
    }

    /**
     * Success is derived as the total minus the failures counted in scanningResult; for example,
     * 10 images with 3 failures give 7 successes. The running flag is cleared only when there are
     * no failures or the scan was cancelled. With failures it stays true until onDestroy.
     */
    private void updateScanningProgressValue() {
        this.totalFailedScan = ScanRetryHelper.getTotalFailedScan(scanningResult);
        this.totalSuccessScan = this.totalImageToScan - this.totalFailedScan;
        this.scanningProgress.setTotalFailedScan(this.totalFailedScan);
        this.scanningProgress.setTotalSuccessScan(this.totalSuccessScan);
        unfinishedScanTrackingTask.setScanningProgressValue(totalSuccessScan, totalImageToScan, totalFailedScan);
        if (this.totalFailedScan > 0 && !UtilityTask.isScanCanceled(this)) {
            notificationHelper.notifyScanFailed();
        } else {
            if (UtilityTask.isScanCanceled(this)) {
                notificationHelper.notifyScanCanceled();
            } else {
                notificationHelper.notifyScanProgressUpdate(this.totalSuccessScan, this.totalImageToScan);
                notificationHelper.notifyScanFinished();
            }
            unfinishedScanTrackingTask.setScanningServiceRunning(false);
        }
    }

    /**
     * send broadcast
     */
    private void sendOCRBroadCast(int broadcastType, String errorMessage) {
        // Every broadcast carries the type and the current ScanningProgress; the error text is
        // added only when one is given.
        Intent localIntent =
                new Intent("scanning_broadcast");
        localIntent.putExtra("ocr_b_t", broadcastType);
        localIntent.putExtra("sc_p", scanningProgress);
        if (errorMessage != null) {
            localIntent.putExtra("scanning_e_m",
                    errorMessage);
        }

        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }

    /**
     * creates the notification used for the foreground service
     */
    private Notification setNotification() {
        // Also stores the notification so that onStartCommand can reuse it on a retry.
        this.notification = notificationHelper.setNotification();
        return this.notification;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return scanningServiceBinder;
    }

    /**
     * Lets bound clients reach this instance directly, for example to read the result map or the
     * page range.
     */
    public class ScanningServiceBinder extends Binder {
        public OCRScanningService getService() {
            return OCRScanningService.this;
        }
    }

    /**
     * Marks the service as stopped and drops the listener so the handler stops calling back into a
     * destroyed service.
     */
    @Override
    public void onDestroy() {
        unfinishedScanTrackingTask.setScanningServiceRunning(false);
        batchRequestHandler.unregisterListener();
        super.onDestroy();
    }

    /**
     * Always clears the cancel flag and recomputes the total. On a retry the success count and the
     * result map are kept, so only the earlier state carries over.
     */
    void resetScanData() {
        setUnfinishedScanFlags();
        UtilityTask.setScanCanceled(this, false);
        if(!isTryAgain) {
            this.totalSuccessScan = 0;
            this.unfinishedScanTrackingTask.resetScanningProgressValue();
        }

        if (this.batchScanSourceFileType == 3) {
            this.totalImageToScan = this.chosenImageList.size();
            if(!isTryAgain) {
                this.scanningResult = ScanRetryHelper.resetScanningResult(this.chosenImageList);
            }
        }else if (this.batchScanSourceFileType == 2) {
            // A PDF's total comes from the "t_p_p" extra, not from the page range.
            this.totalImageToScan = this.totalPDFPage;
            if(!isTryAgain) {
                this.scanningResult = ScanRetryHelper.resetScanningResult(new File(chosenPDFPath),
                        pdfStartPage, pdfEndPage);
            }
        }
    }

    /**
     * Records enough to resume later: 2 for a pro scan and 1 otherwise, the source type, the
     * document path, and a running flag.
     */
    void setUnfinishedScanFlags() {
        unfinishedScanTrackingTask.setUnfinishedScan(true);
        unfinishedScanTrackingTask.setUnfinishedScanType(isProScan ? 2 : 1);
        unfinishedScanTrackingTask.setUnfinishedScanSourceFileType(batchScanSourceFileType);
        unfinishedScanTrackingTask.setUnfinishedScanDocPath(tempDocPath);
        unfinishedScanTrackingTask.setScanningServiceRunning(true);
    }

    /**
     * The handler, generator, tracker and notification helper all come from the application's
     * tasks factory. They are fetched once per service instance.
     */
    private void initServiceComponents() {
        tasksFactory = ((OCRApplication) getApplication())
                .getApplicationCompositionRoot().getTasksFactory();
        batchRequestHandler = tasksFactory.getBatchRequestHandler();
        batchRequestListGenerator = tasksFactory.getBatchRequestListGenerator();
        unfinishedScanTrackingTask = tasksFactory.getUnfinishedScanTrackingTask();
        notificationHelper = tasksFactory.getScanningProgressNotificationHelper();
    }

    private void initListComponents() {
        imageToScan = new LinkedList<>();
        scanningResult = new HashMap<>();
        invalidImageList = new ArrayList<>();
    }

    /**
     * Sets defaults when extras are missing: source type 3, PDF pages 0, not a pro scan. Path
     * extras may be null.
     */
    private void initValues(Intent intent) {
        isProScan = intent.getBooleanExtra("i_pro_scan", false);
        batchScanSourceFileType = intent.getIntExtra("b_s_s_f_t", 3);
        totalPDFPage = intent.getIntExtra("t_p_p", 0);
        chosenPDFPath = intent.getStringExtra("ch_p_p");
        tempDocPath = intent.getStringExtra("document_path");
        pdfStartPage = intent.getIntExtra("s_p_f_pdf", 0);
        pdfEndPage = intent.getIntExtra("e_p_f_pdf", 0);
    }

    /**
     * Returns the same map that the worker threads update, not a copy.
     */
    public Map<String, Boolean> getScanningResult() {
        return scanningResult;
    }

    public int getPdfStartPage() {
        return pdfStartPage;
    }

    public int getPdfEndPage() {
        return pdfEndPage;
    }
}
