// Stands in for Unity Ads' UnityAds (3.x listener API). Plain: nothing is ever ready or shown,
// and initializing fails through the app's IUnityAdsListener.onUnityAdsError, on the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED
    }

    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static void setListener(IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        if (unityAdsListener != null) listener = unityAdsListener;
        final IUnityAdsListener current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    current.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Unity Ads are not available"));
        }
    }

    public static boolean isReady() {
        return false;
    }

    public static void show(Activity activity) {
    }
}
