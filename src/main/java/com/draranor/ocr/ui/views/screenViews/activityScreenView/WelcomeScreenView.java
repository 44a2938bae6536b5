/*
 * Builds the welcome screen from its layout, holds references to its buttons, message views and
 * the loading, button and no-internet containers, and forwards taps to every registered
 * WelcomeScreen.Listener. The constructor inflates, looks up widgets and then wires clicks, in
 * that order, because wiring dereferences the looked-up views. Five plain buttons go through
 * setClickListener with one EventType each, while the agree sentence carries an inline clickable
 * span that raises the same privacy-policy callback as its button. The server URL field is hidden
 * during setup, and callers change the other widgets through the getters.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.enums.EventType;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.WelcomeScreen;

public class WelcomeScreenView extends BaseObservableScreenView<WelcomeScreen.Listener> implements WelcomeScreen {

    private TextView proceedButton;
    private TextView setupErrorMessageView;
    private TextView privacyPolicyAlert;
    private TextView emailRequiredMessage;
    private TextView systemUpgradingMessage;
    private LinearLayout buttonContainer;
    private LinearLayout loadingContainer;
    private LinearLayout noInternetContainer;
    private TextView skipLoginButton;
    private TextView tryAgainButton;
    private TextView privacyPolicyButton;
    private TextView agreePrivacyPolicyText;
    private TextView contactSupportButton;
    private EditText serverURLField;

    public WelcomeScreenView(LayoutInflater inflater, ViewGroup container) {
        setRootView(inflater.inflate(R.layout.welcome_screen_layout, container, false));
        inflateUIElements();
        // Must follow inflateUIElements: setClickListener calls setOnClickListener on the
        // looked-up fields, which are null before that.
        initUserInteractions();
    }

    @Override
    public void initUserInteractions() {
        setClickListener(proceedButton, EventType.PROCEED_WITH_GMAIL_BUTTON_CLICKED);
        setClickListener(skipLoginButton, EventType.PROCEED_WITHOUT_LOGIN_BUTTON_CLICKED);
        setClickListener(contactSupportButton, EventType.CONTACT_SUPPORT_BUTTON_CLICKED);
        setClickListener(privacyPolicyButton, EventType.PRIVACY_POLICY_BUTTON_CLICKED);
        setClickListener(tryAgainButton, EventType.SETUP_TRY_AGAIN_BUTTON_CLICKED);
    }

    @Override
    public void inflateUIElements() {
        proceedButton = (TextView) findViewById(R.id.proceed_with_gmail_button);
        setupErrorMessageView = (TextView) findViewById(R.id.setup_error_message);
        privacyPolicyAlert = (TextView) findViewById(R.id.privacy_policy_alert);
        emailRequiredMessage = (TextView) findViewById(R.id.email_require_msg);
        systemUpgradingMessage = (TextView) findViewById(R.id.system_upgrading_msg);
        buttonContainer = (LinearLayout) findViewById(R.id.button_container);
        loadingContainer = (LinearLayout) findViewById(R.id.loading_container);
        noInternetContainer = (LinearLayout) findViewById(R.id.no_internet_container);
        privacyPolicyButton = (TextView) findViewById(R.id.privacy_policy_button);
        tryAgainButton = (TextView) findViewById(R.id.try_again_button);
        skipLoginButton = (TextView) findViewById(R.id.skip_login_button);
        agreePrivacyPolicyText = (TextView) findViewById(R.id.agree_privacy_policy_text);
        contactSupportButton = (TextView) findViewById(R.id.contact_support_button);
        serverURLField = (EditText) findViewById(R.id.server_url_filed);
        // The terms text is the clickable part and the agree string is the full sentence shown;
        // the first must occur inside the second for the span to be placed.
        setClickableString(
                getContext().getResources().getString(R.string.terms_and_conditions),
                getContext().getResources().getString(R.string.agree_with_value),
                agreePrivacyPolicyText);
        // The field is looked up and then hidden so it takes no space; getServerURLField still
        // returns it, and a caller can make it visible again.
        serverURLField.setVisibility(View.GONE);

    }

    /**
     * Shows completeString in view with the first occurrence of clickablePart styled and tappable.
     * The span covers startIndex up to startIndex plus the part's length, so for a full text of 18
     * characters whose last five are the clickable part, startIndex is 13 and the span runs 13 to
     * 18. If clickablePart is absent, indexOf gives -1 and setSpan throws
     * IndexOutOfBoundsException.
     */
    public void setClickableString(String clickablePart, String completeString, TextView view) {
        SpannableString ss = new SpannableString(completeString);
        int startIndex = completeString.indexOf(clickablePart);
        int lastIndex = startIndex + clickablePart.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(R.color.black));
                ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // A tap on the span raises the same callback as privacyPolicyButton, on each
                // listener registered at that moment.
                for (WelcomeScreen.Listener listener : getListeners()) {
                    listener.onPrivacyPolicyButtonClicked();
                }
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the span out of it.
        ss.setSpan(clickableSpan, startIndex, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(ss);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the link would never fire.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Binds one view to one EventType; on each click every currently registered listener gets the
     * matching callback, and a type not in the switch does nothing. E.g. a tap on tryAgainButton
     * with one listener calls its onTryAgainButtonClicked once.
     */
    private void setClickListener(View view, EventType type) {
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (WelcomeScreen.Listener listener : getListeners()) {
                    switch (type) {
                        case PROCEED_WITH_GMAIL_BUTTON_CLICKED:
                            listener.onProceedButtonClicked();
                            break;
                        case PROCEED_WITHOUT_LOGIN_BUTTON_CLICKED:
                            listener.onProceedWithoutLoginButtonClicked();
                            break;
                        case AGREE_PRIVACY_POLICY_BUTTON_CLICKED:
                            listener.onAgreeButtonClicked();
                            break;
                        case PRIVACY_POLICY_BUTTON_CLICKED:
                            listener.onPrivacyPolicyButtonClicked();
                            break;
                        case SETUP_TRY_AGAIN_BUTTON_CLICKED:
                            listener.onTryAgainButtonClicked();
                            break;
                        case CONTACT_SUPPORT_BUTTON_CLICKED:
                            listener.onContactSupportButtonClicked();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        view.setOnClickListener(listener);
    }

    /**
     * Containers and message views are returned as they are so callers switch their visibility and
     * text; this class keeps no screen state of its own.
     */
    public LinearLayout getButtonContainer() {
        return buttonContainer;
    }

    public LinearLayout getLoadingContainer() {
        return loadingContainer;
    }

    public TextView getProceedButton() {
        return proceedButton;
    }

    public TextView getPrivacyPolicyAlert() {
        return privacyPolicyAlert;
    }

    public LinearLayout getNoInternetContainer() {
        return noInternetContainer;
    }

    public TextView getSkipLoginButton() {
        return skipLoginButton;
    }

    public TextView getSetupErrorMessageView() {
        return setupErrorMessageView;
    }

    public TextView getTryAgainButton() {
        return tryAgainButton;
    }

    public TextView getEmailRequiredMessage() {
        return emailRequiredMessage;
    }

    public TextView getSystemUpgradingMessage() {
        return systemUpgradingMessage;
    }

    public EditText getServerURLField() {
        return serverURLField;
    }

    public TextView getContactSupportButton() {
        return contactSupportButton;
    }
}
