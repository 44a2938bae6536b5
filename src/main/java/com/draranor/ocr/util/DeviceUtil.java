package com.draranor.ocr.util;

import android.app.Activity;
import android.content.res.TypedArray;

/**
 * Device and screen measures.
 */
public class DeviceUtil {

    /**
     * The action bar height of the activity's theme in pixels, or 0 when the theme sets none.
     */
    public static int getToolbarHeight(Activity activity) {
        TypedArray typedArray = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.actionBarSize});
        int toolbarHeight = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        return toolbarHeight;
    }
}
