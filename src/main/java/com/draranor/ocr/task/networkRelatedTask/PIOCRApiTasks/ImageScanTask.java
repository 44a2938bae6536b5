/*
 * Uploads images for OCR, polls for their results and reports each image's outcome by file name to
 * one Listener. startScanningImage posts a multipart scan request, and the server answers with a
 * task ID that is stored in the pending collections. The first accepted upload starts a Timer that
 * calls getScanResultByTaskID every five seconds. Each poll sends all pending IDs, and finished
 * tasks are removed and passed to the success or failure handler. State lives in a process-wide
 * singleton whose collections are guarded by locking on pendingImageScanTaskIDs, and after 30
 * polls without a successful scan, polling stops and every pending image is failed.
 */
package com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks;

import android.content.Context;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.values.PIOCRStatusCode;
import com.draranor.ocr.model.BatchRequest;
import com.draranor.ocr.model.piocrApiModels.ImageScanRequest;
import com.draranor.ocr.model.piocrApiModels.ImageScanResponse;
import com.draranor.ocr.model.piocrApiModels.UserPurchaseInfo;
import com.draranor.ocr.model.piocrApiModels.newModel.ImageScanRequestByTaskId;
import com.draranor.ocr.model.piocrApiModels.newModel.ImageScanResponseForTaskId;
import com.draranor.ocr.model.piocrApiModels.newModel.PendingImageScan;
import com.draranor.ocr.model.piocrApiModels.newModel.TaskResult;
import com.draranor.ocr.task.networkRelatedTask.retrofitTasks.retrofitClients.RetrofitClientForPIOCRAPI;
import com.draranor.ocr.task.networkRelatedTask.retrofitTasks.services.PIOCRApiService;
import com.draranor.ocr.util.helpers.BatchScanRequestHelper;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageScanTask {
    private static final String TAG = ImageScanTask.class.getSimpleName();

    public interface Listener {
        void onImageScanSuccess(ImageScanResponse imageScanResponse);

        void onImageScanFailure(String imageFileName, String errorMessage);
    }

    /**
     * A single shared instance that stopScanTaskPolling sets back to null, so the next getInstance
     * builds a fresh one.
     */
    private static ImageScanTask instance = null;
    private Listener listener;
    private Context context;
    private List<PendingImageScan> pendingImageScans;
    private Timer timer;
    /**
     * Holds the task IDs still awaiting a result, and also serves as the lock object for all three
     * collections and for pollCounter.
     */
    private List<String> pendingImageScanTaskIDs;
    /**
     * Lets results found by task ID be reported to the listener under the image file name the
     * upload produced.
     */
    private Map<String, String> taskIdToImageNameMap;
    /**
     * Static, so it is shared across instances; it is true while a Timer is scheduled and is
     * checked so a second one is not started.
     */
    private static boolean isPollingRunning = false;
    /**
     * Counts polls since the last successful scan, and reaching 30 ends polling; it is volatile so
     * the timer thread sees updates made on other threads.
     */
    private static volatile int pollCounter = 0;

    /**
     * Lazily creates the instance with the Context of the first caller, and later calls ignore
     * their argument until the instance is cleared.
     */
    public static ImageScanTask getInstance(Context context) {
        if (instance == null) {
            instance = new ImageScanTask(context);
        }
        return instance;
    }

    private ImageScanTask(Context context) {
        this.context = context;
        this.pendingImageScans = new ArrayList<>();
        this.pendingImageScanTaskIDs = new ArrayList<>();
        this.taskIdToImageNameMap = new HashMap<>();
        // Resets the static polling state when a fresh instance replaces one cleared by
        // stopScanTaskPolling.
        isPollingRunning = false;
        pollCounter = 0;
    }

    /**
     * Sends one image upload and returns at once, and the outcome arrives later through the
     * listener, either as a failure here or as a result found by polling.
     */
    public void startScanningImage(BatchRequest batchRequest) {

        PIOCRApiService piocrApiService = RetrofitClientForPIOCRAPI.getPIOCRApiService();
        ImageScanRequest imageScanRequest = batchRequest.getImageScanRequest();
        String sourceFilePath = batchRequest.getSourceFilePath();
        MultipartBody.Part imageRequestPart = BatchScanRequestHelper.getImageRequestPart(batchRequest);
        HashMap<String, String> headerValues = NetworkApiHelper.getHeaderValuesForImageScanRequest(context);
        Call<PendingImageScan> pendingImageScanRequestCall = piocrApiService
                .getPendingImageScanRequest(
                        getPartFromString(imageScanRequest.getNumberOfMergedImage()),
                        imageScanRequest.getCanvasDescription(),
                        getPartFromString(imageScanRequest.getPlatform()),
                        imageRequestPart,
                        headerValues
                );
        try {
            imageRequestPart.body().contentLength();
            new File(sourceFilePath).length();
        } catch (Exception e) {
        }
        pendingImageScanRequestCall.enqueue(new Callback<PendingImageScan>() {
            @Override
            public void onResponse(Call<PendingImageScan> call, Response<PendingImageScan> response) {
                String errMsg;
                try {

                    int code = response.code();
                    // Only an OK code with a body counts as accepted, and any other code fails
                    // this image at once without adding anything to polling.
                    if (code == PIOCRStatusCode.OK && response.body() != null) {
                        //Request send success
                        if (!isPollingRunning) {
                            // The Timer's first run comes 2000 ms after scheduling, after the next
                            // line has added this task ID.
                            startScanTaskPolling();
                        }
                        addPendingImageRequestToList(response.body());

                    } else {
                        errMsg = response.message();
                        // Out-of-scan codes get a readable message from BatchScanRequestHelper
                        // instead of the HTTP reason phrase.
                        if (code == PIOCRStatusCode.NOT_ENOUGH_PRO_SCAN || code == PIOCRStatusCode.NOT_ENOUGH_BATCH_SCAN) {
                            errMsg = BatchScanRequestHelper.getErrorMessageFromErrorCode(code);
                        }
                        if (listener != null) {
                            listener.onImageScanFailure(sourceFilePath, "Invalid Request. Error : " + errMsg);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the response also fails this image, using the
                    // exception's message.
                    errMsg = e.getMessage();
                    if (listener != null) {
                        listener.onImageScanFailure(sourceFilePath, "Invalid Request. Error : " + errMsg);
                    }
                }
            }

            @Override
            public void onFailure(Call<PendingImageScan> call, Throwable t) {
                if (listener != null) {
                    listener.onImageScanFailure(sourceFilePath, "Server Not Responding. Error : " + t.getMessage());
                }
            }
        });
    }

    /**
     * Adds the task to all three collections under one lock, so a poll never sees an ID without
     * its file name.
     */
    private void addPendingImageRequestToList(PendingImageScan pendingImageScan) {
        synchronized (pendingImageScanTaskIDs) {
            pendingImageScans.add(pendingImageScan);
            pendingImageScanTaskIDs.add(pendingImageScan.getTaskId());
            taskIdToImageNameMap.put(pendingImageScan.getTaskId(), pendingImageScan.getFileName());
        }
    }

    /**
     * Runs one poll: it counts the poll, takes a snapshot of the pending IDs and asks the server
     * for all of their results in one request.
     */
    private void getScanResultByTaskID() {
        synchronized (pendingImageScanTaskIDs) {
            // The poll is counted before sending, so polls whose requests fail still move toward
            // the 30-poll limit.
            pollCounter++;
        }
        PIOCRApiService piocrApiService = RetrofitClientForPIOCRAPI.getPIOCRApiService();
        HashMap<String, String> headerParamsForScanResultByTaskID = NetworkApiHelper.getHeaderParamsForScanResultByTaskID(context);
        ImageScanRequestByTaskId imageScanRequestByTaskId = new ImageScanRequestByTaskId();
        synchronized (pendingImageScanTaskIDs) {
            // Sends a copy, so adds and removes on other threads do not change the list held by
            // the request.
            imageScanRequestByTaskId.setTaskId(new ArrayList<>(pendingImageScanTaskIDs));
        }
        Call<ImageScanResponseForTaskId> scanResultByTaskIDCall = piocrApiService.getScanResult(headerParamsForScanResultByTaskID, imageScanRequestByTaskId);
        scanResultByTaskIDCall.enqueue(new Callback<ImageScanResponseForTaskId>() {
            @Override
            public void onResponse(Call<ImageScanResponseForTaskId> call, Response<ImageScanResponseForTaskId> response) {
                if (response.code() == PIOCRStatusCode.OK) {
                    ImageScanResponseForTaskId imageScanResponseForTaskId = response.body();
                    if (imageScanResponseForTaskId != null) {
                        List<TaskResult> taskResults = imageScanResponseForTaskId.getTaskResults();
                        // A task whose status is neither SUCCESS nor FAILURE stays in the pending
                        // list and is asked for again on the next poll.
                        for (TaskResult taskResult : taskResults) {
                            if (taskResult.getResponse().getTaskStatus().equals(PIOCRStatusCode.TaskStatus.SUCCESS)) {
                                //Success
                                if (taskResult.getStatusCode() == PIOCRStatusCode.OK) {
                                    //Scan success
                                    handleSuccessfulScanResponse(imageScanResponseForTaskId, taskResult);
                                    // Any successful scan resets the counter, so the limit counts
                                    // polls since the last success rather than since the first
                                    // upload.
                                    synchronized (pendingImageScanTaskIDs) {
                                        ImageScanTask.pollCounter = 0;
                                    }
                                } else {
                                    // A task reported as SUCCESS but carrying a non-OK status code
                                    // is handled as a failed scan.
                                    handleFailedScanResponse(response, imageScanResponseForTaskId, taskResult);
                                }
                            } else if (taskResult.getResponse().getTaskStatus().equals(PIOCRStatusCode.TaskStatus.FAILURE)) {
                                //Failure
                                handleFailedScanResponse(response, imageScanResponseForTaskId, taskResult);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ImageScanResponseForTaskId> call, Throwable t) {
                // A failed poll request fails every pending image and empties the ID list, while
                // the timer keeps running.
                notifyFailureForAllPendingImageScan(t.getMessage());
            }
        });
    }

    /**
     * Used both for a failed poll and for the timeout; it reports each pending ID under its mapped
     * file name, then clears the ID list so later polls skip those IDs.
     */
    private void notifyFailureForAllPendingImageScan(String reason) {
        synchronized (pendingImageScanTaskIDs) {
            for (String pendingTaskId : pendingImageScanTaskIDs) {
                String imageName = taskIdToImageNameMap.get(pendingTaskId);
                if (listener != null) {
                    listener.onImageScanFailure(imageName, "Server Not Responding. Error : " + reason);
                }
            }
            pendingImageScanTaskIDs.clear();
        }
    }

    /**
     * Takes the task off the pending list and returns the image name it was sent for.
     */
    private String removePendingTask(TaskResult taskResult) {
        synchronized (pendingImageScanTaskIDs) {
            pendingImageScanTaskIDs.remove(taskResult.getResponse().getTaskId());
            return taskIdToImageNameMap.get(taskResult.getResponse().getTaskId());
        }
    }

    private void handleSuccessfulScanResponse(ImageScanResponseForTaskId imageScanResponseForTaskId, TaskResult taskResult) {
        // The task is removed first, so later polls no longer ask for it even while the listener
        // is handling the result.
        String imageFileName = removePendingTask(taskResult);
        UserPurchaseInfo userPurchaseInfo = imageScanResponseForTaskId.getUserPurchaseInfo();
        if (userPurchaseInfo != null) {
            // Caches any returned purchase info before the listener runs, so stored scan
            // allowances already reflect this scan.
            IAPBillingHelper.cacheSubscriptionInfo(context, userPurchaseInfo);
        }

        if (listener != null) {
            ImageScanResponse successResponse = BatchScanRequestHelper.convertTaskResultToImageScanResponse(taskResult, imageFileName, userPurchaseInfo);
            listener.onImageScanSuccess(successResponse);
        }
    }

    private void handleFailedScanResponse(Response<ImageScanResponseForTaskId> response, ImageScanResponseForTaskId imageScanResponseForTaskId, TaskResult taskResult) {
        String imageFileName = removePendingTask(taskResult);
        UserPurchaseInfo failedUserPurchaseInfo = imageScanResponseForTaskId.getUserPurchaseInfo();
        if (failedUserPurchaseInfo != null) {
            IAPBillingHelper.cacheSubscriptionInfo(context, failedUserPurchaseInfo);
        }

        if (listener != null) {
            // response.message() is the HTTP reason of the whole poll response, not of this task,
            // and it is replaced only for the two out-of-scan codes.
            String errMsg = response.message();
            int failedScanStatusCode = taskResult.getStatusCode();
            if (failedScanStatusCode == PIOCRStatusCode.NOT_ENOUGH_PRO_SCAN || failedScanStatusCode == PIOCRStatusCode.NOT_ENOUGH_BATCH_SCAN) {
                errMsg = BatchScanRequestHelper.getErrorMessageFromErrorCode(failedScanStatusCode);
            }

            listener.onImageScanFailure(imageFileName,
                    "Server Not Responding. Error : " + failedScanStatusCode + " " + errMsg);
        }
        synchronized (pendingImageScanTaskIDs) {
            // The name mapping is removed only after the listener has received the file name.
            taskIdToImageNameMap.remove(taskResult.getResponse().getTaskId());
        }
    }

    /**
     * The first run comes 2000 ms after scheduling, then one every 5000 ms on the Timer's own
     * thread. Example: with no success, polls run at 2 s, 7 s and so on, the 30th at 147 s, and
     * the run at 152 s stops polling and fails everything still pending.
     */
    private void startScanTaskPolling() {
        isPollingRunning = true;
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (pollCounter >= 30) {
                    // Polling is cancelled before the pending images are failed, so no new poll
                    // starts during the timeout reporting.
                    stopScanTaskPolling();
                    notifyFailureForAllPendingImageScan(context.getResources().getString(R.string.server_request_timeout));
                } else {
                    getScanResultByTaskID();
                }

            }
        }, 2000, 5000);
    }

    /**
     * Cancels the timer and clears both the singleton and the running flag, and does nothing if no
     * timer was ever started.
     */
    public void stopScanTaskPolling() {
        if (timer != null) {
            timer.cancel();
            instance = null;
            isPollingRunning = false;
        }
    }

    /**
     * Wraps a plain string as a form-data part for the multipart upload.
     */
    private RequestBody getPartFromString(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
