package com.draranor.ocr.util;

/**
 * The preview sizes the back camera supports. Null means they could not be read (no camera, or
 * the camera could not be opened).
 */
public interface PreviewSize {
    Size[] getSupportedPreviewSize();
}
