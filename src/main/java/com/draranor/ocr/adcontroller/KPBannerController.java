/*
 * Loads one banner per request: requestBannerAds picks the first network, each load method builds
 * a fresh ad view, attaches a listener and starts an asynchronous load, and the listener either
 * puts the loaded view in the holder through showBanner or starts the other network with fallback
 * switched off. At most two loads run per request. The current view of each network is kept in a
 * field. Each new load of that network destroys the old view first, and onBannerPause,
 * onBannerResume and onBannerDestroy act on these fields.
 */
package com.draranor.ocr.adcontroller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Loads one banner into the holder, from AdMob or FAN. The priority policy picks the network tried
 * first, as in ABNativeAdController: 20 tries FAN first, any other value AdMob first. When the first
 * network fails the other one is tried once; when both fail the holder stays empty.
 */
public class KPBannerController {
    private final Activity activity;
    private final String admobBannerId;
    private final String fanBannerId;
    private final AdSize admobAdSize;
    /**
     * The builder's default is 10, which means AdMob is tried first unless a caller sets 20.
     */
    private final int adPriorityPolicy;
    private final LinearLayout bannerHolder;

    /**
     * The AdMob view of the latest AdMob load, or null before any load and after
     * destroyAdmobBanner. Pause and resume act only on this view.
     */
    private AdView admobAdView;
    /**
     * The FAN view of the latest FAN load. It is destroyed before the next FAN load and by
     * onBannerDestroy.
     */
    private com.facebook.ads.AdView fanAdView;

    private KPBannerController(Builder builder) {
        this.activity = builder.activity;
        this.admobBannerId = builder.admobBannerId;
        this.fanBannerId = builder.fanBannerId;
        this.admobAdSize = builder.admobAdSize;
        this.adPriorityPolicy = builder.adPriorityPolicy;
        this.bannerHolder = builder.bannerHolder;
    }

    public void requestBannerAds() {
        // Without a holder there is nowhere to show a banner, so neither network is contacted.
        if (bannerHolder == null) {
            return;
        }
        // The first try passes true so that it may fall back once. The fallback call passes false,
        // which ends the chain after two tries.
        if (adPriorityPolicy == 20) {
            loadFanBanner(true);
        } else {
            loadAdmobBanner(true);
        }
    }

    /**
     * tryFanOnFailure is true only for the first network of a request. With no AdMob id, no view
     * is created and the method goes straight to FAN when that is allowed.
     */
    private void loadAdmobBanner(final boolean tryFanOnFailure) {
        if (admobBannerId == null) {
            if (tryFanOnFailure) loadFanBanner(false);
            return;
        }
        // Destroys the previous AdMob view so that at most one is held.
        destroyAdmobBanner();
        admobAdView = new AdView(activity);
        // A null size set through the builder falls back to the standard banner size.
        admobAdView.setAdSize(admobAdSize != null ? admobAdSize : AdSize.BANNER);
        admobAdView.setAdUnitId(admobBannerId);
        // The listener is bound to the view this call created, so it shows that view even if a
        // later load has replaced the field.
        final AdView requestedAdView = admobAdView;
        admobAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showBanner(requestedAdView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Runs on the main looper, outside the caller's try, so a failing fallback is
                // dropped here.
                try {
                    if (tryFanOnFailure) loadFanBanner(false);
                } catch (Exception ignored) {
                }
            }
        });
        // The result arrives later through the listener above, not from this call.
        admobAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Mirrors loadAdmobBanner: with no FAN id, AdMob is tried directly when tryAdmobOnFailure is
     * true.
     */
    private void loadFanBanner(final boolean tryAdmobOnFailure) {
        if (fanBannerId == null) {
            if (tryAdmobOnFailure) loadAdmobBanner(false);
            return;
        }
        destroyFanBanner();
        // FAN banners always use the 50dp-height size. admobAdSize has no effect here.
        fanAdView = new com.facebook.ads.AdView(activity, fanBannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        final com.facebook.ads.AdView requestedAdView = fanAdView;
        fanAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                try {
                    // A FAN failure gets the same single fallback. An exception thrown while
                    // starting AdMob is dropped, and the holder keeps what it had.
                    if (tryAdmobOnFailure) loadAdmobBanner(false);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                showBanner(requestedAdView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Asynchronous like the AdMob load. onError or onAdLoaded reports the outcome.
        fanAdView.loadAd();
    }

    /**
     * Nothing is added once the activity is finishing, because a load can complete after the
     * screen has started to close.
     */
    private void showBanner(View adView) {
        if (activity.isFinishing()) {
            return;
        }
        // A view that already has a parent cannot be added to another, so it is detached first.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clearing the holder keeps a single banner showing, for example when the fallback
        // network's view arrives after an earlier one.
        bannerHolder.removeAllViews();
        bannerHolder.addView(adView);
    }

    /**
     * The FAN view gets no pause or resume call here.
     */
    public void onBannerPause() {
        if (admobAdView != null) admobAdView.pause();
    }

    public void onBannerResume() {
        if (admobAdView != null) admobAdView.resume();
    }

    /**
     * Both fields end up null, so a second call does nothing.
     */
    public void onBannerDestroy() {
        destroyAdmobBanner();
        destroyFanBanner();
    }

    private void destroyAdmobBanner() {
        if (admobAdView != null) {
            admobAdView.destroy();
            admobAdView = null;
        }
    }

    private void destroyFanBanner() {
        if (fanAdView != null) {
            fanAdView.destroy();
            fanAdView = null;
        }
    }

    /**
     * Only the activity is required. The ids and holder default to null, the size to the standard
     * banner and the policy to 10.
     */
    public static class Builder {
        private final Activity activity;
        private String admobBannerId;
        private String fanBannerId;
        private AdSize admobAdSize = AdSize.BANNER;
        private int adPriorityPolicy = 10;
        private LinearLayout bannerHolder;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAdmobBannerId(String admobBannerId) {
            this.admobBannerId = admobBannerId;
            return this;
        }

        public Builder setFanBannerId(String fanBannerId) {
            this.fanBannerId = fanBannerId;
            return this;
        }

        public Builder setAdmobAdSize(AdSize admobAdSize) {
            this.admobAdSize = admobAdSize;
            return this;
        }

        public Builder setAdPriorityPolicy(int adPriorityPolicy) {
            this.adPriorityPolicy = adPriorityPolicy;
            return this;
        }

        public Builder setBannerHolder(LinearLayout bannerHolder) {
            this.bannerHolder = bannerHolder;
            return this;
        }

        /**
         * The controller copies each setting, so later changes to the builder do not reach it.
         */
        public KPBannerController build() {
            return new KPBannerController(this);
        }
    }
}
