/*
 * Exchanges the server auth code of a signed-in Google account for an OAuth access token on an
 * AsyncTask worker thread, then hands the result to a Listener on the UI thread. doInBackground
 * stores the passed account and calls parseAccessToken. That method builds a token request against
 * Google's token endpoint, using client credentials read from the Activity's string resources, and
 * runs it. A null result means the request threw or returned nothing, and onPostExecute turns that
 * into onAccessTokenParsingFailed.
 */
package com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.draranor.image_to_text_OCR_scanner.R;

import java.io.IOException;

/**
 * The input is the signed-in account, there is no progress type, and the output is the access
 * token, or null when the exchange did not succeed.
 */
public class AccessTokenParsingTask extends AsyncTask<GoogleSignInAccount, Void, String> {


    private static final String TAG = AccessTokenParsingTask.class.getSimpleName();

    public interface Listener {
        void onAccessTokenParsingSuccess(String accessToken);

        void onAccessTokenParsingFailed();

    }

    private Activity activity;
    private Listener listener;
    private GoogleSignInAccount googleSignInAccount;

    public AccessTokenParsingTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String accessToken) {
        super.onPostExecute(accessToken);
        // If no listener has been set by the time the task finishes, the token is dropped without
        // notice, so setListener must be called before execute.
        if (listener != null) {
            if (accessToken != null) {
                listener.onAccessTokenParsingSuccess(accessToken);
            } else {
                listener.onAccessTokenParsingFailed();
            }
        }
    }

    @Override
    protected String doInBackground(GoogleSignInAccount... googleSignInAccounts) {
        // Only the first account is used, and execute must be given at least one or this index
        // throws.
        googleSignInAccount = googleSignInAccounts[0];
        return parseAccessToken();
    }

    private String parseAccessToken() {
        GoogleAuthorizationCodeTokenRequest tokenRequest = null;
        GoogleTokenResponse response = null;
        GoogleIdToken idToken = null;
        try {
            tokenRequest = new GoogleAuthorizationCodeTokenRequest(
                    new NetHttpTransport(), // HTTP transport
                    JacksonFactory.getDefaultInstance(), // JSON factory
                    "https://oauth2.googleapis.com/token", // Token server URL
                    activity.getResources().getString(R.string.google_signin_client_id), // Client ID
                    activity.getResources().getString(R.string.google_signin_client_secret), // Client secret
                    googleSignInAccount.getServerAuthCode(), // Authorization code
                    ""); // Redirect URL
            tokenRequest.setGrantType("authorization_code")
                    .set("Content-Type", "application/x-www-form-urlencoded");
            // An IOException here leaves response null, so the method returns null and the
            // listener gets the failure callback.
            response = tokenRequest.execute();
        } catch (IOException e) {
        }
        if (response != null) {
            String accessToken = response.getAccessToken();

            try {
                // A missing or unparsable ID token does not block the result, because the access
                // token read above is returned either way.
                idToken = response.parseIdToken();

            } catch (IOException e) {
            }

            if (idToken != null) {
                GoogleIdToken.Payload payload = idToken.getPayload();
                String userId = payload.getSubject();
                String email = payload.getEmail();
                String name = (String) payload.get("name");
            }

            return accessToken;
        }
        return null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
