/*
 * Fetches the user's purchase record from the PIOCR API through Retrofit, caches the subscription
 * info, user id and refill timing in shared preferences, and reports the result to optional
 * listeners. fetchUserPurchaseInfo first arms a two-minute timeout on a Handler and then enqueues
 * the call. The Retrofit callbacks and the timeout runnable share the gotResponse flag, so
 * whichever runs first decides whether a timeout failure is reported. Listeners should be set
 * before the fetch starts, because the callbacks read them only when they fire.
 */
package com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks;

import android.app.Activity;
import android.os.Handler;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.model.piocrApiModels.UserPurchaseInfo;
import com.draranor.ocr.task.networkRelatedTask.retrofitTasks.retrofitClients.RetrofitClientForPIOCRAPI;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPurchaseInfoFetchingTask {
    private static final String TAG = UserPurchaseInfoFetchingTask.class.getSimpleName();
    /**
     * Optional; called only when the server times show that a refill is due, and never on failure
     * or timeout.
     */
    private RefillEligibilityCheckListener refillEligibilityCheckListener;
    private Activity activity;

    private Listener listener;

    public UserPurchaseInfoFetchingTask(Activity activity) {
        this.activity = activity;
    }


    // ============================= api call ==============================================
    private Handler timeoutHandler;
    /**
     * Written by the Retrofit callbacks and read by the timeout runnable; each new fetch resets it
     * to false.
     */
    private boolean gotResponse = false;

    public void fetchUserPurchaseInfo(){
        Call<UserPurchaseInfo> userPurchaseInfoCall = RetrofitClientForPIOCRAPI
                .getPIOCRApiService()
                .getUserPurchaseInfo(NetworkApiHelper.getHeaderParamsForUserPurchaseInfoRequest(activity));
        // Armed before enqueue so the timer covers the whole request.
        startTimeOutHandler();
        userPurchaseInfoCall.enqueue(new Callback<UserPurchaseInfo>() {
            @Override
            public void onResponse(Call<UserPurchaseInfo> call, Response<UserPurchaseInfo> response) {
                // Set even when the body later turns out to be null; that also silences the
                // timeout, so in that case neither listener method is called.
                gotResponse = true;
                if (response != null){
                    UserPurchaseInfo subscriptionServerInfo = response.body();
                    if (subscriptionServerInfo != null){
                        IAPBillingHelper.cacheSubscriptionInfo(activity, subscriptionServerInfo);
                        AppSharedPref.cacheUserId(activity, subscriptionServerInfo.getUserId());
                        // refill policy
                        if (subscriptionServerInfo.getLastRefillTime() != null) {
                            AppSharedPref.setLastRefillTime(activity, subscriptionServerInfo.getLastRefillTime());
                            // Stores the time elapsed since the last refill, in whatever unit the
                            // server sends: a current time of 5000 with a last refill of 2000
                            // stores 3000.
                            AppSharedPref.setRemainingRefillTime(activity, subscriptionServerInfo.getCurrentTime() - subscriptionServerInfo.getLastRefillTime());
                            if (UtilityTask.isTimeToRefill(subscriptionServerInfo.getCurrentTime(), subscriptionServerInfo.getLastRefillTime())) {
                                AppSharedPref.setEligibleForRefill(activity, true);
                                if (refillEligibilityCheckListener != null) {
                                    refillEligibilityCheckListener.onRefillEligibilityCheckSuccess();
                                }
                            } else {
                                AppSharedPref.setEligibleForRefill(activity, false);
                            }
                        }
                        // Success is reported for any non-null body, whether or not refill times
                        // were present.
                        if (listener != null){
                            listener.onUserPurchaseInfoFetchingSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<UserPurchaseInfo> call, Throwable t) {
                gotResponse = true;
                // The throwable's message may be null, and it is passed on unchanged.
                notifyFailureToListener(t.getMessage());
            }
        });
    }

    // ================================ core ops ===== ===============

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setRefillEligibilityCheckListener(RefillEligibilityCheckListener refillEligibilityCheckListener) {
        this.refillEligibilityCheckListener = refillEligibilityCheckListener;
    }

    private void notifyFailureToListener(String msg){
        if (listener != null){
            listener.onUserPurchaseInfoFetchingFailure(msg);
        }
    }

    /**
     * Handles the case when the server never answers the request.
     *
     * If no response arrives within the timeout period, a timeout failure
     * is reported to the listener and the listener is dropped.
     */
    private void startTimeOutHandler() {
        gotResponse = false;
        // The no-argument Handler binds to the calling thread's Looper, so fetchUserPurchaseInfo
        // must run on a thread that has one, such as the main thread.
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The runnable is not removed when a response arrives; this flag check is what
                // keeps a late timer silent.
                if (!gotResponse) {
                    notifyFailureToListener(activity.getResources().getString(R.string.server_request_timeout));
                    // Dropping the listener means a reply arriving after the timeout cannot report
                    // a second outcome; the refill listener is kept.
                    listener = null;
                }
            }
        }, 120000L);
    }


    // =========================== interfaces =============================

    public interface RefillEligibilityCheckListener {
        void onRefillEligibilityCheckSuccess();

        void onRefillEligibilityCheckFailure();
    }

    public interface Listener{
        void onUserPurchaseInfoFetchingSuccess();
        void onUserPurchaseInfoFetchingFailure(String msg);
    }
}
