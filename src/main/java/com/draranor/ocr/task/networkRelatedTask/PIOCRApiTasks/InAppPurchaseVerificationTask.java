/*
 * Verifies a store purchase with the PIOCR API and retries with a growing delay when the attempt
 * does not settle. verifyInAppPurchase posts the request. A response with a body caches the
 * purchase info and reports success only the first time a given purchase token is seen. A 401
 * reports failure, while a network failure, or an error status for which UtilityTask.is400Status
 * is false, schedules retryToVerify. retryToVerify calls verifyInAppPurchase again after retryTime
 * and then doubles it.
 */
package com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks;

import android.content.Context;
import android.os.Handler;

import com.draranor.ocr.model.piocrApiModels.InAppPurchaseRequest;
import com.draranor.ocr.model.piocrApiModels.UserPurchaseInfo;
import com.draranor.ocr.task.networkRelatedTask.retrofitTasks.retrofitClients.RetrofitClientForPIOCRAPI;
import com.draranor.ocr.task.networkRelatedTask.retrofitTasks.services.PIOCRApiService;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.FileLogger;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InAppPurchaseVerificationTask {
    private static final String TAG = InAppPurchaseVerificationTask.class.getSimpleName();

    public interface Listener {
        void onInAppPurchaseVerificationSuccess(String productId);

        void onInAppPurchaseVerificationFailure(String errorMessage);
    }

    private Context context;
    private Listener listener;
    /**
     * This is the delay in ms before the next retry, starting at 5000 and doubling after each
     * retry fires: 5 s, then 10 s, then 20 s, with no upper count set in this class.
     */
    private int retryTime = 5000;

    public InAppPurchaseVerificationTask(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;

    }

    public void verifyInAppPurchase(final InAppPurchaseRequest inAppPurchaseRequest) {
        PIOCRApiService piocrApiService = RetrofitClientForPIOCRAPI.getPIOCRApiService();
        Call<UserPurchaseInfo> verifyInAppPurchaseCall = piocrApiService.getInAppPurchaseResult(
                NetworkApiHelper.getHeaderParamsForPurchaseVerificationRequest(context),
                inAppPurchaseRequest
        );
        verifyInAppPurchaseCall.enqueue(new Callback<UserPurchaseInfo>() {
            @Override
            public void onResponse(Call<UserPurchaseInfo> call, Response<UserPurchaseInfo> response) {
                UserPurchaseInfo userPurchaseInfo = response.body();
                // Every response is written to the file log, including ones with a null body.
                FileLogger.getInstance(context).logToFile(TAG,"verifyInAppPurchaseResponse " + userPurchaseInfo);
                if (userPurchaseInfo != null) {
                    IAPBillingHelper.cacheSubscriptionInfo(context, userPurchaseInfo);
                    // The token check stops repeated verifications of the same purchase from
                    // calling the success callback twice, and a null token gives no callback.
                    if (userPurchaseInfo.getToken() != null
                            && !AppSharedPref.isCompletedFromServerPurchase(context, userPurchaseInfo.getToken())) {
                        AppSharedPref.cacheCompletedFromServerPurchase(context, userPurchaseInfo.getToken());
                        notifySuccessToListener(inAppPurchaseRequest.getProductId());
                    }

                } else {
                    if (response.code() == 401) {
                        notifyFailureToListener("Unauthorized");
                    } else {
                        // For codes where is400Status is true, the call ends with no callback and
                        // no retry.
                        if (!UtilityTask.is400Status(response.code())) {
                            retryToVerify(inAppPurchaseRequest);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<UserPurchaseInfo> call, Throwable t) {
                retryToVerify(inAppPurchaseRequest);
            }
        });
    }

    private void retryToVerify(final InAppPurchaseRequest inAppPurchaseRequest) {
        // The no-argument Handler posts to the Looper of the calling thread, so retries run on the
        // thread that called retryToVerify.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                verifyInAppPurchase(inAppPurchaseRequest);
                // retryTime is doubled after the new request is enqueued, so the larger value
                // applies to the retry after this one.
                retryTime = retryTime * 2;
            }
        }, retryTime);
    }

    private void notifySuccessToListener(String productId) {
        FileLogger.getInstance(context).logToFile(TAG, "notifySuccessToListener for productID : " +productId + "Listener "+ listener);
        if (listener != null) {
            listener.onInAppPurchaseVerificationSuccess(productId);
        }
    }

    private void notifyFailureToListener(String errorMessage) {
        if (listener != null) {
            listener.onInAppPurchaseVerificationFailure(errorMessage);
        }
    }
}
