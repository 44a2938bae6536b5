/*
 * Receives billing callbacks for the activity. Verified purchases from BillingManager are routed
 * by sku: the monthly subscription is left unconsumed, and the lifetime product is consumed, with
 * its token remembered in consumableProductTokens. onConsumeFinished looks up that token and
 * removes it when the result arrives.
 */
package org.zenvovan.inappbilling;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zenvovan.inappbilling.BillingModule.BillingConstants;
import org.zenvovan.inappbilling.BillingModule.BillingManager;
import org.zenvovan.inappbilling.BillingModule.SubscriptionType;

public class MainActivity extends AppCompatActivity implements BillingManager.BillingResponseListener {
    public BillingManager billingManager;
    /**
     * Purchase token to sku for lifetime purchases whose consumption is in flight; it stays null
     * until the first one.
     */
    private Map<String, String> consumableProductTokens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Initiate the billing purchase flow
     * @param subscriptionType the kind of subscription to purchase
     */
    private void initiatePurchase(SubscriptionType subscriptionType) {
        // Only MONTHLY starts a flow; any other value leaves the switch with no effect.
        switch (subscriptionType) {
            case MONTHLY:
                billingManager.initiatePurchase(BillingConstants.monthly_skuId, BillingClient.SkuType.SUBS);
                break;
        }
    }


    /**
     * Billing response callback with the verified purchases
     * @param purchases the purchases reported by the billing manager
     */
    @Override
    public void onPurchaseUpdated(List<Purchase> purchases) {
        // BillingManager passes its mPurchases list, which can be empty after a query that found
        // no verified purchases.
        if (purchases == null || purchases.size() == 0) {
            return;
        }
        for (Purchase purchase : purchases) {
            handlePurchase(purchase);
        }
    }

    @Override
    public void onBillingSetupFinished(String error) {

    }

    @Override
    public void onConsumeFinished(Purchase purchase, int resultCode) {
        String purchaseToken = purchase.getPurchaseToken();
        // The entry is removed whatever resultCode reports, so a failed consume also clears it.
        if (consumableProductTokens != null && consumableProductTokens.containsKey(purchaseToken)) {
            String sku = consumableProductTokens.get(purchaseToken);
            consumableProductTokens.remove(purchaseToken);
            if(sku.equals(BillingConstants.lifetime_skuId)) {
            }
        }
    }

    private void handlePurchase(Purchase purchase) {
        String skuId = purchase.getSku();
        if (skuId.equals(BillingConstants.monthly_skuId)) {
            // Subscriptions are not consumed
        } else if(skuId.equals(BillingConstants.lifetime_skuId)) {
            // Consume the purchase right away and remember its token until consumption finishes
            if(consumableProductTokens == null) {
                consumableProductTokens = new HashMap<>();
            }
            // The token is stored before consumeAsync so that onConsumeFinished can find it.
            consumableProductTokens.put(purchase.getPurchaseToken(), purchase.getSku());
            billingManager.consumeAsync(purchase);
        }
    }


}
