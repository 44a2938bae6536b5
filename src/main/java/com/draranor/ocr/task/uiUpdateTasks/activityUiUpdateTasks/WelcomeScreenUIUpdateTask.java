/*
 * Switches the welcome screen between three containers (loading, no-internet or error, and
 * buttons) by hiding the other two before showing one. It also styles the proceed and skip-login
 * buttons, shows privacy policy UI, maps setup errors to user-facing text and applies a server URL
 * typed into a field. bindView must be called before any method that reads welcomeScreenView.
 * setServerURL updates static and cached state that other parts of the app read.
 */
package com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.task.networkRelatedTask.retrofitTasks.retrofitClients.RetrofitClientForPIOCRAPI;
import com.draranor.ocr.task.utilityTasks.DialogManagementTask;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.WelcomeScreenView;
import com.draranor.ocr.util.AppSharedPref;

public class WelcomeScreenUIUpdateTask {

    private Activity activity;
    private WelcomeScreenView welcomeScreenView;
    private static final String TAG = "WelcomeScreenManipulati";

    public WelcomeScreenUIUpdateTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(WelcomeScreenView welcomeScreenView) {
        this.welcomeScreenView = welcomeScreenView;
    }

    public void showLoadingContent(){
        hideButtonContent();
        hideNoInternetContent();
        welcomeScreenView.getLoadingContainer().setVisibility(View.VISIBLE);
    }

    public void hideLoadingContent(){
        welcomeScreenView.getLoadingContainer().setVisibility(View.GONE);
    }

    public void showNoInternetContent() {
        hideButtonContent();
        hideLoadingContent();
        welcomeScreenView.getNoInternetContainer().setVisibility(View.VISIBLE);
    }

    /**
     * With a null version the message is the prefix alone; otherwise the "with" string and the
     * version are appended. The email-required message is hidden so the two do not show together.
     */
    public void showSystemUpgradingMessage(String updateVersion){
        String upgradingMessage = activity.getResources().getString(
                R.string.system_upgrading_prefix);
        if (updateVersion != null) {
            upgradingMessage = upgradingMessage + activity.getResources().getString(R.string.with) + updateVersion;
        }
        welcomeScreenView.getEmailRequiredMessage().setVisibility(View.GONE);
        welcomeScreenView.getSystemUpgradingMessage().setVisibility(View.VISIBLE);
        welcomeScreenView.getSystemUpgradingMessage().setText(upgradingMessage);

    }

    public void hideNoInternetContent(){
        welcomeScreenView.getNoInternetContainer().setVisibility(View.GONE);
    }

    public void showButtonContent(){
        hideLoadingContent();
        hideNoInternetContent();
        welcomeScreenView.getButtonContainer().setVisibility(View.VISIBLE);
    }

    public void hideButtonContent(){
        welcomeScreenView.getButtonContainer().setVisibility(View.GONE);
    }

    /**
     * The enable and disable paths change only the background and text colors and never call
     * setEnabled, so whether the button can be clicked is not changed here.
     */
    public void toggleProceedButton(boolean enableButton){
        if (enableButton) {
            enableProceedButton();
        } else {
            disableProceedButton();
        }
    }

    public void enableProceedButton(){
        TextView proceedButton = welcomeScreenView.getProceedButton();
        TextView skipLoginButton = welcomeScreenView.getSkipLoginButton();
        proceedButton.setBackground(activity.getResources().getDrawable(R.drawable.proceed_button_active_bg));
        proceedButton.setTextColor(activity.getResources().getColor(R.color.white));
        skipLoginButton.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
    }

    public void disableProceedButton(){
        TextView proceedButton = welcomeScreenView.getProceedButton();
        TextView skipLoginButton = welcomeScreenView.getSkipLoginButton();

        proceedButton.setBackground(activity.getResources().getDrawable(R.drawable.proceed_button_inactive_bg));
        proceedButton.setTextColor(activity.getResources().getColor(R.color.textDefault));

        skipLoginButton.setTextColor(activity.getResources().getColor(R.color.textDefault));
    }

    public void showPrivacyPolicyDialog(){
        DialogManagementTask.showPrivacyPolicyDialog(activity);
    }

    public void showPrivacyPolicyAlert(){
        welcomeScreenView.getPrivacyPolicyAlert().setVisibility(View.VISIBLE);
    }

    public void hidePrivacyPolicyAlert(){
        welcomeScreenView.getPrivacyPolicyAlert().setVisibility(View.GONE);
    }

    /**
     * Errors reuse the no-internet container. Firebase sign-in and IP-blocked errors are replaced
     * with localized text and hide the contact-support button; any other message is shown as given
     * and the button's visibility is left unchanged.
     */
    public void showUserInfoSetupErrorMessage(String errorMessage) {
        hideButtonContent();
        hideLoadingContent();
        welcomeScreenView.getNoInternetContainer().setVisibility(View.VISIBLE);
        if (UtilityTask.isFirebaseSignInException(errorMessage)) {
            errorMessage = activity.getResources().getString(R.string.network_error_message);
            welcomeScreenView.getContactSupportButton().setVisibility(View.GONE);
        } else if (UtilityTask.isIPBlockedException(errorMessage)) {
            errorMessage = activity.getResources().getString(R.string.piocr_blocked_error_message);
            welcomeScreenView.getContactSupportButton().setVisibility(View.GONE);
        }
        welcomeScreenView.getSetupErrorMessageView().setText(errorMessage);
    }

    /**
     * An invalid field value changes nothing. For a valid one, the static base URL is set first,
     * then cached in shared preferences, and then the Retrofit client for that API is cleared.
     */
    public void setServerURL(){
        String url= welcomeScreenView.getServerURLField().getText().toString();
        if (UtilityTask.isValidString(url)){
            AppConstants.PI_OCR_BASE_URL = url;
            AppSharedPref.cacheDebugServerURL(activity, url);
            RetrofitClientForPIOCRAPI.clearAPIClient();
        }
    }

}
