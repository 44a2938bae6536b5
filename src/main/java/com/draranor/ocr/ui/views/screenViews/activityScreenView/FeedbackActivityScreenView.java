/*
 * Builds the feedback form screen from its layout, binds the toolbar, the feedback and email
 * fields, the error label and the send button, and passes user actions on to every registered
 * listener. The constructor only inflates and binds the views. Click handling for the send button
 * and the toolbar back arrow is attached only when initUserInteractions is called, so that call
 * must follow construction. Controllers read and change the form through the getters.
 */
package com.draranor.ocr.ui.views.screenViews.activityScreenView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.ui.views.screenViews.baseScreenView.BaseObservableScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.FeedbackActivityScreen;

public class FeedbackActivityScreenView extends BaseObservableScreenView<FeedbackActivityScreen.Listener> implements FeedbackActivityScreen {
    private Toolbar toolbar;
    private EditText feedbackField;
    private TextView feedbackErrorMessage;
    private TextView sendFeedbackButton;
    private EditText emailField;

    public FeedbackActivityScreenView(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with attachToRoot false lets the parent supply layout parameters while leaving
        // attachment of the root view to the caller.
        setRootView(inflater.inflate(R.layout.feedback_layout, parent, false));
        inflateUIElements();
    }

    @Override
    public void initUserInteractions() {
        initToolbarInteraction();
        // Each tap notifies all listeners in registration order; with no listeners registered the
        // tap does nothing.
        sendFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onSendFeedbackButtonClicked();
                }
            }
        });
    }

    @Override
    public void inflateUIElements() {
        toolbar = findViewById(R.id.app_toolbar);
        feedbackField = findViewById(R.id.feedback_field);
        feedbackErrorMessage = findViewById(R.id.feedback_error_message);
        sendFeedbackButton = findViewById(R.id.send_feedback_button);
        emailField = findViewById(R.id.email_field);

        // The icon and title are set in code from the current context's resources.
        toolbar.setNavigationIcon(getContext().getResources().getDrawable(R.drawable.back_white));
        toolbar.setTitle(getContext().getResources().getString(R.string.feedback));
    }

    private void initToolbarInteraction() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Listener listener : getListeners()) {
                    listener.onBackButtonClicked();
                }
            }
        });
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public TextView getFeedbackErrorMessage() {
        return feedbackErrorMessage;
    }

    public EditText getFeedbackField() {
        return feedbackField;
    }

    public TextView getSendFeedbackButton() {
        return sendFeedbackButton;
    }

    public EditText getEmailField() {
        return emailField;
    }
}
