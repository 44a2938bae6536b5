/*
 * Describes a canvas for JSON through Gson: a list of images, a width, a height and a padding. The
 * constructor starts with an empty ArrayList, a size of 0 by 0 and a padding of 200. Because Gson
 * uses a no-argument constructor when one exists, a response without canvas_padding keeps 200.
 * Images are added through addSingleImageInsideCanvas. Nothing here derives the width or height
 * from the images, so the caller must set them.
 */
package com.draranor.ocr.model.piocrApiModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CanvasDescription {
    @SerializedName("images")
    List<SingleImageInCanvas> imagesInsideCanvas;

    @SerializedName("canvas_width")
    float canvasWidth;

    @SerializedName("canvas_height")
    float canvasHeight;

    @SerializedName("canvas_padding")
    float paddingBetweenImages;

    public CanvasDescription(){
        imagesInsideCanvas = new ArrayList<>();
        canvasWidth = 0;
        canvasHeight = 0;
        paddingBetweenImages = 200;
    }

    public List<SingleImageInCanvas> getImagesInsideCanvas() {
        return imagesInsideCanvas;
    }

    /**
     * Passing null here makes a later addSingleImageInsideCanvas throw NullPointerException.
     */
    public void setImagesInsideCanvas(List<SingleImageInCanvas> imagesInsideCanvas) {
        this.imagesInsideCanvas = imagesInsideCanvas;
    }

    public float getCanvasWidth() {
        return canvasWidth;
    }

    public void setCanvasWidth(float canvasWidth) {
        this.canvasWidth = canvasWidth;
    }

    public float getCanvasHeight() {
        return canvasHeight;
    }

    public void setCanvasHeight(float canvasHeight) {
        this.canvasHeight = canvasHeight;
    }

    public float getPaddingBetweenImages() {
        return paddingBetweenImages;
    }

    public void setPaddingBetweenImages(float paddingBetweenImages) {
        this.paddingBetweenImages = paddingBetweenImages;
    }

    /**
     * Appends in call order, and that order is the order in which the images appear under
     * "images".
     */
    public void addSingleImageInsideCanvas(SingleImageInCanvas singleImage){
        imagesInsideCanvas.add(singleImage);
    }

    @Override
    public String toString() {
        return "CanvasDescription{" +
                "imagesInsideCanvas=" + imagesInsideCanvas +
                ", canvasWidth=" + canvasWidth +
                ", canvasHeight=" + canvasHeight +
                ", paddingBetweenImages=" + paddingBetweenImages +
                '}';
    }
}
