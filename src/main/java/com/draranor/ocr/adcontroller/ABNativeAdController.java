/*
 * Loads two ads side by side, a FAN native ad inflated into a custom layout and an AdMob
 * medium-rectangle AdView, and places one of them in a container each time setProcessingNativeAd
 * is called. loadProcessingNativeAd must run first, because it stores the activity and ad ids that
 * every later reload, inflation and UI-thread post depends on. Listener callbacks set the loaded
 * and processing flags that setProcessingNativeAd reads to choose an ad, and showing an ad starts
 * a new load for that network. Failed loads schedule retries on one shared daemon Timer whose
 * tasks run on the UI thread, and onDestroy cancels that timer and destroys both ads.
 */
package com.draranor.ocr.adcontroller;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.draranor.image_to_text_OCR_scanner.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ABNativeAdController {
    private NativeAd mFanBigNativeAd;
    private AdView mAdmobBigAd;
    private int mAdPrioriy;
    private String fanAdId, admobAdId;
    private Activity mActivity;
    /**
     * Counts how many times the FAN view was shown since AdMob last was, since every AdMob display
     * resets it to 0.
     */
    private int fanNativeAdViewCount;
    private View mFanAdView;
    private boolean mFanNativeAdLoaded = false, mAdmobBigAdLoaded = false;
    private boolean processingAdmobAdRequest, processingFanNativeAdRequest;
    /**
     * Created lazily and shared by FAN and AdMob retries; onDestroy cancels it and sets it to
     * null, so a later retry creates a new one.
     */
    private Timer retryTimer;

    public void setAdPriority(int adPriority) {
        // A value of 20 tries FAN first; any other value, including the default 0, tries AdMob
        // first.
        mAdPrioriy = adPriority;
    }

    /**
     * Stores the ad unit ids and starts loading both the FAN and the AdMob ad.
     *
     * @param activity activity used to load the ads
     * @param fanId    FAN native ad placement id
     * @param admobId  AdMob ad unit id
     */
    public void loadProcessingNativeAd(final Activity activity, String fanId, String admobId) {
        fanAdId = fanId;
        admobAdId = admobId;
        mActivity = activity;
        // Both requests start at once and each replaces that network's ad object.
        loadFanNativeAd(activity);
        loadAdMobNativeAd(activity);
    }


    public void setProcessingNativeAd(final Activity activity, FrameLayout mNativeAdContainer) {
        // The container is cleared first, so it stays empty when no ad is ready.
        mNativeAdContainer.removeAllViews();
        if (mAdPrioriy == 20) {
            // With AdMob loaded, FAN is shown only once in a row: count 0 shows FAN and makes it
            // 1, then the next call skips to AdMob, which resets it to 0. With AdMob not loaded,
            // FAN keeps being shown and the count keeps rising.
            if (mFanNativeAdLoaded && mFanAdView != null && (fanNativeAdViewCount < 1 || (fanNativeAdViewCount >= 1 && !mAdmobBigAdLoaded))) {

                fanNativeAdViewCount++;
                // A view can have only one parent, so it is detached from its previous container
                // before addView.
                if (mFanAdView.getParent() != null) {
                    ((ViewGroup) mFanAdView.getParent()).removeView(mFanAdView);
                }
                mNativeAdContainer.addView(mFanAdView);
                // The new request leaves mFanNativeAdLoaded and mFanAdView unchanged, so the
                // current FAN view can be shown again until onAdLoaded inflates its replacement.
                if (!processingFanNativeAdRequest)
                    loadFanNativeAd(activity);
            } else if (mAdmobBigAdLoaded && mAdmobBigAd != null) {
                fanNativeAdViewCount = 0;
                adAdmobAd(mNativeAdContainer, mAdmobBigAd);
                // The reload replaces mAdmobBigAd with a new AdView and clears the loaded flag, so
                // the next call cannot pick AdMob until that one loads.
                if (!processingAdmobAdRequest)
                    loadAdMobNativeAd(activity);
            } else if (mAdmobBigAd == null) {
                mAdmobBigAdLoaded = false;
            }
        } else {
            if (mAdmobBigAdLoaded && mAdmobBigAd != null) {
                fanNativeAdViewCount = 0;
                adAdmobAd(mNativeAdContainer, mAdmobBigAd);
                if (!processingAdmobAdRequest)
                    loadAdMobNativeAd(activity);
                return;
            } else if (mAdmobBigAd == null) {
                mAdmobBigAdLoaded = false;
            }

            // Reaching this line means mAdmobBigAdLoaded is false, so the count check always
            // passes and FAN is shown whenever it is loaded.
            if (mFanNativeAdLoaded && mFanAdView != null && (fanNativeAdViewCount < 1 || (fanNativeAdViewCount >= 1 && !mAdmobBigAdLoaded))) {

                fanNativeAdViewCount++;
                if (mFanAdView.getParent() != null) {
                    ((ViewGroup) mFanAdView.getParent()).removeView(mFanAdView);
                }
                mNativeAdContainer.addView(mFanAdView);
                if (!processingFanNativeAdRequest)
                    loadFanNativeAd(activity);

            }
        }


    }


    private void adAdmobAd(FrameLayout mNativeAdContainer, AdView mAdView) {
        if (mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        mNativeAdContainer.addView(mAdView);
    }


    private void loadFanNativeAd(final Activity activity) {
        // This flag is cleared only in onAdLoaded; after an error it stays true, so
        // setProcessingNativeAd starts no new FAN load and only a scheduled retry can.
        processingFanNativeAdRequest = true;
        mFanBigNativeAd = new NativeAd(activity, fanAdId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Retry soon on transient errors, much later when loading too frequently
                if (adError.getErrorCode() == 1001
                        || adError.getErrorCode() == 2000
                        || adError.getErrorCode() == 2001
                        || adError.getErrorCode() == 1000) {
                    // These codes retry after 30 s.
                    retryAfterGivenTime(activity, false, 30000);
                } else if (adError.getErrorCode() == 1002) {
                    // This code retries after 30 minutes; any other error code schedules nothing.
                    retryAfterGivenTime(activity, false, 1800000);
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    // If inflateNativeAd throws, the exception is swallowed and the previous view
                    // and loaded flag stay as they were.
                    processingFanNativeAdRequest = false;
                    inflateNativeAd(mFanBigNativeAd);
                    mFanNativeAdLoaded = true;
                } catch (Exception e) {

                }
            }

            @Override
            public void onAdClicked(Ad ad) {


            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        mFanBigNativeAd.setAdListener(nativeAdListener);
        mFanBigNativeAd.loadAd();
    }


    private void inflateNativeAd(NativeAd fanNativeAd) {
        // Clears any earlier view registration of this ad before it is bound to the new layout.
        fanNativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Inflated without a parent; setProcessingNativeAd attaches it to a container later.
        ConstraintLayout fanAdRootContainer = (ConstraintLayout) inflater.inflate(R.layout.fan_native_ad_layout, null, false);
        // Add the AdChoices icon
        LinearLayout adChoicesContainer = fanAdRootContainer.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(mActivity, fanNativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = fanAdRootContainer.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = fanAdRootContainer.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = fanAdRootContainer.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = fanAdRootContainer.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = fanAdRootContainer.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = fanAdRootContainer.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = fanAdRootContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(fanNativeAd.getAdvertiserName());
        nativeAdBody.setText(fanNativeAd.getAdBodyText());
        nativeAdSocialContext.setText(fanNativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's layout space when there is no call to action.
        nativeAdCallToAction.setVisibility(fanNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(fanNativeAd.getAdCallToAction());


        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the call-to-action button is registered as clickable; the media and icon views are
        // passed so the SDK can fill them.
        fanNativeAd.registerViewForInteraction(
                fanAdRootContainer,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // Published only after binding is complete, so setProcessingNativeAd never shows a
        // half-built layout.
        mFanAdView = fanAdRootContainer;

    }


    private void loadAdMobNativeAd(final Activity activity) {
        processingAdmobAdRequest = true;
        // Cleared at the start so the new, still-empty AdView is not treated as ready.
        mAdmobBigAdLoaded = false;

        mAdmobBigAd = new AdView(activity);

        mAdmobBigAd.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdmobBigAd.setAdUnitId(admobAdId);
        // Assign the listener to the AdView.
        mAdmobBigAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                processingAdmobAdRequest = false;
                mAdmobBigAdLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL
                        || errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR
                        || errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                    // Only these three codes retry after 30 s; other codes leave
                    // processingAdmobAdRequest true with no retry.
                    retryAfterGivenTime(activity, true, 30000);
                }
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
                super.onAdClosed();
            }
        });
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            // If loadAd throws IllegalStateException it is swallowed, no listener callback
            // follows, and the flags stay processing and not loaded.
            mAdmobBigAd.loadAd(adRequest);
        } catch (IllegalStateException exception) {

        }
    }


    private void retryAfterGivenTime(final Activity activity, final boolean isGoogleAd, int timeInMillis) {
        startTimer(new Runnable() {
            @Override
            public void run() {
                try {
                    // isGoogleAd picks which network's loader the retry calls.
                    if (isGoogleAd) {
                        loadAdMobNativeAd(activity);
                    } else {
                        loadFanNativeAd(activity);
                    }
                } catch (Exception e) {

                }

            }
        }, timeInMillis);
    }


    private void startTimer(Runnable runnable, int timeInMillis) {
        try {
            if (retryTimer == null) {
                // A daemon timer does not keep the process alive, and one timer runs all scheduled
                // retries in turn on its own thread.
                retryTimer = new Timer("retryTimer", true);
            }
            MyTimerTask myTask = new MyTimerTask(runnable);
            // Any exception from scheduling is swallowed, which drops that retry.
            retryTimer.schedule(myTask, timeInMillis);
        } catch (Exception e) {

        }
    }

    public class MyTimerTask extends TimerTask {
        Runnable runnable;

        MyTimerTask(Runnable arg) {
            runnable = arg;
        }

        @Override
        public void run() {
            if (runnable != null) {
                // The timer thread is not the UI thread, so the load and view work is posted to
                // the activity stored by loadProcessingNativeAd.
                mActivity.runOnUiThread(runnable);
            }
        }
    }


    public void onResume() {
        if (mAdmobBigAd != null) {
            mAdmobBigAd.resume();
        }
    }


    public void onPause() {
        if (mAdmobBigAd != null) {
            mAdmobBigAd.pause();
        }
    }


    public void onDestroy() {
        if (retryTimer != null) {
            // Cancelling discards any pending retries.
            retryTimer.cancel();
            retryTimer = null;
        }
        if (mAdmobBigAd != null) {
            // The ads are destroyed but their references and flags are kept.
            mAdmobBigAd.destroy();
        }

        if (mFanBigNativeAd != null) {
            mFanBigNativeAd.destroy();
        }
    }


}
