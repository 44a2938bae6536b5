/*
 * Drives the single-image scan screen: it shows the chosen image rotated by its orientation, sets
 * the free and pro scan buttons from the unlock state, shows the one-time pro-scan balance,
 * removes the banner ad for paid users and shows a cancellable dialog while a video ad loads.
 * bindView must be called before any method that uses screenView. The dialog reports cancellation
 * through the static AppConstants.VIDEO_AD_LOADING_CANCELLED flag, which is reset to false each
 * time the dialog is shown and set to true by its cancel button.
 */
package com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.SingleImageScanActivityScreenView;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.BitmapUtil;

public class SingleImageScanUiUpdatingTask {
    private Activity activity;
    private AlertDialog videoAdLoadingDialog;
    private SingleImageScanActivityScreenView screenView;

    public SingleImageScanUiUpdatingTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(SingleImageScanActivityScreenView screenView) {
        this.screenView = screenView;
    }

    /**
     * The activity is closed after the toast, because there is no usable image to scan.
     */
    public void showInvalidBitmapWarning(){
        Toast.makeText(activity, activity.getResources().getString(R.string.invalid_image), Toast.LENGTH_LONG).show();
        activity.finish();
    }

    public void showImagePreview(Bitmap bitmap, int orientation){
        screenView.getChosenImagePreview().setImageBitmap(BitmapUtil.rotateBitmap(bitmap, orientation));
    }

    /**
     * When free scan is unlocked, the free button is shown and the pro button gets the batch
     * drawable and is enabled. Otherwise the free button is hidden and only the pro drawable
     * changes; its enabled state is left as it was.
     */
    public void enableFreeScanButton(){
        int buttonVisibility = UtilityTask.isFreeScanUnlocked(activity)? View.VISIBLE: View.GONE;
        screenView.getFreeScanButton().setVisibility(buttonVisibility);
        if (UtilityTask.isFreeScanUnlocked(activity)) {
            screenView.getProScanButton().setImageDrawable(activity.getResources().getDrawable(R.drawable.bg_preview_scan_pro_batch));
            screenView.getProScanButton().setEnabled(true);
        } else {
            screenView.getProScanButton().setImageDrawable(activity.getResources().getDrawable(R.drawable.pro_without_label));
        }
    }

    /**
     * Subscribers have the label hidden, and everyone else sees the one-time count. The banner is
     * removed for any paid user, whichever branch ran.
     */
    public void updateProScanBalanceLabel(){
        if (UtilityTask.isSubscribedUser(activity)) {
            screenView.getProScanLeftLabel().setVisibility(View.GONE);
        } else {
            long oneTimeProScanBalance = AppSharedPref.getOneTimeProScanLeft(activity);
            screenView.getProScanLeftLabel().setText(String.valueOf(oneTimeProScanBalance));
        }
        if (UtilityTask.isPaidUser(activity)) {
            removeBannerAd();
        }
    }

    /**
     * Setting the height to zero collapses the emptied holder so it leaves no blank space; a
     * layout without a holder is skipped.
     */
    public void removeBannerAd(){
        LinearLayout adHolder = screenView.getAdHolder();
        if (adHolder != null) {
            adHolder.removeAllViews();
            adHolder.getLayoutParams().height = 0;
        }
    }

    public void showVideoAdLoadingDialog(){
        videoAdLoadingDialog = new AlertDialog.Builder(activity).create();
        View customView = activity.getLayoutInflater().inflate(R.layout.video_ad_loading_dialog, null, false);
        TextView cancelButton = customView.findViewById(R.id.cancel_button);
        //set Listeners
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.VIDEO_AD_LOADING_CANCELLED= true;
                videoAdLoadingDialog.dismiss();
            }
        });

        // Reset before showing, so a cancellation left over from an earlier dialog is not read as
        // a cancellation of this one.
        AppConstants.VIDEO_AD_LOADING_CANCELLED= false;
        videoAdLoadingDialog.setView(customView);
        videoAdLoadingDialog.show();
    }

    /**
     * Does nothing if no dialog was ever created or the current one is already dismissed.
     */
    public void hideVideoAdLoadingDialog(){
        if (videoAdLoadingDialog!=null && videoAdLoadingDialog.isShowing()){
            videoAdLoadingDialog.dismiss();
        }
    }
}
