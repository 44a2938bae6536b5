/*
 * Runs the feedback screen. It validates the form, enforces a sending limit kept by AppSharedPref,
 * pushes the feedback to Firebase and reacts to the outcome. The UI-updating task owns the form
 * contents and the dialogs, and the controller only decides which of them to show. bindView must
 * come before onPostCreate, since the task needs the view before it binds user info.
 */
package com.draranor.ocr.controller.activityController;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.draranor.ocr.controller.common.BaseController;
import com.draranor.ocr.firebaseutil.ServerUtils;
import com.draranor.ocr.model.Feedback;
import com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks.FeedbackUIUpdatingTask;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.FeedbackActivityScreenView;
import com.draranor.ocr.ui.views.screens.activityScreen.FeedbackActivityScreen;
import com.draranor.ocr.util.AppSharedPref;

import javax.inject.Inject;

public class FeedbackActivityController extends BaseController
        implements FeedbackActivityScreen.Listener, ServerUtils.FeedbackPushListener {
    @Inject
    Activity activity;
    @Inject
    FeedbackUIUpdatingTask uiUpdatingTask;
    private FeedbackActivityScreenView screenView;

    public FeedbackActivityController(Activity activity) {
        getTaskComponent(activity).inject(this);
    }

    public void bindView(FeedbackActivityScreenView screenView) {
        this.screenView = screenView;
        uiUpdatingTask.bindView(screenView);
    }

    public void onStart() {
        screenView.registerListener(this);
    }

    public void onStop() {
        screenView.unregisterListener(this);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onPostCreate() {
        screenView.initUserInteractions();
        uiUpdatingTask.bindUserInfo();
    }

    @Override
    public void onBackButtonClicked() {
        activity.finish();
    }

    @Override
    public void onSendFeedbackButtonClicked() {
        if(uiUpdatingTask.isValidFeedback()) {
            if(AppSharedPref.haveReachedLimitFeedback(activity)) {
                uiUpdatingTask.showFeedbackLimitReachedMessage();
            } else {
                uiUpdatingTask.hideFeedbackErrorMessage();
                sendFeedback();
            }
        } else {
            uiUpdatingTask.showFeedbackErrorMessage();
        }
    }

    private void sendFeedback() {
        Feedback feedback = uiUpdatingTask.grabFeedback();
        // Passing this controller as the listener routes the outcome to onFeedbackPushSuccess or
        // onFeedbackPushFailure.
        ServerUtils.getInstance(activity).pushFeedBackToFireBase(feedback, this);
        // The sending dialog is shown after the push starts. On success the sent dialog is shown;
        // on failure the dialog is dismissed and a short message is shown.
        uiUpdatingTask.showFeedbackSendingDialog();
    }

    @Override
    public void onFeedbackPushSuccess() {
        // Only a successful push counts toward the limit, so failed attempts can be repeated.
        AppSharedPref.increaseValOfLimitFeedback(activity);
        uiUpdatingTask.showFeedbackSentDialog();
    }

    @Override
    public void onFeedbackPushFailure(Object exception) {
        // The exception is not inspected, so every failure shows the same message.
        uiUpdatingTask.dismissDialog();
        Toast.makeText(activity, "Feedback could not be sent. Please try again.", Toast.LENGTH_LONG).show();
    }
}
