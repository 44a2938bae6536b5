// Stands in for Google Mobile Ads' AdListener (pre-v20 API, int error codes).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
