/*
 * Callback interfaces that the purchase tasks use to hand results back to their callers. They
 * cover product-detail lists for one pack or for all packs, lists of existing purchases, purchase
 * success for each pack, and the outcomes of verifying existing purchases. The tasks shown here
 * either hold these listeners as nullable fields or pass them on to the consumption helper.
 */
package com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class IAPListeners {
    public interface SilverPackProductFetchListener {
        void onSilverPackProductFetched(List<SkuDetails> skuDetailsList);
    }
    public interface AllProductDetailFetchListener {
        void onAllProductDetailFetched(List<SkuDetails> skuDetailsList);
    }

    public interface PlatinumPackProductFetchListener {
        void onPlatinumPackProductFetched(List<SkuDetails> skuDetailsList);
    }

    public interface SilverPackExistingPurchaseFetchListener {
        void onSilverPackExistingPurchaseFetched(List<Purchase> purchaseList);
    }
    public interface PlatinumPackPurchaseSuccessListener {
        void onPlatinumPackPurchaseSuccess();
    }

    public interface GoldPackProductFetchListener {
        void onGoldPackProductFetched(List<SkuDetails> skuDetailsList);
    }

    public interface GoldPackExistingPurchaseFetchListener {
        void onGoldPackExistingPurchaseFetched(List<Purchase> purchaseList);
    }

    /**
     * Unlike the other pack success listeners, this one has a separate callback for a purchase
     * that is still pending, so callers must handle both outcomes.
     */
    public interface SilverPackPurchaseSuccessListener {
        void onSilverPackPurchaseSuccess();
        void onSilverPackPurchasePending();
    }

    /**
     * Three distinct outcomes are reported: no subscription to verify, no one-time purchase to
     * verify, or existing purchases that were consumed and verified.
     */
    public interface ExistingPurchaseVerificationListener {
        void onNoExistingSubscriptionToVerify();
        void onNoExistingOneTimePurchaseToVerify();
        void onExistingPurchaseConsumedAndVerified();
    }
    public interface ExistingPurchaseFetchListener {
        void onExistingPurchaseConsumedAndVerified();
    }
    public interface PurchaseSuccessListener {
        void onSilverPackPurchaseSuccess();
        void onGoldPackPurchaseSuccess();
    }
    public interface GoldPackPurchaseSuccessListener {
        void onGoldPackPurchaseSuccess();
    }
}
