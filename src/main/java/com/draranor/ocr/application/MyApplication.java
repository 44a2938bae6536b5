/*
 * Sets up process-wide state when the app process starts. attachBaseContext installs MultiDex,
 * then onCreate records the static instance, starts the mobile and rewarded ad SDKs, copies
 * localized strings into static AppConstants fields and finally builds the
 * PresentationCompositionRoot, so getCompositionRoot returns null until onCreate has run.
 * updateSubscription turns saved preference values into the static Constant flags. A single native
 * ad controller is created lazily by loadProcessingNativeAd and reused by setProcessingNativeAd.
 */
package com.draranor.ocr.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.adcontroller.ABNativeAdController;
import com.draranor.ocr.adcontroller.KPRewardAdController;
import com.draranor.ocr.billing.Constant;
import com.draranor.ocr.commons.dependencyinjection.PresentationCompositionRoot;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;

public class MyApplication extends Application {

    static {
        // Runs once when the class loads, before any Activity, so AppCompat can inflate vector
        // drawables that are referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Assigned only in onCreate, so getInstance and getContext return null before the application
     * has been created.
     */
    private static MyApplication instance;
    private ABNativeAdController abNativeAdController;

    private PresentationCompositionRoot mPresentationCompositionRoot;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate and before any class in a secondary dex
        // file is loaded.
        MultiDex.install(this);
    }

    public PresentationCompositionRoot getCompositionRoot() {
        return mPresentationCompositionRoot;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (instance == null) {
            instance = MyApplication.this;
        }

        // Initialize Admob Mobile Ads SDK
        initMobileAd();
        // Any exception from the rewarded-ad builder or the first load is caught and ignored, so
        // startup carries on without rewarded ads.
        initRewardAd();
        // Must run after super.onCreate so resources are available, and before any screen reads
        // the AppConstants menu labels or messages.
        setConstants();
        mPresentationCompositionRoot = new PresentationCompositionRoot();

    }

    private void setConstants() {
        AppConstants.CONTEXT_MENU_TITLE = getResources().getString(R.string.context_menu_title);
        AppConstants.CONTEXT_MENU_CALL = getResources().getString(R.string.context_menu_call);
        AppConstants.CONTEXT_MENU_SMS = getResources().getString(R.string.context_menu_sms);
        AppConstants.CONTEXT_MENU_EMAIL = getResources().getString(R.string.context_menu_email);
        AppConstants.CONTEXT_MENU_COPY = getResources().getString(R.string.context_menu_copy);
        AppConstants.CONTEXT_MENU_SHARE = getResources().getString(R.string.context_menu_share);
        AppConstants.CONTEXT_MENU_SAVE = getResources().getString(R.string.context_menu_save);
        AppConstants.CONTEXT_MENU_OPEN = getResources().getString(R.string.context_menu_open);
        AppConstants.CONTEXT_MENU_OPEN_LINK = getResources().getString(R.string.context_menu_open_link);
        AppConstants.CONTEXT_MENU_DELETE = getResources().getString(R.string.context_menu_delete);
        AppConstants.LANGUAGE_HINT_DEFAULT_LANG_CODE = getResources().getString(R.string.language_hint_dialog_default_lang_code);
        // Index 0 holds the generic save-failure message and index 1 the low-storage one, so
        // readers depend on this order.
        AppConstants.SAVING_IMAGE_EXCEPTION_MSG = new String[]{
                getResources().getString(R.string.could_not_save_due_to_others),
                getResources().getString(R.string.could_not_save_due_to_low)

        };
    }


    public static MyApplication getInstance() {
        return instance;
    }

    public void initRewardAd() {
        try {
            KPRewardAdController.Builder builder = new KPRewardAdController.Builder(this);
            builder.setAdmobRewardedId(getApplicationContext().getResources().getString(R.string.admob_rewarded));
            builder.setUnityGamId(getApplicationContext().getResources().getString(R.string.unitygame_id));
            builder.build();
            KPRewardAdController.getInstance().initAndLoadAdmobRewardAds();
        } catch (Exception e) {

        }
    }

    public void initMobileAd() {
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

    }


    public static Context getContext() {
        // Returns the application context rather than the Application itself, or null if onCreate
        // has not run yet.
        return instance == null ? null : getInstance().getApplicationContext();
    }

    /**
     * True when the int stored under productType equals subscribedState.
     */
    private boolean isSubscribedUser(String productType, int subscribedState) {
        return SharedPrefUtils.getInstance(this).getIntValue(productType) == subscribedState;
    }

    public void updateSubscription() {
        AppSharedPref.updateAdSubscriptionFlag(this);
        // Refreshes the saved ad-subscription flag first, then maps it to PAID or FREE, which
        // defaults to FREE when the key is absent.
        Constant.UserType = SharedPrefUtils.getInstance(this).getBoolValue("ad_subscription_key", false) ? Constant.UserType.PAID : Constant.UserType.FREE;
        long totalProScanLeft = AppSharedPref.getTotalProScanLeft(this);
        // Any remaining pro scan makes cloudApi PAID: 3 left gives PAID, 0 gives FREE.
        Constant.cloudApi = totalProScanLeft > 0 ? Constant.UserType.PAID : Constant.UserType.FREE;
    }

    /**
     * Creates the shared controller on first use so that a later setProcessingNativeAd call can
     * show the ad that this call loaded.
     */
    public void loadProcessingNativeAd(Activity activity, String adUnitId, String adClickedTag) {
        if (abNativeAdController == null) {
            initABNativeAdController();
        }

        abNativeAdController.loadProcessingNativeAd(activity, adUnitId, adClickedTag);

    }

    public void setProcessingNativeAd(Activity activity, LinearLayout nativeAdLayout) {
        if (abNativeAdController == null) {
            // Does nothing until a load call or initABNativeAdController has created the
            // controller.
            return;
        }
        // nativeAdLayout must contain a FrameLayout with this id, and that id comes from a
        // separate library's R class.
        FrameLayout frameLayout = (FrameLayout) nativeAdLayout.findViewById(
                com.cyvirex.promolab.R.id.adFrameLayout);

        abNativeAdController.setProcessingNativeAd(activity, frameLayout);
    }

    public void initABNativeAdController() {
        // ab ad controller
        abNativeAdController = new ABNativeAdController();
        abNativeAdController.setAdPriority(10);
    }
}
