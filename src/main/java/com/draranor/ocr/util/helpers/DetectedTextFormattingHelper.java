/*
 * Measures text against the screen and converts between sp, px and dp. getOptimumFontSize finds
 * the longest line of the detected text and posts a runnable on a Handler that, one second later,
 * grows a candidate size from 14 until line length times size reaches the TextView's width. The
 * method itself returns 20 at once, without waiting for that runnable.
 */
package com.draranor.ocr.util.helpers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

public class DetectedTextFormattingHelper {

    private static final String TAG = "DetectedTextFormattingH";

    /**
     * detectedText must be non-null; splitting "ab\nabcd" on newlines gives a longest line of 4.
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread.
     */
    public static int getOptimumFontSize(final Activity activity, String detectedText, final TextView detectedTextView) {

        int maxLineLength = 0;

        String[] lines = detectedText.split("\n");
        for (String line : lines) {
            maxLineLength = Math.max(maxLineLength, line.length());
        }
        getDisplayWidth(activity);
        final int finalMaxLineLength = maxLineLength;

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                spToPx(14, activity);
                int requiredWidth = finalMaxLineLength * 14;
                int actualViewWidth = detectedTextView.getWidth();
                // With a longest line of 4 and a view 100 px wide, the size rises from 14 until 4
                // × size is no longer below 100, stopping at 25.
                int optimalTextSize = 14;
                // grow the text size until the longest line fills the view
                while (finalMaxLineLength > 0 && requiredWidth < actualViewWidth) {
                    optimalTextSize++;
                    requiredWidth = finalMaxLineLength * (int) (optimalTextSize);
                }


            }
        }, 1000);
        return 20;
    }

    /**
     * Returns the default display's width in pixels minus 10; a 1080 px wide display gives 1070.
     */
    private static int getDisplayWidth(Activity activity) {
        // Get display width of device
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels - 10; // leave 10px of padding

        return screenWidth;
    }


    private static void getDPFromPixel(Activity activity, int pixel) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float density = metrics.density;
    }

    /**
     * Uses the display's scaled density, so the result follows the user's font-scale setting; the
     * int cast drops any fraction.
     */
    public static int spToPx(float sp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static float convertPixelsToDp(Activity activity, float px) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Computes px / (densityDpi / 160); at 480 dpi, 300 px becomes 100 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }
}
