/*
 * Runs in-app purchases and caches product details on top of a BillingManager. When billing setup
 * finishes, it starts a purchase for any product id found in the cache, then queries subscription
 * products on a background thread and chains a one-time product query from that result. Each
 * result is sorted by price and saved as JSON in SharedPrefUtils under its SKU type, and the
 * static lookups read back from that cache. Subscription purchases are recorded in preferences.
 * Consumable purchases are remembered by token, consumed, and then credited as pro scans, pushed
 * to Firebase and reported to the Listener.
 */
package com.draranor.ocr.billing;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.draranor.ocr.application.MyApplication;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.firebaseutil.ServerUtils;
import com.draranor.ocr.firebaseutil.model.Usage;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvovan.inappbilling.BillingModule.BillingManager;

public class IAPController implements BillingManager.BillingResponseListener, ServerUtils.IAPInfoPushListener, ServerUtils.UsagePushListener {
    private Activity mActivity;

    private BillingManager mBillingManager;
    /**
     * Holds the Activity passed on the first getInstance call; later calls return this object
     * unchanged even if they pass another Activity.
     */
    private static IAPController instance;
    private ServerUtils serverUtils;

    /**
     * Maps purchase token to SKU. Filled in handlePurchase and emptied in onConsumeFinished, so
     * only purchases that went through handlePurchase are credited.
     */
    private Map<String, String> consumableProductTokens;
    private Listener listener;
    private ExistingPurcahseListener existingPurcahseListener;

    public static IAPController getInstance(Activity activity) {
        if (instance == null) {
            instance = new IAPController(activity);
        }
        return instance;
    }

    private void initUsageUtils() {
        if (serverUtils == null) {
            serverUtils = ServerUtils.getInstance(mActivity);

        }
    }

    private IAPController(Activity activity){
        mActivity = activity;
        mBillingManager = new BillingManager(activity, IAPController.this,
                "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        initUsageUtils();
    }

    public void initPurchase(String productId) {
        // Only finds products that a previous productQuery has already cached; if nothing is
        // cached, no purchase flow starts.
        SkuDetails details = getSkuDetails(productId);
        if (details != null) {
            mBillingManager.initiatePurchase(details.getSku(), details.getType());
        }
    }

    @Override
    public void onBillingSetupFinished(String productType) {
        if (mBillingManager != null) {
            // The value from setup is used as a product id here.
            initPurchase(productType);
        }
        productQuery();
    }

    @Override
    public void onPurchaseUpdated(List<Purchase> purchases) {
        // The listener is told before any preferences change, and it is also told when the list is
        // null or empty.
        if (existingPurcahseListener != null) {
            existingPurcahseListener.onExistingPurchaseListFetched(purchases);
        }
        if (purchases == null || purchases.size() == 0) {
            // No purchases at all clears the saved subscription flag and SKU id.
            SharedPrefUtils.getInstance(mActivity).setBoolValue("is_subs_user", false);
            SharedPrefUtils.getInstance(mActivity).setStringValue("subs_sku_id", "");
        } else {
            for (Purchase purchase : purchases) {
                handlePurchase(mActivity, purchase);
            }
        }
    }

    @Override
    public void onConsumeFinished(Purchase purchase, int responseCode) {
        String purchaseToken = purchase.getPurchaseToken();
        if (consumableProductTokens != null && consumableProductTokens.containsKey(purchaseToken)) {
            String sku = consumableProductTokens.get(purchaseToken);
            consumableProductTokens.remove(purchaseToken);
            // The coin value is read from the cached description; a description such as "50 scans"
            // credits 50, and -1 means nothing is credited.
            final int coinValue = getCoinValue(sku);
            if (coinValue != -1) {
                AppSharedPref.updatePurchasedProScan(mActivity, coinValue);
                // push data to firebase
                initUsageUtils();
                serverUtils.updateUsageInFireBase(AppSharedPref.getCurrentUsage(mActivity), this);
                serverUtils.pushIAPInfoToFirebase(purchase,
                        AppSharedPref.getTotalProScanLeft(mActivity), this);
                SharedPrefUtils.getInstance(mActivity).setBoolValue(
                        "ad_subscription_key", true);
                SharedPrefUtils.getInstance(mActivity).setLongValue(
                        "_key_last_purchase_time",
                        Calendar.getInstance().getTimeInMillis());


                if (listener != null) {
                    listener.onPurchaseSuccess();
                }
            }
        }
    }

    private void handlePurchase(Context context, Purchase purchase) {
        SkuDetails skuDetails = getSkuDetails(purchase.getSku());
        // Purchases whose SKU is not in the cache are skipped entirely.
        if (skuDetails == null) return;
        if (skuDetails.getType().equals(BillingClient.SkuType.SUBS)) {
            SharedPrefUtils.getInstance(mActivity).setBoolValue("is_subs_user", true);
            SharedPrefUtils.getInstance(mActivity).setStringValue("subs_sku_id", skuDetails.getSku());
        } else {
            if (consumableProductTokens == null) {
                consumableProductTokens = new HashMap<>();
            }
            // The token is recorded before consumeAsync, so onConsumeFinished can find the SKU for
            // it.
            consumableProductTokens.put(purchase.getPurchaseToken(), purchase.getSku());
            mBillingManager.consumeAsync(purchase);
        }
    }

    public void productQuery() {
        // Runs off the calling thread. Normally only the subscription query starts here, and the
        // one-time query is chained from its callback. The one-time query starts directly only
        // when parsing the subscription ids or starting that query throws.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson;
                List<String> skuIdList;
                GsonBuilder gsonBuilder = new GsonBuilder();
                gson = gsonBuilder.create();
                try {
                    // AD_SUBS_VALUE must be a JSON array of product ids, such as ["a","b"].
                    skuIdList = Arrays.asList(gson.fromJson(AppConstants.AD_SUBS_VALUE, String[].class));
                    productQuery(skuIdList, BillingClient.SkuType.SUBS);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        skuIdList = Arrays.asList(gson.fromJson(AppConstants.PRO_SCAN_VALUE, String[].class));
                        productQuery(skuIdList, BillingClient.SkuType.INAPP);
                    } catch (Exception ex) {

                    }

                }
            }
        }).start();


    }

    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    public Context getContext() {
        return mActivity;
    }

    private void productQuery(List<String> skuIdList, final String skuType) {

        BillingManager.OnProductQUeryListener listener = new BillingManager.OnProductQUeryListener() {
            @Override
            public void onQueryFinished(int responseCode, List<SkuDetails> skuDetailsList, String skuType) {
                // Caches the result under the SKU type key, which is the same key
                // getSkuDetailsListFromCache reads.
                SharedPrefUtils.getInstance(mActivity).setStringValue(skuType,
                        getJsonFormattedList(skuDetailsList));
                // Chaining here means the one-time product query starts only after the
                // subscription results have arrived.
                if (skuType.equalsIgnoreCase(BillingClient.SkuType.SUBS)) {
                    Gson gson;
                    List<String> skuList;
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gson = gsonBuilder.create();
                    try {
                        skuList = Arrays.asList(gson.fromJson(AppConstants.PRO_SCAN_VALUE, String[].class));
                        IAPController.this.productQuery(skuList, BillingClient.SkuType.INAPP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }
        };
        mBillingManager.productQuery(skuIdList, skuType, listener);
    }

    public String getJsonFormattedList(List<SkuDetails> skuDetailsList) {

        // An empty string is cached for a missing or empty result. Reading it back fails to parse,
        // so getSkuDetailsListFromCache returns an empty list.
        if (skuDetailsList == null || skuDetailsList.size() == 0) {
            return "";
        }

        // Sorts the caller's list in place, cheapest first by micros, for example 990000 before
        // 1990000; getIndex positions follow this order.
        Collections.sort(skuDetailsList, new Comparator<SkuDetails>() {
            @Override
            public int compare(SkuDetails skuDetails, SkuDetails t1) {
                return (int) (skuDetails.getPriceAmountMicros() - t1.getPriceAmountMicros());
            }
        });

        List<String> stringList = new ArrayList<>();
        for (SkuDetails skuDetails : skuDetailsList) {
            // Drops the first 12 characters of the toString text, leaving the JSON that new
            // SkuDetails later parses.
            stringList.add(skuDetails.toString().substring(12));
        }

        Gson gson;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
        try {
            return gson.toJson(stringList);
        } catch (Exception e) {
            return "";
        }
    }

    public void queryPurchase() {
        mBillingManager.queryPurchase();
    }

    public static List<SkuDetails> getSkuDetailsListFromCache(String skuType) {
        // Reads through MyApplication.getContext, so the application must already be created.
        String jsonFormattedList = SharedPrefUtils.getInstance(MyApplication.getContext()).getStringValue(skuType);
        List<String> stringList;
        Gson gson;
        GsonBuilder gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
        try {
            stringList = Arrays.asList(gson.fromJson(jsonFormattedList, String[].class));
            List<SkuDetails> skuDetailsList = new ArrayList<>();
            for (String skuDetailsString : stringList) {
                SkuDetails skuDetails = new SkuDetails(skuDetailsString);
                skuDetailsList.add(skuDetails);
            }

            return skuDetailsList;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    public static SkuDetails getSkuDetails(String productId) {
        // Subscriptions are searched first and then one-time products; the first exact,
        // case-sensitive match wins, and null is returned if there is no match.
        List<SkuDetails> detailsList = getSkuDetailsListFromCache(BillingClient.SkuType.SUBS);
        for (SkuDetails details : detailsList) {
            if (details.getSku().equals(productId)) {
                return details;
            }
        }
        detailsList = getSkuDetailsListFromCache(BillingClient.SkuType.INAPP);
        for (SkuDetails details : detailsList) {
            if (details.getSku().equals(productId)) {
                return details;
            }
        }
        return null;
    }

    public static int getCoinValue(String productId) {
        return getCoinValue(getSkuDetails(productId));
    }

    public static int getCoinValue(SkuDetails skuDetails) {
        if (skuDetails != null && !skuDetails.getSku().equals(BillingClient.SkuType.SUBS)) {
            int value = -1;
            try {
                // The first space-separated word must be an integer: "100 scans" gives 100, while
                // "Pack of 100" throws and gives -1.
                value = Integer.parseInt(skuDetails.getDescription().split(" ")[0]);
            } catch (Exception e) {
                value = -1;
            }

            return value;
        }

        return -1;
    }

    public static String getSubsciptionPeriod(String productId) {
        return getSubsciptionPeriod(getSkuDetails(productId));
    }

    public static String getSubsciptionPeriod(SkuDetails skuDetails) {
        if (skuDetails != null && !skuDetails.getSku().equals(BillingClient.SkuType.SUBS)) {
            String subsPeriod = "";
            try {
                String[] splitString = skuDetails.getDescription().trim().split(" ");
                // Takes the first two words of the trimmed description, so "1 Month Premium" gives
                // "1 Month"; a single-word description throws and gives "".
                subsPeriod = splitString[0] + " " + splitString[1];
            } catch (Exception e) {
                subsPeriod = "";
            }

            return subsPeriod;
        }

        return "";
    }

    /**
     * Returns the position in the cached, price-sorted list using a case-insensitive SKU match, or
     * -1 when the cache is empty or has no match.
     */
    public static int getIndex(String productSku, String skuType) {
        List<SkuDetails> skuDetailsList = getSkuDetailsListFromCache(skuType);
        if (skuDetailsList == null || skuDetailsList.size() == 0) {
            return -1;
        }

        int size = skuDetailsList.size();

        for (int i = 0; i < size; i++) {
            if (skuDetailsList.get(i).getSku().equalsIgnoreCase(productSku)) {
                return i;
            }
        }

        return -1;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The results of the Firebase pushes are ignored; neither success nor failure changes any
     * state.
     */
    @Override
    public void onIAPInfoPushFailure(Object error) {

    }

    @Override
    public void onIAPInfoPushSuccess(Purchase purchase, long productLeft) {

    }

    @Override
    public void onUsagePushToFireBaseFailure(Object error) {

    }

    @Override
    public void onUsagePushToFireBaseSuccess(Usage usage, EventType eventType) {

    }

    public void setExistingPurcahseListener(ExistingPurcahseListener listener) {
        this.existingPurcahseListener = listener;
    }

    /**
     * Called only after a consumable purchase has been consumed and credited with a valid coin
     * value.
     */
    public interface Listener {
        void onPurchaseSuccess();
    }

    public interface ExistingPurcahseListener {
        void onExistingPurchaseListFetched(List<Purchase> purchaseList);
    }
}
