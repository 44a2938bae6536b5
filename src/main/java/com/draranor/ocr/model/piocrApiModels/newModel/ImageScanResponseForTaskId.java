package com.draranor.ocr.model.piocrApiModels.newModel;

import com.draranor.ocr.model.piocrApiModels.UserPurchaseInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer to a check-result poll: one TaskResult per asked task id, plus the user's balance after
 * the finished scans (absent keys stay null).
 */
public class ImageScanResponseForTaskId {
    @SerializedName("task_results")
    List<TaskResult> taskResults;

    @SerializedName("user_info")
    UserPurchaseInfo userPurchaseInfo;

    public List<TaskResult> getTaskResults() {
        return taskResults;
    }

    public UserPurchaseInfo getUserPurchaseInfo() {
        return userPurchaseInfo;
    }
}
