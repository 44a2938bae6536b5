package com.draranor.ocr.util;

/**
 * A width and height in pixels, used for the screen and for camera preview sizes.
 */
public class Size {
    private int width;
    private int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
