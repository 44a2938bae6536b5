/*
 * Runs the welcome screen. On creation it starts fetches of remote utility values and existing
 * purchases, and, when online, of in-app product options. It then picks one launch path from
 * shared preferences, Firebase state and Google sign-in state. The user either signs in with
 * Google, whose token goes to UserInfoSetupTask, or proceeds anonymously; both paths answer
 * through listener callbacks on this class. Setup results, refill results and usage-tracking
 * completion all end in proceedToSplashScreen, and the isSetupFinished flag lets that navigation
 * run only once. bindView must come before onStart, and onStop and onDestroy release the listeners
 * and the billing client.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.AsyncTaskModule;
import com.draranor.ocr.commons.dependencyinjection.dagger.task.modules.TaskModule;
import com.draranor.ocr.constants.enums.BillingSetupPurpose;
import com.draranor.ocr.constants.values.RequestCode;
import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.model.ServerMaintenanceTracker;
import com.draranor.ocr.model.piocrApiModels.RemoteUtilityValues;
import com.draranor.ocr.task.networkRelatedTask.FirebaseEventLoggingHelper;
import com.draranor.ocr.task.networkRelatedTask.FreeProScanRefillTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.RemoteUtilityValueFetchingTask;
import com.draranor.ocr.task.networkRelatedTask.PIOCRApiTasks.UserInfoSetupTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.ExistingPurchaseTrackingTask;
import com.draranor.ocr.task.networkRelatedTask.inAppPurchaseTasks.IAPProductDetailsFetchingTask;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.WelcomeScreenUIUpdateTask;
import com.draranor.ocr.task.uiUpdateTasks.navigationTasks.ActivityNavigationTask;
import com.draranor.ocr.task.userBehaviorTrackingTask.IAPUsageTrackingTask;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.GoogleSignInTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.WelcomeScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.WelcomeScreen;
import com.draranor.ocr.util.AppSharedPref;
import com.draranor.ocr.util.SharedPrefUtils;

import javax.inject.Inject;

/**
 * Implements each task's listener interface itself, so every asynchronous step reports back into
 * this one object.
 */
public class WelcomeActivityController extends BaseController implements
        WelcomeScreen.Listener, IAPUsageTrackingTask.SetupProgressListener,
        BillingClientStateListener,
        FreeProScanRefillTask.Listener, GoogleSignInTask.Listener,
        UserInfoSetupTask.Listener,
        RemoteUtilityValueFetchingTask.Listener, DialogManagementTask.DataMigrationMessageListener {

    @Inject
    TaskModule taskModule;
    @Inject
    AsyncTaskModule asyncTaskModule;
    @Inject
    Activity activity;
    @Inject
    WelcomeScreenUIUpdateTask uiUpdateTask;
    @Inject
    IAPUsageTrackingTask iapUsageTrackingTask;
    @Inject
    IAPProductDetailsFetchingTask iapBillingTasks;
    @Inject
    GoogleSignInTask googleSignInTask;
    @Inject
    ActivityNavigationTask activityNavigationTask;
    @Inject
    ExistingPurchaseTrackingTask existingPurchaseTrackingTask;
    @Inject
    UserInfoSetupTask userInfoSetupTask;
    @Inject
    RemoteUtilityValueFetchingTask remoteUtilityValueFetchingTask;

    private WelcomeScreenView welcomeScreenView;
    /**
     * Starts true and is flipped by the agree button; it decides whether the proceed button is
     * enabled.
     */
    private boolean isAgree;
    /**
     * Guards proceedToSplashScreen, because several callbacks can each try to navigate.
     */
    private boolean isSetupFinished;
    /**
     * Set once a pack-options fetch is launched, so starting sign-in does not launch a second one.
     */
    private boolean iapOptionFetchingStarted;
    /**
     * Records whether the last attempt was Google sign-in or anonymous, so try-again repeats the
     * same path.
     */
    private boolean isTryingToLogin;
    private static final String TAG = WelcomeActivityController.class.getSimpleName();

    /**
     * Holds the last setup error so contact support can attach it to the report.
     */
    private String setupFailureMessage;

    public WelcomeActivityController(Activity activityContext) {
        // Injection must run first: googleSignInTask is null until the injector fills it, and the
        // next line uses it.
        getTaskComponent(activityContext).inject(this);
        this.googleSignInTask.setListener(this);
        this.isAgree = true;
        this.isSetupFinished = false;
        this.iapOptionFetchingStarted = false;
        this.isTryingToLogin = false;
    }

    // View (UI) related operations
    public void bindView(WelcomeScreenView welcomeScreenView) {
        this.welcomeScreenView = welcomeScreenView;
        // The UI task needs the same view, because every screen change from this controller goes
        // through it.
        this.uiUpdateTask.bindView(welcomeScreenView);
    }

    // Controller related operations

    public void onCreate() {

        // fetching remote utility values
        fetchValueFromRemoteConfig();

        // fetching existing purchase info
        fetchExistingPurchaseInfo();

        // creating GoogleSignInAccount object
        googleSignInTask.createGoogleSignInAccount();

        // Only the first matching branch runs. The IAP fetch below runs whichever branch was
        // taken.
        if (isFirstTimeLaunch()) {
            // sign out any existing Firebase session
            checkForExistingLogin();

            FirebaseEventLoggingHelper.logWelcomeScreenVisitEvent(this.activity);
        } else if (isLoggedInWithFirebase() || !AppSharedPref.isMigratedToPIOCR(activity)) {
            // Reached on a later launch when Firebase holds a user with an email, or when the
            // migration flag is false. The email is read before logging out, because signOut
            // clears the current user.
            String currentlyLoggedEmail = getFirebaseLoggedInEmail();

            // update ui with system upgrading
            uiUpdateTask.showSystemUpgradingMessage(currentlyLoggedEmail);

            // logout from firebase
            this.logoutFromFirebase();

            // logout from google sign in
            this.logoutFromGoogleSignIn();

        } else if (isFromInsideApp()) {

        } else if (isLoggedInUser()) {
            // isFromInsideApp is checked first, and its side effect enables the proceed button. A
            // returning Google or anonymous user skips the welcome screen and goes straight to the
            // splash screen.
            this.activityNavigationTask.toSplashScreen(new Bundle());
        }

        if (UtilityTask.isInternetAvailable(this.activity))
            fetchIAPOptionInfo();

    }

    private void fetchExistingPurchaseInfo() {
        existingPurchaseTrackingTask.execute(BillingSetupPurpose.FETCH_EXISTING_ALL_PURCHASE_INFO);
    }

    private boolean isFirstTimeLaunch() {
        // Defaults to true while the key has never been written; proceedToSplashScreen writes
        // false.
        return SharedPrefUtils.getInstance(activity).getBoolValue("first_time_launch", true);
    }

    private boolean isLoggedInUser() {
        // With a Google account and a valid email, this returns true and sets the flag true. With
        // a Google account but no valid email, it returns false and sets the flag false, even for
        // an anonymous user. With no Google account, only the anonymous check decides.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this.activity);
        if (account != null) {
            if (UtilityTask.isValidString(account.getEmail())) {
                SharedPrefUtils.getInstance(activity).setBoolValue("i_l_i_w_gmail", true);
                return true;
            } else {
                SharedPrefUtils.getInstance(activity).setBoolValue("i_l_i_w_gmail", false);
                return false;
            }
        } else if (UtilityTask.isAnonymousLoggedInUser(this.activity)) {
            return true;
        }

        return false;
    }

    private boolean isLoggedInWithFirebase() {
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // A Firebase user without a valid email counts as not logged in.
        if (firebaseAuth.getCurrentUser() != null && UtilityTask.isValidString(firebaseAuth.getCurrentUser().getEmail()))
            return true;

        return false;
    }

    private void logoutFromFirebase() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() != null)
            auth.signOut();
        // The flag is cleared even when no Firebase user was signed in.
        SharedPrefUtils.getInstance(this.activity).setBoolValue("i_l_i_w_gmail", false);
    }

    private void logoutFromGoogleSignIn() {
        googleSignInTask.logoutUser();
    }

    private String getFirebaseLoggedInEmail() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        if (auth.getCurrentUser() != null) {
            return auth.getCurrentUser().getEmail();
        }

        // A null result is passed on as is to showSystemUpgradingMessage.
        return null;
    }

    private boolean isFromInsideApp() {
        // Has a side effect on every call: when the extra is true, it forces agreement on and
        // enables proceed. It is called from onCreate, handleSignInRequest and
        // onGoogleSignInFinished.
        boolean isFromInside = activity.getIntent().getBooleanExtra("from_inside_a", false);
        if (isFromInside) {
            isAgree = true;
            uiUpdateTask.toggleProceedButton(true);
        }

        return isFromInside;
    }

    private void checkForExistingLogin() {
        // Signs out whether or not a session exists, and catches any exception so the first launch
        // continues.
        try {
            FirebaseAuth auth = FirebaseAuth.getInstance();
            auth.signOut();
        } catch (Exception e) {

        }
    }

    private void fetchIAPOptionInfo() {

        // Fetches when no options are cached, or when the user is not yet migrated. The flag is
        // set before execute so startGoogleSignInFlow will not repeat the fetch.
        if (!UtilityTask.isIAPOptionsCached(activity) || !AppSharedPref.isMigratedToPIOCR(activity)) {
            iapOptionFetchingStarted = true;
            this.iapBillingTasks.execute(BillingSetupPurpose.FETCH_ALL_PACK_OPTIONS);
        }
    }


    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Once the billing client connects, fetches every in-app product and caches it.
        iapBillingTasks.fetchAllIAPProductAndCache();
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    public void onStart() {
        // Registers for screen events; this is paired with unregisterListener in onStop.
        welcomeScreenView.registerListener(this);
    }

    @Override
    public void onAgreeButtonClicked() {
        // Starting from true, the first click gives false and disables proceed, and a second click
        // enables it again.
        isAgree = !isAgree;
        uiUpdateTask.toggleProceedButton(isAgree);
        uiUpdateTask.hidePrivacyPolicyAlert();
    }

    @Override
    public void onPrivacyPolicyButtonClicked() {
        uiUpdateTask.showPrivacyPolicyDialog();
    }

    @Override
    public void onProceedButtonClicked() {
        // Set before the flow starts, so a later try-again repeats the login.
        isTryingToLogin = true;
        startGoogleSignInFlow();
        FirebaseEventLoggingHelper.logLoginButtonClickedEvent(activity);
    }

    private void startGoogleSignInFlow() {
        // Without internet, only the no-internet content is shown. Online, sign-in starts, and the
        // pack-options fetch is made here if onCreate skipped it.
        if (UtilityTask.isInternetAvailable(activity)) {
            googleSignInTask.startGoogleSignInFlow();
            if (!iapOptionFetchingStarted)
                fetchIAPOptionInfo();
        } else {
            uiUpdateTask.showNoInternetContent();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code 5 is the Google sign-in request
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.SIGN_IN_WITH_GOOGLE) {
            handleGoogleSignInResult(data);
        }
    }

    /**
     * When Firebase already holds a user, this stores the email and a flag, then pulls usage;
     * onSetupFinished later navigates. Without a Firebase user, it restarts Google sign-in.
     */
    private void handleSignInRequest() {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();

        if (currentUser != null) {
            uiUpdateTask.showLoadingContent();
            String userEmail = currentUser.getEmail();
            SharedPrefUtils sharedPrefUtils = SharedPrefUtils.getInstance(this.activity);
            sharedPrefUtils.setStringValue("user_email", userEmail);
            sharedPrefUtils.setBoolValue("i_l_i_u", true);
            this.iapUsageTrackingTask.setSetupProgressListener(this);
            this.iapUsageTrackingTask.pullUsageFromFireBase(this.isFromInsideApp());
        } else {
            startGoogleSignInFlow();
        }
    }

    private void handleGoogleSignInResult(Intent data) {
        // Loading is shown first. The result comes back through the listener set in the
        // constructor, either as onGoogleSignInFinished or as onGoogleSignInFailed.
        uiUpdateTask.showLoadingContent();
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        googleSignInTask.handleSignInResult(task); // handle authentication in individual task
    }

    @Override
    public void onGoogleSignInFinished(String googleIdToken) {
        // The server URL is set before the setup request. The listener is attached again on each
        // call so results reach this controller.
        uiUpdateTask.setServerURL();
        this.userInfoSetupTask.setListener(this);
        this.userInfoSetupTask.setupUserWithGoogleSingIn(googleIdToken, this.isFromInsideApp());
    }

    @Override
    public void onGoogleSignInFailed() {
        uiUpdateTask.showNoInternetContent();
    }

    @Override
    public void onUserInfoSetupFinished(int subscriptionState) {
        // Remote values are fetched again after setup, now that the user is known.
        fetchValueFromRemoteConfig();

        // State 0 finishes at once. States 1 to 3 choose a dialog message, and any other nonzero
        // state keeps the cancelled text set above. For example, state 2 shows the merged message,
        // and its button then calls finalizeUserInfoSetup.
        if (subscriptionState == 0) {
            finalizeUserInfoSetup();
        } else {
            // show dialog regarding subscription
            String message = activity.getResources().getString(R.string.paypal_subscription_cancelled);
            switch (subscriptionState) {
                case 1:
                    // subscription cancelled
                    message = activity.getResources().getString(R.string.paypal_subscription_cancelled);
                    break;
                case 2:
                    // subscription merged
                    message = activity.getResources().getString(R.string.paypal_subscription_merged);
                    break;
                case 3:
                    // subscription can't be cancelled
                    message = activity.getResources().getString(R.string.paypal_subscription_can_not_cancel);
                    break;
            }

            DialogManagementTask.showSubscriptionCancelledForMigrationMessage(activity, message, this);
        }
    }

    @Override
    public void onGotItWithDataMigrationButtonClicked() {
        finalizeUserInfoSetup();
    }

    private void finalizeUserInfoSetup() {
        // Called for its side effect of refreshing the gmail flag; the return value is not used.
        this.isLoggedInUser();
        SharedPrefUtils.getInstance(this.activity).setBoolValue("i_e_f_r", false);
        // Marking the user as migrated keeps the next launch out of the system-upgrading branch.
        AppSharedPref.setMigratedToPIOCR(activity, true);
        this.proceedToSplashScreen();
    }

    @Override
    public void onUserInfoSetupFailed(String message) {
        // Kept so that onContactSupportButtonClicked can send the same message.
        this.setupFailureMessage = message;
        uiUpdateTask.showUserInfoSetupErrorMessage(message);
    }

    @Override
    public void onSetupFinished() {
        proceedToSplashScreen();
    }

    @Override
    public void onSetupInterrupted() {
        // setup process is interrupted
    }

    private void startRefillProcess() {
        FreeProScanRefillTask freeProScanRefillTask = asyncTaskModule.getFreeProScanRefillTask();
        freeProScanRefillTask.setListener(this);
        // Success and failure both lead on to the splash screen.
        freeProScanRefillTask.execute(2);
    }

    @Override
    public void onFreeProScanRefillSuccess() {
        SharedPrefUtils.getInstance(activity).setBoolValue("i_e_f_r", false);
        proceedToSplashScreen();
    }


    /**
     * Reached from setup, refill and usage-tracking callbacks, but it navigates at most once per
     * controller. Clearing first_time_launch sends the next onCreate past the first-launch branch.
     */
    private void proceedToSplashScreen() {
        if (!isSetupFinished) {
            isSetupFinished = true;
            SharedPrefUtils.getInstance(activity).setBoolValue("first_time_launch", false);
            activityNavigationTask.toSplashScreen(new Bundle());
            FirebaseEventLoggingHelper.logHomeScreenVisitEvent(activity);
        }
    }

    @Override
    public void onFreeProScanRefillFailure() {
        proceedToSplashScreen();
    }

    @Override
    public void onFreeProScanRefillEligibilityChecked() {

    }

    @Override
    public void onNoInternet() {
        this.uiUpdateTask.showNoInternetContent();
    }

    @Override
    public void onTryAgainButtonClicked() {
        // Repeats whichever path failed, according to isTryingToLogin.
        if (isTryingToLogin)
            onProceedButtonClicked();
        else
            onProceedWithoutLoginButtonClicked();
    }

    @Override
    public void onContactSupportButtonClicked() {
        asyncTaskModule.getSharingTasks().errorReportSupport(this.setupFailureMessage);
    }

    @Override
    public void onProceedWithoutLoginButtonClicked() {
        // Cleared so that try-again repeats the anonymous setup, not Google sign-in.
        isTryingToLogin = false;
        startSetupUserWithDeviceId();
    }

    private void startSetupUserWithDeviceId() {
        // Mirrors the Google path: it sets the server URL, shows loading and attaches the listener
        // before the request.
        uiUpdateTask.setServerURL();
        uiUpdateTask.showLoadingContent();
        this.userInfoSetupTask.setListener(this);
        this.userInfoSetupTask.setupUserWithAnonymousLogin();
    }


    public void onStop() {
        welcomeScreenView.unregisterListener(this);
        // Also unregisters the usage tracker's listeners, so late callbacks do not reach a stopped
        // screen.
        if (this.iapUsageTrackingTask != null)
            iapUsageTrackingTask.unregisterListeners();
    }

    public void onDestroy() {
        // Releases the billing client; onCreate's fetches and onBillingSetupFinished depend on it
        // until this point.
        iapBillingTasks.killBillingClient();
    }

    /**
     * RemoteConfig related operations
     */

    private void fetchValueFromRemoteConfig() {
        // The listener is set before the request so the success or failure callback reaches this
        // controller.
        this.remoteUtilityValueFetchingTask.setListener(this);
        this.remoteUtilityValueFetchingTask.getRemoteUtilityValues();
    }

    @Override
    public void onRemoteUtilityValueFetchingSuccess(RemoteUtilityValues values) {
        this.cacheServerMaintenanceTracker(values);
        // When the helper reports the version as updated, pack options are fetched again. The new
        // version is then stored, which gives the helper a baseline for the next comparison.
        boolean remoteValueUpdated = AppSharedPref.isRemoteUtilValueUpdated(activity, values.getVersion());
        if (remoteValueUpdated) {
            iapBillingTasks.execute(BillingSetupPurpose.FETCH_ALL_PACK_OPTIONS);
            AppSharedPref.setLastRemoteUtilsVersion(activity, values.getVersion());
        }

    }

    @Override
    public void onRemoteUtilityValueFetchingFailure(String message) {
        // do nothing
    }

    private void cacheServerMaintenanceTracker(RemoteUtilityValues values) {

        // The relative maintenance offsets are stored together with the current time, so they can
        // later be resolved against the moment of this fetch.
        ServerMaintenanceTracker serverMaintenanceTracker = new ServerMaintenanceTracker(
                System.currentTimeMillis(),
                values.getMaintenanceSecFromNow(),
                values.getMaintenanceDuration(),
                values.getMaintenanceStartFromCurrent(),
                values.getMaintenanceEndFromCurrent()
        );

        AppSharedPref.cacheServerMaintenanceTracker(activity, serverMaintenanceTracker);
    }
}
