/*
 * Runs the subscription (platinum pack) purchase screen. After injection, onViewCreated registers
 * for view and product-fetch callbacks and starts loading purchase options, showing a loading or
 * no-internet state; the fetched SkuDetails are bound to the view and that billing connection is
 * closed. Tapping an option checks subscription state and login before starting a purchase through
 * IAPTasks, whose success callback refreshes subscription tracking, shows a dialog and notifies an
 * optional outside listener. Both billing clients are closed in onDestroy, and bindView must
 * precede the lifecycle calls since they use screenView.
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
import com.draranor.ocr.task.uiUpdateTasks.fragmentUiUpdateTasks.PlatinumPacksScreenUiUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.fragmentScreenView.PlatinumPacksScreenView;
import com.draranor.ocr.ui.views.screens.fragmentScreen.PlatinumPacksScreen;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import java.util.List;

import javax.inject.Inject;

public class PlatinumPacksController extends BaseController
        implements PlatinumPacksScreen.Listener,
        IAPListeners.PlatinumPackProductFetchListener,
        IAPListeners.PlatinumPackPurchaseSuccessListener,
        DialogManagementTask.LoginToBuySubscriptionListener {

    @Inject Activity activity;
    @Inject ActivityNavigationTask activityNavigationTask;
    @Inject SubscriptionTrackingTask subscriptionTrackingTask;
    @Inject PlatinumPacksScreenUiUpdateTask uiUpdateTask;
    @Inject TaskModule taskModule;
    @Inject IAPProductDetailsFetchingTask iapProductDetailsFetchingTask;
    @Inject IAPTasks iapTasks;

    /**
     * Fixed to the subscription SKU type in the constructor and used only to ask whether
     * subscription options are already cached.
     */
    private String skuType;
    private ManageSubscriptionListener manageSubscriptionListener;
    private PlatinumPacksScreenView screenView;
    private PurchaseUpdateListener purchaseUpdateListener;

    public void setAlreadySubscribedListener(DialogManagementTask.AlreadySubscribedListener alreadySubscribedListener) {
        this.alreadySubscribedListener = alreadySubscribedListener;
    }

    /**
     * Stays null until its setter is called and is handed to the already-subscribed dialog without
     * a check.
     */
    private DialogManagementTask.AlreadySubscribedListener alreadySubscribedListener;
  private boolean isIAPOptionsFetched = false;

  public PlatinumPacksController(Activity activity) {
        getTaskComponent(activity).inject(this);
        // Assigned after injection so the cache check in startFetchingIAPOptions always sees the
        // subscription type.
        skuType = BillingClient.SkuType.SUBS;
    }

    public void bindView(PlatinumPacksScreenView screenView) {
        this.screenView = screenView;
        uiUpdateTask.bindView(screenView);
    }

    public void onStart() {
        screenView.registerListener(this);
        iapProductDetailsFetchingTask.setPlatinumPackProductFetchListener(this);
    }

    private void updateIAPIDSFromCache() {
        new RemoteUtilityValueFetchingTask(activity).readRemoteUtilityValueFromCache();
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    public void onDestroy() {
        // Both clients are closed here because the fetch client stays open if the product list
        // never arrives, and the purchase client if no purchase succeeds.
        iapProductDetailsFetchingTask.killBillingClient();
         iapTasks.killBillingClient();
    }

    public void onViewCreated() {
        screenView.registerListener(this);
        iapProductDetailsFetchingTask.setPlatinumPackProductFetchListener(this);
        // Loading starts only from here or the retry button; onStart re-registers listeners but
        // does not fetch again.
        startFetchingIAPOptions();
    }

    private void startFetchingIAPOptions() {
        // Cached options allow fetching even offline; example: not cached and no connection shows
        // the no-internet message and waits for a retry, while cached options or a live connection
        // show the loader and start the fetch.
        if (IAPBillingHelper.isIAPOptionCached(activity, skuType) || UtilityTask.isInternetAvailable(activity)) {
            uiUpdateTask.hideNoInternetConnectionMessage();
            uiUpdateTask.showLoadingView();
            fetchPlatinumPackOptions();
        } else {
            uiUpdateTask.hideLoadingView();
            uiUpdateTask.showNoInternetConnectionMessage();
        }
    }

    private void fetchPlatinumPackOptions() {
        iapProductDetailsFetchingTask.execute(
                BillingSetupPurpose.FETCH_PLATINUM_PACK_OPTIONS
        );
    }

    @Override
    public void onPlatinumPackProductFetched(List<SkuDetails> platinumPackProductList) {
        updateUIWithPlatinumPackProductDetails(platinumPackProductList);
        // The client is closed after the list is bound, so any later fetch must open a new
        // connection through execute.
        iapProductDetailsFetchingTask.killBillingClient();
    }

    private void updateUIWithPlatinumPackProductDetails(List<SkuDetails> platinumPackProductList) {
        uiUpdateTask.hideLoadingView();
        // Loader is hidden before the feature list and options are bound, so a failure in binding
        // leaves no spinner on screen.
        uiUpdateTask.initFeatureList();
        uiUpdateTask.bindIAPOptionList(platinumPackProductList);
    }

    @Override
    public void onIAPOptionClicked(IAPPack iapPack) {
        // Checks run in order: an active subscription wins over a pending one, and both are
        // checked before login, so an anonymous user with a pending subscription sees the pending
        // dialog, not the login prompt.
        if(AppSharedPref.isSubscribedUser(activity)) {
            DialogManagementTask.showAlreadySubscribedDialog(activity, alreadySubscribedListener);
        }
        else if(AppSharedPref.getSubscriptionStatus(activity).equals("pending")){
            DialogManagementTask.showPendingSubscribedDialog(activity, () -> {
                // The store page opens first, then the optional listener is told, skipped when
                // none was set.
                UtilityTask.openPlayStoreSubscription(activity);
                if(manageSubscriptionListener!= null) {
                    manageSubscriptionListener.onManageSubscriptionClicked();
                }
            });
        }
        else if(UtilityTask.isAnonymousLoggedInUser(activity)) {
            DialogManagementTask.showLoginToBuySubscriptionDialog(activity,this);
        }
        else {
            SkuDetails skuDetails = IAPBillingHelper.getSKUDetailsFromIAPPack(activity,iapPack);
            // With no SkuDetails for the pack, nothing is bought and only an analytics event
            // tagged with this controller is logged.
            if (skuDetails != null) {
                // Listener is attached before execute so the purchase result reaches
                // onPlatinumPackPurchaseSuccess on this controller.
                iapTasks.setPlatinumPackPurchaseSuccessListener(this);
                iapTasks.execute(BillingSetupPurpose.INIT_PURCHASE_FLOW, skuDetails);
            }else {
                FirebaseEventLoggingHelper.logSKUDetailsNullEvent(activity,
                        "PlatinumPackCon");
            }
        }
    }

    @Override
    public void onMoreOfferButtonClicked() {
            UtilityTask.openURL(activity, "https://ocrvendor.example/pricing/#pricing_pack_platinum");
    }

    @Override
    public void onLoginButtonClicked() {
        // Closes this activity and those below it in the task before opening the welcome screen,
        // so back cannot return here after login.
        activity.finishAffinity();
        activityNavigationTask.toWelcomeActivity(false,true);
    }

    @Override
    public void onPlatinumPackPurchaseSuccess() {
        iapTasks.killBillingClient();
        subscriptionTrackingTask.updateSubscription();
        // The dialog is shown only while the activity is alive, since the purchase callback can
        // arrive after the screen is gone; tracking and the outer listener are still updated
        // either way.
        if (!activity.isDestroyed()) {
            DialogManagementTask.showPurchaseSuccessDialog(activity, IAPPack.PLATINUM_PACK);
        }
        // Optional outer listener, notified last, after the subscription update and the dialog
        // request.
        if(purchaseUpdateListener != null) purchaseUpdateListener.onPlatinumPackPurchaseSuccess();
    }

    @Override
    public void onTryAgainButtonClicked() {
      // Retry repeats the same cache-or-connection check, so it shows the no-internet message
      // again while still offline.
      startFetchingIAPOptions();
    }

    @Override
    public void onHowToCancelSubscriptionButtonClicked() {
        DialogManagementTask.showHowToCancelDialog(activity);
    }

    public void setPurchaseUpdateListener(PurchaseUpdateListener purchaseUpdateListener) {
        this.purchaseUpdateListener = purchaseUpdateListener;
    }

    public void setManageSubscriptionListener(ManageSubscriptionListener manageSubscriptionListener) {
        this.manageSubscriptionListener = manageSubscriptionListener;
    }


    public interface PurchaseUpdateListener {
        void onPlatinumPackPurchaseSuccess();
    }

    public interface ManageSubscriptionListener{
        void onManageSubscriptionClicked();
    }

}
