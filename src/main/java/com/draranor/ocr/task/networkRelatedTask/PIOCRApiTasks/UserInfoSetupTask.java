/*
 * Sets a user up with the PIOCR API. It first gets an authorization key through Google or
 * anonymous login and stores it through UtilityTask. Next it either fetches purchase info
 * directly, or pulls usage from Firebase under the email or device-ID node, migrates it with
 * UsageInfoMigrationTask and then clears that node; a user with no Firebase record goes to the
 * purchase-info fetch. The instance is the listener for every sub-task, and
 * firebaseTrackerNodeForMigration and migrationStatusCode carry state across these asynchronous
 * callbacks, so starting a second setup on the same instance overwrites them. On success two
 * preference flags are set for the login kind. If the token request gets no reply within the
 * timeout, the failure is reported and the listener is detached.
 */
package com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks;

import android.app.Activity;
import android.os.Handler;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.FireBaseDBRoot;
import com.draranor.ocr.firebaseutil.ServerUtils;
import com.draranor.ocr.firebaseutil.model.Usage;
import com.draranor.ocr.model.piocrApiModels.PIOCRAuthKey;
import com.draranor.ocr.task.networkRelatedTask.retrofitTasks.retrofitClients.RetrofitClientForPIOCRAPI;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.SharedPrefUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoSetupTask implements UserPurchaseInfoFetchingTask.Listener,
        ServerUtils.UsagePullListener, UsageInfoMigrationTask.Listener, ServerUtils.EmailNodeNullifyListener, ServerUtils.DeviceIDNodeNullifyListener {
    private static final String TAG = UserInfoSetupTask.class.getSimpleName();
    private Activity activity;
    /**
     * Reported in onUserInfoSetupFinished. It is set from the migration reply and reset to 0 on
     * the purchase-info path.
     */
    private int migrationStatusCode = 0;
    private Listener listener;
    private Handler timeoutHandler;
    private Runnable timeoutCallback;
    /**
     * Set by both token-request callbacks and checked by the timeout runnable.
     */
    private boolean gotResponse = false;
    /**
     * Chooses which Firebase node is cleared after migration and which preference flags are set on
     * success. It stays null until a setup method runs.
     */
    private FireBaseDBRoot firebaseTrackerNodeForMigration;

    public UserInfoSetupTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * The email is stored before the request is sent. onlyServerAuth becomes the flag that adds
     * the Authorization header and, when true, skips Firebase and fetches purchase info right
     * after the key arrives.
     */
    public void setupUserWithGoogleSingIn(String authCode, boolean onlyServerAuth) {
        HashMap<String, String> googleSignInAccessTokenRequestData = NetworkApiHelper
                .getRequestParamsForGoogleLoginAccessToken(authCode, activity);
        NetworkApiHelper.cacheGoogleLoggedInEmail(activity);
        firebaseTrackerNodeForMigration = FireBaseDBRoot.USER_EMAIL;
        sendRequestForAuthorizationKey(googleSignInAccessTokenRequestData,
                FireBaseDBRoot.USER_EMAIL, onlyServerAuth);
    }

    /**
     * Always passes false, so the token request has no Authorization header and the next step is a
     * Firebase pull under DEVICE_ID.
     */
    public void setupUserWithAnonymousLogin() {
        HashMap<String, String> anonymousLoginAccessTokenRequestData = NetworkApiHelper
                .getRequestParamsForAnonymousLoginAccessToken(activity);
        firebaseTrackerNodeForMigration = FireBaseDBRoot.DEVICE_ID;
        sendRequestForAuthorizationKey(anonymousLoginAccessTokenRequestData,
                FireBaseDBRoot.DEVICE_ID, false);
    }

    private void sendRequestForAuthorizationKey(HashMap<String, String> requestData,
                                                FireBaseDBRoot firebaseDBNodeName,
                                                boolean isRequestFromAnonymousUser) {
        // The timer starts before the request is queued. Both callbacks mark a response and
        // cancel it.
        startTimeOutHandler();
        // The same flag builds the headers here and later picks the route in onResponse.
        getAuthorizationRequest(requestData, firebaseDBNodeName,
                NetworkApiHelper.getHeaderParamsForAccessTokenRequest(activity,
                        isRequestFromAnonymousUser))
                .enqueue(new Callback<PIOCRAuthKey>() {
                    @Override
                    public void onResponse(
                            Call<PIOCRAuthKey> call,
                            Response<PIOCRAuthKey> response
                    ) {
                        gotResponse = true;
                        stopTimeOutHandler();
                        if (response.body() != null) {
                            // Any exception thrown while reading or storing the key, or while
                            // starting the next step, is reported as a setup failure.
                            try {
                                PIOCRAuthKey authKey = response.body();
                                String authorizationKeyFromPIOCRApi = authKey.getAuthKeyFromPIOCRApi();
                                UtilityTask.setPIOCRAuthorizationKey(activity,
                                        authorizationKeyFromPIOCRApi);
                                // True skips the Firebase pull and the migration. False pulls
                                // usage from the Firebase node chosen by the setup method.
                                if (isRequestFromAnonymousUser) {
                                    fetchUserPurchaseInfo();
                                } else {
                                    fetchUsageInfoFromFireBase(firebaseDBNodeName);
                                }
                            } catch (Exception e) {
                                String failureMessage = activity.getResources().getString(R.string.server_response_exception) + e.getMessage();
                                notifySetupFailureToListener(failureMessage);
                            }

                        } else {
                            String failureMessage = activity.getResources().getString(R.string.server_not_responding) + " " + response.code() + " " + response.message();
                            notifySetupFailureToListener(failureMessage);
                        }
                    }

                    @Override
                    public void onFailure(
                            Call<PIOCRAuthKey> call,
                            Throwable t
                    ) {
                        gotResponse = true;
                        stopTimeOutHandler();
                        String failureMessage = activity.getResources().getString(R.string.server_response_failure) + " " + t.getMessage();
                        notifySetupFailureToListener(failureMessage);
                    }
                });
    }

    /**
     * USER_EMAIL selects the Google endpoint. Every other node value selects the anonymous
     * endpoint.
     */
    private Call getAuthorizationRequest(HashMap<String, String> requestData,
                                         FireBaseDBRoot firebaseDBNodeName,
                                         HashMap<String, String> header) {
        if (firebaseDBNodeName == FireBaseDBRoot.USER_EMAIL) {
            return RetrofitClientForPIOCRAPI.getPIOCRApiService()
                    .getAuthorizationKeyForGoogleLogin(header,
                            requestData);
        } else {
            return RetrofitClientForPIOCRAPI.getPIOCRApiService()
                    .getAuthorizationKeyForAnonymousLogin(header,
                            requestData);
        }
    }

    private void fetchUsageInfoFromFireBase(FireBaseDBRoot firebaseDBNodeName) {
        // The result comes back through onUsagePullFromFireBaseSuccess,
        // onUsagePullFromFireBaseFailure or onNewUser.
        ServerUtils.getInstance(activity).pullUsageFromFireBase(
                this, firebaseDBNodeName
        );
    }

    @Override
    public void onUsagePullFromFireBaseSuccess(Usage usage, FireBaseDBRoot fireBaseDBRoot) {
        // A new migration task is created for each pull, with this instance as its listener.
        UsageInfoMigrationTask migrationTask = new UsageInfoMigrationTask(activity);
        migrationTask.setListener(this);
        migrationTask.migrateUsageInfo(usage);
    }

    @Override
    public void onUsageInfoMigrationSuccess(Usage usage, int migrationStatusCode) {
        // The server's code is kept until clearing the node finishes, because only then is the
        // setup listener notified.
        this.migrationStatusCode = migrationStatusCode;
        if(firebaseTrackerNodeForMigration == FireBaseDBRoot.USER_EMAIL) {
            ServerUtils.getInstance(activity).nullifyEmailNode(this);
        } else if(firebaseTrackerNodeForMigration == FireBaseDBRoot.DEVICE_ID) {
            ServerUtils.getInstance(activity).nullifyDeviceIdNode(this);
        }
    }

    @Override
    public void onUsageInfoMigrationFailure(String message) {
        notifySetupFailureToListener(message);
    }

    @Override
    public void onEmailNodeNullifySuccess() {
        notifySetupSuccessToListener();
    }

    /**
     * Setup still finishes as success when clearing the node fails, since the migrated usage is
     * already stored. The same applies to the device-ID node.
     */
    @Override
    public void onEmailNodeNullifyFailure() {
        notifySetupSuccessToListener();
    }

    @Override
    public void onDeviceIDNodeNullifySuccess() {
        notifySetupSuccessToListener();
    }

    @Override
    public void onDeviceIDNodeNullifyFailure() {
        notifySetupSuccessToListener();
    }

    @Override
    public void onUsagePullFromFireBaseFailure(Object errorObject) {
        String failureMessage = activity.getResources().getString(R.string.server_response_failure) + " " + errorObject.toString();
        notifySetupFailureToListener(failureMessage);
    }

    @Override
    public void onNewUser(FireBaseDBRoot fireBaseDBRoot) {
        fetchUserPurchaseInfo();
    }

    private void fetchUserPurchaseInfo() {
        UserPurchaseInfoFetchingTask userPurchaseInfoFetchingTask = new UserPurchaseInfoFetchingTask(activity);
        userPurchaseInfoFetchingTask.setListener(this);
        userPurchaseInfoFetchingTask.fetchUserPurchaseInfo();
    }

    @Override
    public void onUserPurchaseInfoFetchingSuccess() {
        // This path has no migration, so a code left over from an earlier migration on this
        // instance is not reported.
        migrationStatusCode = 0;
        notifySetupSuccessToListener();
    }

    @Override
    public void onUserPurchaseInfoFetchingFailure(String message) {
        notifySetupFailureToListener(message);
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void notifySetupSuccessToListener() {
        // Google login sets "i_l_i_w_gmail" true and "i_a_l_i_u" false, and device-ID login does
        // the reverse, so exactly one is true afterwards. While the node is still null, neither
        // flag is written.
        if(firebaseTrackerNodeForMigration == FireBaseDBRoot.USER_EMAIL) {
            SharedPrefUtils.getInstance(activity).setBoolValue("i_l_i_w_gmail", true);
            SharedPrefUtils.getInstance(activity).setBoolValue("i_a_l_i_u", false);
        } else if(firebaseTrackerNodeForMigration == FireBaseDBRoot.DEVICE_ID) {
            SharedPrefUtils.getInstance(activity).setBoolValue("i_a_l_i_u", true);
            SharedPrefUtils.getInstance(activity).setBoolValue("i_l_i_w_gmail", false);
        }
        if (listener != null) listener.onUserInfoSetupFinished(migrationStatusCode);
    }

    private void notifySetupFailureToListener(String message) {
        if (listener != null) listener.onUserInfoSetupFailed(message);
    }

    public interface Listener {
        void onUserInfoSetupFinished(int migrationStatusCode);

        void onUserInfoSetupFailed(String message);
    }

    // reports a timeout and drops the listener if no response arrives within two minutes
    private void startTimeOutHandler() {
        gotResponse = false;
        // Handler() binds to the calling thread's Looper, so setup must start on a thread that has
        // one, such as the main thread. The runnable runs on that thread.
        timeoutHandler = new Handler();
        timeoutCallback = new Runnable() {
            @Override
            public void run() {
                if (!gotResponse) {
                    notifySetupFailureToListener(activity.getResources().getString(R.string.server_request_timeout));
                    // Once the timeout has fired, detaching the listener means any later callback
                    // from the still-pending request reaches no one.
                    listener = null;
                    stopTimeOutHandler();
                }

            }
        };
        timeoutHandler.postDelayed(timeoutCallback, 120000L);
    }

    /**
     * Clearing both fields makes a second call do nothing, so the callbacks and the timeout
     * runnable can each call it.
     */
    private void stopTimeOutHandler() {
        if (timeoutHandler != null && timeoutCallback != null) {
            timeoutHandler.removeCallbacks(timeoutCallback);
            timeoutHandler = null;
            timeoutCallback = null;
        }
    }
}
