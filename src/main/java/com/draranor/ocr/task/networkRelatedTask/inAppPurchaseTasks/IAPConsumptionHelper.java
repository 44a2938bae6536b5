/*
 * Takes one Play Billing purchase, checks its signature and product type, and then acknowledges a
 * subscription or consumes a silver pack one-time purchase through the billing client. It then
 * sends the purchase to the server through InAppPurchaseVerificationTask. State that must last
 * across app runs is kept in AppSharedPref: the pending flag, the last subscription request as
 * JSON, and the last order id. This lets an unverified purchase be retried later. When the server
 * confirms, the pending flag is cleared, the wait dialog is dismissed, and the existing-purchase
 * listener plus the pack listener matching the product are notified. setBillingClient must be
 * called before handlePurchase reaches the acknowledge or consume steps.
 */
package com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.model.piocrApiModels.InAppPurchaseRequest;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.InAppPurchaseVerificationTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.FileLogger;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

public class IAPConsumptionHelper
        implements InAppPurchaseVerificationTask.Listener,
        ConsumeResponseListener, AcknowledgePurchaseResponseListener
{
    private static final String TAG = IAPConsumptionHelper.class.getSimpleName();
    private Context context;

    /**
     * Records whether the subscription now being acknowledged came from an earlier pending
     * verification (true) or is a fresh one (false).
     */
    private boolean isHandlingExistingPurchase;
    // purchase fetch listener
    private IAPListeners.ExistingPurchaseFetchListener existingPurchaseFetchListener;

    // purchase success listeners

    private IAPListeners.GoldPackPurchaseSuccessListener goldPackPurchaseSuccessListener;
    private IAPListeners.SilverPackPurchaseSuccessListener silverPackPurchaseSuccessListener;
    private IAPListeners.PlatinumPackPurchaseSuccessListener platinumPackPurchaseSuccessListener;

    /**
     * Supplied by the caller after the connection is set up; every acknowledge and consume call
     * goes through it.
     */
    private BillingClient billingClient;

    public IAPConsumptionHelper(Context context) {
        this.context = context;
        isHandlingExistingPurchase = false;
    }

    /**
     * Checks two things:
     *  1. the sku details of this purchase are known
     *  2. the purchase is not yet completed on the server
     *
     * if both hold, the purchase is handled as a subscription or a pro scan purchase,
     * else only the subscription flag is enabled
     *
     * @param purchase : purchase from google play billing library
     * */
    public void handlePurchase(Purchase purchase){
        String sku = purchase.getSku();
        SkuDetails skuDetails = IAPBillingHelper.getSkuDetails(context, sku);
        // Purchases whose sku details are not cached, or whose token the server has already
        // completed, are not sent again. For these, a valid signature is enough to restore the
        // local subscription flag.
        if (skuDetails == null || AppSharedPref.isCompletedFromServerPurchase(context, purchase.getPurchaseToken())){
            if (IAPBillingHelper.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                IAPBillingHelper.enableSubscriptionFlag(context, purchase, purchase.getSku());
            }
        } else if (skuDetails.getType().equals(BillingClient.SkuType.SUBS)){
            handleSubscriptionPurchase(purchase, skuDetails);
        } else {
            handleProScanPurchase(purchase);
        }

    }

    /**
     * Verify whether a silver pack purchase can be consumed or not
     *
     * if possible, consume it and then send server api request to verify the consumption
     *
     * a pending purchase is only reported to the silver pack listener
     *
     * @param purchase : proScan pack purchase to be consumed
     * */
    private void handleProScanPurchase(Purchase purchase){
        // Only silver pack products are consumed here; any other one-time product, or a bad
        // signature, is dropped without a callback.
        if (!IAPBillingHelper.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())
                || !IAPBillingHelper.isSilverPackProduct(purchase.getSku())){
            // invalid signature or not a silver pack product
            return;
        }
        // Nothing is consumed or verified while the purchase is still pending.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            // case : pending purchase
            if (silverPackPurchaseSuccessListener != null){
                silverPackPurchaseSuccessListener.onSilverPackPurchasePending();
            }
            return;
        }
        ConsumeParams consumeParams = IAPBillingHelper.getConsumeParamsFromPurchase(context, purchase);
        // The consume result goes to onConsumeResponse, which ignores it, so the server
        // verification below starts without waiting for the consume to finish.
        billingClient.consumeAsync(consumeParams, this);
        showWaitDialog();
        // false marks the request as a non-subscription, so no subscription JSON is cached for it.
        sendPurchaseVerificationRequest(purchase, false);
    }

    /**
     * Verify whether a subscription pack purchase can be acknowledged or not
     *
     * if possible, acknowledge it and then send server api request to verify the purchase
     * if there is a pending purchase on the server,
     *  send server api from the cache saved during last attempt
     *
     * else skip it
     *
     * @param purchase : subscription pack purchase to be acknowledged
     * */
    private void handleSubscriptionPurchase(Purchase purchase, SkuDetails subsSkuDetails){

        if (!IAPBillingHelper.verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())){
            return;
        }
        // The local flag is set as soon as the signature checks out, before any acknowledgement or
        // server reply.
        IAPBillingHelper.enableSubscriptionFlag(context, purchase, subsSkuDetails.getSku());

        // There are three cases. A pending verification with a cached subscription request resends
        // that cached request. A pending one whose cached value equals this order id rebuilds the
        // request from the purchase. With nothing pending, the purchase is acknowledged and
        // verified as new.
        if (AppSharedPref.hasPendingPurchase(context)){
            // Gson.fromJson returns null for a null string, and the null check below covers that.
            InAppPurchaseRequest inAppPurchaseRequest = new Gson().fromJson(
                    AppSharedPref.getLastSubscriptionPurchase(context),
                    InAppPurchaseRequest.class
            );
            if(inAppPurchaseRequest != null && inAppPurchaseRequest.getIsSubscription()) {
                // Acknowledgement and verification happen only when one of the two login checks
                // passes; otherwise only the local flag set above remains.
                if (UtilityTask.isAnonymousLoggedInUser(context) || UtilityTask
                        .isLoggedInWithGamilUser(context)) {
                    showWaitDialog();
                    isHandlingExistingPurchase = true;
                    AcknowledgePurchaseParams acknowledgePurchaseParams = IAPBillingHelper
                            .getAcknowledgeParamsFromPurchase(
                                    context, purchase);
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                    // The cached request is resent unchanged rather than rebuilt from this
                    // purchase.
                    sendPurchaseVerificationRequestFromCache(inAppPurchaseRequest);
                }
            } else if (purchase.getOrderId().equals(AppSharedPref.getLastSubscriptionPurchase(context))) {
                if (UtilityTask.isAnonymousLoggedInUser(context) || UtilityTask
                        .isLoggedInWithGamilUser(context)) {
                    showWaitDialog();
                    isHandlingExistingPurchase = true;
                    AcknowledgePurchaseParams acknowledgePurchaseParams = IAPBillingHelper
                            .getAcknowledgeParamsFromPurchase(
                                    context, purchase);
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
                    // true makes this request be cached as the latest subscription purchase JSON.
                    sendPurchaseVerificationRequest(purchase, true);
                }
            }
        } else {
            if (UtilityTask.isAnonymousLoggedInUser(context) || UtilityTask
                    .isLoggedInWithGamilUser(context)) {
                showWaitDialog();
                AcknowledgePurchaseParams params = IAPBillingHelper.getAcknowledgeParamsFromPurchase(context, purchase);
                billingClient.acknowledgePurchase(params, this);
                isHandlingExistingPurchase = false;
                sendPurchaseVerificationRequest(purchase, true);
            }
        }
    }

    // ======================== internal ops ==================================

    /**
     * @param purchase : current (needed to be validate and upload to the server both Subscription
     *                   and proScanPurchase) purchase for verification
     * */
    private void sendPurchaseVerificationRequest(Purchase purchase, boolean isSubscription){
        // Marks a verification as pending and records the order id before sending. A verification
        // that never succeeds therefore leaves the pending flag set, so the next existing-purchase
        // check picks the purchase up again.
        InAppPurchaseRequest inAppPurchaseRequest = IAPBillingHelper
                .getInAppPurchaseRequestFromPurchase(purchase, isSubscription);
        if (isSubscription){
            AppSharedPref.setLastSubscriptionPurchase(context, new Gson().toJson(inAppPurchaseRequest));
        }
        // Cleared only in onInAppPurchaseVerificationSuccess; a failure leaves it set.
        AppSharedPref.setPendingPurchaseFlag(context, true);
        // Recorded for one-time purchases as well, not only for subscriptions.
        AppSharedPref.setLastSubsOrderId(context, purchase.getOrderId());
        new InAppPurchaseVerificationTask(context, this).verifyInAppPurchase(inAppPurchaseRequest);
    }

    /**
     * Upload the purchase details cached from the last purchase to the server
     * */
    private void sendPurchaseVerificationRequestFromCache(InAppPurchaseRequest inAppPurchaseRequest){
        // Rewrites the same cache so the request stays available for another retry.
        AppSharedPref.setLastSubscriptionPurchase(context, new Gson().toJson(inAppPurchaseRequest));
        AppSharedPref.setPendingPurchaseFlag(context, true);
        new InAppPurchaseVerificationTask(context, this).verifyInAppPurchase(inAppPurchaseRequest);
    }


    // ===================== InAppPurchaseVerificationTask.Listener ============================

    @Override
    public void onInAppPurchaseVerificationSuccess(String productId) {
        FileLogger.getInstance(context).logToFile(TAG,"onInAppPurchaseVerificationSuccess for product id : "+productId);
        // Once the flag is cleared, the next subscription check treats a purchase as verified when
        // its order id matches the last recorded one and it has not auto-renewed.
        AppSharedPref.setPendingPurchaseFlag(context, false);
        dismissWaitDialog();
        notifySuccessToListeners(productId);
    }

    /**
     * The existing-purchase listener is notified on every success, whatever the product. Each pack
     * listener is called only when the product id belongs to its pack. The log line in each else
     * branch is written whenever that condition fails, including when the product belongs to
     * another pack.
     */
    private void notifySuccessToListeners(String productId){

        // execute when fetching existing purchases

        if (existingPurchaseFetchListener != null){
            existingPurchaseFetchListener.onExistingPurchaseConsumedAndVerified();
        }

        // GOLD Pack purchase listener

        if (IAPBillingHelper.isGoldPackProduct(productId) && goldPackPurchaseSuccessListener != null){
            goldPackPurchaseSuccessListener.onGoldPackPurchaseSuccess();
        }else {
            FileLogger.getInstance(context).logToFile(TAG,"goldPackPurchaseSuccessListener is null");
        }

        // Silver pack purchase listener

        if (IAPBillingHelper.isSilverPackProduct(productId) && silverPackPurchaseSuccessListener != null){
            silverPackPurchaseSuccessListener.onSilverPackPurchaseSuccess();
        }else {
            FileLogger.getInstance(context).logToFile(TAG,"silverPackPurchaseSuccessListener is null");
        }

        // Platinum pack purchase listener

        if (IAPBillingHelper.isPlatinumPackProduct(productId) && platinumPackPurchaseSuccessListener != null){
            platinumPackPurchaseSuccessListener.onPlatinumPackPurchaseSuccess();
        }else {
            FileLogger.getInstance(context).logToFile(TAG,"platinumPackPurchaseSuccessListener is null");
        }
    }

    @Override
    public void onInAppPurchaseVerificationFailure(String errorMsg) {
        // Failure only closes the dialog; the pending flag and the cached request stay for a later
        // retry, and no listener is notified.
        dismissWaitDialog();
    }

    // ===========================================================================================

    public void setBillingClient(BillingClient billingClient) {
        this.billingClient = billingClient;
    }

    // ======================== acknowledge purchase response listener ==========================
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

    }
    // ========================================================================================

    // ============================== consume response listener ===============================

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

    }

    // ========================================================================================

    // =========================== helpful method ==============================

    private void showWaitDialog(){
        try {
            // The dialog is shown only over a live Activity. Exceptions from the dialog code are
            // swallowed, so a dialog problem does not interrupt purchase handling.
            if (context instanceof Activity && !((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                DialogManagementTask.showGenericProgressDialog((Activity) context, context.getResources().getString(R.string.purchase_processing_message), true);
            }
        }catch (Exception e){}
    }

    private void dismissWaitDialog(){
        try {
            // Unlike showWaitDialog, this does not check whether the Activity is finishing; any
            // exception is swallowed.
            if (context instanceof Activity) {
                DialogManagementTask.dismissGenericProgressDialog((Activity) context);
            }
        }catch (Exception e){}
    }
    // =========================================================================


    // set listeners

    public void setExistingPurchaseFetchListener(IAPListeners.ExistingPurchaseFetchListener existingPurchaseFetchListener) {
        // Holds one listener at a time; a later call replaces the earlier one.
        this.existingPurchaseFetchListener = existingPurchaseFetchListener;
    }

    public void setGoldPackPurchaseSuccessListener(IAPListeners.GoldPackPurchaseSuccessListener goldPackPurchaseSuccessListener) {
        this.goldPackPurchaseSuccessListener = goldPackPurchaseSuccessListener;
    }

    public void setSilverPackPurchaseSuccessListener(IAPListeners.SilverPackPurchaseSuccessListener silverPackPurchaseSuccessListener) {
        this.silverPackPurchaseSuccessListener = silverPackPurchaseSuccessListener;
    }

    public void setPlatinumPackPurchaseSuccessListener(IAPListeners.PlatinumPackPurchaseSuccessListener platinumPackPurchaseSuccessListener) {
        this.platinumPackPurchaseSuccessListener = platinumPackPurchaseSuccessListener;
    }
}
