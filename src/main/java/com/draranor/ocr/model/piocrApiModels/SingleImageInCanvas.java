package com.draranor.ocr.model.piocrApiModels;

import com.google.gson.annotations.SerializedName;

/**
 * Where one image sits inside the merged canvas sent for scanning: its 1-based index (the server
 * returns it with the image's text), its size and its top-left corner. Gson writes it into the
 * CanvasDescription "images" list.
 */
public class SingleImageInCanvas {
    @SerializedName("index")
    int index;

    @SerializedName("width")
    int width;

    @SerializedName("height")
    int height;

    @SerializedName("x")
    float x;

    @SerializedName("y")
    float y;

    @Override
    public String toString() {
        return "SingleImageInCanvas{" +
                "index=" + index +
                ", width=" + width +
                ", height=" + height +
                ", x=" + x +
                ", y=" + y +
                '}';
    }

    public static class Builder {
        private final SingleImageInCanvas singleImageInCanvas = new SingleImageInCanvas();

        public Builder index(int index) {
            singleImageInCanvas.index = index;
            return this;
        }

        public Builder width(int width) {
            singleImageInCanvas.width = width;
            return this;
        }

        public Builder height(int height) {
            singleImageInCanvas.height = height;
            return this;
        }

        public Builder coOrdinate(float x, float y) {
            singleImageInCanvas.x = x;
            singleImageInCanvas.y = y;
            return this;
        }

        public SingleImageInCanvas build() {
            return singleImageInCanvas;
        }
    }
}
