// Stands in for Google Play Billing's BillingClient (com.android.billingclient.api, the
// BillingResult generation). It answers unpaid: product details come from the catalogue file
// billing_catalogue.json on the class path, no purchase ever completes (a launched flow ends as
// USER_CANCELED) and no purchase is ever owned. Replies arrive on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Every call answers from the ready flag alone, and newBuilder ignores its context.
 */
public class BillingClient {
    private static final String CATALOGUE = "billing_catalogue.json";

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike Play Billing, which throws IllegalArgumentException when no listener is set or
         * pending purchases are not enabled, this build() accepts both.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        // Any feature name gets OK once connected, where the real client answers
        // FEATURE_NOT_SUPPORTED for features the device lacks.
        return new BillingResult(BillingResponseCode.OK);
    }

    /** Nothing is paid here: the flow opens and the buyer backs out, as a real client reports it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), new ArrayList<>());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onSkuDetailsResponse(
                    new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        try {
            JSONArray catalogue = new JSONObject(readCatalogue()).getJSONArray("products");
            for (int i = 0; i < catalogue.length(); i++) {
                SkuDetails details = new SkuDetails(catalogue.getJSONObject(i).toString());
                if (details.getType().equals(params.getSkuType())
                        && params.getSkusList().contains(details.getSku())) {
                    found.add(details);
                }
            }
        } catch (IOException | JSONException e) {
            // A missing or malformed catalogue throws on the caller's thread, while the real
            // client reports failures only through the listener's response code.
            throw new IllegalStateException("Unreadable " + CATALOGUE, e);
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        mainHandler.post(() -> listener.onConsumeResponse(
                new BillingResult(ready ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.SERVICE_DISCONNECTED),
                params.getPurchaseToken()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(
                new BillingResult(ready ? BillingResponseCode.ITEM_NOT_OWNED : BillingResponseCode.SERVICE_DISCONNECTED)));
    }

    private static String readCatalogue() throws IOException {
        try (InputStream in = BillingClient.class.getClassLoader().getResourceAsStream(CATALOGUE)) {
            if (in == null) throw new IOException(CATALOGUE + " not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
