/*
 * Drives the PDF scan screen: the page count and range controls, the pro-scan balance warning, the
 * free and pro scan buttons, and banner removal for paid users. A
 * ScanningProgressDialogShowingTask owns the progress dialog. The progress, done and failure
 * methods open the dialog first if it is not showing, so they work even if it was never opened.
 * Range changes recompute the page total and compare it with the remaining pro-scan balance from
 * UtilityTask. bindView must run before any method that reads the screen view.
 */
package com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.PDFScanActivityScreenView;

public class PDFScanUiUpdatingTask {
    private Activity activity;
    private ScanningProgressDialogShowingTask scanningProgressDialogShowingTask;
    private PDFScanActivityScreenView screenView;

    public PDFScanUiUpdatingTask(
            Activity activity,
            ScanningProgressDialogShowingTask scanningProgressDialogShowingTask) {
        this.activity = activity;
        this.scanningProgressDialogShowingTask = scanningProgressDialogShowingTask;
    }

    public void bindView(PDFScanActivityScreenView screenView) {
        this.screenView = screenView;
    }

    /**
     * The dialog is shown before the listener is attached to the dialog task.
     */
    public void showScanningProgressDialog(int totalPageCount,
                                           ScanningProgressDialogShowingTask.ScanningProgressDialogListener scanningProgressDialogListener) {
        scanningProgressDialogShowingTask.showScanningProgressDialog(totalPageCount);
        scanningProgressDialogShowingTask.setScanningProgressDialogListener(scanningProgressDialogListener);
    }

    /**
     * Example: 3 of 10 pages recognised while the dialog is closed opens it for 10 pages, attaches
     * the listener, then sets the progress to 3/10.
     */
    public void updateProgressCount(int totalPageRecognized, int totalPageCount,
                                    ScanningProgressDialogShowingTask.ScanningProgressDialogListener scanningProgressDialogListener) {
        if (!scanningProgressDialogShowingTask.isScanningProgressDialogShowing())
            showScanningProgressDialog(totalPageCount, scanningProgressDialogListener);
        scanningProgressDialogShowingTask.updateScanningProgress(
                totalPageRecognized,
                totalPageCount);
    }

    /**
     * Unlike updateProgressCount, this opens the dialog without passing a listener.
     */
    public void showScanningDone(boolean isCancelled, int totalPageRecognized, int totalPageCount) {
        if (!scanningProgressDialogShowingTask.isScanningProgressDialogShowing())
            scanningProgressDialogShowingTask.showScanningProgressDialog(totalPageCount);
        scanningProgressDialogShowingTask.showScanningDone(isCancelled, totalPageRecognized, totalPageCount);
    }

    /**
     * The toast is shown and the activity is then finished, so the user sees the message while the
     * screen closes.
     */
    public void showInvalidBitmapWarning() {
        Toast.makeText(activity, activity.getResources().getString(R.string.invalid_image), Toast.LENGTH_LONG).show();
        activity.finish();
    }

    /**
     * The free-scan button is visible only when free scan is unlocked. When unlocked, the pro
     * button gets the batch drawable and is enabled; when locked, only its drawable changes and
     * its enabled state is left as it was.
     */
    public void enableFreeScanButton() {
        boolean condition = UtilityTask.isFreeScanUnlocked(activity);
        int visibility = condition ? View.VISIBLE : View.GONE;
        screenView.getFreeScanButton().setVisibility(visibility);

        if (UtilityTask.isFreeScanUnlocked(activity)) {
            screenView.getProScanButton().setImageDrawable(activity.getResources().getDrawable(R.drawable.bg_preview_scan_pro_batch));
            screenView.getProScanButton().setEnabled(true);
        } else {
            screenView.getProScanButton().setImageDrawable(activity.getResources().getDrawable(R.drawable.pro_without_label));
        }
    }

    /**
     * The label shows the raw remaining count; paid users also have the banner removed on each
     * update.
     */
    public void updateProScanBalanceLabel() {
        long proScanLeft = UtilityTask.getTotalLeftProScan(activity);
        screenView.getProScanLeftLabel().setText(String.valueOf(proScanLeft));
        if (UtilityTask.isPaidUser(activity)) removeBannerAd();
    }

    /**
     * Clearing the children and zeroing the height collapses the space the banner took; a missing
     * holder is ignored.
     */
    public void removeBannerAd() {
        LinearLayout adHolder = screenView.getAdHolder();
        if (adHolder != null) {
            adHolder.removeAllViews();
            adHolder.getLayoutParams().height = 0;
        }
    }

    /**
     * The text joins the "total" string, the number and the "pages" string with no separator
     * added. Example: 5 pages sets the seek bar to 1..5 with step 1, writes "5" to the max field
     * and checks the balance for pages 1 to 5. With 2 or fewer pages, the range controls are
     * hidden instead.
     */
    public void setPDFPageCount(int pageCount) {
        String pageCountText = activity.getResources().getString(R.string.total)
                + pageCount + activity.getResources().getString(R.string.pages_);

        screenView.getChosenPDFPageCount().setText(pageCountText);

        if (pageCount > 2) {
            screenView.getPageRangeSeekBar().setRange(1.0F, pageCount, 1.0F);
            screenView.getPageRangeMaxField().setText(pageCount + "");
            setInsufficientBalanceWarning(1, pageCount);

        } else hideRangeBar();
    }

    public void showInsufficientBalanceWarning() {
        screenView.getInsufficientBalanceWarning().setVisibility(View.VISIBLE);
    }

    public void hideInsufficientBalanceWarning() {
        screenView.getInsufficientBalanceWarning().setVisibility(View.GONE);
    }

    /**
     * A value of 0 shows the empty-balance text in the alizarin colour. Otherwise both values fill
     * the two placeholders of the warning string, and the colour is not reset.
     */
    public void updateInsufficientBalanceWarningPageRange(long fromPage, long availablePage) {
        if (availablePage == 0) {
            screenView.getInsufficientBalanceWarning().setText(
                    activity.getResources().getString(R.string.insufficient_balance_warning_for_empty_balance));
            screenView.getInsufficientBalanceWarning().setTextColor(activity.getResources().getColor(R.color.alizarin));
        } else
            screenView.getInsufficientBalanceWarning().setText(
                    activity.getResources().getString(R.string.insufficient_balance_warning,
                            fromPage + "", availablePage + ""));
    }

    private void hideRangeBar() {
        screenView.getPageRangeSeekBar().setVisibility(View.GONE);
        screenView.getPageRangeMinField().setVisibility(View.GONE);
        screenView.getPageRangeMaxField().setVisibility(View.GONE);
        screenView.getFromPageText().setVisibility(View.GONE);
        screenView.getToPageText().setVisibility(View.GONE);
        screenView.getSetPageRangeText().setVisibility(View.GONE);
    }

    /**
     * Only the label and the max field change; the seek bar's range stays as it was.
     */
    public void updatePDFPageCount(int pageCount) {

        String pageCountText = activity.getResources().getString(R.string.total)
                + pageCount + activity.getResources().getString(R.string.pages_);

        screenView.getChosenPDFPageCount().setText(pageCountText);
        screenView.getPageRangeMaxField().setText(pageCount + "");
    }

    /**
     * The count label shows the size of the selected range. updatePDFPageCount writes that size
     * into the max field, so the max field is set again afterwards. Example: a range of 3..7 shows
     * "5" in the label and ends with 7 in the max field.
     */
    public void updatePageRangeValueFromSeekBarToField(int minVal, int maxVal) {
        int totalNumberOfPages = setInsufficientBalanceWarning(minVal, maxVal);
        updatePDFPageCount(totalNumberOfPages);
        screenView.getPageRangeMinField().setText(minVal + "");
        screenView.getPageRangeMaxField().setText(maxVal + "");
    }

    /**
     * Example: a range of 3..7 is 5 pages. With a balance of 2, the warning is shown with 3 and
     * 2+3-1=4, so pages 3 to 4 are covered. With a balance of 0, the second value is minVal-1, so
     * the empty-balance text appears only when the range starts at page 1.
     */
    private int setInsufficientBalanceWarning(int minVal, int maxVal) {
        int totalNumberOfPages = maxVal - minVal + 1;
        long totalLeft = UtilityTask.getTotalLeftProScan(activity);

        if (totalLeft < totalNumberOfPages) {
            showInsufficientBalanceWarning();
            updateInsufficientBalanceWarningPageRange(minVal, totalLeft + minVal - 1);
        } else {
            hideInsufficientBalanceWarning();
        }
        return totalNumberOfPages;
    }

    public void setPDFPath(String pdfPath) {
        screenView.getChosenPDFPath().setText(pdfPath);
    }

    /**
     * If the dialog is closed, it is opened with successfulPages as its page count before the
     * failure is shown.
     */
    public void showScanningFailed(int successfulPages,
                                   int totalPageCount,
                                   ScanningProgressDialogShowingTask.ScanningProgressDialogListener scanningProgressDialogListener,
                                   String errorCode) {
        if(!scanningProgressDialogShowingTask.isScanningProgressDialogShowing())
            showScanningProgressDialog(successfulPages, scanningProgressDialogListener);
        scanningProgressDialogShowingTask.showScanningFailed(errorCode, successfulPages, totalPageCount);
    }

    /**
     * The dialog cannot be cancelled, so only the button closes it, and that also finishes the
     * activity.
     */
    public void showInvalidPDFWarning() {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.invalid_pdf))
                .setMessage(activity.getResources().getString(R.string.invalid_pdf_message))
                .setCancelable(false)
                .setPositiveButton(activity.getResources().getString(R.string.got_it), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        activity.finish();
                    }
                })
                .create()
                .show();
    }

    public void hideScanningProgressDialog() {
        scanningProgressDialogShowingTask.hideScanningProgressDialog();
    }
}
