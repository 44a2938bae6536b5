/*
 * Runs the gold pack purchase screen. After onViewCreated, it asks IAPProductDetailsFetchingTask
 * for subscription offers when they are cached or the device is online; otherwise it shows a
 * no-connection message that Try Again retries. The fetched SkuDetails are shown, and the fetching
 * billing client is then released. A tap on an offer leads to an already-subscribed dialog, a
 * pending-subscription dialog, a login prompt, or an IAPTasks purchase flow. A successful purchase
 * releases the purchase client, refreshes subscription tracking, shows a success dialog while the
 * activity is alive, and notifies an optional PurchaseUpdateListener. onDestroy releases both
 * billing clients.
 */
package com.draranor.ocr.controller.fragmentController;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.draranor.ocr.constants.enums.BillingSetupPurpose;
import com.draranor.ocr.constants.enums.IAPPack;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.task.applicationTasks.SubscriptionTrackingTask;
import com.draranor.ocr.task.networkRelatedTask.FirebaseEventLoggingHelper;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.RemoteUtilityValueFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPListeners;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPProductDetailsFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPTasks;
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.GoldPacksScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.GoldPacksScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.GoldPacksScreen;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import java.util.List;

import javax.inject.Inject;

public class GoldPacksController extends BaseController implements GoldPacksScreen.Listener,
        IAPListeners.GoldPackProductFetchListener, IAPListeners.GoldPackPurchaseSuccessListener,
        DialogManagementTask.LoginToBuySubscriptionListener {

    @Inject
    GoldPacksScreenUiUpdateTask uiUpdateTask;

    @Inject
    IAPProductDetailsFetchingTask iapProductDetailsFetchingTask;
    @Inject
    Activity activity;
    @Inject
    IAPTasks iapTasks;

    private GoldPacksScreenView screenView;
    private boolean isIAPOptionsFetched = false;
    /**
     * Fixed to subscriptions in the constructor and used only for the offer-cache check.
     */
    private String skuType;
    private PurchaseUpdateListener purchaseUpdateListener;
    @Inject
    SubscriptionTrackingTask subscriptionTrackingTask;
    @Inject
    ActivityNavigationTask activityNavigationTask;

    /**
     * Optional callbacks set by the host. They may be null: the already-subscribed one is passed
     * on as is, and the manage one is checked before use.
     */
    private DialogManagementTask.AlreadySubscribedListener alreadySubscribedListener;
    private ManageSubscriptionListener manageSubscriptionListener;

    public GoldPacksController(Activity activity) {
        getTaskComponent(activity).inject(this);
        // Every offer lookup on this screen uses subscription SKUs.
        this.skuType = BillingClient.SkuType.SUBS;
    }

    public void bindView(GoldPacksScreenView screenView) {
        this.screenView = screenView;
        uiUpdateTask.bindView(screenView);
    }

    public void onStart() {
        screenView.registerListener(this);
        // Product results reach this controller only after this registration with the fetching
        // task.
        iapProductDetailsFetchingTask.setGoldPackProductFetchListener(this);
    }

    private void updateIAPIDSFromCache() {
        new RemoteUtilityValueFetchingTask(activity).readRemoteUtilityValueFromCache();
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    public void onDestroy() {
        // Both billing clients are released, because the purchase client can still be open when no
        // purchase has finished.
        iapProductDetailsFetchingTask.killBillingClient();
        iapTasks.killBillingClient();
    }

    public void onViewCreated() {
        startFetchingIAPOptions();
    }

    private void startFetchingIAPOptions() {
        // cached options can be shown even without a connection
        if (
                IAPBillingHelper.isIAPOptionCached(activity, skuType) || UtilityTask.isInternetAvailable(activity)
        ) {
            // The no-connection message is cleared before loading starts, so a retry does not show
            // both views.
            uiUpdateTask.hideNoInternetConnectionMessage();
            uiUpdateTask.showLoadingView();
            fetchGoldPackOptions();
        } else {
            uiUpdateTask.hideLoadingView();
            uiUpdateTask.showNoInternetConnectionMessage();
        }
    }

    private void fetchGoldPackOptions() {
        iapProductDetailsFetchingTask.execute(BillingSetupPurpose.FETCH_GOLD_PACK_OPTIONS);
    }

    @Override
    public void onGoldPackProductFetched(List<SkuDetails> productDetails) {
        updateUIWithGoldPackProductDetails(productDetails);
        // The fetching client is released right after the offers are bound, because it is not
        // needed again until another fetch.
        iapProductDetailsFetchingTask.killBillingClient();
    }

    private void updateUIWithGoldPackProductDetails(List<SkuDetails> productDetails) {
        uiUpdateTask.hideLoadingView();
        uiUpdateTask.initFeatureList();
        uiUpdateTask.bindIAPOptionList(
                productDetails
        );
    }

    @Override
    public void onIAPOptionClicked(IAPPack iapPack) {
        // Checks run in order: a subscribed user always gets the already-subscribed dialog, even
        // when the stored status is "pending". Only a user who is neither subscribed, nor pending,
        // nor anonymous reaches the purchase flow.
        if (AppSharedPref.isSubscribedUser(activity)) {
            DialogManagementTask.showAlreadySubscribedDialog(activity, alreadySubscribedListener);
        } else if (AppSharedPref.getSubscriptionStatus(activity).equals("pending")) {
                // Opening subscription management also notifies manageSubscriptionListener when
                // one is set.
                DialogManagementTask.showPendingSubscribedDialog(
                        activity,
                        ()->{UtilityTask.openPlayStoreSubscription(activity); if (manageSubscriptionListener != null) manageSubscriptionListener.onManageSubscriptionClicked();}
                );
        } else if (UtilityTask.isAnonymousLoggedInUser(activity)) {
            DialogManagementTask.showLoginToBuySubscriptionDialog(activity, this);
        } else {
            // The SkuDetails come from the chosen pack. When they are missing, an event is logged
            // and no purchase starts.
            SkuDetails skuDetails = IAPBillingHelper.getSKUDetailsFromIAPPack(activity, iapPack);
            if (skuDetails != null) {
                // The success listener is set before execute, so the purchase result reaches
                // onGoldPackPurchaseSuccess.
                iapTasks.setGoldPackPurchaseSuccessListener(this);
                iapTasks.execute(
                        BillingSetupPurpose.INIT_PURCHASE_FLOW, skuDetails
                );
            } else {
                FirebaseEventLoggingHelper.logSKUDetailsNullEvent(activity, "GoldPackCon");
            }
        }
    }

    @Override
    public void onMoreOfferButtonClicked() {
        // Hands a fixed pricing address to UtilityTask.openURL.
        UtilityTask.openURL(activity,"https://scanner-vendor.example/pricing/#pricing_pack_gold");
    }

    @Override
    public void onLoginButtonClicked() {
        // finishAffinity closes this activity and the ones below it in its task before the welcome
        // screen opens.
        activity.finishAffinity();
        activityNavigationTask.toWelcomeActivity(false, true);
    }

    @Override
    public void onGoldPackPurchaseSuccess() {
        // The purchase client is released first, then subscription state is refreshed, before the
        // dialog and the host are told.
        iapTasks.killBillingClient();
        subscriptionTrackingTask.updateSubscription();
        // The dialog is skipped when the activity is already destroyed, because it needs a live
        // activity to show.
        if (!activity.isDestroyed())
            DialogManagementTask.showPurchaseSuccessDialog(activity, IAPPack.GOLD_PACK);
        if (purchaseUpdateListener != null) {
            purchaseUpdateListener.onGoldPackPurchaseSuccess();
        }
    }

    @Override
    public void onTryAgainButtonClicked() {
        startFetchingIAPOptions();
    }

    @Override
    public void onHowToCancelSubscriptionButtonClicked() {
        DialogManagementTask.showHowToCancelDialog(activity);
    }

    public void setPurchaseUpdateListener(PurchaseUpdateListener purchaseUpdateListener) {
        this.purchaseUpdateListener = purchaseUpdateListener;
    }

    public void setAlreadySubscribedListener(DialogManagementTask.AlreadySubscribedListener alreadySubscribedListener) {
        this.alreadySubscribedListener = alreadySubscribedListener;
    }

    public void setManageSubscriptionListener(ManageSubscriptionListener listener){
        this.manageSubscriptionListener = listener;
    }

    /**
     * Lets the host react after a completed gold pack purchase.
     */
    public interface PurchaseUpdateListener{
        void onGoldPackPurchaseSuccess();
    }

    /**
     * Lets the host react when the user opens subscription management from the pending dialog.
     */
    public interface ManageSubscriptionListener{
        void onManageSubscriptionClicked();
    }

}
