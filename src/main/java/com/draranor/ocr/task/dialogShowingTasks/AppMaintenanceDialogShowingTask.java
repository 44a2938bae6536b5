/*
 * Shows a maintenance alert built from a custom layout and refreshes a countdown in it every
 * second until the dialog closes. showAppMaintenanceDialog builds the dialog, fills in either a
 * running-maintenance message or the scheduled start and end times, starts the timer and shows the
 * dialog. The timer ticks on its own thread and posts each update through a Handler to the thread
 * that showed the dialog. Closing the dialog, by the user or through dismissDialog, cancels the
 * timer.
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
import com.draranor.ocr.task.utilityTasks.UtilityTask;

import java.util.Timer;
import java.util.TimerTask;

public class AppMaintenanceDialogShowingTask {

    private Activity activity;
    private AlertDialog maintenanceDialog;
    private View maintenanceMessageView;
    private TextView maintenanceTimeView;
    private TextView maintenaceMessage;
    private TextView maintenanceInfo;
    private TextView gotItButton;
    private Listener listener;
    private Timer timer;

    public AppMaintenanceDialogShowingTask(Activity activity) {
        this.activity = activity;
    }


    /**
     * cancelable decides whether back or an outside touch closes the dialog; when false, the
     * got-it button is the visible way out, and it also finishes the activity.
     */
    public void showAppMaintenanceDialog(boolean cancelable, boolean isMaintenanceRunning) {


        maintenanceDialog = new AlertDialog.Builder(activity).create();
        maintenanceDialog.setCancelable(cancelable);
        maintenanceMessageView = this.activity.getLayoutInflater().inflate(R.layout.maintainance_time_layout, null, false);
        maintenanceTimeView = maintenanceMessageView.findViewById(R.id.app_maintenance_countdown);
        maintenaceMessage = maintenanceMessageView.findViewById(R.id.maintenance_message);
        maintenanceInfo = maintenanceMessageView.findViewById(R.id.maintenance_info);
        gotItButton = maintenanceMessageView.findViewById(R.id.got_it_button);
        maintenanceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                stopTimer();
            }
        });

        // When cancelable, the button keeps the layout's visibility and gets no click handler.
        if (!cancelable) {
            gotItButton.setVisibility(View.VISIBLE);
            gotItButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                    activity.finish();
                }
            });
        }
        String startTime = "";
        String endTime = "";
        // A running maintenance needs no schedule, so the info line is hidden; otherwise the
        // hour-and-minute start and end times fill the info string's two arguments.
        if (isMaintenanceRunning) {
            maintenaceMessage.setText(activity.getResources().getString(R.string.app_maintenance_message_running));
            maintenanceInfo.setVisibility(View.GONE);
        } else {
            startTime = UtilityTask.getTimeInHourMinute(UtilityTask.getMaintenanceStartTime(activity));
            endTime = UtilityTask.getTimeInHourMinute(UtilityTask.getMaintenanceEndTime(activity));
            maintenanceInfo.setText(activity.getResources().getString(R.string.app_maintenance_message_message, startTime, endTime));
        }
        // The timer starts with no delay, so the countdown is filled on the first tick.
        startTimer();
        maintenanceDialog.setView(maintenanceMessageView);
        maintenanceDialog.show();


        maintenanceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                stopTimer();
            }
        });

    }


    public void registerListener(Listener listener) {
        this.listener = listener;
    }

    public void unregisterListener() {
        this.listener = null;
    }

    private void startTimer() {
        // Read here from UtilityTask rather than taken from the dialog method's argument, and
        // fixed for this timer's lifetime.
        final boolean isMaintenanceRunning = UtilityTask.isMaintenanceRunning(activity);
        // A Handler built without a Looper binds to the calling thread's Looper, so this must run
        // on a thread that has one, such as the main thread.
        final Handler handler = new Handler();
        // false makes the timer thread non-daemon; it runs until cancel is called.
        timer = new Timer(false);
        TimerTask timerTask = new TimerTask() {               //creating a timer task
            @Override
            public void run() {
                //posting the update to the Handler so it runs on the main thread
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        maintenanceTimeView.setText(Html.fromHtml(UtilityTask.getMaintenanceTime(activity, isMaintenanceRunning)));
                    }
                });
            }
        };

        timer.scheduleAtFixedRate(timerTask, 0, 1000);         //executing the timer task every second
    }

    private void stopTimer() {
        // cancel stops further ticks but keeps the reference; calling it again has no effect.
        if (timer != null) {
            timer.cancel();
        }
    }

    public void dismissDialog() {
        // Dismissing is avoided once the activity is destroyed or finishing, since its window may
        // already be gone. The timer is stopped either way.
        if (maintenanceDialog != null && maintenanceDialog.isShowing() && !activity.isDestroyed() && !activity.isFinishing()) {
            maintenanceDialog.dismiss();
        }
        stopTimer();
    }


    public interface Listener {
        void onGotItButtonClickedAfterRefillSuccess();
        void onClaimRefillOptionClicked();
    }
}
