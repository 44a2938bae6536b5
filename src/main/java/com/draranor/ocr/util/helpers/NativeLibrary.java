/*
 * Declares native image routines: grayscale conversion, brightness and contrast adjustment, and
 * warping by a four-corner polygon to a given output width and height. Each routine reads one
 * bitmap and writes its result into a separate output bitmap.
 */
package com.draranor.ocr.util.helpers;

import android.graphics.Bitmap;

import com.theartofdev.edmodo.cropper.Polygon;

public class NativeLibrary {
    public static native void getGrayScaleImage(Bitmap sourceBmp, Bitmap outBitmap);

    public static native void setBrightnessAndContrast(Bitmap bitmap, Bitmap outBitmap, int brightness, float contrast);

    // Warps the input bitmap by the given polygon into the output bitmap
    public static native void warpImageByPolygon(Bitmap inputBmp,
                                          Bitmap outBitmap,
                                          Polygon polygon,
                                          float outputWidth, float outputHeight);
}
