/*
 * Declares the feedback screen, which reports only back-button and send-feedback taps to its
 * observers.
 */
package com.draranor.ocr.ui.views.screens.activityScreen;

import com.draranor.ocr.ui.views.screens.baseScreen.BaseObservableScreen;

public interface FeedbackActivityScreen extends BaseObservableScreen<FeedbackActivityScreen.Listener> {

    interface Listener {
        void onBackButtonClicked();

        void onSendFeedbackButtonClicked();
    }

}
