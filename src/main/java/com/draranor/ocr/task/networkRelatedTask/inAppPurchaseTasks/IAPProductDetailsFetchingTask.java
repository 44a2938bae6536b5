/*
 * Fetches product details for the silver, gold, platinum or all packs from the billing library,
 * caches them and reports them to the matching listener. A caller sets listeners and then calls
 * execute with a purpose. Execute stores the purpose and connects through the manager, and
 * onBillingSetupFinished later picks the fetch by that purpose. Each pack fetch first checks the
 * cache for its product type (INAPP for silver, SUBS for gold and platinum) and queries the store
 * only on a miss. A successful query writes its result into that type's cache.
 */
package com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.draranor.ocr.constants.enums.BillingSetupPurpose;
import com.draranor.ocr.constants.enums.IAPPack;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import java.util.ArrayList;
import java.util.List;

public class IAPProductDetailsFetchingTask implements
        PurchasesUpdatedListener, BillingClientStateListener {
    private static final String TAG = IAPProductDetailsFetchingTask.class.getSimpleName();

    private BillingSetupPurpose executionPurpose;
    private BillingClient billingClient;
    private Context context;
    private IAPBillingClientManager billingClientManager;
    private IAPListeners.SilverPackProductFetchListener silverPackProductFetchListener;
    private IAPListeners.GoldPackProductFetchListener goldPackProductFetchListener;
    private IAPListeners.PlatinumPackProductFetchListener platinumPackProductFetchListener;
    private IAPListeners.AllProductDetailFetchListener allProductDetailFetchListener;


    public IAPProductDetailsFetchingTask(Context context) {
        this.context = context;
        billingClientManager = new IAPBillingClientManager(context);
    }

    /**
     * The purpose must be stored before setup starts, because onBillingSetupFinished reads it to
     * choose the fetch; calling execute again overwrites the purpose of any setup still pending.
     */
    public void execute(BillingSetupPurpose executionPurpose) {
        this.executionPurpose = executionPurpose;
        setupBillingClient();
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    public void setupBillingClient() {
        // This object is passed as both the purchases-updated and connection-state listener, so
        // setup results arrive in onBillingSetupFinished below.
        billingClientManager.setupBillingClient(this, this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Only an OK setup assigns billingClient and starts a fetch; on any other response code
        // nothing is fetched and no listener is called.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingClient = billingClientManager.getBillingClient();
            // Purposes not listed here fall through without doing any work.
            switch (executionPurpose) {
                case FETCH_SILVER_PACK_OPTIONS:
                    fetchSilverPackProducts();
                    break;
                case FETCH_GOLD_PACK_OPTIONS:
                    fetchGoldPackProducts();
                    break;
                case FETCH_PLATINUM_PACK_OPTIONS:
                    fetchPlatinumPackProducts();
                    break;
                case FETCH_ALL_PACK_OPTIONS:
                    fetchAllIAPProductAndCache();
                    break;
            }
        }
    }

    /**
     * Returns the result synchronously when INAPP details are cached, otherwise asynchronously.
     * The query branch needs billingClient, so it must run only after an OK setup has assigned it.
     */
    public void fetchSilverPackProducts() {
        if (IAPBillingHelper.isIAPOptionCached(context, BillingClient.SkuType.INAPP)) {
            if (silverPackProductFetchListener != null)
                silverPackProductFetchListener.onSilverPackProductFetched(IAPBillingHelper.getSkuDetailsListFromCache(context, BillingClient.SkuType.INAPP, IAPPack.SILVER_PACK));
        } else {
            billingClient.querySkuDetailsAsync(IAPBillingHelper.getSilverPackBillingParameter(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    handleSilverPackSKUDetails(billingResult, skuDetailsList);
                }
            });
        }
    }

    /**
     * Results are cached and reported only when the response is OK and the list is non-null;
     * otherwise they are dropped without calling the listener. The cache write happens even when
     * no listener is set.
     */
    private void handleSilverPackSKUDetails(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null) {
            IAPBillingHelper.cacheSKUDetails(context, skuDetailsList, BillingClient.SkuType.INAPP);
            if (silverPackProductFetchListener != null)
                silverPackProductFetchListener.onSilverPackProductFetched(skuDetailsList);
        }
    }

    public void fetchGoldPackProducts() {

        // Reads the SUBS cache with the gold pack passed along. Platinum caches into the same
        // type, so details written by a platinum or all-packs fetch also satisfy this check and no
        // query is made.
        if (IAPBillingHelper.isIAPOptionCached(context, BillingClient.SkuType.SUBS)) {
            if (goldPackProductFetchListener != null)
                goldPackProductFetchListener.onGoldPackProductFetched(IAPBillingHelper.getSkuDetailsListFromCache(context, BillingClient.SkuType.SUBS, IAPPack.GOLD_PACK));
        } else {
            billingClient.querySkuDetailsAsync(IAPBillingHelper.getGoldPackBillingParameter(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    handleGoldPackSKUDetails(billingResult, skuDetailsList);
                }
            });
        }
    }

    public void fetchPlatinumPackProducts() {
        // This is the same SUBS cache check as the gold fetch, so details cached by either fetch
        // or by the all-packs fetch skip the store query here.
        if (IAPBillingHelper.isIAPOptionCached(context, BillingClient.SkuType.SUBS)) {
            if (platinumPackProductFetchListener != null)
                platinumPackProductFetchListener.onPlatinumPackProductFetched(IAPBillingHelper.getSkuDetailsListFromCache(context, BillingClient.SkuType.SUBS, IAPPack.PLATINUM_PACK));
        } else {
            billingClient.querySkuDetailsAsync(IAPBillingHelper.getPlatinumPackBillingParameter(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    handlePlatinumPackSKUDetails(billingResult, skuDetailsList);
                }
            });
        }
    }

    /**
     * Also used for the SUBS half of the all-packs fetch, so that result is cached as SUBS and
     * handed to the gold listener if one is set.
     */
    private void handleGoldPackSKUDetails(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null) {
            IAPBillingHelper.cacheSKUDetails(context, skuDetailsList, BillingClient.SkuType.SUBS);
            if (goldPackProductFetchListener != null)
                goldPackProductFetchListener.onGoldPackProductFetched(skuDetailsList);
        }
    }

    private void handlePlatinumPackSKUDetails(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && skuDetailsList != null) {
            IAPBillingHelper.cacheSKUDetails(context, skuDetailsList, BillingClient.SkuType.SUBS);
            if (platinumPackProductFetchListener != null)
                platinumPackProductFetchListener.onPlatinumPackProductFetched(skuDetailsList);
        }
    }

    /**
     * Issues two queries for the same id list, one as SUBS and one as INAPP, using a single
     * builder; build is called after each setType, so each query carries its own type. The SUBS
     * reply goes through the gold handler and the INAPP reply through the silver handler.
     */
    public void fetchAllIAPProductAndCache() {
        List<String> allPackSKUIds = IAPBillingHelper.getAllPackSKUIds();
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        final List<SkuDetails> allProductSkuDetailList = new ArrayList<>();
        params.setSkusList(allPackSKUIds).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                handleGoldPackSKUDetails(billingResult, skuDetailsList);
            }
        });
        params.setSkusList(allPackSKUIds).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult,
                                             List<SkuDetails> skuDetailsList) {
                // The all-products listener is notified only from the INAPP reply, after its
                // caching step, whether or not the SUBS reply has arrived; it receives the list
                // created at the start of this method.
                handleSilverPackSKUDetails(billingResult, skuDetailsList);
                notifyListenerAboutAllProductDetailFetched(allProductSkuDetailList);
            }
        });
    }

    private void notifyListenerAboutAllProductDetailFetched(List<SkuDetails> allProductSkuDetailList) {
        if(allProductDetailFetchListener != null) {
            allProductDetailFetchListener.onAllProductDetailFetched(allProductSkuDetailList);
        }
    }

    public void setAllProductDetailFetchListener(IAPListeners.AllProductDetailFetchListener allProductDetailFetchListener) {
        this.allProductDetailFetchListener = allProductDetailFetchListener;
    }

    public void setSilverPackProductFetchListener(IAPListeners.SilverPackProductFetchListener silverPackProductFetchListener) {
        this.silverPackProductFetchListener = silverPackProductFetchListener;
    }

    public void setGoldPackProductFetchListener(IAPListeners.GoldPackProductFetchListener goldPackProductFetchListener) {
        this.goldPackProductFetchListener = goldPackProductFetchListener;
    }

    public void setPlatinumPackProductFetchListener(IAPListeners.PlatinumPackProductFetchListener platinumPackProductFetchListener) {
        this.platinumPackProductFetchListener = platinumPackProductFetchListener;
    }

    /**
     * Purchase updates are ignored by this task, which only fetches details.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

    }

    /**
     * Delegates teardown to the manager; getBillingClient keeps returning the reference stored at
     * setup.
     */
    public void killBillingClient() {
        billingClientManager.killBillingClient();
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }
}
