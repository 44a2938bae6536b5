package com.draranor.ocr.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Host side only: the system's permission prompt and the person answering it. The answer goes back
 * as Android sends it, through the activity's result dispatch, which also ends the pending request.
 */
public final class PermissionPrompt {

    private static ShadowActivity.PermissionsRequest answered;

    private PermissionPrompt() {
    }

    /** Answers the prompt the activity has open; returns the request code it was opened with. */
    public static int answer(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) throw new AssertionError("no permission prompt is open");
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(request.requestedPermissions);
        // After a refusal (without "don't ask again") Android asks the app to explain before asking again.
        for (String permission : request.requestedPermissions) {
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(permission, !allow);
        }
        Intent prompt = activity.getPackageManager().buildRequestPermissionsIntent(request.requestedPermissions);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, answer);
        return request.requestCode;
    }
}
