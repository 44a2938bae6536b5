// Stands in for Google Mobile Ads' RewardedVideoAd (pre-v20 API). Plain: never loaded, and every
// load fails with ERROR_CODE_NO_FILL through the app's listener, on the main looper.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd() {
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest adRequest) {
        final RewardedVideoAdListener current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(() -> current.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void resume(Context context) {
    }

    public void pause(Context context) {
    }

    public void destroy(Context context) {
        listener = null;
    }
}
