package com.draranor.ocr.adcontroller;

import android.app.Activity;

/**
 * Values shared by the ad controllers. CURRENT_TOP_ACTIVITY is the activity KPUtils.onResume saw
 * last.
 */
public final class KPConstants {
    public static Activity CURRENT_TOP_ACTIVITY = null;

    private KPConstants() {
    }
}
