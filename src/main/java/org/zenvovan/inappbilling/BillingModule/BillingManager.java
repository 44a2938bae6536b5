/*
 * Wraps a Google Play BillingClient so callers can buy, query, consume and look up products
 * without managing the connection themselves. Each operation is packaged as a Runnable and passed
 * to executeRequest, which runs it at once when connected or else starts a connection and runs it
 * only if setup returns OK. Results from both the purchase flow and purchase queries pass through
 * onPurchasesUpdated, where each purchase's signature is checked before it joins mPurchases, the
 * list handed to the BillingResponseListener. The constructor connects at once and, on success,
 * reports setup and runs a first purchase query.
 */
package org.zenvovan.inappbilling.BillingModule;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BillingManager implements PurchasesUpdatedListener {
    private BillingClient mBillingClient;
    private final String TAG = "BILLING_MANAGER";
    private Activity activity;
    private BillingResponseListener billingResponseListener;
    /**
     * Set true only by a setup that returns OK and set false on disconnect; a failed setup leaves
     * it unchanged, and executeRequest reads it to choose between running now and reconnecting.
     */
    private boolean isServiceConnected;
    /**
     * Must be non-null, since verifyValidSignature calls contains on it before any purchase is
     * checked.
     */
    private String publicKey;
    /**
     * Created on first use and never pruned, so each token is sent for consumption at most once
     * per BillingManager.
     */
    private Set<String> mTokensToBeConsumed;
    /**
     * Cleared before each query refresh but not before purchase-flow results, so those are
     * appended to whatever the last query left.
     */
    List<Purchase> mPurchases;

    public interface BillingResponseListener {
        /**
         * The only call in this class passes null, from the initial request after the first
         * successful connection.
         */
        void onBillingSetupFinished(String subscribedSKUs);
        void onPurchaseUpdated(List<Purchase> purchases);
        /**
         * Gets the response code of the consume call whether it succeeded or not.
         */
        void onConsumeFinished(Purchase purchase, int resultCode);
    }


    public BillingManager(Activity activity, BillingResponseListener billingResponseListener, String publicKey) {
        this.activity = activity;
        mBillingClient = BillingClient.newBuilder(this.activity)
                .setListener(this).build();
        this.publicKey = publicKey;
        this.billingResponseListener = billingResponseListener;
        mPurchases = new ArrayList<>();
        // Runs last so the listener, key and mPurchases are already set when the initial request
        // uses them.
        startServiceConnection(getInitialRequest());
    }

    private Runnable getInitialRequest() {
        return new Runnable() {
            @Override
            public void run() {
                // Setup is reported before the first query, so the listener hears this before any
                // onPurchaseUpdated from that query.
                billingResponseListener.onBillingSetupFinished(null);
                queryPurchase();
            }
        };
    }

    /**
     * The request stays pending until setup reports OK; on any other code it is dropped, not
     * retried.
     */
    private void startServiceConnection(final Runnable request) {
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                // The billing client is ready, run the pending request
                if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
                    isServiceConnected = true;
                    if(request != null) {
                        request.run();
                    }
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                // The connection is restarted on the next request
                isServiceConnected = false;
            }
        });
    }

    /**
     * Refreshes owned purchases before launching the flow; both go through executeRequest, so when
     * disconnected each waits for a connection.
     */
    public void initiatePurchase(String skuId, String skuType) {
        Runnable purchaseRequest = getPurchaseRequest(skuId, skuType);
        queryPurchase();
        executeRequest(purchaseRequest);
    }

    private Runnable getPurchaseRequest(final String skuId, final String skuType) {
        return new Runnable() {
            @Override
            public void run() {
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                        .setSku(skuId)
                        .setType(skuType) // SkuType.SUBS for subscription
                        .build();
                // The flow's outcome arrives later in onPurchasesUpdated, through the listener set
                // on the client.
                mBillingClient.launchBillingFlow(activity, billingFlowParams);
            }
        };
    }

    /**
     * Called by the billing client after a purchase flow and by onQueryPurchasesFinished after a
     * query. On OK with a list, each purchase goes through handlePurchase and the listener then
     * gets all of mPurchases; other codes are only logged and the listener is not called.
     */
    @Override
    public void onPurchasesUpdated(int resultCode, List<Purchase> purchases) {
        if(resultCode == BillingClient.BillingResponseCode.OK) {
            Log.i(TAG, "onPurchasesUpdated() - purchase successful");
            if (purchases != null) {
                Log.i(TAG, "onPurchasesUpdated() - purchase not null and isEmpty: " + purchases.size());
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
                // Sends mPurchases, not the incoming list, so purchases whose signatures failed
                // are left out.
                billingResponseListener.onPurchaseUpdated(mPurchases);
            } else {
                Log.i(TAG, "onPurchasesUpdated() - purchase failed");
            }
        } else if (resultCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            Log.i(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            // Handle any other error codes.
            Log.w(TAG,"onPurchasesUpdated() got unknown resultCode: " + resultCode);
        }
    }

    /**
     * When not connected, the runnable becomes the pending request of a new connection and runs
     * only if that setup returns OK.
     */
    private void executeRequest(Runnable runnable) {
        if (isServiceConnected) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            startServiceConnection(runnable);
        }
    }

    public void queryPurchase() {
        executeRequest(getQueryPurchaseRequest());
    }

    /**
     * Queries in-app purchases first, then appends subscriptions when the subscription query
     * returns OK; a failed subscription query is only logged and the in-app list is kept.
     */
    private Runnable getQueryPurchaseRequest() {
        return new Runnable() {
            @Override
            public void run() {
                Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                // If there are subscriptions supported, we add subscription rows as well
                if (isSubscriptionSupported()) {
                    Purchase.PurchasesResult subscriptionResult
                            = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    if (subscriptionResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        result.getPurchasesList().addAll(
                                subscriptionResult.getPurchasesList());
                    }
                    else {
                        Log.e(TAG, "Got an error response trying to query subscription purchases");
                    }
                } else {
                    Log.w(TAG,"queryPurchases() got an error response code: ");
                    result.getPurchasesList().clear();
                }
                // The code checked next is the in-app query's, so a subscription failure alone
                // does not stop the update.
                onQueryPurchasesFinished(result);
            }
        };
    }

    /**
     * On success, clears mPurchases and replays the query list through onPurchasesUpdated, so
     * queried purchases get the same signature check and callback as new ones. On a null client or
     * a non-OK code, nothing changes and the listener is not called.
     */
    private void onQueryPurchasesFinished(Purchase.PurchasesResult result) {
        // Have we been disposed of in the meantime? If so, or bad result code, then quit
        if (mBillingClient == null || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "Billing client was null or result code (" + result.getResponseCode()
                    + ") was bad - quitting");
            return;
        }
        // Update the purchase inventory with the new list of purchases
        mPurchases.clear();
        onPurchasesUpdated(BillingClient.BillingResponseCode.OK, result.getPurchasesList());
    }

    /**
     * Checks if subscriptions are supported for current client
     * <p>
     * Note: This method does not automatically retry for RESULT_SERVICE_DISCONNECTED.
     * </p>
     */
    private boolean isSubscriptionSupported() {
        int responseCode = mBillingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "isSubscriptionSupported() got an error response: " + responseCode);
        }
        boolean succeeded = responseCode == BillingClient.BillingResponseCode.OK;
        return succeeded;
    }

    private void handlePurchase(Purchase purchase) {
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            Log.i(TAG, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            return;
        }
        mPurchases.add(purchase);
    }

    /**
     * Throws RuntimeException when the key contains the placeholder marker, so the caller stops
     * instead of treating purchases as unverified. Otherwise it returns the result of
     * Security.verifyPurchase, and an IOException becomes false, so the purchase is skipped.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        // Sanity check that a real public key was configured
        if (publicKey.contains("CONSTRUCT_YOUR")) {
            throw new RuntimeException("Please update your app's public key at: BASE_64_ENCODED_PUBLIC_KEY");
        }
        try {
            return Security.verifyPurchase(publicKey, signedData, signature);
        } catch (IOException e) {
            Log.e(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * A second call with a token already in the set returns at once, with no listener callback.
     */
    public void consumeAsync(final Purchase purchase) {
        // Prevent multiple consume requests for the same purchase token.
        final String purchaseToken = purchase.getPurchaseToken();
        String orderId = purchase.getOrderId();
        // Example: the first call with token T creates the set and adds T; a later call with T
        // returns early; a call with U adds U and goes on.
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchaseToken)) {
            Log.i(TAG, "Token was already scheduled to be consumed - skipping...");
            return;
        }
        mTokensToBeConsumed.add(purchaseToken);

        final ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String outToken) {
                // Called for every response code, so the listener must check resultCode itself.
                billingResponseListener.onConsumeFinished(purchase, responseCode);
            }
        };
        Runnable makeConsumeRequest = new Runnable() {
            @Override
            public void run() {
                mBillingClient.consumeAsync(purchaseToken, onConsumeListener);
            }
        };

        // If disconnected, the consume waits for a new connection, and the token stays in the set
        // even if that setup fails.
        executeRequest(makeConsumeRequest);
    }

    /*********************************************************************************
     *
     * Methods to be used publicly to query product details
     *
     ********************************************************************************/
    public void productQuery(final String skuId, final String skuType) {
        // Wraps the single id in a list; this overload only logs the results and never returns
        // them.
        final List<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        executeRequest(new Runnable() {
            @Override
            public void run() {
                final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(skuType);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                Log.wtf("xyz", responseCode + " " + skuDetailsList.size());
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    Log.wtf("xyz", "Price: " + skuDetails.getPrice()
                                            + "\nDescription: " + skuDetails.getDescription()
                                            + "\nSubscription: " + skuDetails.getSubscriptionPeriod() // e.g. P1W; empty if not a subscription
                                            + "\nskuId: " + skuDetails.getSku()
                                    );
                                }

                            }
                        });
            }
        });
    }

    /**
     * Same as the single-id overload but takes the caller's list; the results are only logged.
     */
    public void productQuery(final List<String> skuIdList, final String skuType) {
        executeRequest(new Runnable() {
            @Override
            public void run() {
                final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuIdList).setType(skuType);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                Log.e("xyz", responseCode + " " + skuDetailsList.size());
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    Log.e("xyz", "Price: " + skuDetails.getPrice()
                                            + "\nDescription: " + skuDetails.getDescription()
                                            + "\nSubscription: " + skuDetails.getSubscriptionPeriod() // e.g. P1W; empty if not a subscription
                                            + "\nskuId: " + skuDetails.getSku()
                                    );
                                }
                            }
                        });
            }
        });
    }

    /**
     * skuType echoes the type of the query, so one listener can tell which of several queries
     * answered.
     */
    public interface OnProductQUeryListener {
        void onQueryFinished(int responseCode, List<SkuDetails> skuDetailsList, String skuType);
    }

    /**
     * The only overload that hands results back: after the details are logged, a non-null listener
     * gets the code, the list and the skuType.
     */
    public void productQuery(final List<String> skuIdList, final String skuType,
                             final OnProductQUeryListener productQUeryListener) {
        executeRequest(new Runnable() {
            @Override
            public void run() {
                Log.e("IAPOptions", "Running Query");
                final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuIdList).setType(skuType);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                                Log.e(TAG, "Got response");
                                Log.e("xyz", responseCode + " " + skuDetailsList.size());
                                for (SkuDetails skuDetails : skuDetailsList) {
                                    Log.wtf("xyz", "Price: " + skuDetails.getPrice()
                                            + "\nDescription: " + skuDetails.getDescription()
                                            + "\nSubscription: " + skuDetails.getSubscriptionPeriod() // e.g. P1W; empty if not a subscription
                                            + "\nskuId: " + skuDetails.getSku()
                                    );
                                    skuDetails.toString();
                                }
                                if(productQUeryListener != null) {
                                    productQUeryListener.onQueryFinished(responseCode, skuDetailsList, skuType);
                                }
                            }
                        });
            }
        });
    }
}
