/*
 * Connects to Google Play Billing, queries the purchases the account already holds, and passes
 * those that still need work to IAPConsumptionHelper for acknowledgement or consumption and for
 * server verification. execute stores the purpose and starts the connection.
 * onBillingSetupFinished then gives the connected client to the helper and, depending on the
 * purpose, checks subscriptions, one-time purchases, or both. The helper calls back
 * onExistingPurchaseConsumedAndVerified after each server verification. This class counts those
 * calls against the number of one-time purchases found, then closes the connection and notifies
 * its verification listener. Listeners must be set before execute, because the checks run as soon
 * as setup finishes.
 */
package com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.draranor.ocr.constants.enums.BillingSetupPurpose;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import java.util.List;

public class ExistingPurchaseTrackingTask implements
        IAPListeners.ExistingPurchaseFetchListener, BillingClientStateListener,
        PurchasesUpdatedListener {
    private static final String TAG = ExistingPurchaseTrackingTask.class.getSimpleName();
    private Activity activity;
    private IAPConsumptionHelper iapConsumptionHelper;
    /**
     * Despite its name, this holds the number of one-time purchases returned by the last query,
     * which is the number of verifications to wait for.
     */
    private int totalNumOfConsumedFailedPurchase = 0;
    /**
     * Incremented once for each verification the helper reports back.
     */
    private int totalNumOfConsumedSucceededPurchase = 0;
    private IAPBillingClientManager billingClientManager;
    private BillingSetupPurpose executionPurpose;

    // task listeners
    private IAPListeners.ExistingPurchaseVerificationListener existingPurchaseVerificationListener;

    // purchase fetch listeners
    private IAPListeners.GoldPackExistingPurchaseFetchListener goldPackExistingPurchaseFetchListener;
    private IAPListeners.SilverPackExistingPurchaseFetchListener silverPackExistingPurchaseFetchListener;


    public ExistingPurchaseTrackingTask(Activity activity) {
        this.activity = activity;
        // Each instance owns its own billing connection and its own helper.
        billingClientManager = new IAPBillingClientManager(activity);
        iapConsumptionHelper = new IAPConsumptionHelper(activity);
    }

    public void execute(BillingSetupPurpose executionPurpose) {
        this.executionPurpose = executionPurpose;
        // This object is both the state listener and the purchases-updated listener; the
        // purchases-updated callback here does nothing.
        billingClientManager.setupBillingClient(this, this);
    }

    // ============== billingClientStateListener implement methods ===================
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A setup result other than OK ends the task with no query and no listener call.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Must come before the checks, because handlePurchase acknowledges or consumes through
            // this client.
            iapConsumptionHelper.setBillingClient(billingClientManager.getBillingClient());
            switch (executionPurpose) {
                case FETCH_EXISTING_SUBSCRIPTION_PURCHASE_INFO:
                    checkSubscription();
                    break;
                case FETCH_EXISTING_PRO_SCAN_PURCHASE_INFO:
                    checkProScanPurchases();
                    break;
                case FETCH_EXISTING_ALL_PURCHASE_INFO:
                    // When both checks run, subscription and one-time handling share the same
                    // success counter and the same helper listener.
                    checkSubscription();
                    checkProScanPurchases();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {

    }
    // ==============================================================================

    // ===========  purchases updated  listener implementation methods =====================

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }



    @Override
    public void onExistingPurchaseConsumedAndVerified() {
        // Example: with three one-time purchases counted, the connection closes and the listener
        // fires on the third call. When nothing was counted, as on the subscription-only path, the
        // first call already meets the condition. Every call after that fires the listener again.
        totalNumOfConsumedSucceededPurchase++;
        if (totalNumOfConsumedSucceededPurchase >= totalNumOfConsumedFailedPurchase) {
            billingClientManager.killBillingClient();
            if (existingPurchaseVerificationListener != null) {
                existingPurchaseVerificationListener.onExistingPurchaseConsumedAndVerified();
            }
        }
    }
    // =================================================================================

    // =============================== core ops =====================================




    /**
     * Check all pending and previous purchases made from this account
     * This check has to be done after billing client setup otherwise query will
     * return result with response code :BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
     */
    private void checkSubscription(){
        // to check only pending and completed purchases
        Purchase.PurchasesResult purchasesResults = billingClientManager
                .getBillingClient()
                .queryPurchases(BillingClient.SkuType.SUBS);

        // When subscriptions are unsupported, nothing is verified and no listener is called.
        if (IAPBillingHelper
                .isSubscriptionSupported(billingClientManager
                        .getBillingClient())
        ){
            Purchase.PurchasesResult ownedItems = billingClientManager
                    .getBillingClient()
                    .queryPurchases(BillingClient.SkuType.SUBS);
            // Check for error
            if (ownedItems.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (hasSubscribedProduct(ownedItems)) {
                    for (Purchase purchase : ownedItems.getPurchasesList()) {
                        // A subscription is sent for handling when a verification is still
                        // pending, when it has auto-renewed, or when its order id differs from the
                        // last recorded one. Otherwise it is treated as already verified, and only
                        // the local flag is restored.
                        if (
                                AppSharedPref.hasPendingPurchase(activity) ||
                                        IAPBillingHelper.isSubscriptionAutoRenewed(activity, purchase) ||
                                        !purchase.getOrderId().equals(AppSharedPref.getLastSubsOrderId(activity))
                        ) {
                            iapConsumptionHelper.handlePurchase(purchase);
                            iapConsumptionHelper.setExistingPurchaseFetchListener(this);
                        } else {
                            if (existingPurchaseVerificationListener != null) {
                                // Called once for each owned subscription that needs no work, so
                                // several subscriptions can produce several calls.
                                existingPurchaseVerificationListener.onNoExistingSubscriptionToVerify();
                            }
                            if (IAPBillingHelper.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                                IAPBillingHelper.enableSubscriptionFlag(activity, purchase, purchase.getSku());
                            }
                        }
                    }
                }else {
                    // With no owned subscription, the locally cached subscription flag is cleared.
                    IAPBillingHelper.clearSubscriptionFlag(activity);
                }
            }
        }else {
            if (purchasesResults.getPurchasesList() != null){
                purchasesResults.getPurchasesList().clear();
            }
        }
    }


    /**
     * Gives the raw subscription list to the gold pack listener before deciding. It returns false
     * only for an empty list when the purpose includes subscriptions; checkSubscription runs only
     * for those purposes, so the result amounts to a non-empty check.
     */
    private boolean hasSubscribedProduct(Purchase.PurchasesResult result){
        boolean hasSubscription = false;
        if (goldPackExistingPurchaseFetchListener != null){
            goldPackExistingPurchaseFetchListener.onGoldPackExistingPurchaseFetched(result.getPurchasesList());
        }
        if (result.getPurchasesList().size() == 0 && (
                executionPurpose == BillingSetupPurpose.FETCH_EXISTING_SUBSCRIPTION_PURCHASE_INFO ||
                executionPurpose == BillingSetupPurpose.FETCH_EXISTING_ALL_PURCHASE_INFO)) {
            // no subscription purchase found

        } else {
            hasSubscription = true;
        }
        return hasSubscription;
    }

    private void checkProScanPurchases(){
        Purchase.PurchasesResult purchasesResults= billingClientManager.getBillingClient()
                .queryPurchases(BillingClient.SkuType.INAPP);
        // Check for error
        if (purchasesResults.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // A query result other than OK leaves the connection open and calls no listener.
            // Example: two owned one-time purchases set the count to 2, so two verifications must
            // be reported before the connection closes.
            totalNumOfConsumedFailedPurchase = purchasesResults.getPurchasesList().size();
            if (totalNumOfConsumedFailedPurchase > 0) {
                // Set before the loop so that the verification of any of these purchases reaches
                // this class.
                iapConsumptionHelper.setExistingPurchaseFetchListener(this);
                for (Purchase purchase : purchasesResults.getPurchasesList()) {
                    iapConsumptionHelper.handlePurchase(purchase);
                }
            } else {
                // With nothing to consume, the connection closes at once.
                billingClientManager.killBillingClient();
                if (existingPurchaseVerificationListener != null) {
                    existingPurchaseVerificationListener.onNoExistingOneTimePurchaseToVerify();
                }
            }
        }
    }

    public void setGoldPackExistingPurchaseFetchListener(IAPListeners.GoldPackExistingPurchaseFetchListener goldPackExistingPurchaseFetchListener) {
        this.goldPackExistingPurchaseFetchListener = goldPackExistingPurchaseFetchListener;
    }

    public void setSilverPackExistingPurchaseFetchListener(IAPListeners.SilverPackExistingPurchaseFetchListener silverPackExistingPurchaseFetchListener) {
        this.silverPackExistingPurchaseFetchListener = silverPackExistingPurchaseFetchListener;
    }

    public void setExistingPurchaseVerificationListener(IAPListeners.ExistingPurchaseVerificationListener existingPurchaseVerificationListener) {
        this.existingPurchaseVerificationListener = existingPurchaseVerificationListener;
    }
}
