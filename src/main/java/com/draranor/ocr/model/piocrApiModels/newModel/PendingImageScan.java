package com.draranor.ocr.model.piocrApiModels.newModel;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to an upload: the id of the scan task the server queued and the uploaded file's name,
 * echoed back so the result can be matched to its image.
 */
public class PendingImageScan {
    @SerializedName("task_id")
    String taskId;

    @SerializedName("file_name")
    String fileName;

    public String getTaskId() {
        return taskId;
    }

    public String getFileName() {
        return fileName;
    }
}
