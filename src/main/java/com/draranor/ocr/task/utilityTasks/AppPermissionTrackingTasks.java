package com.draranor.ocr.task.utilityTasks;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.draranor.ocr.constants.values.RequestCode;

/**
 * Checks the runtime permissions the screens need. When a permission is missing it is requested
 * at once, and false is returned; the answer comes back to the activity's
 * onRequestPermissionsResult under the RequestCode code named below.
 */
public class AppPermissionTrackingTasks {

    /**
     * Requested under RequestCode.WRITE_EXTERNAL_STORAGE_PERMISSION (6).
     */
    public static boolean hasWriteExternalStoragePermission(Activity activity) {
        return checkOrRequest(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                RequestCode.WRITE_EXTERNAL_STORAGE_PERMISSION);
    }

    /**
     * Requested under RequestCode.OPEN_CAMERA_PERMISSION (7).
     */
    public static boolean hasCameraAccessPermission(Activity activity) {
        return checkOrRequest(activity, Manifest.permission.CAMERA,
                RequestCode.OPEN_CAMERA_PERMISSION);
    }

    private static boolean checkOrRequest(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
