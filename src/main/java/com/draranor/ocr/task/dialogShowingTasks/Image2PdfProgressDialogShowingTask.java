/*
 * Shows and updates a non-cancelable progress dialog for turning a batch of images into one PDF,
 * switching between a running counter, a done panel and a failed panel inside one inflated layout.
 * showScanningProgressDialog must be called first, because it creates the dialog and binds every
 * view field. The caller then feeds updateScanningProgress and finishes with showScanningDone or
 * showScanningFailed. The output, open-file and try-again taps close the dialog first and then
 * report to the optional Listener.
 */
package com.draranor.ocr.task.dialogShowingTasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.OCRApiTasks.services.OCRScanningService;
import com.draranor.ocr.task.utilityTasks.UtilityTask;

public class Image2PdfProgressDialogShowingTask {

    private Activity activity;
    private AlertDialog progressDialog;
    private TextView scanningProgressText;
    private ProgressBar scanningProgressBar;
    private TextView scanningCancelButton, cancelAfterFailedButton;
    private LinearLayout scanningProgressTextContainer;
    private ImageView closeDialogButton;
    private LinearLayout scanningDoneTextContainer;
    private TextView scanningDoneMessage;
    private TextView showOutputButton;
    /**
     * May be null. It is set through setListener and checked before every callback.
     */
    private Listener listener;
    private LinearLayout scanningFailedContainer;
    private TextView scanningFailedMessage;
    private TextView openFileButton;
    private TextView tryAgainButton;
    private TextView contactSupportButton;

    public Image2PdfProgressDialogShowingTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a fresh dialog on each call and starts the counter at 0 of totalScanningCount. The
     * bar keeps its layout-defined mode until a later update switches it.
     */
    public void showScanningProgressDialog(int totalScanningCount) {

        progressDialog = new AlertDialog.Builder(activity).create();
        View progressDialogView = activity.getLayoutInflater().inflate(R.layout.image2pdf_progress_dialog_layout, null, false);

        scanningProgressBar = progressDialogView.findViewById(R.id.scanning_progress_bar);
        scanningProgressText = progressDialogView.findViewById(R.id.scanning_progress_counter);
        scanningCancelButton = progressDialogView.findViewById(R.id.cancel_button);
        cancelAfterFailedButton = progressDialogView.findViewById(R.id.cancel_after_failed_button);
        scanningProgressTextContainer = progressDialogView.findViewById(R.id.scanning_progress_text_container);
        scanningDoneTextContainer = progressDialogView.findViewById(R.id.scanning_done_text_container);
        closeDialogButton = progressDialogView.findViewById(R.id.close_dialog_button);
        openFileButton = progressDialogView.findViewById(R.id.open_file_button);

        scanningFailedContainer = progressDialogView.findViewById(R.id.scanning_failed_text_container);
        scanningDoneMessage = progressDialogView.findViewById(R.id.scanning_done_message);
        scanningFailedMessage = progressDialogView.findViewById(R.id.scanning_failed_message);
        showOutputButton = progressDialogView.findViewById(R.id.show_output_button);
        tryAgainButton = progressDialogView.findViewById(R.id.try_again_button);
        contactSupportButton = progressDialogView.findViewById(R.id.report_error_after_failed_button);

        showOutputButton.setOnClickListener(v -> {
            hideScanningProgressDialog();
            if(listener != null){
                listener.onImage2PDFShowOutputButtonClicked();
            }
        });

        // Cancel only relabels and disables the button so it can't be tapped twice. This class
        // makes no listener call for it.
        scanningCancelButton.setOnClickListener(v -> disableCancelButton());

        closeDialogButton.setOnClickListener(v -> hideScanningProgressDialog());

        cancelAfterFailedButton.setOnClickListener(v -> hideScanningProgressDialog());

        openFileButton.setOnClickListener(v -> {
            hideScanningProgressDialog();
            if(listener != null)
                listener.onImage2PDFOpenFileButtonClicked();
        });

        tryAgainButton.setOnClickListener(v -> {
            hideScanningProgressDialog();

            if(listener!=null){
                listener.onImage2PDFTryAgainButtonClicked();
            }
        });

        // Contact support only closes the dialog here.
        contactSupportButton.setOnClickListener(v -> {
            hideScanningProgressDialog();
        });

        scanningProgressText.setText("0" + "/" + totalScanningCount);

        progressDialog.setView(progressDialogView);
        // Not cancelable, so back and outside taps cannot close it. Only the buttons or
        // hideScanningProgressDialog can.
        progressDialog.setCancelable(false);
        progressDialog.show();

    }

    private void disableCancelButton() {
        scanningCancelButton.setText(activity.getResources().getString(R.string.canceling));
        scanningCancelButton.setTextColor(activity.getResources().getColor(R.color.grey600));
        scanningCancelButton.setEnabled(false);
    }

    public void updateScanningProgress(int complitedFiles, int totalFiles) {
        scanningProgressText.setText(complitedFiles + "/" + totalFiles);

        // The bar keeps its current mode for a one-file batch or before the first file completes.
        // Dividing as a double avoids integer division to zero: 3 of 4 gives (int)(0.75 * 100) =
        // 75.
        if (totalFiles > 1 && complitedFiles >= 1) {
            scanningProgressBar.setIndeterminate(false);
            int progress = (int) ((double) complitedFiles / totalFiles * 100);
            scanningProgressBar.setProgress(progress);
        }
    }

    /**
     * Forces the counter to total/total and the bar to a full determinate 100, whatever progress
     * was last reported.
     */
    public void showScanningDone(String pdfSavedPath, int totalScanningCount) {
        String text = activity.getResources().getString(R.string.pdf_saved_at, pdfSavedPath);

        // The one-argument Html.fromHtml is deprecated from API 24, so the flagged form is used
        // there and the older form below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            scanningDoneMessage.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        }else{
            scanningDoneMessage.setText(Html.fromHtml(text));
        }

        scanningProgressText.setText(totalScanningCount + "/" + totalScanningCount);
        scanningProgressTextContainer.setVisibility(View.GONE);
        scanningDoneTextContainer.setVisibility(View.VISIBLE);
        showOutputButton.setVisibility(View.VISIBLE);
        closeDialogButton.setVisibility(View.VISIBLE);
        scanningProgressBar.setIndeterminate(false);
        scanningProgressBar.setProgress(100);
    }

    public void hideScanningProgressDialog(){
        // Returns early when the activity is destroyed, since its dialog window is gone by then.
        if (activity.isDestroyed()) return;
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    public void setListener(Listener listener){
        this.listener = listener;
    }

    /**
     * The first matching case picks the message: no network, then a stored cancel cause of 3, then
     * an IP-blocked exception, then the raw exception text, otherwise a generic one. The support
     * button is shown only for the last two.
     */
    public void showScanningFailed(String exceptionMessage, int totalSelectedFiles, int failedScanCount) {
        hideContactSupportButton();
        if(!UtilityTask.isInternetAvailable(activity)){
            scanningFailedMessage.setText(activity.getResources().getString(R.string.network_error_message));
        }else if(OCRScanningService.SCAN_CANCEL_CAUSE == 3){
            // cancel cause 3: out of memory
            scanningFailedMessage.setText(activity.getResources().getString(R.string.out_of_memory_error));
        }else if(UtilityTask.isIPBlockedException(exceptionMessage)){
            scanningFailedMessage.setText(activity.getResources().getString(R.string.piocr_blocked_error_message));
        }else if(UtilityTask.isValidString(exceptionMessage)){
            scanningFailedMessage.setText(exceptionMessage);
            showContactSupportButton();
        }else {
            scanningFailedMessage.setText(activity.getResources().getString(R.string.unknown_error_message));
            showContactSupportButton();
        }
        scanningFailedContainer.setVisibility(View.VISIBLE);
        scanningProgressTextContainer.setVisibility(View.GONE);

        scanningProgressText.setTextColor(activity.getResources().getColor(R.color.red600));

        scanningProgressBar.setProgressTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.red600)));
        // Example: 5 selected with 2 failed shows 3/5 and a bar of 60.
        int completeScanCount = totalSelectedFiles - failedScanCount;
        scanningProgressText.setText(completeScanCount + "/" + totalSelectedFiles);

        // The guard keeps a zero total out of the division.
        if (totalSelectedFiles  >= 1) {
            scanningProgressBar.setIndeterminate(false);
            int p = (int) ((double) completeScanCount/ totalSelectedFiles * 100);
            // When nothing succeeded, p is 0 and the bar is set to 100 instead, so a full red bar
            // marks a total failure. For example, 0 of 4 shows 100.
            int progress = p == 0? 100: p;
            scanningProgressBar.setProgress(progress);
        }

        if (completeScanCount > 0) {
            enableShowSucceededOutput();
        }
    }

    /**
     * Replaces the cancel-after-failed handler set in showScanningProgressDialog, so that button
     * also opens the partial output through the listener.
     */
    private void enableShowSucceededOutput(){
        cancelAfterFailedButton.setOnClickListener(v -> {
            hideScanningProgressDialog();
            if(listener != null){
                listener.onImage2PDFShowOutputButtonClicked();
            }
        });
    }

    /**
     * False before the first show, because the dialog does not exist yet.
     */
    public boolean isScanningProgressDialogShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        } else return false;
    }

    private void hideContactSupportButton(){
        contactSupportButton.setVisibility(View.GONE);
    }

    private void showContactSupportButton(){
        contactSupportButton.setVisibility(View.VISIBLE);
    }

    public interface Listener{
        void onImage2PDFOpenFileButtonClicked();
        void onImage2PDFShowOutputButtonClicked();
        void onImage2PDFTryAgainButtonClicked();
    }

}
