/*
 * Builds and runs a dialog for claiming a daily refill of free pro scans, with five panels in one
 * inflated layout: the offer message, progress, success, not-eligible, and an already-refilled
 * countdown. showClaimFreeProScanDialog must run first, since it creates the dialog, looks up
 * every view and wires the buttons, and the public show* methods called afterwards rely on those
 * fields. The claim and got-it buttons only report to the registered Listener, and switching
 * panels after that is left to callers of the show* methods. While the already-refilled panel is
 * up, a timer refreshes the countdown once a second until the dialog is dismissed or dismissDialog
 * is called.
 */
package com.draranor.ocr.task.dialogShowingTasks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.constants.values.AppConstants;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.util.AppSharedPref;

import java.util.Timer;
import java.util.TimerTask;

public class ClaimProScanDialogShowingTask {
    private TextView refillTitle;
    private View refillMessageView;
    private View refillProgressView;
    private View refillDoneView;
    private View gotItButton;
    private View refillHeaderView;
    private Activity activity;
    private AlertDialog claimFreeProScanDialog;
    private View claimFreeProScanView;
    private View claimRefillButton;
    private View noThanksButton;
    private View notEligibleForRefillView;
    private View gotItAfterNotEligibleButton;
    private View alreadyRefilledView;
    private TextView nextRefillCountdown;
    private View gotItAfterAlreadyRegilledButton;
    /**
     * May be null. The click handlers check it before each call, so with no listener the claim and
     * got-it taps do nothing.
     */
    private Listener listener;
    /**
     * Set by startTimer and cancelled by stopTimer. It is not cleared after cancel, and calling
     * cancel again on a java.util.Timer has no further effect.
     */
    private Timer timer;
    private TextView notEligibleForRefillMessage;
    private TextView refillMessage;

    public ClaimProScanDialogShowingTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates a new dialog and view tree on every call, so the fields always point at the most
     * recent dialog. The first panel is chosen from UtilityTask.shouldShowAlreadyRefilledView
     * before the dialog is shown.
     */
    public void showClaimFreeProScanDialog() {

        claimFreeProScanDialog = new AlertDialog.Builder(activity).create();

        claimFreeProScanView = activity.getLayoutInflater().inflate(R.layout.claim_refill_layout, null, false);
        refillTitle = claimFreeProScanView.findViewById(R.id.refill_title);
        refillMessage = claimFreeProScanView.findViewById(R.id.refill_message);
        claimRefillButton = claimFreeProScanView.findViewById(R.id.claim_refill_button);
        noThanksButton = claimFreeProScanView.findViewById(R.id.no_thanks_button);
        refillMessageView = claimFreeProScanView.findViewById(R.id.refill_message_view);
        refillProgressView = claimFreeProScanView.findViewById(R.id.refill_progress_view);
        refillDoneView = claimFreeProScanView.findViewById(R.id.refill_done_view);
        gotItButton = claimFreeProScanView.findViewById(R.id.got_it_button);
        notEligibleForRefillView = claimFreeProScanView.findViewById(R.id.not_eligible_for_refill_view);
        gotItAfterNotEligibleButton = claimFreeProScanView.findViewById(R.id.got_it_after_failed_button);
        refillHeaderView = claimFreeProScanView.findViewById(R.id.refill_header);
        notEligibleForRefillMessage = claimFreeProScanView.findViewById(R.id.refill_not_eligible_message);
        alreadyRefilledView = claimFreeProScanView.findViewById(R.id.already_refilled_view);
        nextRefillCountdown = claimFreeProScanView.findViewById(R.id.next_refill_countdown);
        gotItAfterAlreadyRegilledButton = claimFreeProScanView.findViewById(R.id.got_it_after_already_refilled_button);

        claimRefillButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClaimRefillOptionClicked();
            }
        });

        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimFreeProScanDialog.dismiss();
            }
        });
        gotItButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onGotItButtonClickedAfterRefillSuccess();
            }
        });
        // The not-eligible panel's button reports through the same success callback as
        // gotItButton.
        gotItAfterNotEligibleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onGotItButtonClickedAfterRefillSuccess();
            }
        });

        // Dismissing here also fires the dismiss listener set below, which stops the countdown
        // timer.
        gotItAfterAlreadyRegilledButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimFreeProScanDialog.dismiss();
            }
        });

        // When the already-refilled branch is taken, the countdown timer starts here, before the
        // dialog is shown.
        if (UtilityTask.shouldShowAlreadyRefilledView(activity)) {
            showAlreadyRefilledView();
        } else {
            showRefillMessageView();
        }

        // The title and message are built by putting AppConstants.DAILY_FREE_PRO_SCAN between
        // resource strings, so the count appears right after the prefix text.
        refillTitle.setText(activity.getResources().getString(R.string.refill_title)+AppConstants.DAILY_FREE_PRO_SCAN);
        refillMessage.setText(activity.getResources().getString(R.string.refill_message_prefix)+AppConstants.DAILY_FREE_PRO_SCAN+
                activity.getResources().getString(R.string.refill_message_suffix));

        // Any dismissal, including back or an outside tap on this cancelable dialog, cancels the
        // countdown, so the timer stops posting updates to a view that is no longer shown.
        claimFreeProScanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopTimer();
            }
        });

        claimFreeProScanDialog.setView(claimFreeProScanView);
        claimFreeProScanDialog.show();

    }

    public void registerListener(Listener listener) {
        this.listener = listener;
    }

    public void unregisterListener() {
        listener = null;
    }

    /**
     * Each show* method first hides the other four panels, so one panel stays visible. It then
     * resets the header colour, which showNotEligibleForRefillView turns red.
     */
    public void showRefillProgressView() {
        refillMessageView.setVisibility(View.GONE);
        refillDoneView.setVisibility(View.GONE);
        notEligibleForRefillView.setVisibility(View.GONE);
        alreadyRefilledView.setVisibility(View.GONE);
        refillProgressView.setVisibility(View.VISIBLE);
        refillHeaderView.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
    }

    public void showRefillDoneView() {
        refillMessageView.setVisibility(View.GONE);
        refillProgressView.setVisibility(View.GONE);
        notEligibleForRefillView.setVisibility(View.GONE);
        alreadyRefilledView.setVisibility(View.GONE);
        refillDoneView.setVisibility(View.VISIBLE);
        refillHeaderView.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * The remaining time is computed once from the stored last refill time with the false flag,
     * while the countdown panel passes true. This text is not refreshed afterwards.
     */
    public void showNotEligibleForRefillView() {
        refillMessageView.setVisibility(View.GONE);
        refillProgressView.setVisibility(View.GONE);
        refillDoneView.setVisibility(View.GONE);
        alreadyRefilledView.setVisibility(View.GONE);
        notEligibleForRefillView.setVisibility(View.VISIBLE);

        refillHeaderView.setBackgroundColor(activity.getResources().getColor(R.color.red600));
        notEligibleForRefillMessage.setText(Html.fromHtml("<big style='color:red'><b>Refill Failed!!</b></big><br><br>" +
                "You are not eligible for refill yet! Please try again after <b>"+
                UtilityTask.getRemainingTimeToRefill(activity,
                        AppSharedPref.getLastRefillTime(activity), false)+".</b>"));
    }

    /**
     * Renders the first countdown value at once, then starts the timer, whose zero-delay first
     * tick renders it again.
     */
    public void showAlreadyRefilledView() {
        refillMessageView.setVisibility(View.GONE);
        refillProgressView.setVisibility(View.GONE);
        refillDoneView.setVisibility(View.GONE);
        notEligibleForRefillView.setVisibility(View.GONE);
        alreadyRefilledView.setVisibility(View.VISIBLE);

        nextRefillCountdown.setText(Html.fromHtml(UtilityTask.getRemainingTimeToRefill(activity,
                AppSharedPref.getLastRefillTime(activity),true)));

        startTimer();
    }

    private void startTimer() {
        // Created on the calling thread, so that thread's looper runs the posted text updates. The
        // timer thread itself never touches the views.
        final Handler handler = new Handler();
        timer = new Timer(false);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        nextRefillCountdown.setText(Html.fromHtml(UtilityTask.getRemainingTimeToRefill(activity,
                                AppSharedPref.getLastRefillTime(activity),true)));
                    }
                });
            }
        };
        // Zero initial delay and a 1000 ms period. With fixed rate, ticks that run late are caught
        // up in quick succession instead of being skipped.
        timer.scheduleAtFixedRate(timerTask, 0L, 1000);
    }

    private void stopTimer() {
        // Null until the already-refilled panel has been shown at least once.
        if(timer != null) {
            timer.cancel();
        }
    }

    /**
     * Private because it is only used as the starting panel chosen in showClaimFreeProScanDialog.
     */
    private void showRefillMessageView() {
        refillProgressView.setVisibility(View.GONE);
        refillDoneView.setVisibility(View.GONE);
        notEligibleForRefillView.setVisibility(View.GONE);
        alreadyRefilledView.setVisibility(View.GONE);
        refillMessageView.setVisibility(View.VISIBLE);

        refillHeaderView.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Dismisses only while the dialog is showing and its activity is neither finishing nor
     * destroyed. The countdown is stopped either way.
     */
    public void dismissDialog() {
        if(claimFreeProScanDialog!=null&&claimFreeProScanDialog.isShowing()&&!activity.isDestroyed()&&!activity.isFinishing()) {
            claimFreeProScanDialog.dismiss();
        }
        stopTimer();
    }

    /**
     * onClaimRefillOptionClicked comes from the claim button.
     * onGotItButtonClickedAfterRefillSuccess comes from both the success and the not-eligible
     * got-it buttons.
     */
    public interface Listener {
        void onClaimRefillOptionClicked();
        void onGotItButtonClickedAfterRefillSuccess();
    }
}
