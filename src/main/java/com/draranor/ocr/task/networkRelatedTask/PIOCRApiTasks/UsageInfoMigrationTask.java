/*
 * Sends a Usage record to the PIOCR API migration endpoint, converted first into a
 * UserPurchaseInfo by IAPBillingHelper. The server's UserPurchaseInfo reply is turned back into a
 * Usage, saved as the current usage in AppSharedPref and passed to the listener with the server's
 * status message code. The request headers carry the stored authorization key, so that key must be
 * saved before migrateUsageInfo is called. UserInfoSetupTask drives this after it pulls usage from
 * Firebase.
 */
package com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks;

import android.app.Activity;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.firebaseutil.model.Usage;
import com.draranor.ocr.model.piocrApiModels.UserPurchaseInfo;
import com.draranor.ocr.task.networkRelatedTask.retrofitTasks.retrofitClients.RetrofitClientForPIOCRAPI;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UsageInfoMigrationTask {
    private static final String TAG = UsageInfoMigrationTask.class.getSimpleName();
    private Activity activity;
    private Listener listener;

    public UsageInfoMigrationTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * The Usage is converted on the calling thread, before the request is queued.
     */
    public void migrateUsageInfo(Usage usage) {
        HashMap<String, String> headerParamsForUsageMigrationRequest = NetworkApiHelper
                .getHeaderParamsForUsageMigrationRequest(activity);
        RetrofitClientForPIOCRAPI.getPIOCRApiService()
                .getUsageMigrationResult(headerParamsForUsageMigrationRequest,
                        IAPBillingHelper.getUserPurchaseInfoFromUsage(activity, usage))
                .enqueue(new Callback<UserPurchaseInfo>() {
                    @Override
                    public void onResponse(Call<UserPurchaseInfo> call, Response<UserPurchaseInfo> response) {
                        if (response != null) {
                            UserPurchaseInfo userPurchaseInfo = response.body();
                            // A missing body is reported with server_response_exception. A body
                            // that fails to convert is reported with server_not_responding. Either
                            // message ends with the HTTP code and reason.
                            if (userPurchaseInfo != null) {
                                Usage convertedUsage = IAPBillingHelper
                                        .getUsageFromUserPurchaseInfo(userPurchaseInfo);
                                if (convertedUsage != null) {
                                    // Usage is stored before the listener runs, so the listener
                                    // can read the new current usage from AppSharedPref.
                                    AppSharedPref.setCurrentUsage(activity, convertedUsage);
                                    if(listener!=null) {
                                        listener.onUsageInfoMigrationSuccess(convertedUsage,
                                                userPurchaseInfo.getStatusMessageCode());
                                    }
                                } else {
                                    String failureMessage = activity.getResources().getString(R.string.server_not_responding) + " " + response.code() + " " + response.message();
                                    notifySetupFailureToListener(failureMessage);
                                }
                            } else {
                                String failureMessage = activity.getResources().getString(R.string.server_response_exception) + " " + response.code() + " " + response.message();
                                notifySetupFailureToListener(failureMessage);
                            }
                        } else {
                            String failureMessage = activity.getResources().getString(R.string.server_not_responding) + " " + response.code() + " " + response.message();
                            notifySetupFailureToListener(failureMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserPurchaseInfo> call, Throwable t) {

                        // Runs when the request fails without an HTTP reply, such as a network or
                        // parsing error. The throwable's message is appended.
                        String failureMessage = activity.getResources().getString(R.string.server_response_failure) + " " + t.getMessage();
                        notifySetupFailureToListener(failureMessage);
                    }
                });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void notifySetupFailureToListener(String message) {
        // With no listener set, failures are dropped silently.
        if(listener!=null)listener.onUsageInfoMigrationFailure(message);
    }

    public interface Listener {
        void onUsageInfoMigrationSuccess(Usage usage, int statusMessageCode);

        void onUsageInfoMigrationFailure(String message);
    }
}
