// Stands in for Google Play Billing's ConsumeResponseListener (BillingResult generation).
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
