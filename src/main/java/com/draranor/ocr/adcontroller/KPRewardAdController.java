/*
 * Keeps one shared rewarded-ad controller that loads from two networks, AdMob rewarded video and
 * Unity Ads, and shows whichever is ready, preferring Unity. The Builder copies the ids, context
 * and listener into a new instance and registers it as the static instance that getInstance
 * returns; getInstance throws until build has run. Callers then start loading with
 * initAndLoadAdmobRewardAds and initAndLoadUnityAds. Each network records its failure in a static
 * flag, and onAdLoadFailed is reported only once both flags are set, by whichever failure arrives
 * second. Lifecycle calls are forwarded to the AdMob ad, and callbacks from both networks go to
 * the same OnRewardedAdListener.
 */
package com.draranor.ocr.adcontroller;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;

public class KPRewardAdController {
    private RewardedVideoAd rewardedVideoAd = null;
    private String admob_rewarded;
    private String unitygame_id;
    private Context mCurrentContext;
    private OnRewardedAdListener mOnRewardedAdListener;
    /**
     * Static, so these flags are shared across every built instance and are not reset by build();
     * only the two load methods clear them.
     */
    private static boolean admobloadFailed = false;
    private static boolean unityloadFailed = false;
    private String unityPlacementId;

    private static KPRewardAdController kpRewardAdController = null;

    private KPRewardAdController() {

        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        // The unityAdsListener field is declared at the end of the class, but Java runs field
        // initializers before the constructor body, so it is already non-null here.
        UnityAds.setListener(unityAdsListener);
        UnityAds.setDebugMode(false);
    }

    public void onResume(Context c) {

        if (rewardedVideoAd != null) {
            rewardedVideoAd.resume(c);
        }
    }

    public void onPause(Context context) {

        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause(context);
        }
    }

    /**
     * Nulling the reference makes the next initAndLoadAdmobRewardAds call fetch and wire a fresh
     * ad through init.
     */
    public void onDestroy(Context context) {

        if (rewardedVideoAd != null) {
            this.rewardedVideoAd.destroy(context);
            rewardedVideoAd = null;
        }
    }

    public void setOnRewardedAdListener(OnRewardedAdListener onRewardedAdListener) {
        this.mOnRewardedAdListener = onRewardedAdListener;
    }

    public void setCurrentContext(Context mCurrentContext) {
        this.mCurrentContext = mCurrentContext;
    }

    private static void setInstance(KPRewardAdController kpRewardAdController) {
        KPRewardAdController.kpRewardAdController = kpRewardAdController;
    }

    /**
     * Returns the controller from the most recent build(); each build replaces the previous one.
     */
    public static KPRewardAdController getInstance() throws Exception {

        if (kpRewardAdController == null) {

            throw new Exception("Please build the instance using builder.");
        } else {
            return kpRewardAdController;
        }
    }

    /**
     * The listener reads mOnRewardedAdListener when each callback fires, not when it is attached,
     * so a later setOnRewardedAdListener still takes effect.
     */
    private void init(Context context) {

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                try {

                    mOnRewardedAdListener.onAdLoaded();
                } catch (Exception e) {
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                if (mOnRewardedAdListener != null) {

                    mOnRewardedAdListener.onAdClosed();
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                if (mOnRewardedAdListener != null) {

                    mOnRewardedAdListener.onRewarded();
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

                // Both-failed rule: if AdMob fails while Unity has not, nothing is reported; when
                // onUnityAdsError later sets its flag and sees this one set, onAdLoadFailed fires
                // once from there.
                admobloadFailed = true;

                if (mOnRewardedAdListener != null && unityloadFailed) {
                    mOnRewardedAdListener.onAdLoadFailed();
                }
            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
    }

    public void initAndLoadUnityAds() {
        // Cleared before initializing so an earlier Unity error is not counted. Nothing is
        // initialized unless the current context is an Activity; otherwise Unity counts as failed.
        unityloadFailed = false;
        if (this.mCurrentContext instanceof Activity) {

            UnityAds.initialize(((Activity) this.mCurrentContext), unitygame_id, unityAdsListener, false);
        } else {
            unityloadFailed = true;
            if (mOnRewardedAdListener != null && admobloadFailed) {
                mOnRewardedAdListener.onAdLoadFailed();
            }
        }
    }

    /**
     * The AdMob ad is created lazily on the first call, or again after onDestroy, using the
     * current context.
     */
    public void initAndLoadAdmobRewardAds() {

        if (rewardedVideoAd == null) {

            init(mCurrentContext);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        // Cleared before the request so that only a failure of this load counts toward the
        // both-failed check.
        admobloadFailed = false;
        this.rewardedVideoAd.loadAd(this.admob_rewarded, adRequest);
    }

    /**
     * Unity counts only when its SDK is initialized and ready; otherwise the AdMob state decides,
     * and it is false when AdMob was never initialized.
     */
    public boolean isLoaded() {

        if (SdkProperties.isInitialized() && UnityAds.isReady())
            return true;

        if (this.rewardedVideoAd == null) {
            return false;
        }

        return this.rewardedVideoAd.isLoaded();
    }

    /**
     * True only when both networks have reported a failure since their last load attempt.
     */
    public boolean isLoadFailed() {

        return (admobloadFailed && unityloadFailed);
    }

    /**
     * Unity is shown only when the context is an Activity and Unity is ready; in every other case
     * the AdMob ad is shown.
     */
    public void show() {

        if (this.mCurrentContext != null && this.mCurrentContext instanceof Activity && UnityAds.isReady())
            UnityAds.show(((Activity) this.mCurrentContext));
        else
            this.rewardedVideoAd.show();
    }

    /**
     * Receives callbacks from both networks, so onRewarded and onAdClosed may come from either
     * one.
     */
    public interface OnRewardedAdListener {
        void onAdClosed();

        void onAdLoaded();

        void onAdLoadFailed();

        void onRewarded();
    }

    private class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(final String zoneId) {


            // The placement id is recorded on the UI thread and only for these three zone names;
            // any other ready zone is ignored.
            Utilities.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    switch (zoneId) {
                        case "rewardedVideo":
                        case "incentivizedZone":
                        case "rewardedVideoZone":
                            KPRewardAdController.this.unityPlacementId = zoneId;
                            break;
                    }
                }
            });
        }

        @Override
        public void onUnityAdsStart(final String zoneId) {

        }

        @Override
        public void onUnityAdsFinish(final String zoneId, final UnityAds.FinishState result) {

            // Reward is granted only for a completed video, and always before onAdClosed().
            if (KPRewardAdController.this.mOnRewardedAdListener != null) {
                if (result == UnityAds.FinishState.COMPLETED) {
                    KPRewardAdController.this.mOnRewardedAdListener.onRewarded();
                }
                KPRewardAdController.this.mOnRewardedAdListener.onAdClosed();
            }
        }

        /**
         * Unity failures follow the same both-failed rule as AdMob, so onAdLoadFailed fires here
         * only if AdMob has already failed.
         */
        @Override
        public void onUnityAdsError(final UnityAds.UnityAdsError error, final String message) {

            unityloadFailed = true;

            if (KPRewardAdController.this.mOnRewardedAdListener != null && admobloadFailed) {
                KPRewardAdController.this.mOnRewardedAdListener.onAdLoadFailed();
            }
        }

        private void toast(String title, String message) {

            Toast.makeText(((KPRewardAdController.this.mCurrentContext).getApplicationContext()), (title + ": " + message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The constructor takes the context, and the chained setters return the builder so they can be
     * called in any order before build().
     */
    public static class Builder {

        private OnRewardedAdListener mOnRewardedAdListener;
        private String admob_rewarded;
        private String unitygame_id;
        private Context mCurrentContext;

        public Builder setOnRewardedAdListener(OnRewardedAdListener mOnRewardedAdListener) {
            this.mOnRewardedAdListener = mOnRewardedAdListener;
            return this;
        }

        public Builder(Context context) {

            mCurrentContext = context;
        }

        public Builder setAdmobRewardedId(String rewarded) {

            this.admob_rewarded = rewarded;
            return this;
        }

        public Builder setUnityGamId(String gameId) {

            this.unitygame_id = gameId;
            return this;
        }

        /**
         * Each call creates a new controller, which runs the constructor's Unity listener setup
         * again, and makes it the static instance.
         */
        public KPRewardAdController build() {

            KPRewardAdController instance = new KPRewardAdController();
            instance.mCurrentContext = this.mCurrentContext;
            instance.admob_rewarded = this.admob_rewarded;
            instance.unitygame_id = this.unitygame_id;
            instance.mOnRewardedAdListener = this.mOnRewardedAdListener;
            KPRewardAdController.setInstance(instance);
            return instance;
        }
    }

    final UnityAdsListener unityAdsListener = new UnityAdsListener();
}
