// Stand-in for BubbleShowCase's BubbleShowCaseBuilder (com.elconfidencial.bubbleshowcase): a one-time
// hint. show() pops the title up in a toast over the target view's screen, once per showOnce id
// (remembered in SharedPreferences); without an id it shows every time.
package com.elconfidencial.bubbleshowcase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The library draws an arrowed bubble over the activity's own window; this shows the title in a
 * long Toast instead, offset below the target only when it is attached.
 */
public class BubbleShowCaseBuilder {

    private static final String PREFS = "BubbleShowCasePrefs";

    private final Activity activity;
    private String title;
    private int backgroundColor = Color.DKGRAY;
    private String showOnceId;
    private View targetView;

    public BubbleShowCaseBuilder(Activity activity) {
        this.activity = activity;
    }

    public BubbleShowCaseBuilder title(String title) {
        this.title = title;
        return this;
    }

    public BubbleShowCaseBuilder backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public BubbleShowCaseBuilder showOnce(String id) {
        this.showOnceId = id;
        return this;
    }

    public BubbleShowCaseBuilder targetView(View view) {
        this.targetView = view;
        return this;
    }

    public void show() {
        if (activity.isFinishing() || title == null) {
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        if (showOnceId != null && prefs.getBoolean(showOnceId, false)) {
            return;
        }
        TextView bubble = new TextView(activity);
        bubble.setText(title);
        bubble.setTextColor(Color.WHITE);
        bubble.setBackgroundColor(backgroundColor);
        int padding = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        bubble.setPadding(padding, padding, padding, padding);
        Toast toast = new Toast(activity);
        toast.setView(bubble);
        toast.setDuration(Toast.LENGTH_LONG);
        if (targetView != null && targetView.isAttachedToWindow()) {
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            toast.setGravity(android.view.Gravity.TOP | android.view.Gravity.START,
                    location[0], location[1] + targetView.getHeight());
        }
        toast.show();
        if (showOnceId != null) {
            prefs.edit().putBoolean(showOnceId, true).apply();
        }
    }
}
