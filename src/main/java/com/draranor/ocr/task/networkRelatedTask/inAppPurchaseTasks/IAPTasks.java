/*
 * Starts a purchase for one product and routes the resulting purchases to the consumption helper.
 * A caller sets pack success listeners, which are forwarded to the helper, and then calls execute
 * with a purpose and the product details. Once the client connects OK, it is handed to the helper,
 * and for INIT_PURCHASE_FLOW the store purchase screen is launched. The store reports the outcome
 * through onPurchasesUpdated on this object.
 */
package com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.draranor.ocr.constants.enums.BillingSetupPurpose;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;

import java.util.List;

import org.json.JSONObject;

public class IAPTasks implements
        PurchasesUpdatedListener, BillingClientStateListener {
    private static final String TAG = IAPTasks.class.getSimpleName();

    private IAPConsumptionHelper iapConsumptionHelper;
    private BillingSetupPurpose executionPurpose;
    private BillingClient billingClient;
    private IAPBillingClientManager billingClientManager;
    private Context context;
    private SkuDetails skuDetails;
    private IAPListeners.AllProductDetailFetchListener allProductDetailFetchListener;


    public IAPTasks(Context context) {
        this.context = context;
        iapConsumptionHelper = new IAPConsumptionHelper(context);
        billingClientManager = new IAPBillingClientManager(context);
    }

    /**
     * Both values are read after the asynchronous setup completes, so they must be set before
     * setupBillingClient is called.
     */
    public void execute(BillingSetupPurpose executionPurpose, SkuDetails skuDetails) {
        this.executionPurpose = executionPurpose;
        this.skuDetails = skuDetails;
        setupBillingClient();
    }


    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            billingClient = billingClientManager.getBillingClient();
            // The helper gets the client before the flow starts, so it already has one when
            // onPurchasesUpdated later hands it purchases.
            iapConsumptionHelper.setBillingClient(billingClient);
            switch (executionPurpose) {
                case INIT_PURCHASE_FLOW:
                    startIAPBillingFlow();
                    break;

            }
        }
    }

    public void setupBillingClient() {
        billingClientManager.setupBillingClient(this, this);
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects through the manager on every disconnect. This reruns onBillingSetupFinished,
        // and with the same stored purpose and details it launches the flow again.
        setupBillingClient();
    }

    private void startIAPBillingFlow() {
        if (skuDetails != null) {
            // Concatenating with an empty string turns the stored id into text for the account
            // identifier field.
            String userId = "" + AppSharedPref.getUserId(context);

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(userId)
                    .build();
            // The context is cast to Activity, so this task must be created with an Activity for a
            // purchase flow to start.
            billingClient.launchBillingFlow((Activity) context, billingFlowParams);
        }
    }

    /**
     * Builds a JSON string holding a type of email or deviceId, depending on the login kind, and
     * the user identifier; any exception leaves the result null.
     */
    private static String getDeveloperPayload(Context context) {
        String developerPayload = null;
        try {
            JSONObject jsonValue = new JSONObject();
            jsonValue.put("type", UtilityTask.isLoggedInWithGamilUser(context) ? "email" : "deviceId");
            jsonValue.put("user", UtilityTask.getLoggedInUserIdentifier(context));
            developerPayload = jsonValue.toString();
        } catch (Exception e) {
        }
        return developerPayload;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        // Each purchase in a non-empty OK update goes to the helper. Any other result, including a
        // cancel, an error or an OK with no purchases, clears the stored subscription flag and
        // product id.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && list != null && list.size() != 0) {
            for (Purchase purchase : list) {
                iapConsumptionHelper.handlePurchase(purchase);
            }
        } else {
            SharedPrefUtils.getInstance(context).setBoolValue("is_subs_user", false);
            SharedPrefUtils.getInstance(context).setStringValue("subs_sku_id", "");
        }
    }

    public void killBillingClient() {
        billingClientManager.killBillingClient();
    }

    public void setGoldPackPurchaseSuccessListener(IAPListeners.GoldPackPurchaseSuccessListener goldPackPurchaseSuccessListener) {
        iapConsumptionHelper.setGoldPackPurchaseSuccessListener(goldPackPurchaseSuccessListener);
    }

    public void setSilverPackPurchaseSuccessListener(IAPListeners.SilverPackPurchaseSuccessListener silverPackPurchaseSuccessListener) {
        iapConsumptionHelper.setSilverPackPurchaseSuccessListener(silverPackPurchaseSuccessListener);
    }

    public void setPlatinumPackPurchaseSuccessListener(IAPListeners.PlatinumPackPurchaseSuccessListener platinumPackPurchaseSuccessListener) {
        iapConsumptionHelper.setPlatinumPackPurchaseSuccessListener(platinumPackPurchaseSuccessListener);
    }

}
