/*
 * Drives the banner and rewarded video ads for the single image scan screen, keeping each ad
 * controller in step with the host activity's lifecycle. The host binds a banner holder and then
 * calls onCreate, onStart, onResume, onPause and onDestroy in turn. The pause, resume and destroy
 * steps either skip a controller that was never built or catch the failure. When the video ad
 * grants a reward, the user gets one pro scan, the new usage is pushed to Firebase and the
 * Listener is told. The notifyOnVideoAdLoaded flag links a show request that found no ready ad to
 * the next onAdLoaded callback.
 */
package com.draranor.ocr.controller.adController;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.draranor.ocr.adcontroller.KPBannerController;
import com.draranor.ocr.adcontroller.KPRewardAdController;
import com.draranor.ocr.commons.OCRApplication;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.firebaseutil.ServerUtils;
import com.draranor.ocr.firebaseutil.model.Usage;
import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AIBUtils;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.AdIDHelper;

import javax.inject.Inject;

public class SingleImageScanAdController extends BaseController implements KPRewardAdController.OnRewardedAdListener, ServerUtils.UsagePushListener {

    private LinearLayout bannerAdHolder;
    private KPBannerController kpBannerController;
    private KPRewardAdController kpRewardAdController;

    /**
     * Set when a show request finds no ready ad. The next onAdLoaded then tells the listener once
     * and clears the flag.
     */
    private boolean notifyOnVideoAdLoaded = false;

    private Listener listener;

    @Inject
    Activity activity;

    @Inject
    SubscriptionTrackingTask subscriptionTrackingTask;

    /**
     * Injection runs first and fills activity from the task component. The assignment after it
     * then sets the field to the activity passed in here.
     */
    public SingleImageScanAdController(Activity activity) {
        getTaskComponent(activity).inject(this);
        this.activity = activity;
    }

    /**
     * Must be called before onStart, because prepareAdHolder reads this holder's layout params
     * without a null check. It must also come before onCreate, so that the banner builder receives
     * the holder.
     */
    public void bindBannerAdHolder(LinearLayout bannerAdHolder) {
        this.bannerAdHolder = bannerAdHolder;
    }

    /**
     * Paid users return early, so neither ad controller is set up here. onStart still builds the
     * banner controller on demand if it is null.
     */
    public void onCreate() {
        if (UtilityTask.isPaidUser(activity)) {
            return;
        }
        initRewardedVideoAd();
        initBannerAd();
    }

    public void onStart() {
        loadBannerAd();
    }

    public void onResume() {
        resumeRewardedAdController();
        resumeBannerAdController();
    }

    public void onPause() {
        pauseRewardedAdController();
        pauseBannerAdController();
    }

    public void onStop() {
    }

    public void onDestroy() {
        destroyRewardedAdController();
        destroyBannerAdController();
    }

    /**
     * If no ad is ready, the flag is set, the listener is told, and a fresh init starts loading.
     * show() is still called right afterwards. Any exception from this sequence is caught, so the
     * caller learns the outcome only through the Listener callbacks.
     */
    public void showRewardedVideoAd() {
        try {
            if (kpRewardAdController == null || !kpRewardAdController.isLoaded()) {
                notifyOnVideoAdLoaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdNotLoaded();
                }
                initRewardedVideoAd();
            }
            kpRewardAdController.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Reuses the singleton, and asks the application to create the ad components first when no
     * instance exists. It starts both the AdMob and the Unity loads before registering this class
     * as the reward listener.
     */
    private void initRewardedVideoAd() {
        try {
            if (KPRewardAdController.getInstance() == null) {
                ((OCRApplication) activity.getApplication()).initAdComponents();
            }
            kpRewardAdController = KPRewardAdController.getInstance();
            kpRewardAdController.setCurrentContext(activity);
            kpRewardAdController.initAndLoadAdmobRewardAds();
            kpRewardAdController.initAndLoadUnityAds();
            kpRewardAdController.setOnRewardedAdListener(this);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the banner with the AdMob and FAN unit ids and the standard banner size. The holder
     * passed in is the one bound at the moment of the build.
     */
    private void initBannerAd() {
        try {
            kpBannerController = new KPBannerController.Builder(activity)
                    .setAdmobBannerId(AdIDHelper.getAdmobBannerAdId(activity))
                    .setFanBannerId(AdIDHelper.getFANBannerAdId(activity))
                    .setAdmobAdSize(AdSize.BANNER)
                    .setAdPriorityPolicy(10)
                    .setBannerHolder(bannerAdHolder)
                    .build();
        } catch (Exception ignored) {
        }
    }

    private void loadBannerAd() {
        prepareAdHolder();
        try {
            if (kpBannerController == null) initBannerAd();
            kpBannerController.requestBannerAds();
        } catch (Exception ignored) {
        }
    }

    /**
     * A holder with zero height is given 50 dp, converted to pixels, so the banner has room before
     * it loads. A holder with a non-zero height keeps its current height.
     */
    private void prepareAdHolder() {
        if (bannerAdHolder.getLayoutParams().height == 0)
            bannerAdHolder.getLayoutParams().height = AIBUtils.dip2px(activity, 50.0F);
    }

    private void pauseRewardedAdController() {
        try {
            KPRewardAdController.getInstance().onPause(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resumeRewardedAdController() {
        try {
            KPRewardAdController.getInstance().onResume(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroyRewardedAdController() {
        if (kpRewardAdController != null) {
            kpRewardAdController.onDestroy(activity);
        }
    }


    private void pauseBannerAdController() {
        if (kpBannerController != null) {
            kpBannerController.onBannerPause();
        }
    }

    private void resumeBannerAdController() {
        if (kpBannerController != null) {
            kpBannerController.onBannerResume();
        }
    }

    private void destroyBannerAdController() {
        if (kpBannerController != null) {
            kpBannerController.onBannerDestroy();
        }
    }

    /**
     * Grants one pro scan and raises the stored rewarded-ad counter. It then pushes the current
     * usage to Firebase with this class as the callback, and refreshes subscription tracking.
     */
    private void rewardWithProScan() {
        AppSharedPref.updatePurchasedProScan(activity, 1);
        AppSharedPref.increaseValOfLimitRewardAd(activity);
        ServerUtils.getInstance(activity).updateUsageInFireBase(AppSharedPref.getCurrentUsage(activity), this);
        subscriptionTrackingTask.updateSubscription();
    }

    @Override
    public void onRewarded() {
        rewardWithProScan();
        if (listener != null) {
            listener.onRewardedFromVideoAd();
        }
    }

    /**
     * Reports a load only when it follows a show request that found no ready ad. Loads started any
     * other way pass without a callback.
     */
    @Override
    public void onAdLoaded() {
        if (notifyOnVideoAdLoaded) {
            notifyOnVideoAdLoaded = false;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        }
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdLoadFailed() {

    }

    @Override
    public void onUsagePushToFireBaseSuccess(Usage usage, EventType eventType) {
    }

    @Override
    public void onUsagePushToFireBaseFailure(Object error) {
    }

    /**
     * "Not loaded" fires when show finds no ready ad, and "loaded" fires on the next load after
     * that. "Rewarded" fires after the pro scan has been granted.
     */
    public interface Listener {
        void onRewardedVideoAdLoaded();

        void onRewardedVideoAdNotLoaded();

        void onRewardedFromVideoAd();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
