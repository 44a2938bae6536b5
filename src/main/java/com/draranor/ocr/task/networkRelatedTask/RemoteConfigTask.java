/*
 * Fetches Firebase Remote Config values and copies them into static AppConstants fields. The
 * constructor sets a one-hour minimum fetch interval and in-app defaults. fetchRemoteConfigValue
 * calls onLoadUpdatedConfigData, then starts a fetch. When the fetch succeeds, onSuccess activates
 * the fetched set and calls onLoadUpdatedConfigData again. Each setter reads its key inside a try
 * block, so a failed read leaves the prior value of the constant.
 */
package com.draranor.ocr.task.networkRelatedTask;

import android.app.Activity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.util.SharedPrefUtils;

public class RemoteConfigTask implements OnSuccessListener<Void> {

    private static final String TAG = "RemoteConfigTask";
    private Activity activity;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    public RemoteConfigTask(Activity activity) {
        this.activity = activity;
        initRemoteConfig();
    }

    private void initRemoteConfig() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        // Both setters are asynchronous, and neither returned task is awaited here.
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    public void fetchRemoteConfigValue() {
        // Calls onLoadUpdatedConfigData before the network fetch is started.
        onLoadUpdatedConfigData();
        long cacheExpiration = 0;
        // With the 3600-second interval set in the constructor this test is true, so fetch
        // receives 1800 seconds and a cached result up to 30 minutes old can satisfy it. Only an
        // interval of 0 leads to fetch(0).
        if (firebaseRemoteConfig.getInfo().getConfigSettings().getMinimumFetchIntervalInSeconds() != 0) {
            cacheExpiration = 30 * 60;
        }
        // Passing the activity ties the success listener to that activity's lifecycle, so the
        // listener is removed once the activity stops.
        firebaseRemoteConfig.fetch(cacheExpiration).addOnSuccessListener(activity, RemoteConfigTask.this);
    }

    private void setAdDiscountItemValue() {
        try {

            AppConstants.AD_SUBS_DISCOUNT_VALUE = firebaseRemoteConfig.getString("iap_ad_subs_discount");

        } catch (Exception excep) {
        } finally {
            // Runs even after a failed read, turning each || in the stored value into a double
            // quote, e.g. ||sku|| becomes "sku".
            AppConstants.AD_SUBS_DISCOUNT_VALUE = AppConstants.AD_SUBS_DISCOUNT_VALUE.replace("||", "\"");
        }
    }

    private void setProScanDiscountItemValue() {
        try {

            AppConstants.PRO_SCAN_DISCOUNT_VALUE = firebaseRemoteConfig.getString("iap_pro_scans_discount");

        } catch (Exception excep) {
        } finally {
            AppConstants.PRO_SCAN_DISCOUNT_VALUE = AppConstants.PRO_SCAN_DISCOUNT_VALUE.replace("||", "\"");
        }
    }
    private void setAdSubscriptionItemValue() {
        try {

            AppConstants.AD_SUBS_VALUE = firebaseRemoteConfig.getString("iap_ad_subs");

        } catch (Exception excep) {
        } finally {
            AppConstants.AD_SUBS_VALUE = AppConstants.AD_SUBS_VALUE.replace("||", "\"");
        }
    }
    private void setProScanItemValue() {
        try {

            AppConstants.PRO_SCAN_VALUE = firebaseRemoteConfig.getString("iap_pro_scans");

        } catch (Exception excep) {
        } finally {
            AppConstants.PRO_SCAN_VALUE = AppConstants.PRO_SCAN_VALUE.replace("||", "\"");
        }
    }
    private void setDailyFreeProScan() {
        try {

            // One key feeds three constants, so after a successful read the daily allowance, the
            // refill threshold and the default count hold the same number.
            AppConstants.DAILY_FREE_PRO_SCAN = firebaseRemoteConfig.getLong("daily_free_pro_scan");
            AppConstants.MINIMUM_BALANCE_FOR_FREE_REFILL = firebaseRemoteConfig.getLong("daily_free_pro_scan");
            AppConstants.NUM_OF_DEFAULT_PRO_SCAN = firebaseRemoteConfig.getLong("daily_free_pro_scan");

        } catch (Exception excep) {
        }
    }

    private void setObsoletedVersions() {
        try {

            AppConstants.OBSOLETED_VERSIONS = firebaseRemoteConfig.getString("obsoleted_versions");
            // Also saved in shared preferences, unlike the other values read here.
            SharedPrefUtils.getInstance(activity).setStringValue("obsoleted_versions", AppConstants.OBSOLETED_VERSIONS);
        } catch (Exception excep) {
        }
    }

    private void setUpdatedAppLink() {
        try {

            AppConstants.UPDATED_APP_LINK = firebaseRemoteConfig.getString("updated_app_link");
        } catch (Exception excep) {
        }
    }



    @Override
    public void onSuccess(Void aVoid) {
        // activate() is called without waiting on its task, and onLoadUpdatedConfigData follows
        // straight after.
        firebaseRemoteConfig.activate();
        onLoadUpdatedConfigData();
    }

    public void onLoadUpdatedConfigData() {
    }


}
