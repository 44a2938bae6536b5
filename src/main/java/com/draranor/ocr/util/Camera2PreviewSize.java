package com.draranor.ocr.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

/**
 * Reads the back camera's preview sizes through the Camera2 API (Lollipop and later).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Camera2PreviewSize implements PreviewSize {
    private Context context;

    public Camera2PreviewSize(Context context) {
        this.context = context;
    }

    @Override
    public Size[] getSupportedPreviewSize() {
        try {
            CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            if (cameraManager == null) {
                return null;
            }
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == null || facing != CameraCharacteristics.LENS_FACING_BACK) {
                    continue;
                }
                StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                if (map == null) {
                    return null;
                }
                android.util.Size[] outputSizes = map.getOutputSizes(SurfaceTexture.class);
                if (outputSizes == null) {
                    return null;
                }
                Size[] sizes = new Size[outputSizes.length];
                for (int i = 0; i < outputSizes.length; i++) {
                    sizes[i] = new Size(outputSizes[i].getWidth(), outputSizes[i].getHeight());
                }
                return sizes;
            }
        } catch (Exception e) {
            // No camera service or no access: the sizes stay unknown.
        }
        return null;
    }
}
