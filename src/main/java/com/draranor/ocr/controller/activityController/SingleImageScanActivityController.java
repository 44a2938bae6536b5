/*
 * Drives the single-image scan screen. On creation it works out which image to show: from an
 * outside ACTION_VIEW image intent, from the launching intent's extras, or from saved state. It
 * then decodes a downscaled preview and wires the screen, banner ad and dialog callbacks back to
 * itself. The free and pro scan buttons pass through storage, unlock and balance checks, and a pro
 * scan also refetches remote utility values and stops if maintenance is running. Either scan
 * re-decodes the image at full size on a background thread, applies rotation and the preview's
 * crop, saves a temporary bitmap and navigates to the output screen on the UI thread. bindView
 * must run before bindAdController, and both before onCreate, because they supply screenView and
 * adController.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.billing.Constant;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.controller.adController.SingleImageScanAdController;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.model.ServerMaintenanceTracker;
import com.draranor.ocr.model.piocrApiModels.Dimension;
import com.draranor.ocr.model.piocrApiModels.RemoteUtilityValues;
import com.draranor.ocr.task.dialogShowingTasks.AppMaintenanceDialogShowingTask;
import com.draranor.ocr.task.imageProcessingTask.BitmapHandlingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.RemoteUtilityValueFetchingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.SingleImageScanUiUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.dialogs.IAPDialog;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.SingleImageScanActivityScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.SingleImageScanActivityScreen;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.BitmapUtil;
import com.draranor.ocr.util.SharedPrefUtils;

import javax.inject.Inject;

public class SingleImageScanActivityController extends BaseController implements SingleImageScanActivityScreen.Listener,
        DialogManagementTask.FreeScanDrawbackListener, DialogManagementTask.BuyProScanListener, SingleImageScanAdController.Listener, DialogManagementTask.ProScanLockedListener, IAPDialog.Listener, RemoteUtilityValueFetchingTask.Listener {
    private static final String TAG = "SingleImageScanActivity";
    @Inject
    BitmapHandlingTask bitmapHandlingTask;
    @Inject
    Activity activity;
    @Inject
    SingleImageScanUiUpdatingTask uiUpdateTask;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    @Inject
    IntentProvider intentProvider;
    @Inject
    AsyncTaskModule asyncTaskModule;

    private SingleImageScanActivityScreenView screenView;
    private SingleImageScanAdController adController;


    /**
     * Path used for file-based decoding and rotation adjustment, and passed on to the output
     * screen; for an intent-filter launch it is the URI's path component.
     */
    private String chosenImagePath;
    private int chosenImageFrom;
    private Uri chosenImageUri;
    /**
     * True only when the activity was opened by an ACTION_VIEW intent with an image MIME type; it
     * switches every decode from path-based to URI-based.
     */
    private boolean fromIntentFilter;

    /**
     * Full-size dimension, read before the preview decode and reused to re-decode the image at
     * original size when a scan starts.
     */
    private Dimension originalImageDimension;

    /**
     * Degrees in steps of 90, kept within 0 to 270 by the rotate button; applied to the full-size
     * bitmap and sent in both scan intents.
     */
    private int chosenImageRotation = 0;
    /**
     * Downscaled preview; its width is the divisor for the crop scale factor, so a scan needs it
     * to have decoded successfully.
     */
    private Bitmap chosenImageBitmap;

    public SingleImageScanActivityController(Activity activity) {
        getTaskComponent(activity).inject(this);
        fromIntentFilter = false;
    }

    public void bindView(SingleImageScanActivityScreenView screenView) {
        this.screenView = screenView;
        uiUpdateTask.bindView(screenView);
    }

    public void bindAdController(SingleImageScanAdController adController) {
        this.adController = adController;
        adController.bindBannerAdHolder(screenView.getAdHolder());
        adController.setListener(this);
    }

    /**
     * The remote-value fetch is fired first and runs asynchronously. A banned flag in shared
     * preferences sends the user to the banned screen and returns before any image handling or ad
     * setup. tryToHandleIncomingIntent must come before fetchChosenImageData, which skips reading
     * extras and saved state once fromIntentFilter is set.
     */
    public void onCreate(Bundle savedInstanceState) {
        updateRemoteUtilityValue();

        tryToShowMaintenanceRunningDialog();

        boolean isBanned = SharedPrefUtils.getInstance(activity).getBoolValue("i_u_b_f_i_a", false);
        if (isBanned) {
            activityNavigationTask.toBannedActivity();
            return;
        }

        tryToHandleIncomingIntent();
        fetchChosenImageData(savedInstanceState);
        enableFreeScan();
        updateProScanBalanceLabel();

        // ad initializing
        adController.onCreate();
    }

    /**
     * Acts only when the action is ACTION_VIEW, both type and data are non-null, and the type
     * starts with "image/"; any other intent leaves the fields untouched.
     */
    private void tryToHandleIncomingIntent() {
        Intent intent = this.activity.getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        Uri data = intent.getData();

        if (Intent.ACTION_VIEW.equals(action) && type != null && data != null) {
            if (type.startsWith("image/")) {
                chosenImageUri = data;
                fromIntentFilter = true;
                chosenImagePath = data.getPath();
            }
        }

    }

    public void onPostCreate() {
        screenView.initUserInteractions();
    }

    /**
     * The listener is registered here and removed in onStop, so screen clicks reach the controller
     * only while it is started. For paid users the banner is removed and adController.onStart is
     * skipped.
     */
    public void onStart() {
        screenView.registerListener(this);

        if(UtilityTask.isPaidUser(activity)) uiUpdateTask.removeBannerAd();
        else adController.onStart();
    }

    public void onStop() {
        screenView.unregisterListener(this);
        adController.onStop();
    }

    public void onPause() {
        adController.onPause();
    }

    public void onResume() {
        // This checks Constant.UserType rather than UtilityTask.isPaidUser, and
        // adController.onResume runs in both cases.
        if(Constant.UserType == Constant.UserType.PAID) uiUpdateTask.removeBannerAd();

        adController.onResume();
    }

    public void onDestroy() {
        adController.onDestroy();
        recycleChosenBitmap();
    }

    /**
     * Only the buy-pro-scan request code is handled, and the result code is ignored; the label is
     * refreshed either way.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code of the buy pro scan screen
        if (requestCode == RequestCode.BUY_PRO_SCAN) {
            uiUpdateTask.updateProScanBalanceLabel();
        }
    }

    /**
     * The keys match those read back in fetchChosenImageDataFromSavedBundle. fromIntentFilter is
     * not saved, because on recreation tryToHandleIncomingIntent derives it again from the
     * activity's intent.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("_image_path_", chosenImagePath);
        outState.putParcelable("_ie_image_uri_", chosenImageUri);
        outState.putInt("_ie_from_bitmap", chosenImageFrom);
    }

    private void enableFreeScan() {
        uiUpdateTask.enableFreeScanButton();
    }

    private void updateProScanBalanceLabel() {
        uiUpdateTask.updateProScanBalanceLabel();
    }

    /**
     * The field is not cleared after recycling, so it must not be drawn or scanned after
     * onDestroy.
     */
    private void recycleChosenBitmap() {
        if (chosenImageBitmap != null) {
            chosenImageBitmap.recycle();
        }
    }

    /**
     * For a normal launch, a first creation reads intent extras and a recreation reads the saved
     * bundle; an intent-filter launch keeps the URI set earlier. Decoding runs in every case.
     */
    private void fetchChosenImageData(Bundle savedInstanceState) {

        if (!fromIntentFilter) {
            chosenImagePath = null;

            if (savedInstanceState == null) {
                Intent intent = this.activity.getIntent();
                if (intent != null) {
                    fetchChosenImageDataFromIntent(intent);
                }
            } else {
                fetchChosenImageDataFromSavedBundle(savedInstanceState);
            }
        }
        decodeChosenBitmap();
    }

    private void fetchChosenImageDataFromIntent(Intent intent) {
        chosenImagePath = intent.getStringExtra("_image_path_");
        chosenImageUri = intent.getParcelableExtra("_ie_image_uri_");
        // A missing extra gives -1 here, while the saved-bundle path defaults to 0.
        chosenImageFrom = intent.getIntExtra("_ie_from_bitmap", -1);
    }

    private void fetchChosenImageDataFromSavedBundle(Bundle savedInstanceState) {
        chosenImagePath = savedInstanceState.getString("_image_path_");
        chosenImageUri = savedInstanceState.getParcelable("_ie_image_uri_");
        chosenImageFrom = savedInstanceState.getInt("_ie_from_bitmap");
    }

    /**
     * Intent-filter images are decoded from the URI within 1280x1280 and other images from the
     * path within 512x512. Any exception, a null bitmap or a zero-sized bitmap shows the
     * invalid-image warning instead of a preview.
     */
    private void decodeChosenBitmap() {
        // we are neglecting any exception on file or uri
        try {
            originalImageDimension = this.fromIntentFilter ?
                    UtilityTask.getOriginalImageDimension(activity, chosenImageUri) : UtilityTask.getOriginalImageDimension(chosenImagePath);
            this.chosenImageBitmap = this.fromIntentFilter ?
                    BitmapUtil.decodeBitmapFromUri(this.activity, this.chosenImageUri, 1280, 1280)
                    : BitmapUtil.decodeBitmapFromPath(this.activity, this.chosenImagePath, 512, 512);

            if (chosenImageBitmap == null || chosenImageBitmap.getWidth() == 0 || chosenImageBitmap.getHeight() == 0) {
                uiUpdateTask.showInvalidBitmapWarning();
            } else {

                // adjust the chosenImageBitmap if rotated
                chosenImageBitmap = BitmapUtil.adjustRotatedBitmap(chosenImageBitmap, chosenImagePath);

                uiUpdateTask.showImagePreview(chosenImageBitmap, chosenImageRotation);
            }

        } catch (Exception e) {
            uiUpdateTask.showInvalidBitmapWarning();
        }
    }

    /**
     * The progress dialog is shown only while the activity is alive. The full-size decode, crop
     * and save run on a worker thread, and dialog dismissal and navigation are posted back with
     * runOnUiThread because they touch views.
     */
    private void startFreeScan() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            DialogManagementTask.showGenericProgressDialog(this.activity, this.activity.getResources().getString(R.string.please_wait), true);
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final String tempImagePath = getTempBitmapPath();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogManagementTask.dismissGenericProgressDialog(activity);
                        if (!tempImagePath.equals(AppConstants.INVALID_BITMAP_PATH)) {
                            // Set only on success, before leaving this screen.
                            AppConstants.CLEAR_HOME_SCREEN_IMAGE_SELECTION = true;
                            activityNavigationTask.toDetectedOutputActivity(getFreeScanIntent(tempImagePath), true);
                        } else {
                            uiUpdateTask.showInvalidBitmapWarning();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Same flow as startFreeScan, but it builds the pro scan intent.
     */
    private void startProScan() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            DialogManagementTask.showGenericProgressDialog(this.activity, this.activity.getResources().getString(R.string.please_wait), true);
        }
        new Thread(() -> {
            final String tempBitmapPath = getTempBitmapPath();
            activity.runOnUiThread(() -> {
                DialogManagementTask.dismissGenericProgressDialog(activity);
                if (!tempBitmapPath.equals(AppConstants.INVALID_BITMAP_PATH)) {
                    AppConstants.CLEAR_HOME_SCREEN_IMAGE_SELECTION = true;
                    activityNavigationTask.toDetectedOutputActivity(getProScanIntent(tempBitmapPath), true);
                } else {
                    uiUpdateTask.showInvalidBitmapWarning();
                }
            });
        }).start();
    }

    /**
     * Checks run in order. No internet shows a dialog and returns false. A subscribed user passes
     * without a balance check. Anyone else needs a pro scan balance of at least 1, and otherwise
     * gets the buy dialog with this controller as both listeners.
     */
    private boolean isProScanRequirementAvailable() {
        if (!UtilityTask.isInternetAvailable(activity)) {
            DialogManagementTask.showInternetRequiredDialog(activity);
            return false;
        }

        if (UtilityTask.isSubscribedUser(activity)) {
            return true;
        }

        boolean enoughProScanBalanceAvailable = UtilityTask.isEnoughProScanAvailable(activity, 1);
        if (!enoughProScanBalanceAvailable) {
            DialogManagementTask.showBuyProScanDialog(activity, this, this, false, false);
        }
        return enoughProScanBalanceAvailable;
    }

    /**
     * Runs on the worker thread. Any invalid result is normalised to
     * AppConstants.INVALID_BITMAP_PATH, so callers compare against that one constant.
     */
    private String getTempBitmapPath() {
        Bitmap croppedBitmapWithOriginalDimension = getCroppedBitmapWithOriginalDimension();
        String tempBitmapPath = bitmapHandlingTask.saveTempBitmap(croppedBitmapWithOriginalDimension);

        if (bitmapHandlingTask.isInvalidBitmapPath(tempBitmapPath)) {
            tempBitmapPath = AppConstants.INVALID_BITMAP_PATH;
        }
        return tempBitmapPath;
    }

    @Override
    public void onBuyProScanButtonClicked(IAPDialog.Listener iapListener) {
        activityNavigationTask.toBuyProScan(intentProvider.getBuyProScanIntent(), false, this);
    }

    @Override
    public void onWatchAdButtonClicked() {
        // The reward-ad limit is checked before any ad is requested.
        if (AppSharedPref.haveReachedLimitRewardAd(activity)) {
            DialogManagementTask.showVideoAdLimitReachedDialog(activity);
        } else {
            adController.showRewardedVideoAd();
        }
    }

    @Override
    public void onRewardedFromVideoAd() {
        // A reward goes straight to the refetch and pro scan, without calling
        // isProScanRequirementAvailable.
        updateRemoteUtilityValueAndStartScan();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        uiUpdateTask.hideVideoAdLoadingDialog();
        // Shows the ad unless VIDEO_AD_LOADING_CANCELLED has been set while it was loading.
        if (!AppConstants.VIDEO_AD_LOADING_CANCELLED) adController.showRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdNotLoaded() {
        uiUpdateTask.showVideoAdLoadingDialog();
    }

    /**
     * Checks run in order: writable storage, then the free scan unlock (otherwise the try-pro
     * dialog appears), then the drawback dialog until its preference flag is set. A confirmation
     * from that dialog returns through onFreeScanConfirmed.
     */
    @Override
    public void onFreeScanButtonClicked() {
        if (!UtilityTask.isExternalStorageWritable()) {
            DialogManagementTask.showPlainDialogWithMessage(activity, activity.getResources().getString(R.string.storage_error), activity.getResources().getString(R.string.storage_error_message));
            return;
        }

        if (!UtilityTask.isFreeScanUnlocked(activity)) {
            DialogManagementTask.showTryProScanFirstDialog(activity, this);
            return;
        }

        if (!SharedPrefUtils.getInstance(activity).getBoolValue("free_scan_drawback_view_show")) {
            DialogManagementTask.showFreeScanDrawbackDialog(activity, this);
        } else {
            startFreeScan();
        }
    }

    /**
     * Decodes from the same source as the preview, but bounded by originalImageDimension instead
     * of the preview limits.
     */
    private Bitmap getBitmapWithOriginalDimension() {
        return (fromIntentFilter ?
                BitmapUtil.decodeBitmapFromUri(activity, chosenImageUri, originalImageDimension.getWidth(), originalImageDimension.getHeight()) :
                BitmapUtil.decodeBitmapFromPath(activity, chosenImagePath, originalImageDimension.getWidth(), originalImageDimension.getHeight())
        );
    }

    /**
     * The crop rectangle is in preview pixels, so it is passed with a factor mapping the preview
     * onto the full-size bitmap. For example, an original 4000 wide and a preview 512 wide give
     * 4000 / 512 = 7.8125, which rounds to 8. Rotation is applied to the full-size bitmap before
     * cropping.
     */
    private Bitmap getCroppedBitmapWithOriginalDimension() {
        int scaledWidth = chosenImageBitmap.getWidth();
        int scaledHeight = chosenImageBitmap.getHeight();

        // The full-size decode gets the same orientation adjustment as the preview.
        Bitmap originalBitmap = BitmapUtil.adjustRotatedBitmap(getBitmapWithOriginalDimension(), chosenImagePath);
        int widthScaleFactor = (int) Math.round(originalBitmap.getWidth() / ((double) scaledWidth));
        int heightScaleFactor = (int) Math.round(originalBitmap.getHeight() / ((double) scaledHeight));

        Rect cropRect = screenView.getChosenImagePreview().getCropRect();
        Bitmap croppedBitmap = BitmapUtil.cropBitmap(BitmapUtil.rotateBitmap(originalBitmap, chosenImageRotation), cropRect.left, cropRect.top, cropRect.right, cropRect.bottom, widthScaleFactor);

        return croppedBitmap;
    }

    @Override
    public void onFreeScanConfirmed() {
        startFreeScan();
    }

    /**
     * Confirmation from the dialog repeats the requirement checks before fetching.
     */
    @Override
    public void onProScanConfirmed() {
        if (isProScanRequirementAvailable()) {
            updateRemoteUtilityValueAndStartScan();
        }
    }

    @Override
    public void onProScanButtonClicked() {
        if (!UtilityTask.isExternalStorageWritable()) {
            DialogManagementTask.showPlainDialogWithMessage(activity, activity.getResources().getString(R.string.storage_error), activity.getResources().getString(R.string.storage_error_message));
            return;
        }

        if (isProScanRequirementAvailable()) {
            updateRemoteUtilityValueAndStartScan();
        }
    }

    @Override
    public void onRotateButtonClicked() {
        // For example, 270 + 90 = 360, which the modulo brings back to 0.
        chosenImageRotation += 90;
        chosenImageRotation = chosenImageRotation % 360;
        uiUpdateTask.showImagePreview(chosenImageBitmap, chosenImageRotation);
    }

    @Override
    public void onBackButtonClicked() {
        // An outside image launch goes to the welcome screen instead of just finishing, which
        // would return to the other app.
        if (fromIntentFilter) {
            activityNavigationTask.toWelcomeActivity(true, false);
        } else {
            activity.finish();
        }
    }

    private Intent getFreeScanIntent(String tempBitmapPath) {
        Intent intent = intentProvider.getFreeScanIntentForSingleImage(tempBitmapPath, chosenImagePath, chosenImageRotation);
        return intent;
    }

    private Intent getProScanIntent(String tempBitmapPath) {
        Intent intent = intentProvider.getProScanIntentForSingleImage(tempBitmapPath, chosenImagePath, chosenImageRotation);
        return intent;
    }

    @Override
    public void onTry2ProScanButtonClicked() {
        onProScanButtonClicked();
    }

    @Override
    public void onIAPPurchaseSuccess() {
        updateProScanBalanceLabel();
    }

    /**
     * Returns whether maintenance is running, so callers can skip a scan.
     */
    private boolean tryToShowMaintenanceRunningDialog() {
        boolean isMaintenanceRunning = UtilityTask.isMaintenanceRunning(activity);
        if(isMaintenanceRunning) {
            AppMaintenanceDialogShowingTask dialogShowingTask = new AppMaintenanceDialogShowingTask(activity);
            dialogShowingTask.showAppMaintenanceDialog(false, true);
        }
        return isMaintenanceRunning;
    }

    /**
     * Fire-and-forget fetch with this controller as listener: success caches the maintenance
     * tracker, and failure is ignored.
     */
    void updateRemoteUtilityValue() {
        RemoteUtilityValueFetchingTask task = asyncTaskModule.getRemoteUtilityValueFetchingTask();
        task.setListener(this);
        task.getRemoteUtilityValues();
    }

    @Override
    public void onRemoteUtilityValueFetchingSuccess(RemoteUtilityValues remoteUtilityValues) {
        cacheServerMaintenanceTracker(remoteUtilityValues);
    }

    @Override
    public void onRemoteUtilityValueFetchingFailure(String error) {

    }

    /**
     * Stores the current time alongside the server's relative maintenance values.
     */
    private void cacheServerMaintenanceTracker(RemoteUtilityValues remoteUtilityValues) {
        ServerMaintenanceTracker maintenanceTracker = new ServerMaintenanceTracker(
                System.currentTimeMillis(),
                remoteUtilityValues.getMaintenanceSecFromNow(),
                remoteUtilityValues.getMaintenanceDuration(),
                remoteUtilityValues.getMaintenanceStartFromCurrent(),
                remoteUtilityValues.getMaintenanceEndFromCurrent()
        );
        AppSharedPref.cacheServerMaintenanceTracker(activity, maintenanceTracker);
    }

    /**
     * Uses a separate listener from getRemoteUtilityValueUpdateListener, so only this fetch goes
     * on to start a pro scan; the progress dialog stays until a callback dismisses it.
     */
    private void updateRemoteUtilityValueAndStartScan() {
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            DialogManagementTask.showGenericProgressDialog(this.activity, this.activity.getResources().getString(R.string.please_wait), true);
        }

        RemoteUtilityValueFetchingTask task = asyncTaskModule.getRemoteUtilityValueFetchingTask();
        task.setListener(getRemoteUtilityValueUpdateListener());
        task.getRemoteUtilityValues();

    }

    private RemoteUtilityValueFetchingTask.Listener getRemoteUtilityValueUpdateListener() {
        return new RemoteUtilityValueFetchingTask.Listener() {
            @Override
            public void onRemoteUtilityValueFetchingSuccess(RemoteUtilityValues remoteUtilityValues) {
                cacheServerMaintenanceTracker(remoteUtilityValues);
                DialogManagementTask.dismissGenericProgressDialog(activity);

                // The pro scan starts only when no maintenance dialog was shown.
                if(!tryToShowMaintenanceRunningDialog()) {
                    // do pro scan task
                    startProScan();

                }
            }

            @Override
            public void onRemoteUtilityValueFetchingFailure(String error) {
                DialogManagementTask.dismissGenericProgressDialog(activity);

                // Repeats the requirement checks only for their dialogs, such as the internet or
                // buy prompt; the result is ignored and no scan starts.
                isProScanRequirementAvailable();
            }
        };
    }

}
