package com.draranor.ocr.model.piocrApiModels.newModel;

import com.draranor.ocr.model.piocrApiModels.ScanResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The state of one scan task. status_code is the HTTP-style outcome of a finished task (200 for a
 * scan, 402 or 418 when the balance is short); response holds the task status ("SUCCESS",
 * "FAILURE", anything else while pending) and, once done, the recognised text.
 */
public class TaskResult {
    @SerializedName("status_code")
    int statusCode;

    @SerializedName("response")
    TaskResponse response;

    public int getStatusCode() {
        return statusCode;
    }

    public TaskResponse getResponse() {
        return response;
    }

    public static class TaskResponse {
        @SerializedName("task_id")
        String taskId;

        @SerializedName("task_status")
        String taskStatus;

        @SerializedName("result")
        List<ScanResult> result;

        @SerializedName("text_found")
        boolean textFound;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public List<ScanResult> getResult() {
            return result;
        }

        public boolean isTextFound() {
            return textFound;
        }
    }
}
