/*
 * Drives the batch scan screen by forwarding scan progress, completion and failure to a shared
 * progress dialog task, and by refreshing widgets on the bound screen view: the free scan button,
 * the pro scan icon and balance, the banner ad holder, the chosen image list and the merged image.
 * The progress, failure and done paths open the dialog first whenever it is not already showing,
 * so an update can arrive without a prior explicit show. bindView must be called before any method
 * that reads screenView, because the constructor leaves that field null.
 */
package com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.model.BatchImage;
import com.draranor.ocr.task.dialogShowingTasks.ScanningProgressDialogShowingTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.BatchImageScanActivityScreenView;

import java.util.ArrayList;

public class BatchImageScanUiUpdatingTask {
    private Activity activity;
    private BatchImageScanActivityScreenView screenView;
    private ScanningProgressDialogShowingTask scanningProgressDialogShowingTask;

    public BatchImageScanUiUpdatingTask(Activity activity, ScanningProgressDialogShowingTask scanningProgressDialogShowingTask) {
        this.activity = activity;
        this.scanningProgressDialogShowingTask = scanningProgressDialogShowingTask;
    }

    public void bindView(BatchImageScanActivityScreenView screenView){
        this.screenView = screenView;
    }

    public void showScanningProgressDialog(int totalImages, ScanningProgressDialogShowingTask.ScanningProgressDialogListener listener) {
        scanningProgressDialogShowingTask.showScanningProgressDialog(totalImages);
        scanningProgressDialogShowingTask.setScanningProgressDialogListener(listener);
    }

    public void updateProgressCount(int scannedImages, int totalImagesToScan, ScanningProgressDialogShowingTask.ScanningProgressDialogListener listener) {
        // Opening the dialog lazily here means the listener is registered only when this call is
        // the one that opens it.
        if(!scanningProgressDialogShowingTask.isScanningProgressDialogShowing()) {
            showScanningProgressDialog(totalImagesToScan, listener);
        }
        scanningProgressDialogShowingTask.updateScanningProgress(scannedImages, totalImagesToScan);
    }

    public void showScanningDone(boolean proScanning, int totalScanned, int totalFailed) {
        // Unlike the progress and failure paths, this branch opens the dialog without registering
        // a listener.
        if(!scanningProgressDialogShowingTask.isScanningProgressDialogShowing()) {
            scanningProgressDialogShowingTask.showScanningProgressDialog(totalFailed);
        }
        scanningProgressDialogShowingTask.showScanningDone(proScanning, totalScanned, totalFailed);
    }

    public void enableFreeScanButton(){
        // The unlock check is read twice, once for the button's visibility and once for the icon.
        // The two branches below set the same drawable, so only the enabled state differs.
        int visibility = UtilityTask.isFreeScanUnlocked(activity)? View.VISIBLE :View.GONE;
        screenView.getFreeScanButton().setVisibility(visibility);

        if(UtilityTask.isFreeScanUnlocked(activity)){
            screenView.getProScanIcon().
                    setImageDrawable(activity.getResources().getDrawable(R.drawable.pro_scan_icon));
            screenView.getProScanIcon().setEnabled(true);
        }else {
            screenView.getProScanIcon().
                    setImageDrawable(activity.getResources().
                            getDrawable(R.drawable.pro_scan_icon));
            screenView.getProScanIcon().setEnabled(false);
        }
    }

    public void updateProScanBalanceLabel(){
        long proScanBalance = UtilityTask.getTotalLeftProScan(activity);
        screenView.getProScanLeftLabel().setText(String.valueOf(proScanBalance));

        // Paid users have the banner collapsed each time the balance label is refreshed.
        if(UtilityTask.isPaidUser(activity)){
            removeBannerAd();
        }
    }

    public void removeBannerAd() {
        LinearLayout adHolder = screenView.getAdHolder();
        if(adHolder != null){
            adHolder.removeAllViews();
            // Setting the height to zero collapses the now empty holder instead of leaving a blank
            // gap.
            adHolder.getLayoutParams().height = 0;
        }
    }

    public void bindChosenImageList(ArrayList<BatchImage> batchImages) {
        screenView.getChosenImageListAdapter().setImageList(batchImages);
        // The tutorial is posted on the current thread's looper rather than called directly, which
        // gives the RecyclerView a chance to lay out the newly bound list before the first row is
        // looked up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showTutorial();
            }
        }, 1);
    }

    public void showScanningFailed(int totalImagesToScan,
                                   int totalTimesFailed,
                                   ScanningProgressDialogShowingTask.ScanningProgressDialogListener listener, String errorMessage) {

        if(!scanningProgressDialogShowingTask.isScanningProgressDialogShowing()) {
            showScanningProgressDialog(totalImagesToScan, listener);
        }
        scanningProgressDialogShowingTask.
                showScanningFailed(errorMessage,
                        totalImagesToScan,
                        totalTimesFailed);
    }

    public void hideScanningProgressDialog() {
        scanningProgressDialogShowingTask.hideScanningProgressDialog();
    }

    public void bindMergedImageView(Bitmap imageBitmap) {
        screenView.getMergedImageView().setImageBitmap(imageBitmap);
    }

    public void showTutorial(){
        // This returns null until adapter position 0 has a laid-out view holder, and that null
        // case drives the rescheduling below.
        RecyclerView.ViewHolder viewHolder =
                screenView.getChosenImageList().
                        findViewHolderForAdapterPosition(0);
        if(viewHolder != null){
            View itemView = viewHolder.itemView;
            // The bubble is anchored to the first row's view, and the showOnce key ties its
            // one-time display to this tutorial.
            new BubbleShowCaseBuilder(activity)
                    .title(activity.getString(R.string.tap_to_edit_image))
                    .backgroundColor(activity.getResources().getColor(com.jaygoo.widget.R.color.colorPrimary))
                    .showOnce("batch_image_edit_tutorial_1")
                    .targetView(itemView)
                    .show();
        }else{
            // the first item isn't laid out yet, retry shortly
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTutorial();
                }
            }, 1);
        }
    }
}
