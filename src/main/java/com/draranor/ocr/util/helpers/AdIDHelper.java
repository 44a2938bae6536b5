/*
 * Supplies AdMob and FAN ad unit IDs from string resources, choosing between test and real
 * resource entries by the static isDebug flag, which starts as false so the real branch is taken
 * unless the flag is changed.
 */
package com.draranor.ocr.util.helpers;

import android.content.Context;

import com.draranor.image_to_text_OCR_scanner.R;

public class AdIDHelper {

    /**
     * When true, the banner, rewarded and FAN banner getters read their test resources instead of
     * the real ones.
     */
    private static boolean isDebug = false;

    public static String getAdmobBannerAdId(Context context) {
        if(isDebug) {
            return context.getResources().getString(R.string.admob_banner_id_test);
        }
        else {
            return context.getResources().getString(R.string.admob_banner_id_real);
        }
    }

    public static String getAdmobVideoAdId(Context context) {
        if(isDebug) {
            return context.getResources().getString(R.string.admob_rewarded_id_test);
        }
        else {
            return context.getResources().getString(R.string.admob_rewarded_id_real);
        }
    }

    public static String getAdmobInterstitialAdId(Context context) {
        if(isDebug) {
            return context.getResources().getString(R.string.admob_inter_id_real);
        }
        else {
            return context.getResources().getString(R.string.admob_inter_id_real);
        }
    }

    public static String getFANBannerAdId(Context context) {
        if(isDebug) {
            return context.getResources().getString(R.string.fan_banner);
        }
        else {
            return context.getResources().getString(R.string.fan_banner_real);
        }
    }
}
