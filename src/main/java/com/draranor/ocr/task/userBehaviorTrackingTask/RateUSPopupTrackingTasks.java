/*
 * Stores three values in a private SharedPreferences file: whether rate-us was clicked, a
 * first-time-shown flag, and a running count of saved scans. Every setter writes through one
 * shared Editor and commits immediately.
 */
package com.draranor.ocr.task.userBehaviorTrackingTask;

import android.app.Activity;
import android.content.SharedPreferences;

public class RateUSPopupTrackingTasks {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    // Context
    Activity activity;
    // Shared pref mode
    private static final int PRIVATE_MODE = 0;

    // Sharedpref file name
    private static final String PREF_NAME = "r_u_p_u_t_n";

    private static final String IF_RATE_US_CLICKED = "i_r_u_c";
    private static final String IF_FIRST_TIME = "i_r_u_s_f_f_s";

    //Total saved scans
    private static final String TOTAL_SAVED_SCAN = "t_s_s";


    // Constructor
    public RateUSPopupTrackingTasks(Activity _activity) {
        this.activity = _activity;
        pref = activity.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // The single Editor created here is reused by every setter. commit writes synchronously,
        // and its returned result is ignored.
        editor = pref.edit();
    }

    public void setRateUsClicked(boolean isClicked) {
        editor.putBoolean(IF_RATE_US_CLICKED, isClicked);
        editor.commit();
    }

    public void setFirstTimeShown(boolean isFirstTime) {
        editor.putBoolean(IF_FIRST_TIME, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeShown() {
        // Both flags read as false until they are first set.
        return pref.getBoolean(IF_FIRST_TIME, false);
    }

    public boolean isRateUsClicked() {
        return pref.getBoolean(IF_RATE_US_CLICKED, false);
    }

    public void incrementTotalSavedScanCount()
    {
        // Reads the count, adds one and writes it back, so a stored 4 becomes 5. A missing key
        // starts from 0, so the first call stores 1.
        int totalCount = pref.getInt(TOTAL_SAVED_SCAN, 0);
        totalCount++;
        editor.putInt(TOTAL_SAVED_SCAN, totalCount);
        editor.commit();
    }

    public void resetTotalSavedScanCount()
    {
        // Writes an explicit 0 rather than removing the key, and getTotalSavedScan reads that 0
        // the same way as a missing key.
        editor.putInt(TOTAL_SAVED_SCAN, 0);
        editor.commit();
    }

    public int getTotalSavedScan()
    {
            return pref.getInt(TOTAL_SAVED_SCAN,0);
    }

}
