/*
 * A mutable pair: the setters change the instance in place, so every holder of the same reference
 * sees the new size. Values are stored as given, including zero or negative ones.
 */
package com.draranor.ocr.model.piocrApiModels;

/**
 * Width and height of an image in pixels.
 */
public class Dimension {
    private int width;
    private int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
