/*
 * Fetches remote configuration values from the PIOCR API, saves them as JSON through AppSharedPref
 * and applies them to static state: IAP pack details, AppConstants fields and the rate-us popup
 * threshold. When the request fails or returns no body, it reads the last cached JSON and applies
 * those values again, so the static state keeps the last known values. The listener is optional
 * and is read when each callback runs, so call setListener before getRemoteUtilityValues to
 * receive the result. Callbacks use the activity's resources, so the activity must still be usable
 * when the reply arrives.
 */
package com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks;

import android.app.Activity;

import com.google.gson.Gson;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.model.ServerMaintenanceTracker;
import com.draranor.ocr.model.piocrApiModels.RemoteUtilityValues;
import com.draranor.ocr.task.networkRelatedTask.retrofitTasks.retrofitClients.RetrofitClientForPIOCRAPI;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.helpers.IAPBillingHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteUtilityValueFetchingTask {
    private static final String TAG = "RemoteUtilityValueFetch";
    private Activity activity;
    private Listener listener;
    private int testStartTime = 360;
    private int testDuration = 2;

    public RemoteUtilityValueFetchingTask(Activity activity) {
        this.activity = activity;
    }

    public void getRemoteUtilityValues() {
        RetrofitClientForPIOCRAPI.getPIOCRApiService()
                .getRemoteUtilityValues(NetworkApiHelper.getHeaderParamsForRemoteUtilityValueRequest(activity))
                .enqueue(new Callback<RemoteUtilityValues>() {
                    @Override
                    public void onResponse(Call<RemoteUtilityValues> call, Response<RemoteUtilityValues> response) {
                        if (response != null) {
                            RemoteUtilityValues fetchedRemoteUtilityValues = response.body();
                            // Retrofit leaves the body null for non-2xx replies, so an HTTP error
                            // takes the cache path. The message then ends with the status code and
                            // reason, for example "...503 Service Unavailable".
                            if (fetchedRemoteUtilityValues != null) {
                                // Caching runs before the listener is called, so the listener
                                // already sees the updated static values.
                                cacheRemoteUtilityValues(fetchedRemoteUtilityValues);
                                if (listener != null)
                                    listener.onRemoteUtilityValueFetchingSuccess(fetchedRemoteUtilityValues);
                            } else {
                                // The cache is applied again before the failure is reported. In
                                // onFailure the order is reversed: the listener hears about the
                                // failure first.
                                readRemoteUtilityValueFromCache();
                                String failureMessage = activity.getResources().getString(R.string.server_not_responding) + response.code() + " " + response.message();
                                notifyFailureToListener(failureMessage);
                            }
                        } else {
                            readRemoteUtilityValueFromCache();
                            String failureMessage = activity.getResources().getString(R.string.server_not_responding) + response.code() + " " + response.message();
                            notifyFailureToListener(failureMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<RemoteUtilityValues> call, Throwable t) {
                        String failureMessage = activity.getResources().getString(R.string.server_response_failure) + t.getMessage();
                        notifyFailureToListener(failureMessage);
                        readRemoteUtilityValueFromCache();
                    }
                });
    }

    /**
     * Does nothing when no JSON has been cached, which leaves the static fields at their current
     * values. Otherwise it writes the same values back through cacheRemoteUtilityValues and
     * applies them again.
     */
    public void readRemoteUtilityValueFromCache() {
        RemoteUtilityValues cachedRemoteUtilityValues = AppSharedPref.getRemoteUtilityValuesFromJSON(activity);
        if (cachedRemoteUtilityValues != null) {
            cacheRemoteUtilityValues(cachedRemoteUtilityValues);
        }
    }

    private void cacheServerMaintenanceTracker(RemoteUtilityValues remoteUtilityValues) {
        long currentTime = System.currentTimeMillis();
        ServerMaintenanceTracker tracker = new ServerMaintenanceTracker(
                currentTime,
                remoteUtilityValues.getMaintenanceSecFromNow(),
                remoteUtilityValues.getMaintenanceDuration(),
                remoteUtilityValues.getMaintenanceStartFromCurrent(),
                remoteUtilityValues.getMaintenanceEndFromCurrent()
        );
        AppSharedPref.cacheServerMaintenanceTracker(activity, tracker);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The JSON written here is what AppSharedPref.getRemoteUtilityValuesFromJSON later parses, so
     * the cache makes a full round trip through Gson.
     */
    private void cacheRemoteUtilityValues(RemoteUtilityValues remoteUtilityValuesJSON) {
        String remoteUtilityValuesJSONString = new Gson().toJson(remoteUtilityValuesJSON);
        AppSharedPref.cacheRemoteUtilityValuesJSON(activity, remoteUtilityValuesJSONString);
        setStaticFieldValues(remoteUtilityValuesJSON);
    }

    private void setStaticFieldValues(RemoteUtilityValues remoteUtilityValuesJSON) {
        // The IAP step is wrapped in its own try. If getIapInfo() returns null, for example,
        // toString throws, the exception is caught, and the assignments below still run.
        try {
            IAPBillingHelper.setIAPPackDetails(remoteUtilityValuesJSON.getIapInfo().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppConstants.DAILY_FREE_PRO_SCAN = remoteUtilityValuesJSON.getDailyFreeProScan();
        AppConstants.MINIMUM_BALANCE_FOR_FREE_REFILL = remoteUtilityValuesJSON.getDailyFreeProScan();
        AppConstants.NUM_OF_DEFAULT_PRO_SCAN = remoteUtilityValuesJSON.getDailyFreeProScan();
        // The threshold goes to shared preferences, while the values above go to static fields.
        AppSharedPref.cacheRateUSPopupThreshold(activity, remoteUtilityValuesJSON.getRateUSPopupThreshold());
    }

    /**
     * With no listener set, failures are dropped silently.
     */
    private void notifyFailureToListener(String message) {
        if (listener != null)
            listener.onRemoteUtilityValueFetchingFailure(message);
    }

    public interface Listener {
        void onRemoteUtilityValueFetchingSuccess(RemoteUtilityValues remoteUtilityValues);

        void onRemoteUtilityValueFetchingFailure(String message);
    }
}
