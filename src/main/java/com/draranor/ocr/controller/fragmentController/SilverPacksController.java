/*
 * Runs the purchase screen for the silver in-app pack. When the view is created it fetches product
 * details, unless nothing is cached and there is no internet, in which case it shows a no-internet
 * message with a retry button. Fetched details are bound to the option list, and clicking an
 * option starts the purchase flow through IAPTasks. A successful purchase refreshes the
 * subscription state, shows a dialog and notifies an optional listener. bindView must come before
 * onStart and onViewCreated, and onDestroy releases the billing clients held by both IAP tasks.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.constants.enums.BillingSetupPurpose;
import com.draranor.ocr.constants.enums.IAPPack;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;
import com.draranor.ocr.task.networkRelatedTask.FirebaseEventLoggingHelper;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.RemoteUtilityValueFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPListeners;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPProductDetailsFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPTasks;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.SilverPacksScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.SilverPacksScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.SilverPacksScreen;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import java.util.List;

import javax.inject.Inject;

public class SilverPacksController extends BaseController implements SilverPacksScreen.Listener,
        IAPListeners.SilverPackProductFetchListener, IAPListeners.SilverPackPurchaseSuccessListener {

    private static final String TAG = SilverPacksController.class.getSimpleName();
    private SilverPacksScreenView screenView;
    /**
     * Holds the last list delivered by onSilverPackProductFetched; option clicks look their
     * SkuDetails up through IAPBillingHelper instead of reading this list.
     */
    private List<SkuDetails> skuDetailsList;
    /**
     * Set to the one-time in-app product type in the constructor and used only to check whether
     * options are already cached.
     */
    private String skuType;
    /**
     * Optional; stays null until setPurchaseUpdateListener is called, and purchase success checks
     * for null before calling it.
     */
    private PurchaseUpdateListener purchaseUpdateListener;
    private boolean isIAPOptionsFetched = false;

    @Inject
    Activity activity;
    @Inject
    TaskModule taskModule;
    @Inject
    SilverPacksScreenUiUpdateTask uiUpdateTask;
    @Inject
    IAPProductDetailsFetchingTask iapProductDetailsFetchingTask;
    @Inject
    IAPTasks iapTasks;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    @Inject
    SubscriptionTrackingTask subscriptionTrackingTask;

    public SilverPacksController(Activity activity) {
        getTaskComponent(activity).inject(this);
        this.skuType = BillingClient.SkuType.INAPP;
    }

    public void bindView(SilverPacksScreenView screenView) {
        this.screenView = screenView;
        uiUpdateTask.bindView(screenView);
    }

    public void onStart() {
        // Registering the fetch listener here as well as in fetchSilverPackOptions makes sure a
        // fetch result reaches this controller after a restart.
        iapProductDetailsFetchingTask.setSilverPackProductFetchListener(this);
        screenView.registerListener(this);
    }

    private void updateIAPIDSFromCache(){
        RemoteUtilityValueFetchingTask remoteUtilityValueFetchingTask = new RemoteUtilityValueFetchingTask(activity);
        remoteUtilityValueFetchingTask.readRemoteUtilityValueFromCache();
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    public void onDestroy() {
        // Both tasks keep their own billing client, so each must be released.
        iapProductDetailsFetchingTask.killBillingClient();
        iapTasks.killBillingClient();
    }

    public void onViewCreated() {
        startFetchingIAPOptions();
    }

    /**
     * if the In-App-Purchase options are not cached
     * and
     * internet is not available
     * YES -> show no internet connection message
     * NO -> fetch iap options
     */
    private void startFetchingIAPOptions() {
        // The no-internet state needs both conditions: with cached options and no network, the
        // fetch still runs and can fill the list from cache.
        if (!IAPBillingHelper.isIAPOptionCached(activity, skuType)
                && !UtilityTask.isInternetAvailable(activity)){
            uiUpdateTask.hideLoadingView();
            uiUpdateTask.showNoInternetConnectionMessage();
        } else {
            // The fetch is started first and the loading view is shown after;
            // onSilverPackProductFetched hides the loading view again.
            fetchSilverPackOptions();
            uiUpdateTask.hideNoInternetConnectionMessage();
            uiUpdateTask.showLoadingView();
        }
    }

    private void fetchSilverPackOptions() {
        iapProductDetailsFetchingTask.setSilverPackProductFetchListener(this);
        iapProductDetailsFetchingTask
                .execute(BillingSetupPurpose.FETCH_SILVER_PACK_OPTIONS);
    }

    @Override
    public void onSilverPackProductFetched(List<SkuDetails> skuDetailsList) {
        this.skuDetailsList = skuDetailsList;
        updateUIWithSilverPackProductDetails(skuDetailsList);
        iapProductDetailsFetchingTask.killBillingClient();
    }

    private void updateUIWithSilverPackProductDetails(List<SkuDetails> skuDetailsList) {
        uiUpdateTask.hideLoadingView();
        uiUpdateTask.initFeatureList();
        uiUpdateTask.bindIAPOptionList(skuDetailsList);
    }

    @Override
    public void onIAPOptionClicked(IAPPack type) {
        // A null result means the pack's details are not available; the only reaction is an
        // analytics event, and the user sees no message.
        SkuDetails skuDetails = IAPBillingHelper.getSKUDetailsFromIAPPack(activity, type);
        if (skuDetails != null) {
            iapTasks.setSilverPackPurchaseSuccessListener(this);
            iapTasks.execute(BillingSetupPurpose.INIT_PURCHASE_FLOW, skuDetails);
        } else {
            FirebaseEventLoggingHelper.logSKUDetailsNullEvent(activity, "SilverPackCon");
        }
    }

    @Override
    public void onMoreOfferButtonClicked() {
        // Opens the pack's pricing web page through UtilityTask.
        UtilityTask.openURL(activity, "https://scanner-app.example/pricing/#pricing_pack_silver");
    }

    @Override
    public void onSilverPackPurchaseSuccess() {
        // The purchase client is released before anything else, then the subscription state is
        // refreshed so the following dialog and listener see the new state.
        iapTasks.killBillingClient();
        subscriptionTrackingTask.updateSubscription();
        // A dialog cannot be shown on a destroyed activity, so the dialog is skipped when the
        // purchase result arrives after the screen has been closed.
        if (!activity.isDestroyed())
            DialogManagementTask.showPurchaseSuccessDialog(activity, IAPPack.SILVER_PACK);
        if (purchaseUpdateListener != null) purchaseUpdateListener.onSilverPackPurchaseSuccess();
    }

    @Override
    public void onSilverPackPurchasePending() {
        // A pending purchase only shows a dialog; unlike success it does not release the billing
        // client or refresh the subscription.
        if (!activity.isDestroyed())
            DialogManagementTask.showPurchasePendingDialog(activity, IAPPack.SILVER_PACK);
    }

    @Override
    public void onTryAgainButtonClicked() {
        // Runs the same cache and connectivity check again, so a retry while still offline and
        // without a cache shows the same message.
        startFetchingIAPOptions();
    }

    public void setPurchaseUpdateListener(PurchaseUpdateListener purchaseUpdateListener) {
        // Only one listener is kept; a new call replaces the previous one and null turns
        // notification off.
        this.purchaseUpdateListener = purchaseUpdateListener;
    }



    //region supporting Listener Interface
    public interface PurchaseUpdateListener {
        /**
         * Called after the subscription refresh and the success dialog, so the receiver sees the
         * updated subscription.
         */
        void onSilverPackPurchaseSuccess();
    }
    //endregion
}
