/*
 * Drives a batch OCR scan from a queue of BatchRequests, keeping at most
 * AppConstants.MAX_ASYNC_REQUEST requests in flight. run loops on its thread and dispatches each
 * queued request, either to an ImageScanTask for a pro scan or to an OCRApiTask. It sleeps while
 * the limit is reached or the queue has drained. The tasks call back into this handler, which
 * updates the shared scanningSuccess map and the counters, saves text to temp files and forwards
 * progress to its Listener. It sets isProcessFinished once enough files are done, failed or
 * invalid. The queue, the scanningSuccess map and the totals must be set before run starts.
 */
package com.draranor.ocr.task.OCRApiTasks.helpers;

import android.content.Context;
import android.os.AsyncTask;

import com.draranor.ocr.constants.enums.OCRAPI;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.factory.ApplicationTasksFactory;
import com.draranor.ocr.model.BatchRequest;
import com.draranor.ocr.model.piocrApiModels.ImageScanResponse;
import com.draranor.ocr.model.piocrApiModels.ScanResult;
import com.draranor.ocr.model.piocrApiModels.UserPurchaseInfo;
import com.draranor.ocr.task.OCRApiTasks.apiTasks.OCRApiTask;
import com.draranor.ocr.task.fileRelatedTasks.TextFileSavingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.ImageScanTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.BatchScanRequestHelper;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class BatchRequestHandler implements Runnable, OCRApiTask.Listener, Serializable, ImageScanTask.Listener {
    private static final String TAG = BatchRequestHandler.class.getSimpleName();
    /**
     * Written by result callbacks and read by the dispatch loop, which stops once it is true.
     */
    private volatile boolean isProcessFinished = false;
    /**
     * Number of dispatched requests still awaiting a callback; it is raised and lowered inside
     * synchronized blocks.
     */
    private volatile int requestInQueue = 0;
    private int totalDone = 0;
    private OCRApiTask ocrApiTask;
    private Listener listener;
    private Context context;
    private Queue<BatchRequest> imageToScan;
    private int totalToDone = 0;
    private int batchRequestType = 1;
    private int totalFailed = 0;
    private int totalInvalidImage = 0;
    private boolean isProScan = false;
    private ImageScanTask imageScanTask;
    /**
     * Keyed by source file path. True marks a file that was already recognised, and such files are
     * skipped when the queue is dispatched. The caller supplies the map through setScanningResult.
     */
    private Map<String, Boolean> scanningSuccess;
    private List<String> invalidImagePath;
    private boolean isTryAgain = false;
    /**
     * Maps a merged canvas path to the individual image paths inside it, so each page's outcome
     * can be marked.
     */
    private Map<String, List<String>> mergedToIndividualImagePathMap;
    /**
     * Maps a canvas key to a page-index-to-image-path map, which places each PI OCR result on its
     * page.
     */
    private Map<String, Map<Integer, String>> canvasImagePathMap;
    private ApplicationTasksFactory taskFactory;

    public BatchRequestHandler(Context context, ApplicationTasksFactory taskFactory) {
        this.taskFactory = taskFactory;
        this.context = context;
        // The handler starts with the on-device task; setProScan replaces it with the cloud task.
        ocrApiTask = taskFactory.getLocalOCRApiTask(2);
        totalDone = totalToDone = totalFailed = totalInvalidImage = requestInQueue = 0;
        isProcessFinished = false;
        mergedToIndividualImagePathMap = new HashMap<>();
        canvasImagePathMap = new HashMap<>();

    }

    /**
     * Loops until the batch is finished or the scan is cancelled. It waits 50 ms while the
     * in-flight limit is reached, or while the queue is empty with nothing in flight, and
     * otherwise dispatches. If the finish flag or a cancellation appears between the two checks,
     * it runs one finish check and returns.
     */
    private void startSendingRequest() {
        while (!isProcessFinished && !UtilityTask.isScanCanceled(context)) {
            if (requestInQueue >= AppConstants.MAX_ASYNC_REQUEST ||
                    (imageToScan != null && imageToScan.isEmpty() && requestInQueue == 0)
            ) {
                if (!isProcessFinished && !UtilityTask.isScanCanceled(context)) {
                    sleepThread();
                } else {

                    if (requestInQueue == 0 || imageToScan.isEmpty()) {
                        checkForProcessFinish(OCRAPI.CLOUD_API);
                    }
                    return;
                }
            } else {
                sendRequest();
            }
        }
    }

    /**
     * Dispatches queue heads until the in-flight limit is reached. An unseen path is first
     * recorded as false. A head whose path is already true is removed without being sent. For
     * example, if page A succeeded earlier, only the other pages raise requestInQueue. Any
     * exception is printed and ends this pass.
     */
    private void sendRequest() {
        try {
            while (requestInQueue < AppConstants.MAX_ASYNC_REQUEST && !isProcessFinished
                    && !UtilityTask.isScanCanceled(context)) {
                BatchRequest request = imageToScan.peek();
                if (request != null) {
                    String sourceFilePath = request.getSourceFilePath();
                    if (scanningSuccess.get(sourceFilePath) == null)
                        scanningSuccess.put(sourceFilePath, false);

                    if (!scanningSuccess.get(sourceFilePath)) {
                        // Counted before dispatch, so the limit includes this request even if its
                        // callback returns quickly.
                        synchronized (this) { requestInQueue++; }
                        if (isProScan) {
                            initiateImageScanRequest(request);
                            mapMergedToIndividualImagePaths(request);
                        } else {
                            // One OCRApiTask instance serves every request, with a single request
                            // per execute call.
                            ocrApiTask.setListener(this);
                            ocrApiTask.execute(request);
                        }
                    }
                    // The head is removed after it has been dispatched or skipped.
                    imageToScan.remove();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the request's canvas page map and the individual image paths derived from it, so
     * later callbacks on the merged file can reach each page.
     */
    private void mapMergedToIndividualImagePaths(BatchRequest request) {
        canvasImagePathMap.put(
                UtilityTask.getFileNameFromPath(request.getSourceFilePath()),
                request.getMergedCanvasPaths()
        );
        List<String> individualImgPaths = BatchScanRequestHelper.getIndividualImagePathsListFromCanvasMap(
                canvasImagePathMap.get(request.getSourceFilePath())
        );
        mergedToIndividualImagePathMap.put(request.getSourceFilePath(), individualImgPaths);
    }

    private void initiateImageScanRequest(BatchRequest request) {
        // A new ImageScanTask is made for each request; the field keeps only the latest, and that
        // is the one whose polling is stopped at finish.
        imageScanTask = taskFactory.getImageScanTask();
        imageScanTask.setListener(this);
        imageScanTask.startScanningImage(request);
    }

    private void sleepThread() {
        try {
            Thread.sleep(50);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the dispatch loop on the calling thread until the batch finishes or the scan is
     * cancelled.
     */
    @Override
    public void run() {
        startSendingRequest();
    }


    /**
     * Ignores the task's own counts, which cover a single request, and reports the handler's batch
     * totals instead.
     */
    @Override
    public void onOCRAPIProgressUpdate(int totalDone, int totalToScan, String fileName, String detectedText) {
        if (listener != null) {
            listener.onOCRAPIProgressUpdate(this.totalDone, this.totalToDone, fileName, detectedText);
        }
    }

    @Override
    public void onOCRAPIScanningSuccess(String fileName, String detectedText, OCRAPI ocrapi) {
        processAPIResult(fileName, detectedText, ocrapi);
    }

    @Override
    public void onOCRAPIScanningFailed(String fileName, OCRAPI ocrapi) {
        processAPIFailure(fileName, ocrapi);
    }

    /**
     * One merged image may carry several pages, so totalDone grows by the number of results; three
     * results raise it by three. The merged file and its pages are marked successful before the
     * results are saved and the finish check runs. The usage cache is updated last.
     */
    @Override
    public void onImageScanSuccess(ImageScanResponse imageScanResponse) {
        List<ScanResult> scanResultList = imageScanResponse.getResult();
        totalDone += scanResultList.size();
        synchronized (this) { requestInQueue--; }
        scanningSuccess.put(imageScanResponse.getMergedFileName(), true);
        setSuccessResultToIndividualFilePath(imageScanResponse.getMergedFileName(), true);
        processPIOCRApiResult(imageScanResponse.getMergedFileName(), scanResultList);
        checkForProcessFinish(OCRAPI.PI_OCR_API);

        // update usage data
        updateUserPurchaseInfoInCache(imageScanResponse);
    }

    /**
     * Stores in shared preferences the usage derived from the response's purchase info.
     */
    private void updateUserPurchaseInfoInCache(ImageScanResponse imageScanResponse) {
        UserPurchaseInfo userPurchaseInfo = imageScanResponse.getUserPurchaseInfo();
        AppSharedPref.setCurrentUsage(context, IAPBillingHelper.getUsageFromUserPurchaseInfo(userPurchaseInfo));
    }

    /**
     * Each result's index selects an individual page path from the canvas map. The result's text
     * is saved under that page's file name, and a valid path is trimmed, marked successful and
     * reported as progress. Results whose merged name has no canvas entry are skipped.
     */
    private void processPIOCRApiResult(String mergedFileName, List<ScanResult> result) {
        for (int i = 0; i < result.size(); i++) {
            ScanResult scanResult = result.get(i);
            int index = scanResult.getIndex();
            if (canvasImagePathMap.get(mergedFileName) != null) {
                String individualFilePath = canvasImagePathMap.get(mergedFileName).get(index);
                saveDetectedTextInTempFile(UtilityTask.getFileNameFromPath(individualFilePath), scanResult.getSingleColumnRawText());
                if (UtilityTask.isValidString(individualFilePath)) {
                    individualFilePath = individualFilePath.trim();
                    scanningSuccess.put(individualFilePath, true);
                    if (listener != null)
                        listener.onOCRAPIProgressUpdate(
                                this.totalDone, this.totalToDone, individualFilePath,
                                scanResult.getSingleColumnRawText()
                        );
                }
            }
        }
    }

    @Override
    public void onImageScanFailure(String mergedFileName, String errorMessage) {
        synchronized (this) { requestInQueue--; }
        scanningSuccess.put(mergedFileName, false);
        setSuccessResultToIndividualFilePath(mergedFileName, false);
        if (listener != null) {
            listener.onOCRAPIScanningFailed(mergedFileName, OCRAPI.PI_OCR_API, errorMessage);
        }
        checkForProcessFinish(OCRAPI.PI_OCR_API);
    }

    /**
     * Handles OCRApiTask failures: counts the failure, frees the slot, marks the file false so a
     * later dispatch sends it again, and reports a generic message.
     */
    private void processAPIFailure(String fileName, OCRAPI ocrapi) {
        totalFailed++;
        synchronized (this) { requestInQueue--; }
        scanningSuccess.put(fileName, false);
        if (listener != null) {
            listener.onOCRAPIScanningFailed(fileName, ocrapi, "Unknown Error Occurred!");
        }

        checkForProcessFinish(ocrapi);
    }

    /**
     * Updates each trimmed, valid page path of the merged file, but only where the entry is absent
     * or false, so a page already marked true is never set back to false. On failure, each valid
     * page adds one to totalFailed; a failed three-page canvas adds three.
     */
    private void setSuccessResultToIndividualFilePath(String mergedFileName, boolean isSuccess) {
        List<String> individualFilePathList = mergedToIndividualImagePathMap.get(mergedFileName);
        if (individualFilePathList != null) {
            for (String individualFile : individualFilePathList) {
                individualFile = individualFile.trim();
                if (UtilityTask.isValidString(individualFile)) {
                    if (scanningSuccess.get(individualFile) == null ||
                            (scanningSuccess.get(individualFile) != null && !scanningSuccess.get(individualFile))) {
                        scanningSuccess.put(individualFile, isSuccess);
                    }
                    if (!isSuccess)
                        totalFailed++;

                }
            }
        }
    }

    /**
     * Handles OCRApiTask successes: counts the file as done, frees its slot, marks it true and
     * saves its text before the finish check.
     */
    private void processAPIResult(String fileName, String detectedText, OCRAPI ocrapi) {
        totalDone++;
        synchronized (this) { requestInQueue--; }
        scanningSuccess.put(fileName, true);
        saveDetectedTextInTempFile(UtilityTask.getFileNameFromPath(fileName), detectedText);
        checkForProcessFinish(ocrapi);
    }

    /**
     * Invalid images are recounted from the current list on each call. A cancelled scan finishes
     * only when no request is in flight, and then the queue is cleared. Otherwise the batch
     * finishes when done files alone, done plus failed, or done plus invalid reach totalToDone;
     * with totalToDone 10, 7 done and 3 failed finish it. totalFailed is reset to zero after
     * finishing.
     */
    private void checkForProcessFinish(OCRAPI ocrapi) {
        if (invalidImagePath != null)
            totalInvalidImage = invalidImagePath.size();
        else
            totalInvalidImage = 0;
        if (UtilityTask.isScanCanceled(context) && requestInQueue == 0) {
            isProcessFinished = true;
            notifyFinishedToListener(ocrapi);
            imageToScan.clear();
            if (isProScan && imageScanTask != null) {
                imageScanTask.stopScanTaskPolling();
            }

        } else if (totalDone >= totalToDone || (totalFailed + totalDone) >= totalToDone ||
                (totalDone + totalInvalidImage) >= totalToDone) {
            isProcessFinished = true;
            notifyFinishedToListener(ocrapi);

            if (isProScan && imageScanTask != null) {
                imageScanTask.stopScanTaskPolling();
            }
            totalFailed = 0;
        }

    }

    /**
     * Writes the text to a file in the temp saved-files directory on the shared thread pool;
     * nothing is written when that directory is null.
     */
    private void saveDetectedTextInTempFile(String destinationFileName, String detectedText) {
        // Only the trailing extension text is removed.
        destinationFileName = UtilityTask.removeExtensionFromFilePath(destinationFileName);
        File savedFileTempDir = UtilityTask.getTempSavedFileDirectory(context);
        if (savedFileTempDir != null) {
            TextFileSavingTask textFileSavingTask =
                    taskFactory.getTextFileSavingTask(1, false);
            if (batchRequestType != 1) {
                UtilityTask.addLeadingZero(totalDone);
            }
            textFileSavingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, savedFileTempDir.getAbsolutePath(), destinationFileName, detectedText);
        }
    }

    private void notifyFinishedToListener(OCRAPI ocrapi) {
        if (listener != null)
            listener.onOCRAPIScanningFinished(ocrapi);
    }

    public void setImageToScan(Queue<BatchRequest> imageToScan) {
        this.imageToScan = imageToScan;
    }

    /**
     * Enabling pro scan also sets the global in-flight limit to 5 and swaps in the cloud OCR task;
     * disabling it changes neither.
     */
    public void setProScan(boolean isProScan) {
        this.isProScan = isProScan;
        if (isProScan) {
            AppConstants.MAX_ASYNC_REQUEST = 5;
            ocrApiTask = taskFactory.getCloudOCRApiTask(2);
        }
    }

    public void setTotalToDone(int totalToDone) {
        this.totalToDone = totalToDone;
    }

    /**
     * The finish check compares this running count with totalToDone.
     */
    public void setTotalDone(int totalDone) {
        this.totalDone = totalDone;
    }

    public void registerListener(Listener listener) {
        this.listener = listener;
    }

    public void unregisterListener() {
        this.listener = null;
    }

    public void setTryAgain(boolean tryAgain) {
        isTryAgain = tryAgain;
    }

    public void setScanningResult(Map<String, Boolean> scanningSuccess) {
        this.scanningSuccess = scanningSuccess;
    }

    public void setInvalidImagePath(List<String> invalidImagePath) {
        this.invalidImagePath = invalidImagePath;
    }

    /**
     * Setting this to true stops the dispatch loop at its next check.
     */
    public void setProcessFinished(boolean processFinished) {
        isProcessFinished = processFinished;
    }

    public interface Listener {
        void onOCRAPIScanningFinished(OCRAPI ocrapi);

        void onOCRAPIScanningFailed(String fileName, OCRAPI ocrapi, String errorMessage);

        void onOCRAPIProgressUpdate(int totalDone, int totalToScan, String fileName, String detectedText);

    }
}
