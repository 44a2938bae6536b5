/*
 * Asks the PIOCR API to refill the user's free pro scans, then decides the outcome by comparing
 * the returned one-time purchased scan count with the count cached in AppSharedPref. claimRefill
 * sends the request with an API secret header and a token authorization header. The asynchronous
 * response callback updates the cache and notifies the Listener. A higher count means the refill
 * was granted, and an equal count means the user was not eligible.
 */
package com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks;

import android.app.Activity;

import com.draranor.ocr.model.piocrApiModels.UserPurchaseInfo;
import com.draranor.ocr.task.networkRelatedTask.retrofitTasks.retrofitClients.RetrofitClientForPIOCRAPI;
import com.draranor.ocr.task.networkRelatedTask.retrofitTasks.services.PIOCRApiService;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppSharedPref;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClaimFreeProScanRefillTask {
    public interface Listener {
        void onRefillFreeProScanSuccess();
        void onRefillFreeProScanFailed(String errorMassage);
        void onNotEligibleForRefillFreeProScan();
    }

    private Listener listener;
    private Activity activity;

    public ClaimFreeProScanRefillTask(Activity activity) {
        this.activity = activity;
    }

    public void claimRefill() {
        PIOCRApiService piocrApiService = RetrofitClientForPIOCRAPI.getPIOCRApiService();
        HashMap<String, String> headerValues = new HashMap<>();
        headerValues.put("Api-Secret", UtilityTask.getAPISecretKey(activity));
        // The header value is the word Token, a space, and then the stored authorization key.
        headerValues.put("Authorization","Token " + UtilityTask.getPIOCRAuthorizationKey(activity));
        Call<UserPurchaseInfo> claimFreeProScanRefillCall = piocrApiService.claimFreeProScanRefill(headerValues);
        claimFreeProScanRefillCall.enqueue(new Callback<UserPurchaseInfo>() {
            @Override
            public void onResponse(Call<UserPurchaseInfo> call, Response<UserPurchaseInfo> response) {
                // A null body, as with an error status, leads to no listener callback at all.
                UserPurchaseInfo userPurchaseInfo = response.body();
                if (userPurchaseInfo != null) {
                    long newOneTimePurchasedScan = userPurchaseInfo.getOneTimePurchasedScan();
                    long previousOneTimePurchasedScan = AppSharedPref.getOneTimePurchasedScan(activity);
                    // Example: a cached 3 and a returned 13 stores 13 and reports success. A
                    // returned 3 reports not eligible. A lower value such as 2 changes nothing and
                    // calls no listener method.
                    if (newOneTimePurchasedScan > previousOneTimePurchasedScan) {
                        //refill success
                        AppSharedPref.setOneTimePurchasedScan(activity, newOneTimePurchasedScan);
                        if (listener != null) {
                            listener.onRefillFreeProScanSuccess();
                        }
                    } else if (newOneTimePurchasedScan == previousOneTimePurchasedScan) {
                        //not eligible for refill
                        if (listener != null) {
                            listener.onNotEligibleForRefillFreeProScan();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserPurchaseInfo> call, Throwable t) {
                if (listener != null) {
                    listener.onRefillFreeProScanFailed(t.getMessage());
                }
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
