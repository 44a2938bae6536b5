/*
 * Keeps one shared instance bound to a private preference file and offers typed getters and
 * setters over it. Each setter commits synchronously before returning. String writes and the
 * getPreferenceEditor/commitPreferenceEditor pair share one long-lived editor, so a caller can
 * stage several puts on that editor and write them together. The other setters open a fresh editor
 * for each call. Missing keys read back as empty string, 0, -1 or false depending on type, unless
 * the overload taking a default is used.
 */
package com.draranor.ocr.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Wrapper around the app's shared preferences
 */
public final class SharedPrefUtils {

    private static final String SHARED_PREF_NAME = "app_shared_pref";

    /**
     * Created on the first getInstance call and then reused.
     */
    private static SharedPrefUtils appSettingSingleton = null;
    private Context mContext = null;
    private SharedPreferences sharedPreferences = null;

    /**
     * Set when getPreferenceEditor hands out the shared editor and cleared by
     * commitPreferenceEditor. getPreferenceEditor returns the same editor whether it is set or
     * not.
     */
    private boolean mEditorOpened = false;
    /**
     * Edits staged here by a caller of getPreferenceEditor are also written by the next
     * setStringValue, which commits through this same editor.
     */
    private SharedPreferences.Editor mEditor = null;

    private SharedPrefUtils(final Context context) {
        mContext = context;
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = mContext.getSharedPreferences(SHARED_PREF_NAME, 0);
        mEditor = sharedPreferences.edit();
    }

    /**
     * Later calls ignore their context argument and return the instance built from the first
     * caller's context.
     */
    public static SharedPrefUtils getInstance(Context context) {
        if (appSettingSingleton == null) {
            appSettingSingleton = new SharedPrefUtils(context);
        }
        return appSettingSingleton;
    }

    public SharedPreferences.Editor getPreferenceEditor() {
        if (mEditorOpened == true) {
            return mEditor;
        }
        mEditorOpened = true;
        return mEditor;
    }

    /**
     * Commits synchronously, swallows any exception, and clears the open flag either way.
     */
    public void commitPreferenceEditor() {
        try {
            mEditor.commit();
        } catch (Exception e) {
        }
        mEditorOpened = false;
    }

    public void setStringValue(String key, String data) {
        try {
            mEditor.putString(key, data);
            mEditor.commit();
        } catch (Exception e) {
            // If the shared editor throws, the write is retried through a fresh editor.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, data);
            editor.commit();
        }
    }

    public String getStringValue(String key) {
        return sharedPreferences.getString(key, "");
    }
    public String getStringValue(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public int getIntValue(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public int getIntValue(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public void setIntValue(String key, int value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public long getLongValue(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public long getLongValue(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public void setLongValue(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public void removeKeyValue(String key) {

    }

    /**
     * Returns -1 when the key is missing.
     */
    public float getFloatValue(String key) {
        return sharedPreferences.getFloat(key, -1);
    }

    public void setFloatValue(String key, float value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * Reads the same float slot that setDoubleValue writes, so the value comes back as a float and
     * a missing key gives -1.
     */
    public float getDoubleValue(String key) {
        return sharedPreferences.getFloat(key, -1);
    }

    public void setDoubleValue(String key, double value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Narrows the double to float, the type getDoubleValue reads back.
        editor.putFloat(key, (float) value);
        editor.commit();
    }

    public void setBoolValue(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns false when the key is missing.
     */
    public boolean getBoolValue(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public boolean getBoolValue(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public void onResetExcept(Map<String, Object> exceptKeys) {

    }
}
