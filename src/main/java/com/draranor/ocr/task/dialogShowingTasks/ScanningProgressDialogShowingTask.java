/*
 * Drives the dialog shown while images are sent for OCR scanning, moving it between a progress
 * state, a done state and a failed state, and forwards each button press to
 * ScanningProgressDialogListener. showScanningProgressDialog must run first, because it inflates
 * the layout and fills the view fields that every other instance method writes to.
 * updateScanningProgress then advances the counter and bar, and showScanningDone or
 * showScanningFailed switches which text container is visible. A static helper separately shows
 * one file-saving-failed dialog at a time, tracked in a static field shared by all callers.
 */
package com.draranor.ocr.task.dialogShowingTasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.OCRApiTasks.services.OCRScanningService;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppSharedPref;

public class ScanningProgressDialogShowingTask {
    private ProgressBar scanningProgressBar;
    private TextView scanningProgressText;
    private TextView scanningCancelButton;
    private TextView scanningDoneMessage;
    private TextView scanningFailedMessage;
    private TextView showOutputButton;
    private TextView tryAgainButton;
    private TextView cancelAfterFailedButton;
    private TextView contactSupportButton;
    private LinearLayout scanningProgressTextContainer;
    private LinearLayout scanningDoneTextContainer;
    private LinearLayout scanningFailedContainer;
    /**
     * Rebuilt on every showScanningProgressDialog call; hide and isScanningProgressDialogShowing
     * act on whichever dialog was created last.
     */
    private AlertDialog ocrProgressDialog;
    private ScanningProgressDialogListener scanningProgressDialogListener;
    private Activity activity;
    /**
     * Static so the duplicate check in showFileSavedFailedDialog spans every instance and
     * activity.
     */
    private static AlertDialog fileSaveFailedDialogForActivity;
    private static AlertDialog fileSaveFailedDialogForContext;
    private static boolean isFileSavedFailedDialogShowing = false;

    public ScanningProgressDialogShowingTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new dialog with the counter at 0/totalImage; the bar keeps its layout state until
     * updateScanningProgress moves it.
     */
    public void showScanningProgressDialog(int totalImage) {
        ocrProgressDialog = new AlertDialog.Builder(activity).create();
        View ocrProgressDialogView = activity.getLayoutInflater().inflate(R.layout.scanning_progress_dialog_layout, null, false);
        scanningProgressBar = ocrProgressDialogView.findViewById(R.id.scanning_progress_bar);
        scanningProgressText = ocrProgressDialogView.findViewById(R.id.scanning_progress_counter);
        scanningCancelButton = ocrProgressDialogView.findViewById(R.id.cancel_button);
        cancelAfterFailedButton = ocrProgressDialogView.findViewById(R.id.cancel_after_failed_button);
        scanningProgressTextContainer = ocrProgressDialogView.findViewById(R.id.scanning_progress_text_container);
        scanningDoneTextContainer = ocrProgressDialogView.findViewById(R.id.scanning_done_text_container);
        scanningFailedContainer = ocrProgressDialogView.findViewById(R.id.scanning_failed_text_container);
        scanningDoneMessage = ocrProgressDialogView.findViewById(R.id.scanning_done_message);
        scanningFailedMessage = ocrProgressDialogView.findViewById(R.id.scanning_failed_message);
        showOutputButton = ocrProgressDialogView.findViewById(R.id.show_output_button);
        tryAgainButton = ocrProgressDialogView.findViewById(R.id.try_again_button);
        contactSupportButton = ocrProgressDialogView.findViewById(R.id.report_error_after_failed_button);

        showOutputButton.setOnClickListener(view -> {
            hideScanningProgressDialog();
            if(scanningProgressDialogListener != null) {
                scanningProgressDialogListener.onShowOutputFromScanButtonClicked();
            }
        });

        // The button is disabled before the listener runs, so the dialog stays open with the
        // canceling label and a second tap cannot report the cancel again.
        scanningCancelButton.setOnClickListener(view -> {
            disableCancelButton();
            if(scanningProgressDialogListener != null) {
                scanningProgressDialogListener.onCancelScanningButtonClicked();
            }
        });

        cancelAfterFailedButton.setOnClickListener(view -> {
            hideScanningProgressDialog();
            if(scanningProgressDialogListener != null) {
                scanningProgressDialogListener.onCancelAfterFailedButtonClicked();
            }
        });

        tryAgainButton.setOnClickListener(view -> {
            hideScanningProgressDialog();
            if(scanningProgressDialogListener != null) {
                scanningProgressDialogListener.onTryAgainButtonClicked();
            }
        });

        contactSupportButton.setOnClickListener(view -> {
            hideScanningProgressDialog();
            if(scanningProgressDialogListener != null) {
                scanningProgressDialogListener.onContactSupportButtonClicked();
            }
        });

        // If a cancel with cause 1 is already recorded when the dialog is built, the cancel button
        // starts in its disabled canceling state.
        if(UtilityTask.isScanCanceled(activity) && OCRScanningService.SCAN_CANCEL_CAUSE == 1) {
            disableCancelButton();
        }

        scanningProgressText.setText("0/"+totalImage);
        ocrProgressDialog.setView(ocrProgressDialogView);
        // Back presses and outside touches cannot close the dialog, so it closes only through its
        // buttons or hideScanningProgressDialog.
        ocrProgressDialog.setCancelable(false);
        // When the activity is finishing or destroyed, the dialog is left unshown. The view fields
        // are still set, so later update calls write to views that are not on screen.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            ocrProgressDialog.show();
        }
    }

    /**
     * Greys the button and changes its label to the canceling string.
     */
    private void disableCancelButton() {
        scanningCancelButton.setText(activity.getResources().getString(R.string.canceling));
        scanningCancelButton.setTextColor(activity.getResources().getColor(R.color.grey600));
        scanningCancelButton.setEnabled(false);
    }

    /**
     * The bar becomes determinate only when more than one image is queued and at least one is
     * done. For 3 of 4 it gets (int)(0.75 * 100) = 75; a single image keeps the bar indeterminate
     * until showScanningDone fills it.
     */
    public void updateScanningProgress(int scanningProgress, int totalImage) {
        scanningProgressText.setText(scanningProgress + "/" + totalImage);
        if (totalImage > 1 && scanningProgress >= 1) {
            scanningProgressBar.setIndeterminate(false);
            int progress = (int) (scanningProgress / (double) totalImage * 100);
            scanningProgressBar.setProgress(progress);
        }
    }

    /**
     * For a paid scan the message is HTML: the done text, a line break, then the prefix, the
     * remaining one-time pro scan count from AppSharedPref and the postfix, all rendered through
     * Html.fromHtml. Both branches swap the progress text for the done container, hide the
     * show-output button and set the bar to 100.
     */
    public void showScanningDone(boolean isPaidSuccess, int scanningProgress, int totalImage) {
        if (isPaidSuccess) {
            String prefix = activity.getResources().getString(R.string.pro_scanning_done_suffix_start);
            String postfix = activity.getResources().getString(R.string.pro_scanning_done_suffix_end);
            String message = activity.getResources().getString(R.string.pro_scanning_done_message)+"<br> <b>"+
                    prefix+AppSharedPref.getOneTimeProScanLeft(activity)+postfix;
            scanningDoneMessage.setText(Html.fromHtml(message));
        } else {
            scanningDoneMessage.setText(activity.getResources().getString(R.string.free_scanning_done_message));
        }
        scanningProgressText.setText(scanningProgress+"/"+totalImage);
        scanningProgressTextContainer.setVisibility(View.GONE);
        scanningDoneTextContainer.setVisibility(View.VISIBLE);
        showOutputButton.setVisibility(View.GONE);
        scanningProgressBar.setIndeterminate(false);
        scanningProgressBar.setProgress(100);
    }

    /**
     * Does nothing once the activity is destroyed, when no dialog was created, or when it is
     * already closed.
     */
    public void hideScanningProgressDialog() {
        if (activity.isDestroyed()) return;
        if (ocrProgressDialog != null && ocrProgressDialog.isShowing()) {
            ocrProgressDialog.dismiss();
        }
    }

    /**
     * Posts to the UI thread, so a worker thread can call it, and drops the call while the
     * previous dialog from this helper is still showing. The OK button dismisses the dialog. It
     * also finishes the activity when the activity's simple class name is BatchImageScanActivity,
     * SingleImageScanActivity or DetectedOutputActivity.
     */
    public static void showFileSavedFailedDialog(Activity activity) {
        activity.runOnUiThread(() -> {
            if (fileSaveFailedDialogForActivity!=null && fileSaveFailedDialogForActivity.isShowing()) return;
            AlertDialog.Builder fileSaveFailedDialogBuilder = new AlertDialog.Builder(activity);
            View fileSaveFailedDialogLayout = activity.getLayoutInflater().inflate(R.layout.file_saving_failed_dialog_layout,
                    null, false);
            TextView fileSaveFailedOkButton = fileSaveFailedDialogLayout.findViewById(R.id.yes_button);
            fileSaveFailedDialogBuilder.setView(fileSaveFailedDialogLayout);
            fileSaveFailedDialogForActivity = fileSaveFailedDialogBuilder.create();
            fileSaveFailedDialogForActivity.show();
            fileSaveFailedOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isFileSavedFailedDialogShowing = false;
                    fileSaveFailedDialogForActivity.dismiss();
                    if(activity.getClass().getSimpleName().equals("BatchImageScanActivity") ||
                            activity.getClass().getSimpleName().equals("SingleImageScanActivity") ||
                            activity.getClass().getSimpleName().equals("DetectedOutputActivity")) {
                        activity.finish();
                    }

                }
            });
        });


    }

    public void setScanningProgressDialogListener(ScanningProgressDialogListener scanningProgressDialogListener) {
        this.scanningProgressDialogListener = scanningProgressDialogListener;
    }

    /**
     * The message comes from the first matching case: no network, cancel cause 3, an IP-blocked
     * error string, any other non-empty error text, or a generic unknown error. Only the last two
     * show the contact-support button, which is hidden first so that an earlier call leaves no
     * trace.
     */
    public void showScanningFailed(String errorMessage, int totalImages, int failedImageCount) {
        hideContactSupportButton();
        if(!UtilityTask.isInternetAvailable(activity)){
            scanningFailedMessage.setText(activity.getResources().getString(R.string.network_error_message));
        } else if(OCRScanningService.SCAN_CANCEL_CAUSE == 3) {
            scanningFailedMessage.setText(activity.getResources().getString(R.string.out_of_memory_error));
        } else if(UtilityTask.isIPBlockedException(errorMessage)){
            scanningFailedMessage.setText(activity.getResources().getString(R.string.piocr_blocked_error_message));
        } else if(UtilityTask.isValidString(errorMessage)){
            scanningFailedMessage.setText(errorMessage);
            showContactSupportButton();
        } else {
            scanningFailedMessage.setText(activity.getResources().getString(R.string.unknown_error_message));
            showContactSupportButton();
        }

        scanningFailedContainer.setVisibility(View.VISIBLE);
        scanningProgressTextContainer.setVisibility(View.GONE);

        scanningProgressText.setTextColor(activity.getResources().getColor(R.color.red600));
        scanningProgressBar.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red600)));

        // With 5 images and 2 failures the counter reads 3/5 and the bar 60. When every image
        // fails, the computed 0 is raised to 100 so the red bar shows full rather than empty. With
        // zero images the bar is left untouched.
        int successFullyScanned = totalImages - failedImageCount;
        scanningProgressText.setText(successFullyScanned + "/" + totalImages);
        if (totalImages >= 1){
            scanningProgressBar.setIndeterminate(false);
            int progress = (int) (successFullyScanned / (double) totalImages * 100);
            if(progress == 0) progress = 100;
            scanningProgressBar.setProgress(progress);
        }

        // When at least one image succeeded, the after-failed cancel button is rewired to open
        // that partial output.
        if(successFullyScanned > 0) {
            enableShowSucceededOutput();
        }
    }

    /**
     * Replaces the listener set in showScanningProgressDialog, so this button no longer dismisses
     * the dialog or reports onCancelAfterFailedButtonClicked.
     */
    private void enableShowSucceededOutput() {
        cancelAfterFailedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (scanningProgressDialogListener!=null) {
                    scanningProgressDialogListener.onShowOutputAfterFailedButtonClicked();
                }
            }
        });
    }

    public boolean isScanningProgressDialogShowing() {
        if(ocrProgressDialog != null && ocrProgressDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    private void hideContactSupportButton() {
        contactSupportButton.setVisibility(View.GONE);
    }

    private void showContactSupportButton() {
        contactSupportButton.setVisibility(View.VISIBLE);
    }

    /**
     * Every button reports here. All except cancel-scanning and show-output-after-failed dismiss
     * the progress dialog before calling the listener.
     */
    public interface ScanningProgressDialogListener {
        void onCancelScanningButtonClicked();
        void onShowOutputFromScanButtonClicked();
        void onCancelAfterFailedButtonClicked();
        void onShowOutputAfterFailedButtonClicked();
        void onTryAgainButtonClicked();
        void onContactSupportButtonClicked();
    }
}
