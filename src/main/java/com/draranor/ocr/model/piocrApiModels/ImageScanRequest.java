/*
 * Request body that Gson maps to num_of_image, canvas_description and platform. Every field starts
 * null, and Gson by default leaves null fields out when serializing, so unset fields are not sent.
 * numberOfMergedImage is a String, so it goes out quoted, for example "3" rather than 3.
 */
package com.draranor.ocr.model.piocrApiModels;

import com.google.gson.annotations.SerializedName;

public class ImageScanRequest {
    @SerializedName("num_of_image")
    String numberOfMergedImage;

    @SerializedName("canvas_description")
    CanvasDescription canvasDescription;

    @SerializedName("platform")
    String platform;

    public String getNumberOfMergedImage() {
        return numberOfMergedImage;
    }

    public void setNumberOfMergedImage(String numberOfMergedImage) {
        this.numberOfMergedImage = numberOfMergedImage;
    }

    public CanvasDescription getCanvasDescription() {
        return canvasDescription;
    }

    public void setCanvasDescription(CanvasDescription canvasDescription) {
        this.canvasDescription = canvasDescription;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
