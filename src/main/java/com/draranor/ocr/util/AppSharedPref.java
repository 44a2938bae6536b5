/*
 * Persists the app's settings, counters and purchase records in SharedPreferences through static
 * helpers that each take a Context and keep no in-memory state. There are two storage paths. The
 * private typed getData/putData overloads and the rating counter open the preference file named by
 * the shared_pref_name resource, while most other helpers go through SharedPrefUtils.getInstance.
 * Scan quotas are kept as separate purchased and used counters for a total pool, a one-time pool
 * and a subscription pool, and remaining scans are derived as purchased minus used on each read.
 * Several features pair an increment method with a check method, such as date-keyed daily limits
 * and interstitial counters that reset when they fire, so the check only changes after callers
 * record events. Structured objects are stored as Gson JSON strings and parsed back on read.
 */
package com.draranor.ocr.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.google.gson.Gson;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.firebaseutil.model.CrashInfo;
import com.draranor.ocr.firebaseutil.model.Usage;
import com.draranor.ocr.model.ServerMaintenanceTracker;
import com.draranor.ocr.model.image2pdf.UnsavedPDFDocs;
import com.draranor.ocr.model.piocrApiModels.RemoteUtilityValues;
import com.draranor.ocr.task.utilityTasks.UtilityTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Provide me data to get value from SharedPreference or
 * provide me data to put value on the SharedPreference
 */
public class AppSharedPref {
    /**
     * Number of rating-counter increments needed before shouldShowRatingDialog returns true: with
     * 4, the fourth call to calculateForShowingRatingDialog is the first that makes it true.
     */
    public static final int FILE_SAVED_FACTOR = 4;

    public static final String KEY_NUMBER_OF_FILE_SAVED = "_key_number_of_file_saved";

    /**
     * Key of the int counter that calculateForShowingRatingDialog increments and
     * shouldShowRatingDialog compares with FILE_SAVED_FACTOR.
     */
    private static final String KEY_SHOULD_SHOW_RATING_DIALOG = "counting_val_should_show_rating_dialog";

    /**
     * Builds the path by plain concatenation of the external storage root, a slash and the
     * app_dir_name string resource. Nothing here creates the directory or checks that storage is
     * available.
     */
    public static String getImageSavePath(Context context) {
        return Environment.getExternalStorageDirectory().getPath()
                + "/" + context.getResources().getString(R.string.app_dir_name);
    }

    /**
     * Appends "/.temp" to the DCIM public directory, followed directly by the app_name string from
     * the com.jaygoo.widget resources with no separator between them, so an app name of "Scan"
     * yields a last segment ".tempScan". The leading dot makes it a hidden name by the usual Unix
     * convention.
     */
    public static String getTempImageSavePath(Context context) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()
                + "/.temp" + context.getResources().getString(com.jaygoo.widget.R.string.app_name);
    }

    /**
     * Picks the typed overload by probing valueType with sample instances. Any type that accepts a
     * String (String itself, and also supertypes such as Object or CharSequence) reads a string
     * with default null, and one that accepts an Integer reads an int with default 0. Every other
     * type falls through to the boolean read with default false, so a type such as Long takes the
     * boolean path and the final cast throws ClassCastException.
     */
    public static <T> T getData(Context context, Class<T> valueType, String keyToFind) {
        T value;
        if (valueType.isInstance(new String())) value = valueType.cast(getData(context, keyToFind, null));
        else if (valueType.isInstance(new Integer(0)))
            value = valueType.cast(getData(context, keyToFind, 0));
        else value = valueType.cast(getData(context, keyToFind, false));
        return value;
    }

    /**
     * Passes the value through String.valueOf before storing. On the String path a null value is
     * stored as the literal text "null". The Integer path parses that text and throws
     * NumberFormatException for null or non-numeric input. The Boolean path stores true only for
     * text equal to "true" ignoring case, so "yes" becomes false.
     */
    public static <T> void putData(Context context, Class<T> valueType, String key, T value) {
        if (valueType.isInstance(new String())) putData(context, key, String.valueOf(value));
        else if (valueType.isInstance(new Integer(0)))
            putData(context, key, Integer.valueOf(String.valueOf(value)));
        else putData(context, key, Boolean.valueOf(String.valueOf(value)));
    }

    /**
     * Every private getData and putData overload opens the preference file named by the
     * shared_pref_name resource in MODE_PRIVATE; the two rating-counter methods open the same file
     * directly.
     */
    private static SharedPreferences getSharedPref(Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.shared_pref_name)
                , Context.MODE_PRIVATE);
        return pref;
    }

    /**
     * A null default means a missing key returns null rather than an empty string. As with the
     * other typed getters, SharedPreferences throws ClassCastException if the key holds a value of
     * another type.
     */
    private static String getData(Context context, String key, String defaultValue) {
        SharedPreferences pref = getSharedPref(context);
        String value = pref.getString(key, defaultValue);
        return value;
    }

    private static int getData(Context context, String key, int defaultValue) {
        SharedPreferences pref = getSharedPref(context);
        int value = pref.getInt(key, defaultValue);
        return value;
    }

    private static boolean getData(Context context, String key, boolean defaultValue) {
        SharedPreferences pref = getSharedPref(context);
        boolean value = pref.getBoolean(key, defaultValue);
        return value;
    }

    /**
     * commit writes synchronously on the calling thread; its boolean result is not passed back to
     * callers, and the int and boolean writers below behave the same way.
     */
    private static void putData(Context context, String key, String value) {
        SharedPreferences pref = getSharedPref(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, value);
        edit.commit();
    }

    private static void putData(Context context, String key, int value) {
        SharedPreferences pref = getSharedPref(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    private static void putData(Context context, String key, boolean value) {
        SharedPreferences pref = getSharedPref(context);
        SharedPreferences.Editor edit = pref.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }


    /**
     * Reads the counter raised by calculateForShowingRatingDialog, treating a missing key as 0,
     * and returns true once it reaches FILE_SAVED_FACTOR. Nothing here resets the counter, so once
     * true it stays true on later calls.
     */
    public static boolean shouldShowRatingDialog(Context context) {

        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.shared_pref_name)
                , Context.MODE_PRIVATE);
        String key = KEY_SHOULD_SHOW_RATING_DIALOG;
        int defaultValue = 0;
        int calculatedValue = pref.getInt(key, defaultValue);
        int appropriateMarkForRating = FILE_SAVED_FACTOR;
        return calculatedValue >= appropriateMarkForRating;
    }

    /**
     * Read, add one, write: the first call turns the missing key, read as 0, into 1.
     */
    public static void calculateForShowingRatingDialog(Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.shared_pref_name)
                , Context.MODE_PRIVATE);
        int previousVal = pref.getInt(KEY_SHOULD_SHOW_RATING_DIALOG, 0);
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt(KEY_SHOULD_SHOW_RATING_DIALOG, previousVal + 1);
        edit.commit();
    }


    /**
     * Credits AppConstants.NUM_OF_DEFAULT_PRO_SCAN (call it N) to the purchased total. The first
     * branch runs while "default_pro_scan_used" is false and then sets it true. The second runs
     * when that flag is set but "num_of_pro_scan_used" was never written, using -1 as the
     * sentinel. For example, with purchased 0, purchased becomes N and used 0, leaving N. With
     * purchased 5, purchased becomes 5+N and used N, so the remaining count stays 5.
     */
    public static void initDefaultProScanLimit(Context context) {
        if (!SharedPrefUtils.getInstance(context).getBoolValue("default_pro_scan_used", false)) {
            boolean isFirstOperation = false;
            long scans = SharedPrefUtils.getInstance(context).getLongValue("in_app_purchase_pro_scan_item", 0);
            if (scans == 0) {
                //it's first operation of in-app operation
                isFirstOperation = true;
            }
            scans = scans + AppConstants.NUM_OF_DEFAULT_PRO_SCAN;
            SharedPrefUtils.getInstance(context).setLongValue("in_app_purchase_pro_scan_item", scans);
            SharedPrefUtils.getInstance(context).setBoolValue("default_pro_scan_used", true);
            SharedPrefUtils.getInstance(context).setLongValue("num_of_pro_scan_used", isFirstOperation ? 0 : (int) AppConstants.NUM_OF_DEFAULT_PRO_SCAN);
        } else if (SharedPrefUtils.getInstance(context).getLongValue("num_of_pro_scan_used", -1) == -1) {
            boolean isFirstOperation = false;
            long scans = SharedPrefUtils.getInstance(context).getLongValue("in_app_purchase_pro_scan_item", 0);
            if (scans == 0) {
                //it's first operation of in-app operation
                isFirstOperation = true;
            }
            scans = scans + AppConstants.NUM_OF_DEFAULT_PRO_SCAN;
            SharedPrefUtils.getInstance(context).setLongValue("in_app_purchase_pro_scan_item", scans);
            SharedPrefUtils.getInstance(context).setLongValue("num_of_pro_scan_used", isFirstOperation ? 0 : (int) AppConstants.NUM_OF_DEFAULT_PRO_SCAN);

        }
    }

    public static void pushScanSucceedMessageToFirebase(Context context, CrashInfo info) {
        String currentTag = info.action;
        SharedPrefUtils.getInstance(context).getBoolValue("scan_succeed_pushed" + currentTag, false);
    }

    /**
     * This method provides me the information about the user,
     * rewarded ads was limit reached or not
     */
    public static boolean haveReachedLimitRewardAd(Context context) {
        boolean result = false;
        Date date = new Date();
        // The key is today's date as dd-MM-yyyy in the device's default time zone plus a fixed
        // suffix, so each calendar day reads a fresh key that starts at 0. The limit is reached
        // after 10 increaseValOfLimitRewardAd calls on the same day. Earlier days' keys stay
        // stored.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateFormatted = df.format(date);
        String KEY_REWARDED_ID_FOR_DAILY_IMP = currentDateFormatted + "_key_rewarded_ad_per_day_";
        int dailyRewardedImp = SharedPrefUtils.getInstance(context).getIntValue(KEY_REWARDED_ID_FOR_DAILY_IMP, 0);
        if (dailyRewardedImp >= 10) {
            result = true;
        }
        return result;
    }

    /**
     * Must build the key exactly as haveReachedLimitRewardAd does. If the date changes between the
     * check and this call, the increment lands on the new day's counter.
     */
    public static void increaseValOfLimitRewardAd(Context context) {
        Date date = new Date();
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateFormatted = df.format(date);
        String KEY_REWARDED_ID_FOR_DAILY_IMP = currentDateFormatted + "_key_rewarded_ad_per_day_";
        int dailyRewardedImp = SharedPrefUtils.getInstance(context).getIntValue(KEY_REWARDED_ID_FOR_DAILY_IMP, 0);
        dailyRewardedImp++;
        SharedPrefUtils.getInstance(context).setIntValue(KEY_REWARDED_ID_FOR_DAILY_IMP, dailyRewardedImp);
    }

    public static long getTotalPurchasedProScan(Context context) {
        return SharedPrefUtils.getInstance(context).getLongValue("in_app_purchase_pro_scan_item", 0);
    }

    public static void setTotalPurchasedProScan(Context context, long value) {
        SharedPrefUtils.getInstance(context).setLongValue("in_app_purchase_pro_scan_item", value);
    }

    public static long getTotalUsedProScan(Context context) {
        return SharedPrefUtils.getInstance(context).getLongValue("num_of_pro_scan_used", 0);
    }


    public static void setTotalUsedProScan(Context context, long value) {
        SharedPrefUtils.getInstance(context).setLongValue("num_of_pro_scan_used", value);
    }

    /**
     * Adds newUnits to the stored purchased total; a negative newUnits lowers it.
     */
    public static void updatePurchasedProScan(Context context, int newUnits) {
        long totalPurchasedScan = getTotalPurchasedProScan(context);
        totalPurchasedScan += newUnits;
        setTotalPurchasedProScan(context, totalPurchasedScan);
    }

    /**
     * Computes purchased minus used with no floor, so 3 purchased and 5 used gives -2. Callers
     * therefore compare with > 0, as updateAdSubscriptionFlag does.
     */
    public static long getTotalProScanLeft(Context context) {
        long totalProScanLeft = getTotalPurchasedProScan(context) - getTotalUsedProScan(context);
        return totalProScanLeft;
    }

    /**
     * Same computation as getOneTimeLeftScan, over the one-time keys.
     */
    public static long getOneTimeProScanLeft(Context context) {
        long totalProScanLeft = getOneTimePurchasedScan(context) - getOneTimeUsedScan(context);
        return totalProScanLeft;
    }

    /**
     * Consumption is recorded by raising the used count rather than lowering the purchased total;
     * the remaining count is then derived by getTotalProScanLeft.
     */
    public static void updateTotalUsedProScan(Context context, int newUsedCount) {
        long totalProScanUsed = getTotalUsedProScan(context);
        totalProScanUsed += newUsedCount;
        setTotalUsedProScan(context, totalProScanUsed);
    }

    /**
     * Reads the flag written by updateUserBanned.
     */
    public static boolean isThisUserBanned(Context context) {
        boolean res = false;
        res = SharedPrefUtils.getInstance(context).getBoolValue("_key_user_banned_");
        return res;
    }

    public static void updateUserBanned(Context context, boolean value) {
        SharedPrefUtils.getInstance(context).setBoolValue("_key_user_banned_", value);
    }

    /**
     * Reads a different key from the one isThisUserBanned and updateUserBanned use, defaulting to
     * false, so the two ban checks can return different results.
     */
    public static boolean isUserBanned(Context context) {
        boolean res = false;
        res = SharedPrefUtils.getInstance(context).getBoolValue("i_u_b_f_i_a", false);
        return res;
    }

    /**
     * This method provides me the information about the user,
     * feedback was limit reached or not
     */
    public static boolean haveReachedLimitFeedback(Context context) {
        boolean result = false;
        Date date = new Date();
        // Uses the same date-keyed scheme as the rewarded-ad limit, with its own suffix and a
        // daily cap of 3 counted by increaseValOfLimitFeedback.
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateFormatted = df.format(date);
        String KEY_FEEDBACK_ID_FOR_DAILY_IMP = currentDateFormatted + "_key_feedback_per_day";
        int dailyFeedPerDay = SharedPrefUtils.getInstance(context).getIntValue(KEY_FEEDBACK_ID_FOR_DAILY_IMP, 0);
        if (dailyFeedPerDay >= 3) {
            result = true;
        }
        return result;
    }

    public static void increaseValOfLimitFeedback(Context context) {
        Date date = new Date();
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateFormatted = df.format(date);
        String KEY_FEEDBACK_ID_FOR_DAILY_IMP = currentDateFormatted + "_key_feedback_per_day";
        int dailyFeedbackPerDay = SharedPrefUtils.getInstance(context).getIntValue(KEY_FEEDBACK_ID_FOR_DAILY_IMP, 0);
        dailyFeedbackPerDay++;
        SharedPrefUtils.getInstance(context).setIntValue(KEY_FEEDBACK_ID_FOR_DAILY_IMP, dailyFeedbackPerDay);
    }


    /**
     * Defaults to 1 when setSavedFileFormat has never run; the int is stored and returned without
     * any range check.
     */
    public static int getSavedFileFormat(Context context) {
        int textType = SharedPrefUtils.getInstance(context).getIntValue("_key_file_format_", 1);
        return textType;
    }

    /**
     * -1 means no purchase time was stored.
     */
    public static long getLastPurchaseTime(Context context) {
        return SharedPrefUtils.getInstance(context).getLongValue("_key_last_purchase_time", -1);
    }

    public static void setSavedFileFormat(Context context, int textType) {
        SharedPrefUtils.getInstance(context).setIntValue("_key_file_format_", textType);
    }

    /**
     * These interstitial counters go through the private int overloads, so they live in the
     * shared_pref_name file rather than behind SharedPrefUtils.
     */
    public static void increaseOutputScreenCount(Context context) {
        int previousVal = getData(context, "_key_output_screen_count_", 0);
        putData(context, "_key_output_screen_count_", previousVal + 1);
    }

    /**
     * Returns true only when the counter is exactly 3, and then resets it to 0 so the cycle
     * restarts. After three increaseOutputScreenCount calls one check returns true, and the next
     * check returns false until three more increments. A count above 3 neither returns true nor
     * resets.
     */
    public static boolean showInterstitialAd(Context context) {
        boolean res = false;
        int previousVal = getData(context, "_key_output_screen_count_", 0);
        if (previousVal == 3) {
            res = true;
        }
        if (res) {
            putData(context, "_key_output_screen_count_", 0);
        }
        return res;
    }

    public static void increaseCountForFileSaving(Context context) {
        int previousVal = getData(context, "_KEY_SAVED_FILE_THRESHOLD_FOR_AD_", 0);
        putData(context, "_KEY_SAVED_FILE_THRESHOLD_FOR_AD_", previousVal + 1);
    }

    /**
     * Follows the same exact-3-then-reset rule as showInterstitialAd, on a separate counter fed by
     * increaseCountForFileSaving.
     */
    public static boolean showInterstitialAdForFileSaving(Context context) {
        boolean res = false;
        int previousVal = getData(context, "_KEY_SAVED_FILE_THRESHOLD_FOR_AD_", 0);
        if (previousVal == 3) {
            res = true;
        }
        if (res) {
            putData(context, "_KEY_SAVED_FILE_THRESHOLD_FOR_AD_", 0);
        }
        return res;
    }

    /**
     * Stores true only when the remaining total is positive; zero or negative stores false. The
     * flag is computed at call time, so it must be called again after the counters change.
     */
    public static void updateAdSubscriptionFlag(Context context) {
        if (getTotalProScanLeft(context) > 0) {
            SharedPrefUtils.getInstance(context).setBoolValue("ad_subscription_key", true);
        } else {
            SharedPrefUtils.getInstance(context).setBoolValue("ad_subscription_key", false);
        }
    }

    /**
     * Copies the six stored counters into a new Usage. setCurrentUsage writes the same six back,
     * so a get followed by a set leaves them unchanged.
     */
    public static Usage getCurrentUsage(Context context) {
        Usage currentUsage = new Usage();
        currentUsage.setTotalUsed(AppSharedPref.getTotalUsedProScan(context));
        currentUsage.setTotalPurchased(AppSharedPref.getTotalPurchasedProScan(context));

        currentUsage.setOneTimePurchasedScan(AppSharedPref.getOneTimePurchasedScan(context));
        currentUsage.setOneTimeUsedScan(AppSharedPref.getOneTimeUsedScan(context));

        currentUsage.setSubscriptionPurchasedScan(AppSharedPref.getSubscriptionPurchasedScan(context));
        currentUsage.setSubscriptionUsedScan(AppSharedPref.getSubscriptionUsedScan(context));

        return currentUsage;
    }

    /**
     * Each value replaces the stored one outright, with no merge and no check that used stays at
     * or below purchased.
     */
    public static void setCurrentUsage(Context context, Usage currentUsage) {
        AppSharedPref.setTotalPurchasedProScan(context, currentUsage.getTotalPurchased());
        AppSharedPref.setTotalUsedProScan(context, currentUsage.getTotalUsed());
        AppSharedPref.setOneTimePurchasedScan(context, currentUsage.getOneTimePurchasedScan());
        AppSharedPref.setOneTimeUsedScan(context, currentUsage.getOneTimeUsedScan());
        AppSharedPref.setSubscriptionPurchasedScan(context, currentUsage.getSubscriptionPurchasedScan());
        AppSharedPref.setSubscriptionUsedScan(context, currentUsage.getSubscriptionUsedScan());
    }

    /**
     * The one-time and subscription pools have their own purchased and used keys, separate from
     * the total pool; nothing here keeps the totals equal to their sum.
     */
    public static void setOneTimePurchasedScan(Context context, long purchasedScan) {
        SharedPrefUtils.getInstance(context).setLongValue("o_t_p_scan", purchasedScan);
    }

    public static void setOneTimeUsedScan(Context context, long usedScan) {
        SharedPrefUtils.getInstance(context).setLongValue("o_t_u_scan", usedScan);
    }

    public static void setSubscriptionPurchasedScan(Context context, long purchasedScan) {
        SharedPrefUtils.getInstance(context).setLongValue("s_p_scan", purchasedScan);
    }

    public static void setSubscriptionUsedScan(Context context, long usedScan) {
        SharedPrefUtils.getInstance(context).setLongValue("s_u_scan", usedScan);
    }

    public static long getOneTimePurchasedScan(Context context) {
        return SharedPrefUtils.getInstance(context).getLongValue("o_t_p_scan", 0);
    }

    public static long getOneTimeUsedScan(Context context) {
        return SharedPrefUtils.getInstance(context).getLongValue("o_t_u_scan", 0);
    }

    /**
     * Like getTotalProScanLeft, this can be negative when used exceeds purchased.
     */
    public static long getOneTimeLeftScan(Context context) {
        return getOneTimePurchasedScan(context) - getOneTimeUsedScan(context);
    }


    public static long getSubscriptionPurchasedScan(Context context) {
        return SharedPrefUtils.getInstance(context).getLongValue("s_p_scan", 0);
    }

    public static long getSubscriptionUsedScan(Context context) {
        return SharedPrefUtils.getInstance(context).getLongValue("s_u_scan", 0);
    }

    public static long getSubscriptionLeftScan(Context context) {
        return getSubscriptionPurchasedScan(context) - getSubscriptionUsedScan(context);
    }

    /**
     * Replaces rather than adds: used becomes 0 and purchased becomes
     * AppConstants.DAILY_FREE_PRO_SCAN, so any purchased total held before is overwritten. Only
     * the total pool changes; the one-time and subscription keys are untouched.
     */
    public static void refillFreeProScan(Context context) {
        setTotalUsedProScan(context, 0);
        setTotalPurchasedProScan(context, AppConstants.DAILY_FREE_PRO_SCAN);
    }

    public static boolean isWebVersionPopupShown(Context context) {
        return SharedPrefUtils.getInstance(context).getBoolValue("i_w_v_p_s", false);
    }

    public static void setWebVersionPopupShown(Context context, boolean val) {
        SharedPrefUtils.getInstance(context).setBoolValue("i_w_v_p_s", val);
    }

    /**
     * Increments through getReturnWithoutPurchaseCount, whose default is 0, so the first call
     * stores 1; resetReturnWithoutPurchaseCount sets it back to 0.
     */
    public static void updateReturnWithoutPurchaseCount(Context context) {
        int returnWithoutPurchaseCount = getReturnWithoutPurchaseCount(context);
        returnWithoutPurchaseCount += 1;
        SharedPrefUtils.getInstance(context).setIntValue("r_w_o_p", returnWithoutPurchaseCount);
    }

    public static void resetReturnWithoutPurchaseCount(Context context) {
        SharedPrefUtils.getInstance(context).setIntValue("r_w_o_p", 0);
    }

    public static void setUserSelectedLocale(Context context, String isoCode) {
        SharedPrefUtils.getInstance(context).setStringValue("s_l_iso", isoCode);
    }

    /**
     * Falls back to AppConstants.DEFAULT_LOCALE when no locale has been chosen.
     */
    public static String getUserSelectedLocale(Context context) {
        return SharedPrefUtils.getInstance(context)
                .getStringValue("s_l_iso", AppConstants.DEFAULT_LOCALE);
    }

    public static int getReturnWithoutPurchaseCount(Context context) {
        return SharedPrefUtils.getInstance(context).getIntValue("r_w_o_p", 0);
    }


    /**
     * The last refill time, the eligibility flag and the remaining time are stored independently;
     * none of these methods derives one from another. Their defaults are 0, false and 0.
     */
    public static void setLastRefillTime(Context context, long refillTime) {
        SharedPrefUtils.getInstance(context).setLongValue("last_refill_time", refillTime);
    }

    public static void setEligibleForRefill(Context context, boolean val) {
        SharedPrefUtils.getInstance(context).setBoolValue("i_e_f_r", val);
    }

    public static void setRemainingRefillTime(Context context, long remainingTime) {
        SharedPrefUtils.getInstance(context).setLongValue("r_t_t_c_r", remainingTime);
    }

    public static long getRemainingRefillTime(Context context) {
        return SharedPrefUtils.getInstance(context).getLongValue("r_t_t_c_r", 0);
    }

    public static boolean getEligibleForRefill(Context context) {
        return SharedPrefUtils.getInstance(context).getBoolValue("i_e_f_r", false);
    }

    public static long getLastRefillTime(Context context) {
        return SharedPrefUtils.getInstance(context).getLongValue("last_refill_time", 0);
    }

    public static void setLastSubscriptionPurchase(Context context, String tempPurchase) {
        SharedPrefUtils.getInstance(context).setStringValue("last_pending_purchase", tempPurchase);
    }

    /**
     * Clearing stores an empty string, which equals the getter's default, so a cleared value reads
     * the same as one that was never set.
     */
    public static void clearLastPendingPurchase(Context context) {
        SharedPrefUtils.getInstance(context).setStringValue("last_pending_purchase", "");
    }

    public static String getLastSubscriptionPurchase(Context context) {
        return SharedPrefUtils.getInstance(context).getStringValue("last_pending_purchase", "");
    }

    /**
     * The key is prefixed with UtilityTask.getLoggedInUserIdentifier, so this flag and the SKU id
     * are stored per identifier and another identifier reads its own default. The validity,
     * status, platform and token keys below have no prefix and are shared.
     */
    public static void setSubscribedUser(Context context, boolean val) {
        SharedPrefUtils.getInstance(context).setBoolValue(UtilityTask.getLoggedInUserIdentifier(context) + "is_subs_user", val);
    }

    public static boolean isSubscribedUser(Context context) {
        return SharedPrefUtils.getInstance(context).getBoolValue(UtilityTask.getLoggedInUserIdentifier(context) + "is_subs_user", false);
    }

    public static void setSubscriptionID(Context context, String tempSKUId) {
        SharedPrefUtils.getInstance(context)
                .setStringValue(UtilityTask.getLoggedInUserIdentifier(context) + "subs_sku_id", tempSKUId);

    }

    public static String getSubscriptionID(Context context) {
        return SharedPrefUtils.getInstance(context)
                .getStringValue(UtilityTask.getLoggedInUserIdentifier(context) + "subs_sku_id", "");
    }

    public static void setSubscriptionValidity(Context context, long expiryTime) {
        SharedPrefUtils.getInstance(context).setLongValue("subs_validity", expiryTime);
    }

    /**
     * -1 means no expiry time was stored.
     */
    public static long getSubscriptionValidity(Context context) {
        return SharedPrefUtils.getInstance(context).getLongValue("subs_validity", -1);
    }

    public static void setSubscriptionStatus(Context context, String subscriptionStatus) {
        SharedPrefUtils.getInstance(context).setStringValue("subs_status", subscriptionStatus);
    }


    public static String getSubscriptionStatus(Context context) {
        return SharedPrefUtils.getInstance(context).getStringValue("subs_status", "");
    }

    public static void setSubscriptionPlatform(Context context, String platform) {
        SharedPrefUtils.getInstance(context).setStringValue("subs_platform", platform);
    }

    public static String getSubscriptionPlatform(Context context) {
        return SharedPrefUtils.getInstance(context).getStringValue("subs_platform", "");
    }

    public static void setSubscriptionPurchaseToken(Context context, String purchaseToken) {
        SharedPrefUtils.getInstance(context).setStringValue("subs_purchase_token", purchaseToken);
    }


    public static String getSubscriptionPurchaseToken(Context context) {
        return SharedPrefUtils.getInstance(context).getStringValue("subs_purchase_token");
    }

    public static void cacheRemoteUtilityValuesJSON(Context context, String utilityValuesJSON) {
        SharedPrefUtils.getInstance(context).setStringValue("remote_u_v_json", utilityValuesJSON);
    }


    public static String getRemoteUtilityValuesJSON(Context context) {
        return SharedPrefUtils.getInstance(context).getStringValue("remote_u_v_json");
    }

    /**
     * Gson returns null when the JSON string is null or empty, so callers must handle a null
     * result; malformed JSON makes fromJson throw JsonSyntaxException.
     */
    public static RemoteUtilityValues getRemoteUtilityValuesFromJSON(Context context) {
        String json = getRemoteUtilityValuesJSON(context);
        RemoteUtilityValues utilityValues = new Gson().fromJson(json, RemoteUtilityValues.class);
        return utilityValues;
    }


    public static void setLastSubsOrderId(Context context, String orderId) {
        SharedPrefUtils.getInstance(context).setStringValue("last_subs_order_id", orderId);
    }


    public static String getLastSubsOrderId(Context context) {
        return SharedPrefUtils.getInstance(context).getStringValue("last_subs_order_id", "");
    }

    public static void setPendingPurchaseFlag(Context context, boolean isPending) {
        SharedPrefUtils.getInstance(context).setBoolValue("has_pending_purchase", isPending);
    }

    public static boolean hasPendingPurchase(Context context) {
        return SharedPrefUtils.getInstance(context).getBoolValue("has_pending_purchase", false);
    }

    public static void setVoidedPurchaseAPIAuthKey(Context context, String acknowledgePurchaseAPIAuthKey) {
        SharedPrefUtils.getInstance(context).setStringValue("voided_p_a_k", acknowledgePurchaseAPIAuthKey);
    }

    public static String getVoidedPurchaseAPIAuthKey(Context context) {
        return SharedPrefUtils.getInstance(context).getStringValue("voided_p_a_k", "");
    }


    public static void setMigratedToPIOCR(Context context, boolean val) {
        SharedPrefUtils.getInstance(context).setBoolValue("migrated_to_piocr", val);
    }

    public static boolean isMigratedToPIOCR(Context context) {
        return SharedPrefUtils.getInstance(context).getBoolValue("migrated_to_piocr", false);
    }

    public static void setLastScanningSourceFileType(Context context, int fileType) {
        SharedPrefUtils.getInstance(context).setIntValue("last_s_f_t", fileType);
    }

    public static int getLastScanningSourceFileType(Context context) {
        return SharedPrefUtils.getInstance(context).getIntValue("last_s_f_t", 1);
    }

    /**
     * Uses the purchase token itself as the preference key, giving one boolean per token in the
     * same store as the named settings. isCompletedFromServerPurchase returns false for any token
     * not cached.
     */
    public static void cacheCompletedFromServerPurchase(Context context, String purchaseToken) {
        SharedPrefUtils.getInstance(context).setBoolValue(purchaseToken, true);
    }

    public static boolean isCompletedFromServerPurchase(Context context, String purchaseToken) {
        return SharedPrefUtils.getInstance(context).getBoolValue(purchaseToken, false);
    }

    /**
     * Stores isShown unchanged under the key that shouldShowWhatsNewDialog reads; with nothing
     * stored, shouldShowWhatsNewDialog returns true.
     */
    public static void setShowWhatsNewDialog(Context context, boolean isShown) {
        SharedPrefUtils.getInstance(context).setBoolValue("dont_show_whats_new_popup", isShown);
    }

    public static boolean shouldShowWhatsNewDialog(Context context) {
        return SharedPrefUtils.getInstance(context).getBoolValue("dont_show_whats_new_popup", true);
    }

    /**
     * A missing counter reads as -1, so the first call stores 0. It then climbs to 10, and the
     * next call wraps it to 1, giving 0, 1, …, 10, 1, 2, …
     */
    public static void updateTotalAppStartToShowWhatsNewDialog(Context context) {
        int temp = getTotalAppStartToShowWhatsNewDialog(context);
        temp++;
        if (temp > 10) {
            //reset the counter and make it 1.
            temp = 1;
        }
        SharedPrefUtils.getInstance(context).setIntValue("total_app_start_to_show_wahts_new", temp);
    }

    public static int getTotalAppStartToShowWhatsNewDialog(Context context) {
        return SharedPrefUtils.getInstance(context).getIntValue("total_app_start_to_show_wahts_new", -1);
    }


    public static void setLastRemoteUtilsVersion(Context context, int utilsVersion) {
        SharedPrefUtils.getInstance(context).setIntValue("last_remote_util_version", utilsVersion);
    }

    public static int getLastRemoteUtilsVersion(Context context) {
        return SharedPrefUtils.getInstance(context).getIntValue("last_remote_util_version", -1);
    }


    /**
     * With no version cached the stored version reads -1, so any present version of 0 or more
     * counts as updated; an equal version does not.
     */
    public static boolean isRemoteUtilValueUpdated(Context context, int presentVersion) {
        boolean isUpdated = presentVersion > getLastRemoteUtilsVersion(context);
        return isUpdated;
    }

    public static void cacheDebugServerURL(Context context, String debugServerURL) {
        SharedPrefUtils.getInstance(context).setStringValue("debug_server_url", debugServerURL);
    }

    public static String getDebugServerURL(Context context) {
        return SharedPrefUtils.getInstance(context).getStringValue("debug_server_url", "");
    }

    /**
     * A threshold of 0 is replaced by 2, the getter's default, so 0 is never stored; negative
     * values pass through unchanged.
     */
    public static void cacheRateUSPopupThreshold(Context context, int threshold) {
        threshold = threshold == 0 ? 2 : threshold;
        SharedPrefUtils.getInstance(context).setIntValue("rateus_popup_threshold", threshold);
    }

    public static int getRateUSPopupThreshold(Context context) {
        return SharedPrefUtils.getInstance(context).getIntValue("rateus_popup_threshold", 2);
    }

    public static void cacheServerMaintenanceTracker(Context context, ServerMaintenanceTracker serverMaintenanceTracker) {
        // A null tracker serialises to "null", which getServerMaintenanceTracker parses back to
        // null; an empty or null stored string also yields null there.
        String tracker = new Gson().toJson(serverMaintenanceTracker);
        SharedPrefUtils.getInstance(context).setStringValue("server_maintenance_tracker", tracker);
    }

    public static ServerMaintenanceTracker getServerMaintenanceTracker(Context context) {
        String maintenanceTrackerJson = SharedPrefUtils.getInstance(context).getStringValue("server_maintenance_tracker");
        ServerMaintenanceTracker maintenanceTracker = new Gson().fromJson(maintenanceTrackerJson, ServerMaintenanceTracker.class);
        return maintenanceTracker;
    }

    public static void setMaintenancePopupShown(Context context, boolean isShown) {
        SharedPrefUtils.getInstance(context).setBoolValue("server_maintenance_popup_shown", isShown);
    }

    public static boolean isMaintenancePopupShown(Context context) {
        return SharedPrefUtils.getInstance(context).getBoolValue("server_maintenance_popup_shown", false);
    }


    public static void cacheUnsavedPDFDocs(Context context, UnsavedPDFDocs unsavedPDFDocs) {
        String unsavedPDFDocsStr = new Gson().toJson(unsavedPDFDocs);
        SharedPrefUtils.getInstance(context).setStringValue("unsaved_pdf_docs", unsavedPDFDocsStr);
    }

    /**
     * Parses only when UtilityTask.isValidString accepts the stored string and returns null
     * otherwise, including when nothing was cached, so callers must null-check.
     */
    public static UnsavedPDFDocs getUnsavedPDFDocs(Context context) {
        UnsavedPDFDocs unsavedPDFDocs;
        String unsavedPDFDocsStr = SharedPrefUtils.getInstance(context).getStringValue("unsaved_pdf_docs", "");
        if (UtilityTask.isValidString(unsavedPDFDocsStr)) {
            unsavedPDFDocs = new Gson().fromJson(unsavedPDFDocsStr, UnsavedPDFDocs.class);
        } else {
            unsavedPDFDocs = null;
        }
        return unsavedPDFDocs;
    }

    public static void cacheUserId(Context context, Long uid) {
        SharedPrefUtils.getInstance(context).setLongValue("user_id", uid);
    }

    /**
     * Returns -1L when no user id has been cached.
     */
    public static Long getUserId(Context context) {
        return SharedPrefUtils.getInstance(context).getLongValue("user_id", -1L);
    }

}
