package com.draranor.ocr.util;

import android.content.Context;
import android.hardware.Camera;

import java.util.List;

/**
 * Reads the back camera's preview sizes through the old Camera API, for devices before Lollipop.
 * The camera is opened only for the query and released at once.
 */
@SuppressWarnings("deprecation")
public class Camera1PreviewSize implements PreviewSize {
    private Context context;

    public Camera1PreviewSize(Context context) {
        this.context = context;
    }

    @Override
    public Size[] getSupportedPreviewSize() {
        Camera camera = null;
        try {
            camera = Camera.open();
            if (camera == null) {
                return null;
            }
            List<Camera.Size> previewSizes = camera.getParameters().getSupportedPreviewSizes();
            if (previewSizes == null) {
                return null;
            }
            Size[] sizes = new Size[previewSizes.size()];
            for (int i = 0; i < previewSizes.size(); i++) {
                sizes[i] = new Size(previewSizes.get(i).width, previewSizes.get(i).height);
            }
            return sizes;
        } catch (Exception e) {
            // The camera is missing or in use by another app.
            return null;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
