/*
 * Static helpers for an Android app. They record the current top Activity in KPConstants from
 * lifecycle hooks, check whether any network connection is usable, and pick a random integer in an
 * inclusive range.
 */
package com.draranor.ocr.adcontroller;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.util.Random;

public final class KPUtils {
    /**
     * Records the resumed activity as the current top activity.
     */
    public static void onResume(Activity activity) {
        try {
            KPConstants.CURRENT_TOP_ACTIVITY = activity;
        }catch (Exception e){
        }
    }

    public static void onStart(Activity activity) {

    }

    public static void onStop(Activity activity) {

    }

    public static void onPause(Activity activity) {

    }

    /**
     * The reference is cleared only if it still points to this activity, so destroying an older
     * activity leaves a newer one recorded.
     */
    public static void onDestroy(Activity activity) {
        if (KPConstants.CURRENT_TOP_ACTIVITY == activity) {
            KPConstants.CURRENT_TOP_ACTIVITY = null;
        }
    }

    /**
     * The active network counts if it is connected or connecting; otherwise Wi-Fi must be enabled
     * and its state must read CONNECTED. Any exception, such as a null Wi-Fi info, yields false.
     */
    public static boolean isNetworkPresent(Context context) {
        boolean mobileDataAvailable = false;

        ConnectivityManager conManager;

        try {
            conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


            NetworkInfo mobileInfo;
            if (conManager != null) {
                mobileInfo = conManager.getActiveNetworkInfo();
                if(mobileInfo != null)
                    mobileDataAvailable = mobileInfo.isConnectedOrConnecting();
            }

            if (mobileDataAvailable) {
                return true;
            } else {

            /* Controls the Wifi state */
                WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                        .getSystemService(Context.WIFI_SERVICE);

            /* Getting the network state of Wifi */
                NetworkInfo.State wifiState = conManager.getNetworkInfo(
                        ConnectivityManager.TYPE_WIFI).getState();

            /* Checking if wifi turned on and connected */
                if (wifiManager.isWifiEnabled()
                        && wifiState.toString().equalsIgnoreCase("CONNECTED")) {
                    return true;

                    // Yes Wifi
                } else {
                    /* If Neither data nor Wifi */
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }

    }

    // method for generating a random number between min and max
    public static int getRandomNumber(int min,int max) {
        // Both ends are inclusive: for min 3 and max 5, nextInt(3) gives 0 to 2, and adding 3
        // gives 3 to 5. When max equals min, the bound is 1 and min is returned; when max is below
        // min, nextInt throws.
        return (new Random()).nextInt((max - min) + 1) + min;
    }
}
