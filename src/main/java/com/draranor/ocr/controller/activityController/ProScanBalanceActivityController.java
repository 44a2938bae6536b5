/*
 * Drives the screen that shows a user's pro scan balance and purchase state. The activity must
 * call bindView first, because onStart, onStop and onPostCreate all use screenView and the UI task
 * is bound there. onPostCreate starts an existing-purchase check with this controller as the
 * listener. Its gold or silver results rebind purchase info on the UI thread, and a verified
 * purchase triggers a server fetch of user purchase info behind the swipe spinner. Swipe refreshes
 * reuse that fetch but are throttled to one per ten seconds.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.draranor.ocr.constants.enums.BillingSetupPurpose;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.dependencyProviders.IntentProvider;
import com.draranor.ocr.task.dialogShowingTasks.ProScanBalanceInfoDialogShowingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserPurchaseInfoFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.ExistingPurchaseTrackingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPListeners;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.ProScanBalanceUIUpdatingTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.ui.dialogs.IAPDialog;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.ProScanBalanceScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.ProScanBalanceScreen;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class ProScanBalanceActivityController extends BaseController implements
        ProScanBalanceScreen.Listener,
        IAPListeners.GoldPackExistingPurchaseFetchListener, IAPDialog.Listener,
        UserPurchaseInfoFetchingTask.Listener,
        IAPListeners.SilverPackExistingPurchaseFetchListener, IAPListeners.ExistingPurchaseVerificationListener {
    /**
     * Millis of the last refresh that actually started a fetch. Starting at 0 means the first
     * swipe always passes the ten-second check.
     */
    private long lastSwipeRefreshedTime = 0;
    private  static final String TAG = "ProScanBalanceActivityC";

    @Inject Activity activity;
    @Inject IntentProvider intentProvider;
    @Inject ProScanBalanceUIUpdatingTask uiUpdatingTask;
    @Inject ActivityNavigationTask activityNavigationTask;
    @Inject ProScanBalanceInfoDialogShowingTask proScanBalanceInfoDialogShowingTask;
    @Inject ExistingPurchaseTrackingTask existingPurchaseTrackingTask;
    private ProScanBalanceScreenView screenView;
    @Inject
    UserPurchaseInfoFetchingTask userPurchaseInfoFetchingTask;

    public ProScanBalanceActivityController(Activity activity) {
        getTaskComponent(activity).inject(this);
    }

    public void bindView(ProScanBalanceScreenView screenView) {
        this.screenView = screenView;
        this.uiUpdatingTask.bindView(screenView);
    }

    public void onStart() {
        this.screenView.registerListener(this);
    }

    public void onStop() {
        this.screenView.unregisterListener(this);
    }

    public void onDestroy() {

    }

    /**
     * Shows the user info and purchase info already available before any network result arrives.
     */
    public void onCreate() {
        uiUpdatingTask.bindUserInfo();
        uiUpdatingTask.bindPurchaseInfo();
    }

    /**
     * Starts the purchase check only after user interactions are set up, so results land on a
     * ready screen.
     */
    public void onPostCreate() {
        this.screenView.initUserInteractions();
        fetchExistingSubscriptionInfo();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11: in-app purchase request
        if (requestCode == RequestCode.BUY_PRO_SCAN) {
           // Rebinds for this request code whatever the result code and data are, so a cancelled
           // purchase also redraws the current state.
           uiUpdatingTask.bindPurchaseInfo();
        }
    }

    /**
     * The three listeners are set before execute so no result callback can run without a receiver.
     * This is reached from onPostCreate and again after a successful in-app purchase.
     */
    private void fetchExistingSubscriptionInfo() {
        existingPurchaseTrackingTask.setGoldPackExistingPurchaseFetchListener(this);
        existingPurchaseTrackingTask.setSilverPackExistingPurchaseFetchListener(this);
        existingPurchaseTrackingTask.setExistingPurchaseVerificationListener(this);
        existingPurchaseTrackingTask.execute(BillingSetupPurpose.FETCH_EXISTING_ALL_PURCHASE_INFO);
    }

    /**
     * Shows the spinner before the request. Both the success and failure callbacks hide it, so it
     * does not stay up whichever way the fetch ends.
     */
    private void fetchUserPurchaseInfo() {
        uiUpdatingTask.showSwipeRefreshSpinner();
        userPurchaseInfoFetchingTask.setListener(this);
        userPurchaseInfoFetchingTask.fetchUserPurchaseInfo();
    }

    @Override
    public void onUserPurchaseInfoFetchingSuccess() {
        uiUpdatingTask.hideSwipeRefreshSpinner();
        uiUpdatingTask.bindPurchaseInfo();
    }

    @Override
    public void onUserPurchaseInfoFetchingFailure(String errorMessage) {
        // The error message is dropped and purchase info is not rebound, so the screen keeps what
        // it showed before.
        uiUpdatingTask.hideSwipeRefreshSpinner();
    }

    @Override
    public void onBackButtonPressed() {
        activity.finish();
    }

    @Override
    public void onBuyProScanButtonClicked() {
        activityNavigationTask.toBuyProScan(intentProvider.getBuyProScanIntent(),false,this);
    }

    @Override
    public void onGoldPackExistingPurchaseFetched(List<Purchase> purchases) {
        updatePurchaseInfoOnUI();
    }

    @Override
    public void onExistingPurchaseConsumedAndVerified() {
        fetchUserPurchaseInfo();
    }

    @Override
    public void onAvailableProScanButtonClicked() {
        proScanBalanceInfoDialogShowingTask.showProScanBalanceExplanation();
    }

    /**
     * Posts the bind through runOnUiThread so the views are touched on the main thread whatever
     * thread the purchase callback arrives on.
     */
    private void updatePurchaseInfoOnUI() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uiUpdatingTask.bindPurchaseInfo();
            }
        });
    }

    @Override
    public void onSilverPackExistingPurchaseFetched(List<Purchase> purchases) {
        updatePurchaseInfoOnUI();
    }

    @Override
    public void onUserInfoViewClicked() {
        activityNavigationTask.toWelcomeActivity(true,true);
    }

    /**
     * Binds at once and then re-runs the existing-purchase check, which can lead to verification
     * and a fresh server fetch.
     */
    @Override
    public void onIAPPurchaseSuccess() {
        uiUpdatingTask.bindPurchaseInfo();
        fetchExistingSubscriptionInfo();
    }

    @Override
    public void onSwipeRefreshed() {
        long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
        // Example: a swipe at 100000 ms fetches and stores 100000. A swipe at 105000 ms has a gap
        // of 5000, so only the spinner is hidden. A swipe at 110000 ms has a gap of 10000, which
        // is not below the limit, so it fetches again.
        if (currentTimeInMillis - lastSwipeRefreshedTime >= 10000) {
            fetchUserPurchaseInfo();
            // Updated when the fetch starts, not when it succeeds, so a failed fetch still blocks
            // retries for ten seconds.
            lastSwipeRefreshedTime = currentTimeInMillis;
        } else {
            uiUpdatingTask.hideSwipeRefreshSpinner();
        }
    }

    @Override
    public void onNoExistingSubscriptionToVerify() {

    }

    @Override
    public void onNoExistingOneTimePurchaseToVerify() {

    }
}
