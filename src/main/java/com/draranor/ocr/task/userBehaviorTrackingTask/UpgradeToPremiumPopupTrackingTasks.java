/*
 * Counts app starts and keeps a rate-us-clicked flag in its own private SharedPreferences file.
 * That file is separate from the rate-us popup tracker's, even though the flag key string is the
 * same.
 */
package com.draranor.ocr.task.userBehaviorTrackingTask;

import android.app.Activity;
import android.content.SharedPreferences;

public class UpgradeToPremiumPopupTrackingTasks {


    SharedPreferences pref;
    SharedPreferences.Editor editor;
    // Context
    Activity activity;
    // Shared pref mode
    private static final int PRIVATE_MODE = 0;

    // Sharedpref file name
    private static final String PREF_NAME = "u_t_p_p_t_t";

    private static final String IF_RATE_US_CLICKED = "i_r_u_c";


    //Total APP start
    private static final String TOTAL_APP_START = "t_a_s";


    // Constructor
    public UpgradeToPremiumPopupTrackingTasks(Activity _activity) {
        this.activity = _activity;
        pref = activity.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One Editor is created here and reused, and every setter commits synchronously.
        editor = pref.edit();
    }

    public void setRateUsClicked(boolean isClicked) {
        editor.putBoolean(IF_RATE_US_CLICKED, isClicked);
        editor.commit();
    }



    public boolean isRateUsClicked() {
        return pref.getBoolean(IF_RATE_US_CLICKED, false);
    }

    public void incrementTotalAppStartCount()
    {
        // A missing count reads as 0, so the first increment stores 1, and a stored 7 becomes 8.
        int totalCount = pref.getInt(TOTAL_APP_START, 0);
        totalCount++;
        editor.putInt(TOTAL_APP_START, totalCount);
        editor.commit();
    }

    public void resetTotalAppStart()
    {
        editor.putInt(TOTAL_APP_START, 0);
        editor.commit();
    }

    public int getTotalAppStart()
    {
        // Returns 0 before any increment and after resetTotalAppStart.
        return pref.getInt(TOTAL_APP_START,0);
    }



}
