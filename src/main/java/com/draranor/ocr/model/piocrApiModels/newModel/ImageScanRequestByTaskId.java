package com.draranor.ocr.model.piocrApiModels.newModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of a check-result poll: every task id still waiting for its result.
 */
public class ImageScanRequestByTaskId {
    @SerializedName("task_id")
    List<String> taskId;

    public void setTaskId(List<String> taskId) {
        this.taskId = taskId;
    }
}
