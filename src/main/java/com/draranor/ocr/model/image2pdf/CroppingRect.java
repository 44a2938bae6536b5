package com.draranor.ocr.model.image2pdf;

import android.graphics.Rect;

import java.io.Serializable;

/**
 * The crop of one picked image, in the image's pixel coordinates. It is kept inside SelectedImage,
 * so it is Serializable and written with Gson in the document descriptor. All four edges at zero
 * mean no crop was set.
 */
public class CroppingRect implements Serializable {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public CroppingRect() {
        left = top = right = bottom = 0;
    }

    public CroppingRect(Rect rect) {
        this.left = rect.left;
        this.top = rect.top;
        this.right = rect.right;
        this.bottom = rect.bottom;
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }

    public boolean isAllZero() {
        return left == 0 && top == 0 && right == 0 && bottom == 0;
    }
}
