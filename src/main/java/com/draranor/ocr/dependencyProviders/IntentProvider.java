/*
 * Builds Intents and Bundles that carry scan input, scan mode and saved-file details to the
 * output, edit, purchase, balance and feedback screens. Each method creates a new Intent or
 * Bundle, fills it with short string-keyed extras, and returns it without launching it, so the
 * caller decides when to start it. The only state held is the Activity given at construction, used
 * as the source context of each explicit Intent. Several builders also have global side effects at
 * build time: they set AppConstants.CLEAR_HOME_SCREEN_IMAGE_SELECTION, or, for editing, write the
 * text to shared preferences.
 */
package com.draranor.ocr.dependencyProviders;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draranor.ocr.billing.Constant;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.ui.activities.BatchScanOutputActivity;
import com.draranor.ocr.ui.activities.DetectedOutputActivity;
import com.draranor.ocr.ui.activities.EditTextActivity;
import com.draranor.ocr.ui.activities.FeedbackActivity;
import com.draranor.ocr.ui.activities.ProScanBalanceActivity;
import com.draranor.ocr.ui.dialogs.IAPDialog;
import com.draranor.ocr.util.AppSharedPref;

import java.util.ArrayList;

public class IntentProvider {
    /**
     * Source context for every explicit Intent built here. The Bundle builders do not use it.
     */
    private Activity activity;

    public IntentProvider(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pro single-image scan: same extras as the free variant below, except that "i_pro_scan" is
     * true and the "_test_pro_" and "_from_reward_" flags are not set.
     */
    public Intent getProScanIntentForSingleImage(String imagePath,
                                                 String imageTitle,
                                                 int imageRotation) {
        // Set when the Intent is built, not when it is started, so the flag changes even if the
        // caller never launches the Intent.
        AppConstants.CLEAR_HOME_SCREEN_IMAGE_SELECTION = true;
        Intent detectedOutputIntent = new Intent(
                activity,
                DetectedOutputActivity.class
        );
        detectedOutputIntent.putExtra("_image_path_", imagePath);
        detectedOutputIntent.putExtra(
                "s_s_f_n",
                imageTitle);
        detectedOutputIntent.putExtra("_image_rotation_", imageRotation);
        detectedOutputIntent.putExtra("i_pro_scan", true);
        // Read from Constant.cloudApi on each call and independent of "i_pro_scan": a pro scan by
        // a user who is not PAID carries i_pro_scan=true and _pro_=false.
        detectedOutputIntent.putExtra(
                "_pro_",
                Constant.cloudApi == Constant.UserType.PAID
        );

        return detectedOutputIntent;
    }

    /**
     * Unlike the three other scan builders, this one leaves CLEAR_HOME_SCREEN_IMAGE_SELECTION
     * unchanged.
     */
    public Intent getFreeScanIntentForSingleImage(String imagePath,
                                                  String imageTitle,
                                                  int imageRotation) {
        Intent detectedOutputIntent = new Intent(
                activity,
                DetectedOutputActivity.class
        );
        detectedOutputIntent.putExtra("_image_path_", imagePath);
        detectedOutputIntent.putExtra(
                "s_s_f_n",
                imageTitle);
        detectedOutputIntent.putExtra("_image_rotation_", imageRotation);
        detectedOutputIntent.putExtra(
                "_pro_",
                Constant.cloudApi == Constant.UserType.PAID
        );
        //set is pro scan
        detectedOutputIntent.putExtra("i_pro_scan", false);
        detectedOutputIntent.putExtra("_test_pro_", false);
        // for free scan
        detectedOutputIntent.putExtra("_from_reward_", false);
        return detectedOutputIntent;
    }

    /**
     * Batch output receives a count under "b_s_s_f_t" and the path list under "i_i_l". The count
     * is not checked against imageList.size().
     */
    public Intent getFreeScanIntentForBatchScanOutput(int imageNumber,
                                                      ArrayList<String> imageList) {
        AppConstants.CLEAR_HOME_SCREEN_IMAGE_SELECTION = true;
        Intent detectedOutputIntent = new Intent(
                activity,
                BatchScanOutputActivity.class
        );
        detectedOutputIntent.putExtra("i_pro_scan", false);
        detectedOutputIntent.putExtra("b_s_s_f_t", imageNumber);
        detectedOutputIntent.putExtra(
                "_pro_",
                Constant.cloudApi == Constant.UserType.PAID
        );
        detectedOutputIntent.putExtra("i_i_l", imageList);
        return detectedOutputIntent;
    }

    /**
     * Identical to the free batch builder except that "i_pro_scan" is true.
     */
    public Intent getProScanIntentForBatchScanOutput(int imageNumber,
                                                     ArrayList<String> imageList) {
        AppConstants.CLEAR_HOME_SCREEN_IMAGE_SELECTION = true;
        Intent detectedOutputIntent = new Intent(
                activity,
                BatchScanOutputActivity.class
        );
        detectedOutputIntent.putExtra("i_pro_scan", true);
        detectedOutputIntent.putExtra("b_s_s_f_t", imageNumber);
        detectedOutputIntent.putExtra(
                "_pro_",
                Constant.cloudApi == Constant.UserType.PAID
        );
        detectedOutputIntent.putExtra("i_i_l", imageList);
        return detectedOutputIntent;
    }

    /**
     * Opens the purchase dialog with a fixed sku_type of "inapp" and no other extras.
     */
    public Intent getBuyProScanIntent() {
        Intent intent = new Intent(activity, IAPDialog.class);
        intent.putExtra("sku_type", "inapp");
        return intent;
    }

    /**
     * Output screen for a fresh result. Only "from_saved_file"=false is set, so no image path or
     * title travels with it.
     */
    public Intent getDetectedOutputIntent() {
        Intent detectedOutputIntent = new Intent(
                activity,
                DetectedOutputActivity.class
        );
        detectedOutputIntent.putExtra("from_saved_file", false);
        return detectedOutputIntent;
    }

    /**
     * The same title goes under both "s_s_f_n" and "s_o_f_n", so the receiver sees equal values
     * under the two keys. "from_saved_file" is always true here.
     */
    public Intent getDetectedOutputIntentForSavedFile(String detectedTitle,
                                                      boolean fromBinActivity,
                                                      int requiredFileType) {
        Intent detectedOutputIntent = new Intent(
                activity,
                DetectedOutputActivity.class
        );
        detectedOutputIntent.putExtra("from_saved_file", true);
        detectedOutputIntent.putExtra(
                "s_s_f_n",
                detectedTitle);
        detectedOutputIntent.putExtra("f_b_o_l", fromBinActivity);
        detectedOutputIntent.putExtra(
                "s_o_f_n",
                detectedTitle);
        detectedOutputIntent.putExtra(
                "s_f_t",
                requiredFileType
        );
        return detectedOutputIntent;
    }

    /**
     * Same keys as the Intent extras above, but packed into a Bundle for callers that pass data
     * without an Intent.
     */
    public Bundle getDetectedTextFromAPIIntent(boolean fromSavedFile,
                                               String detectedTitle) {
        Bundle detectWord = new Bundle();
        detectWord.putBoolean("from_saved_file", fromSavedFile);
        detectWord.putString(
                "s_s_f_n",
                detectedTitle);
        return detectWord;
    }

    /**
     * Bundle counterpart of getDetectedOutputIntentForSavedFile, with the same five keys and
     * values. "from_saved_file" is forced to true whatever the caller holds.
     */
    public Bundle getDetectedTextFromSavedFileBundle(boolean fromBinActivity,
                                                     String detectedTitle,
                                                     int savedFileType) {
        Bundle detectWord = new Bundle();
        detectWord.putBoolean("from_saved_file", true);
        detectWord.putBoolean("f_b_o_l", fromBinActivity);
        detectWord.putString(
                "s_o_f_n",
                detectedTitle
        );
        detectWord.putString(
                "s_s_f_n",
                detectedTitle);
        detectWord.putInt("s_f_t", savedFileType);
        return detectWord;
    }

    /**
     * Adds the element type under "d_e_t" to the saved-file flag and title keys used by the other
     * Bundles.
     */
    public Bundle getDetectedElementIntent(int detectedElementType,
                                           boolean fromSavedFile,
                                           String detectedTitle) {
        Bundle manageDetectTextBundle = new Bundle();
        manageDetectTextBundle.putInt("d_e_t", detectedElementType);
        manageDetectTextBundle.putBoolean("from_saved_file", fromSavedFile);
        manageDetectTextBundle.putString(
                "s_s_f_n",
                detectedTitle);
        return manageDetectTextBundle;
    }

    public Intent getEditDetectedTextIntent(String detectedText, int fontSize) {
        Intent intent = new Intent(activity, EditTextActivity.class);
        intent.putExtra("_ie_font_size_", fontSize);
        intent.putExtra("d_t_f_e", detectedText);
        // The text goes out twice: as an Intent extra and as a shared-preference string under
        // "_temp_data_". The preference write happens now, even if the Intent is never started.
        AppSharedPref.putData(
                activity,
                String.class,
                "_temp_data_",
                detectedText
        );
        return intent;
    }

    /**
     * Plain Intent with no extras.
     */
    public Intent getProScanBalanceIntent() {
        return new Intent(activity, ProScanBalanceActivity.class);
    }

    public Intent getSendFeedbackActivity() {
        return new Intent(activity, FeedbackActivity.class);
    }
}
