/*
 * Builds the header, query and body maps sent with the PIOCR API and OAuth requests in this
 * package, and stores the signed-in Google account's email. Each method returns a new HashMap and
 * reads the API secret key and the authorization key from UtilityTask at call time, so every map
 * holds the values stored at that moment. Maps with an Authorization entry put "Token " before the
 * stored key, so that key must already be saved before they are built. UserInfoSetupTask saves it
 * after the access-token request succeeds.
 */
package com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AIBUtils;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;

import java.util.HashMap;

public class NetworkApiHelper {
    /**
     * Request body for the Google login token call. UserInfoSetupTask passes the sign-in auth code
     * here, and it is sent under the "access_token" key together with the API secret key.
     */
    public static HashMap<String, String> getRequestParamsForGoogleLoginAccessToken(
            String access_token,
            Context context
    ) {
        HashMap<String, String> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("Api-Secret", UtilityTask.getAPISecretKey(context)
        );
        return map;
    }

    /**
     * Identifies the device by the MD5 hash of its ANDROID_ID instead of the raw ID. Because the
     * hash is deterministic, the same ANDROID_ID always gives the same device_id value.
     */
    public static HashMap<String, String> getRequestParamsForAnonymousLoginAccessToken(
            Context context
    ) {
        HashMap<String, String> map = new HashMap<>();
        map.put("device_id", AIBUtils.md5(Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID)));
        return map;
    }

    /**
     * Holds only Authorization and Api-Secret. Unlike the JSON request builders below, it sets no
     * Content-Type.
     */
    public static HashMap<String, String> getHeaderValuesForImageScanRequest(Context context) {
        HashMap<String, String> headerValues = new HashMap<>();
        headerValues.put("Authorization", "Token " + UtilityTask.getPIOCRAuthorizationKey(context));
        headerValues.put("Api-Secret", UtilityTask.getAPISecretKey(context));
        return headerValues;
    }

    /**
     * Authorization is added only when the flag is true. UserInfoSetupTask passes onlyServerAuth
     * for Google login and false for anonymous login, so the anonymous token request never carries
     * an Authorization header.
     */
    public static HashMap<String, String> getHeaderParamsForAccessTokenRequest(Context context,
                                                                               boolean isRequestFromAnonymousUser) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("Api-Secret", UtilityTask.getAPISecretKey(context));
        if (isRequestFromAnonymousUser) {
            map.put("Authorization", "Token " + UtilityTask.getPIOCRAuthorizationKey(context));
        }
        return map;
    }

    /**
     * Has no Authorization entry, so it can be built before any authorization key has been stored.
     * RemoteUtilityValueFetchingTask uses it.
     */
    public static HashMap<String, String> getHeaderParamsForRemoteUtilityValueRequest(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("Api-Secret", UtilityTask.getAPISecretKey(context));
        map.put("platform", "android");
        return map;
    }

    public static HashMap<String, String> getHeaderParamsForUsageMigrationRequest(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("Api-Secret", UtilityTask.getAPISecretKey(context));
        map.put("Authorization", "Token " + UtilityTask.getPIOCRAuthorizationKey(context));
        return map;
    }

    /**
     * Holds the same entries as the purchase-verification headers, plus "platform".
     */
    public static HashMap<String, String> getHeaderParamsForUserPurchaseInfoRequest(Context context) {
        String authorizationKey = "Token " + UtilityTask.getPIOCRAuthorizationKey(context);
        String apiSecretKey = UtilityTask.getAPISecretKey(context);
        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("Authorization", authorizationKey);
        map.put("platform", "android");
        map.put("Api-Secret", apiSecretKey);
        return map;
    }

    public static HashMap<String, String> getHeaderParamsForPurchaseVerificationRequest(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");
        map.put("Authorization", "Token " + UtilityTask.getPIOCRAuthorizationKey(context));
        map.put("Api-Secret", UtilityTask.getAPISecretKey(context));
        return map;
    }

    public static HashMap<String, String> getQueryParamsForVoidedPurchaseAPI(Context context,
                                                                             long startTime,
                                                                             long endTime) {
        // raw map: the time values are stored as boxed longs
        HashMap map = new HashMap<>();
        // The access token here comes from AppSharedPref's voided-purchase key, not from the PIOCR
        // authorization key used by the header builders.
        map.put("access_token", AppSharedPref.getVoidedPurchaseAPIAuthKey(context));
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        return map;
    }

    /**
     * Form body for exchanging a server auth code at an OAuth token endpoint. The client id and
     * client secret come from string resources, and grant_type is fixed to authorization_code.
     */
    public static HashMap<String, String> getBodyParamsForOAuthAccessToken(Context context, String serverAuthToken) {
        HashMap<String, String> map = new HashMap<>();
        map.put("client_id", context.getResources().getString(R.string.google_signin_client_id));
        map.put("client_secret", context.getResources().getString(R.string.google_signin_client_secret));
        map.put("grant_type", "authorization_code");
        map.put("redirect_url", "");
        map.put("code", serverAuthToken);
        return map;
    }

    /**
     * Goes with the OAuth body above, which is sent form-urlencoded rather than as JSON.
     */
    public static HashMap<String, String> getHeaderParamsForOAuthAccessToken() {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/x-www-form-urlencoded");
        return headerMap;
    }

    public static HashMap<String, String> getHeaderParamsForScanResultByTaskID(Context context) {
        HashMap<String, String> headersMap = new HashMap<>();
        headersMap.put("Content-Type", "application/json");
        headersMap.put("Api-Secret", UtilityTask.getAPISecretKey(context));
        headersMap.put("Authorization", "Token " + UtilityTask.getPIOCRAuthorizationKey(context));
        return headersMap;
    }

    /**
     * Stores the email only when an account is signed in. With no signed-in account, any email
     * stored earlier is left as it is.
     */
    public static void cacheGoogleLoggedInEmail(Context context) {
        GoogleSignInAccount googleUser = GoogleSignIn.getLastSignedInAccount(context);
        if (googleUser != null) {
            SharedPrefUtils.getInstance(context).setStringValue("user_email",
                    googleUser.getEmail());
        }
    }
}
