/*
 * Creates, connects and closes the Play Billing client used by the purchase tasks, and keeps the
 * current client for callers to query.
 */
package com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

public class IAPBillingClientManager {
    private static final String TAG = IAPBillingClientManager.class.getSimpleName();
    private BillingClient billingClient;
    private Context context;

    public IAPBillingClientManager(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new client and replaces the stored reference. startConnection reports to
     * stateListener asynchronously, so the client is not ready for queries until
     * onBillingSetupFinished.
     */
    public void setupBillingClient(BillingClientStateListener stateListener, PurchasesUpdatedListener purchasesUpdatedListener){
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(purchasesUpdatedListener).build();
        billingClient.startConnection(stateListener);
    }

    public void killBillingClient(){
        // Does nothing before setup; after it runs, the ended client stays stored and
        // getBillingClient still returns it.
        if (billingClient != null){
            billingClient.endConnection();
        }
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }
}
