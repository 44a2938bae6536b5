/*
 * Builds and shows the app's modal dialogs through static helpers. Each show method creates an
 * AlertDialog, inflates a layout with no parent, fills its text, icons and visibility from the
 * arguments and string resources, and wires buttons that dismiss the dialog. Where a listener
 * interface is passed, the handler also reports the user's choice back to the caller. One static
 * ProgressDialog is shared by the generic progress methods, so show, update, check and dismiss
 * calls from any screen act on the same instance. A few handlers write preferences directly, such
 * as the don't-show-again checkboxes.
 */
package com.draranor.ocr.task.utilityTasks;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.IAPPack;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.ui.adapter.LanguageListAdapter;
import com.draranor.ocr.ui.dialogs.IAPDialog;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;
import com.draranor.ocr.util.helpers.IAPBillingHelper;
import com.draranor.ocr.util.helpers.LocalizationHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Every member is static, so callers use these helpers without creating an instance; the only
 * shared state is the progress dialog field below.
 */
public class DialogManagementTask {

    /**
     * The single progress dialog shared by the show, update, showing-check and dismiss methods. It
     * stays null until the first showGenericProgressDialog call. Each later show replaces it, so
     * it keeps a reference to the Activity it was last built with.
     */
    private static ProgressDialog progressDialog;

    /**
     * No buttons are wired here, so the user leaves this dialog only through the AlertDialog's
     * default cancel behaviour, such as pressing back or tapping outside.
     */
    public static void showPrivacyPolicyDialog(Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        // Inflating with a null parent and attachToRoot false returns the bare layout view, which
        // setView then places inside the dialog's own frame.
        View privacyPolicyLayout = activity.getLayoutInflater().inflate(R.layout.privacy_policy_screen,null,false);
        dialog.setView(privacyPolicyLayout);
        dialog.show();
    }

    /**
     * Explains why camera access is needed. The Got It button does more than dismiss only when
     * permissionRequestCode is 7; with any other code both buttons just close the dialog.
     */
    public static void showPermissionRequiredDialog(Activity activity, int permissionRequestCode) {
        // shouldShowRequestPermissionRationale returns false once the user has blocked further
        // prompts, so its negation marks that case. It is also false before the permission has
        // ever been requested, and this flag treats that case the same way.
        final boolean isDoNotShowAgainClicked = !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA);

        final AlertDialog permissionRequiredDialog = new AlertDialog.Builder(activity).create();
        View permissionRequiredDialogLayout = activity.getLayoutInflater().inflate(R.layout.permission_required_dialog_layout,null,false);

        TextView gotItButton = permissionRequiredDialogLayout.findViewById(R.id.got_it_button);
        TextView manualPermissionMessage = permissionRequiredDialogLayout.findViewById(R.id.manual_permission_message);
        ImageView btnClose = permissionRequiredDialogLayout.findViewById(R.id.close_icon);

        // The manual-permission hint appears only when the system prompt cannot be raised again,
        // so the user knows the change has to be made in Settings.
        if (isDoNotShowAgainClicked) {
            manualPermissionMessage.setVisibility(View.VISIBLE);
        }
        else {
            manualPermissionMessage.setVisibility(View.GONE);
        }

        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already gone when the Settings screen or
                // the system permission prompt comes up.
                permissionRequiredDialog.dismiss();
                // 7 is the camera permission request code
                if (permissionRequestCode == 7) {
                    // When the prompt is blocked, the only remaining path is the app-details page
                    // in system settings, opened for the package named in the URI. Otherwise the
                    // camera request is made again through the permission tracker.
                    if (isDoNotShowAgainClicked) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:com.draranor.image_to_text_OCR_scanner"));
                        activity.startActivity(intent);
                    }
                    else {
                        // The boolean result is discarded here; only the call's own handling of
                        // camera access takes effect.
                        AppPermissionTrackingTasks.hasCameraAccessPermission(activity);
                    }
                }
            }
        });

        // The close icon only dismisses, whatever the request code, so the user can decline
        // without being sent anywhere.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionRequiredDialog.dismiss();
            }
        });

        permissionRequiredDialog.setView(permissionRequiredDialogLayout);
        permissionRequiredDialog.show();
    }

    /**
     * Tells the user that a file could not be saved. Got It only dismisses, and no retry or
     * callback is offered.
     */
    public static void showFileSavedFailedDialog(Activity activity) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View fileSavedFileDialogLayout = activity.getLayoutInflater().inflate(R.layout.file_save_failed_dialog_layout,null,false);
        TextView gotItButton = fileSavedFileDialogLayout.findViewById(R.id.got_it_button);

        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setView(fileSavedFileDialogLayout);
        dialog.show();
    }

    /**
     * Reuses the permission-required layout and overwrites only its title and message with the
     * ad-limit strings. The icon and the manual-permission text keep whatever the layout defines,
     * and only Got It is given a listener here.
     */
    public static void showVideoAdLimitReachedDialog(Activity activity) {
        final AlertDialog videoAdLimitReachedDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.permission_required_dialog_layout, null, false);

        TextView btnGotIt = dialogLayout.findViewById(R.id.got_it_button);
        TextView permissionRequiredTitle = dialogLayout.findViewById(R.id.permission_required_title);
        TextView permissionRequiredMessage = dialogLayout.findViewById(R.id.permission_required_message);

        permissionRequiredTitle.setText(activity.getResources().getString(R.string.ad_limit_reached));
        permissionRequiredMessage.setText(activity.getResources().getString(R.string.reached_limit_reward_ad_message));

        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoAdLimitReachedDialog.dismiss();
            }
        });

        videoAdLimitReachedDialog.setView(dialogLayout);
        videoAdLimitReachedDialog.show();
    }


    /**
     * Callback for the buy-pro dialog. The buy choice carries the IAPDialog listener passed to
     * showBuyProScanDialog back to the caller unchanged, so the caller can start the purchase with
     * it. The watch-ad choice takes no arguments.
     */
    public interface BuyProScanListener {
        void onBuyProScanButtonClicked(IAPDialog.Listener iapDialogListener);

        void onWatchAdButtonClicked();
    }

    /**
     * showAd and showWatchAdButton are independent. showAd toggles the refill-message block.
     * showWatchAdButton hides the watch-ad button and also picks the message string that does not
     * mention ads. For example, showWatchAdButton false with showAd true hides the button but
     * still shows the refill block.
     */
    public static void showBuyProScanDialog(final Activity activity, final BuyProScanListener listener,
                                            final IAPDialog.Listener iapDialogListener, boolean showWatchAdButton, boolean showAd) {
        final AlertDialog buyProScanDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.buy_pro_dialog_layout, null, false);

        TextView btnBuyProScan = dialogLayout.findViewById(R.id.buy_pro_scan_button);
        TextView buyProScanMessage = dialogLayout.findViewById(R.id.buy_pro_scan_message);
        ImageView btnClose = dialogLayout.findViewById(R.id.close_icon);

        TextView tvHelloText = dialogLayout.findViewById(R.id.hello_text);

        LinearLayout llProScansRefillMessage = dialogLayout.findViewById(R.id.pro_scan_refill_message);
        TextView btnWatchAd = dialogLayout.findViewById(R.id.watch_ad_button);


        if (showAd) {
            llProScansRefillMessage.setVisibility(View.VISIBLE);
        }
        else {
            llProScansRefillMessage.setVisibility(View.GONE);
        }

        // Both message strings go through Html.fromHtml, so tags inside the string resources
        // render as styling instead of showing as literal text.
        if (!showWatchAdButton) {
            btnWatchAd.setVisibility(View.GONE);
            buyProScanMessage.setText(Html.fromHtml(activity.getResources().getString(R.string.buy_pro_scan_cause_without_ad)));
        }
        else {
            buyProScanMessage.setText(Html.fromHtml(activity.getResources().getString(R.string.buy_pro_scan_cause)));
        }

        btnBuyProScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and then iapDialogListener is handed back to the
                // caller's listener, which decides how to open the purchase flow.
                buyProScanDialog.dismiss();
                listener.onBuyProScanButtonClicked(iapDialogListener);
            }
        });

        btnWatchAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog before the caller starts the ad, so the ad does not appear
                // behind a dialog that is still open.
                buyProScanDialog.dismiss();
                listener.onWatchAdButtonClicked();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyProScanDialog.dismiss();
            }
        });
        // The greeting is the hi resource followed directly by the user's first name. No separator
        // is added here, so any space has to come from the resource string.
        tvHelloText.setText(activity.getResources().getString(R.string.hi) + UtilityTask.getUserFirstName());
        buyProScanDialog.setView(dialogLayout);
        buyProScanDialog.show();
    }

    /**
     * Reuses the permission-required layout with a no-internet icon, title and message. Both Got
     * It and the close icon only dismiss.
     */
    public static void showInternetRequiredDialog(Activity activity) {
        final AlertDialog internetReqDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.permission_required_dialog_layout, null, false);

        final ImageView iconImageView = dialogLayout.findViewById(R.id.permission_required_icon);
        final ImageView ivCloseingIcon = dialogLayout.findViewById(R.id.close_icon);
        final TextView btnGotIt = dialogLayout.findViewById(R.id.got_it_button);
        final TextView titleView = dialogLayout.findViewById(R.id.permission_required_title);
        final TextView messageView = dialogLayout.findViewById(R.id.permission_required_message);

        iconImageView.setImageResource(R.drawable.no_internet_icon);
        titleView.setText(activity.getResources().getString(R.string.no_internet_title));
        messageView.setText(activity.getResources().getString(R.string.no_internet_message));

        btnGotIt.setOnClickListener(view -> internetReqDialog.dismiss());

        ivCloseingIcon.setOnClickListener(view -> internetReqDialog.dismiss());


        internetReqDialog.setView(dialogLayout);
        // Showing is skipped when the activity is finishing or destroyed, because a dialog cannot
        // be attached to a window that is going away. runOnUiThread runs show at once on the main
        // thread, or posts it there from any other thread. The dialog itself is still built on the
        // calling thread.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.runOnUiThread(internetReqDialog::show);
        }


    }

    /**
     * Callback for the free-scan drawback dialog that reports which scan mode the user confirmed.
     */
    public interface FreeScanDrawbackListener {
        void onFreeScanConfirmed();

        void onProScanConfirmed();
    }


    /**
     * Warns about the drawbacks of a free scan before it starts and lets the user choose a free or
     * a pro scan. The checkbox state is saved on every toggle, not when a button is pressed.
     */
    public static void showFreeScanDrawbackDialog(final Activity activity, final FreeScanDrawbackListener listener) {

        final AlertDialog region_selection_dialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.free_scan_drawback_dialog_layout, null, false);

        TextView btnProScanThisImage = dialogLayout.findViewById(R.id.proceed_with_pro_scan_button);
        TextView btnFreeScanThisImage = dialogLayout.findViewById(R.id.proceed_with_free_scan_button);
        CheckBox dontShowItCheckbox = dialogLayout.findViewById(R.id.dont_show_it_checkbox);


        dontShowItCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each toggle writes the current checked state under this key right away. The
                // value is therefore stored even if the user closes the dialog without choosing a
                // scan mode.
                SharedPrefUtils.getInstance(activity).setBoolValue("free_scan_drawback_view_show", isChecked);
            }
        });

        btnFreeScanThisImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the scan the caller starts
                // is not covered by it.
                region_selection_dialog.dismiss();
                listener.onFreeScanConfirmed();
            }
        });

        btnProScanThisImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                region_selection_dialog.dismiss();
                listener.onProScanConfirmed();
            }
        });

        region_selection_dialog.setView(dialogLayout);
        region_selection_dialog.show();
    }

    // Generic progress dialog which can be used anywhere with a custom message
    public static void showGenericProgressDialog(Activity activity, String message, boolean cancellable) {


        // Any earlier progress dialog that is still showing is dismissed before it is replaced,
        // but only while the activity passed in now is alive. That activity may differ from the
        // one the old dialog was built with. If it is finishing, the old reference is simply
        // overwritten without a dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (!(activity.isDestroyed() || activity.isFinishing())) {

                progressDialog.dismiss();
            }
        }
        // A new ProgressDialog is created on every call. After this line the field points to the
        // newest dialog, and later update or dismiss calls reach only that one.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        // With cancellable false, back and outside taps do not close the dialog, so the caller
        // must end it through dismissGenericProgressDialog.
        progressDialog.setCancelable(cancellable);
        progressDialog.show();

    }

    /**
     * Dismisses the shared dialog only when the activity is non-null and alive and the dialog is
     * showing. In every other case nothing happens, and the field keeps its reference.
     */
    public static void dismissGenericProgressDialog(Activity activity) {
        // Any exception thrown while checking or dismissing is caught and ignored, so callers can
        // call this without guarding it themselves.
        try {
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {

        }
    }

    public static boolean isGenericProgressDialogShowing() {
        // This reports only on the shared progress instance; the other dialogs in this class are
        // not tracked anywhere.
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Shows the file's name, type, absolute path, size and last-modified time. The values are read
     * from the File once, when the dialog is built, and are not refreshed while it is open.
     */
    public static void showFileDetailsDialog(Activity activity, File file) {

        final AlertDialog fileDetailsDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.file_details_dialog_layout, null, false);
        final TextView tvFileTitle = dialogLayout.findViewById(R.id.file_title);
        final TextView tvFileType = dialogLayout.findViewById(R.id.file_type);
        final TextView tvFileLocation = dialogLayout.findViewById(R.id.file_location);
        final TextView tvFileSize = dialogLayout.findViewById(R.id.file_size);
        final TextView tvFileLastModified = dialogLayout.findViewById(R.id.file_last_modified);
        final TextView btnGotIt = dialogLayout.findViewById(R.id.got_it_button);
        final ImageView ivFileIcon = dialogLayout.findViewById(R.id.file_icon);

        String fileTitle = file.getName();
        // Each line is a resource label, one space and then the value, for example the type label
        // followed by the result of getFileType for this name.
        String fileType = activity.getResources().getString(R.string.type_colon) + " " + UtilityTask.getFileType(fileTitle);
        String fileLocation = activity.getResources().getString(R.string.location_colon) + " " + file.getAbsolutePath();
        String fileSize = activity.getResources().getString(R.string.size_colon) + " " + UtilityTask.getFileSizeString(file.length());
        // File.length and File.lastModified return 0 for a missing file, so the dialog still opens
        // and shows a zero size and the time for timestamp 0.
        String lastModifiedTime = activity.getResources().getString(R.string.last_modified_colon) + " " + UtilityTask.getHumanReadableTime(file.lastModified(), true);

        // The title goes through trimStringUpto with a limit of 40 so long names fit the header.
        // The full path on the location line is not shortened.
        tvFileTitle.setText(UtilityTask.trimStringUpto(fileTitle, 40));
        tvFileType.setText(fileType);
        tvFileLocation.setText(fileLocation);
        tvFileSize.setText(fileSize);
        tvFileLastModified.setText(lastModifiedTime);

        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fileDetailsDialog.dismiss();
            }
        });

        // The icon is chosen by exact comparison of the type string with PDF and TXT. Any other
        // type, including a lowercase result, keeps the layout's default icon.
        String fileExtension = UtilityTask.getFileType(file.getName());
        if (fileExtension.equals("PDF")) {
            ivFileIcon.setImageResource(R.drawable.pdf_icon);
        }
        else if (fileExtension.equals("TXT")) {
            ivFileIcon.setImageResource(R.drawable.txt);
        }

        fileDetailsDialog.setView(dialogLayout);
        fileDetailsDialog.show();
    }

    /**
     * Shows the success text that IAPBillingHelper builds for the given pack, parsed as HTML so
     * its markup renders.
     */
    public static void showPurchaseSuccessDialog(Activity activity, final IAPPack pack) {

        final AlertDialog purcahseSuccessfullDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.purchase_success_dialog_layout, null, false);
        final TextView btnGotIt = dialogLayout.findViewById(R.id.got_it_button);
        final TextView purchaseSuccessMessage = dialogLayout.findViewById(R.id.purchase_success_message);

        String message = IAPBillingHelper.getPurchaseSuccessMessage(activity, pack);
        //Purchase successful dialog
        purchaseSuccessMessage.setText(Html.fromHtml(message));


        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purcahseSuccessfullDialog.dismiss();
                // Got It also closes the shared progress dialog that the purchase flow may have
                // left open. dismissGenericProgressDialog first checks that the activity is still
                // alive.
                dismissGenericProgressDialog(activity);
            }
        });

        purcahseSuccessfullDialog.setView(dialogLayout);
        purcahseSuccessfullDialog.show();

    }

    /**
     * Shows the pending-purchase layout. Its message view is looked up, but the text shown is the
     * one the layout defines.
     */
    public static void showPurchasePendingDialog(Activity activity, final IAPPack pack) {

        final AlertDialog purcahsePendingDialog = new AlertDialog.Builder(activity).create();

        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.purchase_pending_dialog_layout, null, false);
        final TextView btnGotIt = dialogLayout.findViewById(R.id.got_it_button);
        final TextView purchasePendingMessage = dialogLayout.findViewById(R.id.purchase_success_message);

        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                purcahsePendingDialog.dismiss();
                // As with the success dialog, Got It also ends any progress dialog the purchase
                // flow left open.
                dismissGenericProgressDialog(activity);
            }
        });

        purcahsePendingDialog.setView(dialogLayout);
        purcahsePendingDialog.show();
    }

    /**
     * Offers the web version. Accepting dismisses the dialog and opens
     * AppConstants.WEB_VERSION_URL through UtilityTask.openURL; No Thanks only dismisses.
     */
    public static void showTryWebVersionDialog(Activity activity) {
        final AlertDialog tryWebVersionDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.try_web_version_dialog_layout, null, false);
        final TextView tryWebVersionButton = dialogLayout.findViewById(R.id.try_web_version_button);
        final TextView noThanksButton = dialogLayout.findViewById(R.id.no_thanks_button);

        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryWebVersionDialog.dismiss();
            }
        });

        tryWebVersionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryWebVersionDialog.dismiss();
                UtilityTask.openURL(activity, AppConstants.WEB_VERSION_URL);
            }
        });

        tryWebVersionDialog.setView(dialogLayout);
        tryWebVersionDialog.show();
    }

    /**
     * The what's-new dialog uses the same two buttons as the web-version offer.
     * showDontShowItCheckbox decides whether the user is offered the opt-out checkbox.
     */
    public static void showWhatsNewDialog(Activity activity, boolean showDontShowItCheckbox) {
        final AlertDialog multiPlatformDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.pi_ocr_multi_platform_dialog_layout, null, false);
        final TextView tryWebVersionButton = dialogLayout.findViewById(R.id.try_web_version_button);
        final TextView noThanksButton = dialogLayout.findViewById(R.id.no_thanks_button);
        final CheckBox dontShowItCheckbox = dialogLayout.findViewById(R.id.dont_show_it_checkbox);

        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiPlatformDialog.dismiss();
            }
        });

        tryWebVersionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multiPlatformDialog.dismiss();

                UtilityTask.openURL(activity, AppConstants.WEB_VERSION_URL);
            }
        });

        if (showDontShowItCheckbox) {
            dontShowItCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The preference stores the inverse of the box: checking it writes false for
                    // showing the what's-new dialog, and unchecking it writes true again. Each
                    // toggle writes immediately.
                    AppSharedPref.setShowWhatsNewDialog(activity, !isChecked);
                }
            });
        }
        else {
            // When the box is hidden, no listener is attached, so this dialog leaves the
            // what's-new preference untouched.
            dontShowItCheckbox.setVisibility(View.GONE);
        }


        multiPlatformDialog.setView(dialogLayout);
        multiPlatformDialog.show();
    }


    /**
     * Behaves like showTryWebVersionDialog, with the same buttons and URL, but inflates the layout
     * meant for use after returning from an in-app purchase.
     */
    public static void showTryWebVersionDialogAfterReturningFromIAP(Activity activity) {
        final AlertDialog purcahseSuccessfullDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.try_web_version_dialog_layout_after_returning_from_iap, null, false);
        final TextView tryWebVersionButton = dialogLayout.findViewById(R.id.try_web_version_button);
        final TextView noThanksButton = dialogLayout.findViewById(R.id.no_thanks_button);

        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purcahseSuccessfullDialog.dismiss();
            }
        });

        tryWebVersionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purcahseSuccessfullDialog.dismiss();
                UtilityTask.openURL(activity, AppConstants.WEB_VERSION_URL);
            }
        });

        purcahseSuccessfullDialog.setView(dialogLayout);
        purcahseSuccessfullDialog.show();
    }

    /**
     * Callback for the pro-scan-locked dialog, fired when the user chooses to try a pro scan.
     */
    public interface ProScanLockedListener {
        void onTry2ProScanButtonClicked();
    }

    /**
     * Tells the user how many one-time pro scans are left and offers to try one; Cancel only
     * dismisses.
     */
    public static void showTryProScanFirstDialog(Activity activity, final ProScanLockedListener listener) {

        final AlertDialog purcahseSuccessfullDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.pro_scan_locked_dialog, null, false);
        final TextView btnProcanTry2 = dialogLayout.findViewById(R.id.pro_scan_button);
        final TextView btnCancel = dialogLayout.findViewById(R.id.cancel_button);
        final TextView tvHelloText = dialogLayout.findViewById(R.id.hello_text);

        // The count is read from preferences when the dialog is built, so a change while it is
        // open is not reflected.
        long proScanCount = AppSharedPref.getOneTimeProScanLeft(activity);
        // The message is the prefix, then the count wrapped in bold tags, then the suffix. With 2
        // scans left it becomes prefix<b>2</b>suffix, so after HTML parsing only the number is
        // bold.
        String finalMessage = activity.getResources().getString(R.string.pro_scan_locked_prefix) + "<b>" + proScanCount + "</b>" + activity.getResources().getString(R.string.pro_scan_locked_suffix);

        final TextView proScanLockedMessage = dialogLayout.findViewById(R.id.pro_scan_locked_message);

        proScanLockedMessage.setText(Html.fromHtml(finalMessage));

        btnProcanTry2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, so the dialog is still on screen while
                // the listener runs.
                listener.onTry2ProScanButtonClicked();
                purcahseSuccessfullDialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purcahseSuccessfullDialog.dismiss();
            }
        });
        tvHelloText.setText(activity.getResources().getString(R.string.hi) + UtilityTask.getUserFirstName());

        purcahseSuccessfullDialog.setView(dialogLayout);
        purcahseSuccessfullDialog.show();
    }

    /**
     * Lists the invalid image names one per line, with their count above. An empty list shows 0
     * and blank list text.
     */
    public static void showInvalidImageListDialog(Activity activity, ArrayList<String> invalidImageList) {
        final AlertDialog invalidImageDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.invalid_image_dialog_layout, null, false);

        final TextView tvNumberOfInvalidImage = dialogLayout.findViewById(R.id.number_of_invalid_image);
        final TextView tvInvalidImageList = dialogLayout.findViewById(R.id.invalid_image_list);
        final TextView btnGotIt = dialogLayout.findViewById(R.id.got_it_button);


        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invalidImageDialog.dismiss();
            }
        });

        String listString = "";
        int numberOfInvalidImage = invalidImageList.size();
        // Concatenating with an empty string turns the count into text, so the CharSequence
        // overload of setText is used and not the int overload, which would treat the number as a
        // resource id.
        tvNumberOfInvalidImage.setText("" + numberOfInvalidImage);
        for (String s : invalidImageList) {
            // Every name gets a trailing newline. For example, a.jpg and b.png become a.jpg,
            // newline, b.png, newline, so the text ends with a blank line.
            listString += (s + "\n");
        }

        tvInvalidImageList.setText(listString);

        invalidImageDialog.setView(dialogLayout);
        invalidImageDialog.show();
    }

    /**
     * Callback for the rate-us prompt, fired only when the user accepts.
     */
    public interface RateUsPopupListener {
        void onRateUsButtonClicked();
    }

    /**
     * Asks the user to rate the app. No Thanks only dismisses, while Rate Us dismisses and then
     * hands control to the listener.
     */
    public static void showRateUsPopUpDialog(Activity activity, RateUsPopupListener listener) {

        final AlertDialog invalidImageDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.rate_us_popup_layout, null, false);

        final TextView btnRareUs = dialogLayout.findViewById(R.id.rate_us_button);
        final TextView btnNoThanks = dialogLayout.findViewById(R.id.no_thanks_button);

        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invalidImageDialog.dismiss();
            }
        });

        btnRareUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invalidImageDialog.dismiss();
                listener.onRateUsButtonClicked();
            }
        });

        invalidImageDialog.setView(dialogLayout);
        invalidImageDialog.show();

    }

    /**
     * Callback for the already-subscribed dialog, with one method for each action button.
     */
    public interface AlreadySubscribedListener {
        void onHowToCancelButtonClicked();

        void onTrySilverPackClicked();
    }

    /**
     * Shown to a user who already has a subscription. It offers help on cancelling or a switch to
     * the silver pack, and the close icon only dismisses.
     */
    public static void showAlreadySubscribedDialog(Activity activity, AlreadySubscribedListener listener) {
        final AlertDialog alreadSubscribedDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.already_subscribed_dialog_layout, null, false);

        final ImageView btnClose = dialogLayout.findViewById(R.id.close_dialog_button);
        final TextView btnHowToCancel = dialogLayout.findViewById(R.id.how_to_cancel_button);
        final TextView alreadySubscribedMessage = dialogLayout.findViewById(R.id.already_subscribed_message);
        final TextView btnTrySilverPack = dialogLayout.findViewById(R.id.try_silver_pack_button);

        String message = activity.getResources().getString(R.string.already_subscribed_message);

        alreadySubscribedMessage.setText(message);

        btnClose.setOnClickListener(view -> alreadSubscribedDialog.dismiss());

        btnHowToCancel.setOnClickListener(view -> {
            // A null listener is tolerated here; the dialog still dismisses after the check.
            if (listener != null)
                listener.onHowToCancelButtonClicked();

            alreadSubscribedDialog.dismiss();
        });

        btnTrySilverPack.setOnClickListener(view -> {
            if (listener != null)
                listener.onTrySilverPackClicked();

            alreadSubscribedDialog.dismiss();
        });

        alreadSubscribedDialog.setView(dialogLayout);
        alreadSubscribedDialog.show();

    }

    /**
     * Callback for the pending-subscription dialog's manage button.
     */
    public interface PendingSubscriptionListener {
        void onManageSubscriptionButtonClicked();
    }

    /**
     * Tells the user a subscription is pending. Manage calls the listener if one was given and
     * then dismisses; the close icon only dismisses.
     */
    public static void showPendingSubscribedDialog(Activity activity, PendingSubscriptionListener listener) {

        final AlertDialog pendingSubscriptionDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater()
                .inflate(R.layout.pending_subscription_dialog_layout, null, false);

        final ImageView btnClose = dialogLayout.findViewById(R.id.close_dialog_button);
        final TextView btnManageSubs = dialogLayout.findViewById(R.id.manage_subs_button);

        btnClose.setOnClickListener(view -> pendingSubscriptionDialog.dismiss());

        btnManageSubs.setOnClickListener(view -> {
            if (listener != null) {
                listener.onManageSubscriptionButtonClicked();
            }
            pendingSubscriptionDialog.dismiss();
        });
        pendingSubscriptionDialog.setView(dialogLayout);
        pendingSubscriptionDialog.show();
    }


    /**
     * Callback fired when the user agrees to log in before buying a subscription.
     */
    public interface LoginToBuySubscriptionListener {
        public void onLoginButtonClicked();
    }

    /**
     * Asks the user to log in before buying. The listener is called without a null check, so
     * callers must pass one.
     */
    public static void showLoginToBuySubscriptionDialog(Activity activity, LoginToBuySubscriptionListener listener) {

        final AlertDialog logintToBuyDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.not_logged_in_dialog_layout, null, false);
        final TextView btnNoThanks = dialogLayout.findViewById(R.id.no_thanks_button);
        final TextView btnLogin = dialogLayout.findViewById(R.id.login_button);

        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logintToBuyDialog.dismiss();
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logintToBuyDialog.dismiss();
                listener.onLoginButtonClicked();

            }
        });

        logintToBuyDialog.setView(dialogLayout);
        logintToBuyDialog.show();
    }

    /**
     * Callback for the PDF dialog: either upgrade, or continue scanning only the configured page
     * range.
     */
    public interface NotEnoughProScanForPDFListener {
        public void onUpgradeForPDFButtonClick();

        public void onContinueWithRangeScanForPDFButtonClick();
    }

    /**
     * rangeConfigured is shown exactly as given; this method does not parse or check it.
     */
    public static void showScanInRangeDialog(Activity activity,
                                             NotEnoughProScanForPDFListener listener,
                                             String rangeConfigured) {
        AlertDialog pageRangeConfirmationDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.buy_pro_scan_for_pdf_dialog, null, false);

        TextView tvUpgrade = dialogLayout.findViewById(R.id.upgrade_button);
        TextView tvContinue = dialogLayout.findViewById(R.id.continue_button);
        TextView tvRange = dialogLayout.findViewById(R.id.page_range_text);

        tvRange.setText(rangeConfigured);

        // Both buttons call the listener before dismissing, so the dialog is still showing while
        // the listener runs.
        tvUpgrade.setOnClickListener(v -> {
            listener.onUpgradeForPDFButtonClick();
            pageRangeConfirmationDialog.dismiss();
        });

        tvContinue.setOnClickListener(v -> {
            listener.onContinueWithRangeScanForPDFButtonClick();
            pageRangeConfirmationDialog.dismiss();
        });
        pageRangeConfirmationDialog.setView(dialogLayout);
        pageRangeConfirmationDialog.show();
    }

    /**
     * Confirms that only part of the input was scanned. isImage switches the wording between
     * images and pages, and numberOfFiles fills the count.
     */
    public static void showScannedInRangeDialog(Activity activity,
                                                String rangeConfigured,
                                                boolean isImage,
                                                int numberOfFiles) {
        final AlertDialog pageRangeConfirmationDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.only_selected_scan_done_dialog, null, false);

        final TextView btnGotIt = dialogLayout.findViewById(R.id.got_it_button);
        final TextView tvRangeMessage = dialogLayout.findViewById(R.id.page_range_text);
        final TextView tvPageRangeMsg =dialogLayout.findViewById(R.id.page_range_msg);
        final TextView tvPageRangePrefix =dialogLayout.findViewById(R.id.page_range_prefix);
        final TextView tvPageRangeSufview =dialogLayout.findViewById(R.id.page_range_suffix);

        tvRangeMessage.setText(rangeConfigured);
        // scanned_in_range_msg is formatted with the count and a literal English word. For
        // example, isImage true with 3 files fills its placeholders with 3 and Images; that word
        // is not taken from resources.
        String pageRangeSuffixText = activity.getResources()
                .getString(R.string.scanned_in_range_msg,numberOfFiles , isImage ?"Images":"Pages");
        // The prefix label is a separate resource chosen by the same isImage flag, so the prefix
        // and the message agree.
        tvPageRangePrefix.setText(activity.getResources()
                .getString(isImage?R.string.only_images: R.string.only_pages));
        tvPageRangeMsg.setText(pageRangeSuffixText);
        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageRangeConfirmationDialog.dismiss();
            }
        });

        pageRangeConfirmationDialog.setView(dialogLayout);
        pageRangeConfirmationDialog.show();
    }

    /**
     * Shows the static instructions for cancelling a subscription; Got It only dismisses.
     */
    public static void showHowToCancelDialog(Activity activity) {
        final AlertDialog howToCancelASubscriptionDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater().inflate(R.layout.how_to_cancel_subscription_layout, null, false);

        final TextView btnGotIt = dialogLayout.findViewById(R.id.got_it_button);

        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                howToCancelASubscriptionDialog.dismiss();
            }
        });


        howToCancelASubscriptionDialog.setView(dialogLayout);
        howToCancelASubscriptionDialog.show();
    }


    /**
     * Builds a dialog with a title, a message and one OK button. The Context must be able to host
     * a dialog window, such as an Activity.
     */
    public static void showPlainDialogWithMessage(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The OK label is read from the other R class, named in full, not from the app's own R
        // imported above.
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(context.getResources()
                        .getString(com.cyvirex.promolab.R.string.ok), (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Same as the titled overload but with no title; OK only dismisses.
     */
    public static void showPlainDialogWithMessage(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setPositiveButton(context.getResources()
                        .getString(com.cyvirex.promolab.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Callback fired when the user acknowledges the migration notice.
     */
    public interface DataMigrationMessageListener {
        void onGotItWithDataMigrationButtonClicked();
    }

    /**
     * Shows the message with a single Got It button. The listener is called without a null check,
     * so it must be supplied.
     */
    public static void showSubscriptionCancelledForMigrationMessage(Context context, String message,
                                                                    DataMigrationMessageListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setPositiveButton(context.getResources()
                        .getString(R.string.got_it), (dialog, which) -> {
                    // The listener runs before the dialog is dismissed.
                    listener.onGotItWithDataMigrationButtonClicked();
                    dialog.dismiss();
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Callback that receives the language string the user picked from the list.
     */
    public interface LanguageSelectionDialogListener {
        public void onLanguageOptionSelected(String language);
    }

    /**
     * Shows the localization languages in a scrolling list; picking a row reports the choice and
     * closes the dialog.
     */
    public static void showLanguageSelectionDialog(Activity activity, LanguageSelectionDialogListener listener) {
        AlertDialog languageSelectionDialog = new AlertDialog.Builder(activity).create();
        View dialogLayout = activity.getLayoutInflater()
                .inflate(R.layout.language_selection_dialog, null, false);

        RecyclerView languageListRecyclerView = dialogLayout.findViewById(R.id.language_list);

        LanguageListAdapter adapter = new LanguageListAdapter(activity);
        // The list comes from LocalizationHelper. The click handler passes the picked language to
        // the listener first and then dismisses the dialog.
        adapter.setLanguageList(LocalizationHelper.getLocalizationLanguage());
        adapter.setLanguageClickListener(language -> {
            listener.onLanguageOptionSelected(language);
            languageSelectionDialog.dismiss();
        });


        // A RecyclerView lays out no rows without a layout manager; LinearLayoutManager gives a
        // single vertical column.
        languageListRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        languageListRecyclerView.setAdapter(adapter);

        languageSelectionDialog.setView(dialogLayout);
        languageSelectionDialog.show();

    }

    /**
     * Warns that a PDF is invalid. setCancelable(false) blocks back and outside taps, so Got It is
     * the only way to close it.
     */
    public static void showInvalidPDFWarning(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.invalid_pdf))
                .setMessage(activity.getResources().getString(R.string.invalid_pdf_message))
                .setCancelable(false)
                .setPositiveButton(activity.getResources().getString(R.string.got_it), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }


    /**
     * Changes the text of the shared progress dialog only while it is showing. A call when no
     * dialog is showing does nothing, and any exception is caught and ignored.
     */
    public static void updateGenericProgressDialogMessage(String message) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setMessage(message);
            }
        } catch (Exception ex) {

        }

    }
}
