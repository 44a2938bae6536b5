/*
 * Declares the welcome screen. Its callbacks cover proceeding with or without login, opening the
 * privacy policy, retrying, contacting support and agreeing.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface WelcomeScreen extends BaseObservableScreen<WelcomeScreen.Listener> {
    interface Listener {
        void onProceedButtonClicked();

        void onProceedWithoutLoginButtonClicked();

        void onPrivacyPolicyButtonClicked();

        void onTryAgainButtonClicked();

        void onContactSupportButtonClicked();

        void onAgreeButtonClicked();
    }
}
