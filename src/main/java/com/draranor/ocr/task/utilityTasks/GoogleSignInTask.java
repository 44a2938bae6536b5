/*
 * Handles Google sign-in and sign-out for an activity and reports each outcome to optional
 * listeners. startGoogleSignInFlow builds a client and launches its sign-in intent, and the
 * activity must then pass the completed task to handleSignInResult. On success the account goes to
 * AccessTokenParsingTask; this class implements that task's listener and forwards the result as a
 * token or a failure. logoutUser builds a fresh client and signs out, reporting through
 * LogoutListener. execute instead opens a FirebaseUI sign-in screen with Google as the only
 * provider.
 */
package com.draranor.ocr.task.utilityTasks;

import android.app.Activity;
import android.content.Intent;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.AccessTokenParsingTask;

import java.util.Arrays;
import java.util.List;

public class GoogleSignInTask implements AccessTokenParsingTask.Listener {
    private static final String TAG = GoogleSignInTask.class.getSimpleName();
    private GoogleSignInClient googleSignInClient;
    private Listener listener;
    private LogoutListener logoutListener;
    private Activity activity;
    /**
     * Set from the device's last signed-in account by createGoogleSignInAccount, and overwritten
     * by handleSignInResult.
     */
    private GoogleSignInAccount googleSignInAccount;
    /**
     * Becomes true when a cached account is found or a sign-in result arrives; no code here sets
     * it back to false.
     */
    private boolean isAlreadySignedIn = false;


    public interface Listener{
        void onGoogleSignInFailed();
        /**
         * Receives the token produced by AccessTokenParsingTask, not a value read directly from
         * the account.
         */
        void onGoogleSignInFinished(String accessToken);
    }

    public interface LogoutListener{
        void onGoogleLogoutSuccess();
        void onGoogleLogoutFailed();
    }

    public GoogleSignInTask(Activity activity){
        this.activity = activity;
    }

  /**
   * The FirebaseUI screen is launched with the literal request code 5, so the activity's result
   * handling must look for 5 to receive this outcome.
   */
  public void execute() {
            List<AuthUI.IdpConfig> googleAuth = Arrays.asList(
                    new AuthUI.IdpConfig.GoogleBuilder().build());

            activity.startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder()
                    .setAvailableProviders(googleAuth).build(), 5);

    }

    public void createGoogleSignInAccount() {
        // Both the ID token and the server auth code are requested for the same client id string
        // resource, along with email and profile.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(activity.getResources().getString(R.string.google_signin_client_id))
                .requestServerAuthCode(activity.getResources().getString(R.string.google_signin_client_id))
                .requestProfile()
                .build();


        // The client is rebuilt on every call, so each sign-in or sign-out works with a new client
        // built from these options.
        googleSignInClient = GoogleSignIn.getClient(activity, gso);

        googleSignInAccount = GoogleSignIn.getLastSignedInAccount(activity);

        // getLastSignedInAccount returns null when nobody is signed in; in that case the flag
        // keeps its previous value.
        if (googleSignInAccount != null) {
            isAlreadySignedIn = true;
        }
    }

    public void startGoogleSignInFlow(){
        // This must run first because googleSignInClient stays null until
        // createGoogleSignInAccount has assigned it.
        createGoogleSignInAccount();
        Intent signInIntent = googleSignInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, RequestCode.SIGN_IN_WITH_GOOGLE);
    }

    /**
     * The catch handles any exception, not only ApiException. If getResult returns a null account,
     * neither listener callback fires.
     */
    public void handleSignInResult(Task<GoogleSignInAccount> completedTask) {

        try {
            // getResult throws ApiException when sign-in fails or is cancelled. On that path
            // onGoogleSignInFailed fires.
            googleSignInAccount = completedTask.getResult(ApiException.class);
            isAlreadySignedIn = true;
            if (googleSignInAccount != null) {
                parseAccessTokenFromGoogleAccount();
            }
        } catch (Exception e) {
            if(listener!=null){
                listener.onGoogleSignInFailed();
            }
        }
    }

    public GoogleSignInAccount getGoogleSignInAccount() {
        return googleSignInAccount;
    }

    /**
     * The result comes back through the two overrides below, which pass it on to Listener.
     */
    private void parseAccessTokenFromGoogleAccount() {
        AccessTokenParsingTask accessTokenParsingTask = new AccessTokenParsingTask(activity);
        accessTokenParsingTask.setListener(this);
        accessTokenParsingTask.execute(googleSignInAccount);
    }

    @Override
    public void onAccessTokenParsingSuccess(String accessToken) {
        if(listener!=null){
            listener.onGoogleSignInFinished(accessToken);
        }
    }

    @Override
    public void onAccessTokenParsingFailed() {
        if(listener!=null){
            listener.onGoogleSignInFailed();
        }
    }

    public void logoutUser(){
        createGoogleSignInAccount();
        // Sign-out needs a client, so one is built first. Without a LogoutListener the outcome is
        // dropped.
        googleSignInClient.signOut()
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        if(logoutListener!=null){
                            logoutListener.onGoogleLogoutSuccess();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if(logoutListener!=null){
                            logoutListener.onGoogleLogoutFailed();
                        }
                    }
                });
    }

    /**
     * Both listeners are optional: every callback checks for null before calling them.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }
}
