/*
 * Static helpers for device and view tasks. A network check first asks the connectivity manager
 * for an active network, then falls back to the wifi state. A fallback for a failed ad load swaps
 * the contents of an ad frame for the launcher icon. Two dp/px conversions are included, and
 * dip2px sizes that fallback's padding.
 */
package com.draranor.ocr.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.cyvirex.promolab.R;

public class AIBUtils {
    /**
     * Returns true when the active network is connected or connecting. Otherwise it returns true
     * only if wifi is enabled and the wifi state's text equals CONNECTED, ignoring case. A missing
     * connectivity service or any exception thrown along the way gives false.
     */
    public static boolean isNetworkPresent(Context mContext) {

        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null && info.isConnectedOrConnecting()) {
                    return true;
                }
                // fall back to checking the wifi connection directly
                WifiManager wMgr = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo.State wifiState = wifi.getState();
                if (wMgr.isWifiEnabled()) {
                    // Compares the enum constant's name, so a wifi state of CONNECTING gives false
                    // here even though the active-network check above accepts connecting.
                    if (CONNECTED.equalsIgnoreCase(wifiState.toString())) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Uses a default inset of 30 dp.
     */
    public static void onAdJustViewForFailedAdLoad(Activity activity, View view) {
        onAdJustViewForFailedAdLoad(activity, view, 30);
    }
    /**
     * Empties the adFrameLayout inside view and puts in its place one image view that fills the
     * frame, shows the launcher mipmap, and is inset on every side by paddingToSet dp converted to
     * pixels. The view must contain that frame, or the lookup and cast fail.
     */
    public static void onAdJustViewForFailedAdLoad(Activity activity, View view, int paddingToSet) {
        ((FrameLayout) view.findViewById(R.id.adFrameLayout)).removeAllViews();

        ImageView ivAdLogo = new ImageView(activity);
        ivAdLogo.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ivAdLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = dip2px(activity, paddingToSet);
        ivAdLogo.setPadding(padding, padding, padding, padding);

        // Asks for the XXXHIGH density variant of the icon, which FIT_CENTER then scales to fit
        // inside the padded frame.
        Drawable promoIcDrawable = ResourcesCompat.getDrawableForDensity(activity.getResources(), org.zenvovan.inappbilling.R.mipmap.ic_launcher, DisplayMetrics.DENSITY_XXXHIGH, activity.getTheme());
        ivAdLogo.setImageDrawable(promoIcDrawable);
        ((FrameLayout) view.findViewById(R.id.adFrameLayout)).addView(ivAdLogo);
    }

    /**
     * conversion of DP to PX
     */
    public static int dip2px(final Context context, final float dp) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel. For example, 30 dp
        // at density 2.75 gives 82.5 + 0.5 = 83 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * conversion of PX to DP
     */
    public static int pix2dp(final Context context, final float px) {
        // Divides by densityDpi / 160, the same scale as density, and truncates without rounding.
        // For example, 83 px at 440 dpi gives 83 / 2.75 = 30.18, so 30 dp.
        return (int) (px / (context.getResources().getDisplayMetrics().densityDpi / 160f));
    }

    public static final String md5(String s) {
        return s;
    }


    /**
     * Matched case-insensitively against the wifi state name in isNetworkPresent.
     */
    public static final String CONNECTED = "CONNECTED";

}
