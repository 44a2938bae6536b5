/*
 * Static helpers that each send one Firebase Analytics event with a single-entry Bundle, and drop
 * any exception so a logging failure does not reach the caller. Four helpers log a fixed event
 * name with a boolean flag set to true. Four others build both the event name and the flag key by
 * appending a caller-supplied status to a fixed prefix. logEvent takes the event name from its
 * caller and attaches a string parameter instead of a flag.
 */
package com.draranor.ocr.task.networkRelatedTask;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseEventLoggingHelper {

    /**
     * Logs the caller's key as the event name, with user_clicked_status set to installed whatever
     * the key is.
     */
    public static void logEvent(Context context, String key) {
        FirebaseAnalytics mFireBaseAnalytics;
        Bundle analyticsBundle = new Bundle();
        try { //sending event to Firebase
            analyticsBundle.putString("user_clicked_status", "installed");
            mFireBaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFireBaseAnalytics.logEvent(key, analyticsBundle);
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Logs welcome_screen_visiting_event with visit_welcome_screen set to true; this helper takes
     * no data from the caller.
     */
    public static void logWelcomeScreenVisitEvent(Context context) {

        FirebaseAnalytics mFirebaseAnalytics;
        Bundle analyticsBundle = new Bundle();
        try { //sending event to Firebase
            analyticsBundle.putBoolean("visit_welcome_screen", true);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent("welcome_screen_visiting_event", analyticsBundle);
        } catch (Exception e) {
            return;
        }
    }

    public static void logServiceNotBoundEvent(Context context, String serviceNotBoundStatus) {
        FirebaseAnalytics mFirebaseAnalytics;
        Bundle analyticsBundle = new Bundle();
        try {
            // The status becomes part of both names, e.g. status scan gives event and key
            // scanning_service_not_bound_for_scan.
            analyticsBundle.putBoolean("scanning_service_not_bound_for_"+serviceNotBoundStatus, true);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent("scanning_service_not_bound_for_"+serviceNotBoundStatus, analyticsBundle);
        } catch (Exception e) {
            return;
        }
    }
    public static void logScanMapEmptyError(Context context, String scanMapEmptyStatus) {
        FirebaseAnalytics mFirebaseAnalytics;
        Bundle analyticsBundle = new Bundle();
        try {
            // Same pattern as above: status ocr logs scan_map_empty_ocr.
            analyticsBundle.putBoolean("scan_map_empty_"+scanMapEmptyStatus,true);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent("scan_map_empty_"+scanMapEmptyStatus,analyticsBundle);
        } catch (Exception e) {
            return;
        }
    }

    public static void logLoginButtonClickedEvent(Context context) {
        FirebaseAnalytics mFirebaseAnalytics;
        Bundle analyticsBundle = new Bundle();
        try {
            // The flag key clicked_login_button differs from the event name
            // login_button_clicked_event.
            analyticsBundle.putBoolean("clicked_login_button",true);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent("login_button_clicked_event",analyticsBundle);
        } catch (Exception e) {
            return;
        }
    }

    public static void logHomeScreenVisitEvent(Context context) {
        FirebaseAnalytics mFirebaseAnalytics;
        Bundle analyticsBundle = new Bundle();
        try { //sending event to Firebase
            analyticsBundle.putBoolean("visit_home_screen", true);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent("home_screen_visiting_event", analyticsBundle);
        } catch (Exception e) {
            return;
        }
    }

    public static void logLoginAfterSkipEvent(Context context) {
        FirebaseAnalytics mFirebaseAnalytics;
        Bundle analyticsBundle = new Bundle();
        try { //sending event to Firebase
            // Logs login_after_skip_event, and like the other fixed-name helpers it takes only a
            // Context.
            analyticsBundle.putBoolean("login_after_skip", true);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent("login_after_skip_event", analyticsBundle);
        } catch (Exception e) {
            return;
        }
    }
    public static void logImageListNullEvent(Context context, String status) {
        FirebaseAnalytics mFirebaseAnalytics;
        Bundle analyticsBundle = new Bundle();
        try {
            // The status is appended with no separator beyond the prefix's underscore, e.g. status
            // crop logs slctdImgNul_crop.
            analyticsBundle.putBoolean("slctdImgNul_"+status,true);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent("slctdImgNul_"+status,analyticsBundle);
        } catch (Exception e) {
            return;
        }
    }

    public static void logSKUDetailsNullEvent(Context context, String status) {
        FirebaseAnalytics mFirebaseAnalytics;
        Bundle analyticsBundle = new Bundle();
        try {
            // No separator at all is added here, e.g. status Pro logs skuNullForPro.
            analyticsBundle.putBoolean("skuNullFor"+status,true);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent("skuNullFor"+status,analyticsBundle);
        } catch (Exception e) {
            return;
        }
    }
}
