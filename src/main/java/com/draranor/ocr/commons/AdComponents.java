/*
 * Sets up advertising for the application. initialize first starts the Mobile Ads SDK with the app
 * ID from resources. It then configures the reward ad controller with the rewarded-ad ID and the
 * game ID, and asks that controller to load rewarded ads.
 */
package com.draranor.ocr.commons;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.adcontroller.KPRewardAdController;
import com.draranor.ocr.util.helpers.AdIDHelper;

public class AdComponents {
    private final Application application;

    public AdComponents(Application application) {
        this.application = application;
    }

    public void initialize() {
        initMobileAd();
        initRewardAd();
    }

    private void initRewardAd() {
        // Any exception while configuring or loading reward ads is swallowed, so start-up
        // continues without rewarded ads.
        try {
            KPRewardAdController.Builder rewardControllerBuilder = new KPRewardAdController.Builder(application);
            rewardControllerBuilder.setAdmobRewardedId(AdIDHelper.getAdmobVideoAdId(application));
            rewardControllerBuilder.setUnityGamId(application.getResources().getString(R.string.unitygame_id));
            rewardControllerBuilder.build();
            // getInstance is only reached after build has run on the configured builder.
            KPRewardAdController.getInstance().initAndLoadAdmobRewardAds();
        } catch (Exception ignore) {
        }
    }

    private void initMobileAd() {
        MobileAds.initialize(application, application.getResources().getString(R.string.admob_app_id));
    }
}
