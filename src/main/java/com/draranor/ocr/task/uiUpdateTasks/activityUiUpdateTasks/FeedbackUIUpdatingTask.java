/*
 * Backs the feedback screen. It validates the text typed by the user, shows or hides an error
 * label, packs the feedback and email fields into a Feedback object, and runs a dialog that starts
 * in a sending state and switches in place to a sent state. showFeedbackSendingDialog must run
 * before showFeedbackSentDialog, because it creates the dialog views that the sent state edits.
 */
package com.draranor.ocr.task.uiUpdateTasks.activityUiUpdateTasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.model.Feedback;
import com.draranor.ocr.ui.views.screenViews.activityScreenView.FeedbackActivityScreenView;

public class FeedbackUIUpdatingTask {
    private Activity activity;
    private FeedbackActivityScreenView screenView;
    private AlertDialog sendingFeedbackDialog;
    private View sendingFeedbackDialogLayout;
    private ImageView sendingFeedbackDoneImage;
    private TextView sendingFeedbackMessage;
    private TextView sendingFeedbackTitle;
    private ProgressBar sendingFeedbackProgress;
    private TextView cancelButton;

    public FeedbackUIUpdatingTask(Activity activity) {
        this.activity = activity;
    }

    public void bindView(FeedbackActivityScreenView screenView){
        this.screenView = screenView;
    }

    public void bindUserInfo(){

    }

    /**
     * Feedback is accepted only when its length is between 20 and 1000 characters, inclusive. For
     * example, 19 characters fail, 20 pass, and 1001 fail.
     */
    public boolean isValidFeedback(){
        String feedback = screenView.getFeedbackField().getText().toString();
        if (feedback == null || feedback.isEmpty()) {
            return false;
        }
        if (feedback.length() < 20) {
            return false;
        }
        if(feedback.length() > 1000){
            return false;
        }
        return true;
    }

    public void showFeedbackErrorMessage(){
        screenView.getFeedbackErrorMessage().setVisibility(View.VISIBLE);
    }

    /**
     * The label is made visible first and then given the limit text in place of its current
     * message.
     */
    public void showFeedbackLimitReachedMessage(){
        showFeedbackErrorMessage();
        screenView.getFeedbackErrorMessage().
                setText(activity.getResources().
                        getString(R.string.feedback_limit_reached_message));
    }

    public void hideFeedbackErrorMessage(){
        screenView.getFeedbackErrorMessage().setVisibility(View.GONE);
    }

    public Feedback grabFeedback(){
        return new Feedback(screenView.getFeedbackField().getText().toString(),
                screenView.getEmailField().getText().toString());
    }

    /**
     * Each call builds a new dialog and overwrites the stored view fields, so later calls act on
     * the most recent dialog. It opens with the spinner shown, the done image hidden, and a red
     * cancel button.
     */
    public void showFeedbackSendingDialog() {
        sendingFeedbackDialog = new AlertDialog.Builder(activity).create();
        sendingFeedbackDialogLayout = activity.getLayoutInflater().inflate(R.layout.sending_feedback_dialog, null, false);
        sendingFeedbackTitle = sendingFeedbackDialogLayout.findViewById(R.id.sending_feedback_title);
        cancelButton = sendingFeedbackDialogLayout.findViewById(R.id.cancel_button);
        sendingFeedbackMessage = sendingFeedbackDialogLayout.findViewById(R.id.sending_feedback_message);
        sendingFeedbackDoneImage = sendingFeedbackDialogLayout.findViewById(R.id.sending_feedback_done_image);
        sendingFeedbackProgress = sendingFeedbackDialogLayout.findViewById(R.id.sending_feedback_progress);


        sendingFeedbackProgress.setVisibility(View.VISIBLE);
        sendingFeedbackDoneImage.setVisibility(View.GONE);
        cancelButton.setText(activity.getResources().getString(com.cyvirex.promolab.R.string.cancel));
        cancelButton.setTextColor(activity.getResources().getColor(R.color.red600));
        // The same button later becomes the green acknowledgement button, and its click still just
        // dismisses the dialog.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        sendingFeedbackDialog.setView(sendingFeedbackDialogLayout);

        sendingFeedbackDialog.show();

    }

    /**
     * This edits the views created by showFeedbackSendingDialog; called before that method, these
     * fields are still null.
     */
    public void showFeedbackSentDialog(){
        sendingFeedbackProgress.setVisibility(View.GONE);
        sendingFeedbackDoneImage.setVisibility(View.VISIBLE);
        sendingFeedbackTitle.setText(activity.getResources().
                getString(R.string.feedback_sent_title));
        sendingFeedbackMessage.setText(activity.getResources().
                getString(R.string.feedback_sent_message));
        cancelButton.setText(activity.getResources().getString(R.string.got_it));
        cancelButton.setTextColor(activity.getResources().getColor(R.color.green600));
    }

    /**
     * The null check makes this do nothing when no dialog has been created yet or when it is
     * already closed.
     */
    public void dismissDialog(){
        if(sendingFeedbackDialog != null && sendingFeedbackDialog.isShowing()){
            sendingFeedbackDialog.dismiss();
        }
    }
}
