package com.draranor.ocr.util.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import java.util.Calendar;
import java.util.List;

public class CameraHelper {

    private static final String TAG = CameraHelper.class.getSimpleName();

    public static boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            return false;
        }
    }

    /*
     * A safe way to get an instance of the Camera object.
     */
    public static Camera getCameraInstance() {
        // Camera.open() returns null when there is no back-facing camera, and it throws when the
        // camera is busy. Either way callers get null and must check for it.
        Camera c = null;
        try {
            c = Camera.open(); // attempt to get a Camera instance
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }

    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> previewSizes, int screenWidth, int screenHeight) {
        final double ASPECT_TOLERANCE = 0.1;
        // The target is height/width while each candidate below is width/height. A portrait screen
        // of 1080x1920 (1.78) therefore matches landscape preview sizes such as 1920x1080.
        double targetRatio = (double) screenHeight / screenWidth;

        // A null list gives null. An empty list also ends with null, because neither loop picks a
        // size.
        if (previewSizes == null) return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = screenHeight;

        // Try to find an size match aspect ratio and size

        for (Camera.Size size: previewSizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            // Closeness is the height difference from screenHeight. Strict < keeps the first size
            // on ties.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            // Fallback: ignore the aspect ratio and take the nearest height.
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size: previewSizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    public static String getNewCapturedImageName() {
        // Names are unique only to the millisecond, so two captures in the same millisecond share
        // a name.
        return "image_"+ Calendar.getInstance().getTimeInMillis()+".jpg";
    }
}
