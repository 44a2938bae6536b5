/*
 * Manages the single scanning-status notification. setNotification must run first: it creates the
 * channel, looks up the NotificationManager and builds the shared builder that every later update
 * modifies and reposts. Each notify method edits that builder and posts under NOTIFICATION_ID, so
 * each new state replaces the one on screen. The end states (finished, failed, canceled) clear the
 * ongoing flag and point the tap action to HomeActivity.
 */
package com.draranor.ocr.task.OCRApiTasks.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.draranor.image_to_text_OCR_scanner.R;
import com.draranor.ocr.task.utilityTasks.UtilityTask;
import com.draranor.ocr.ui.activities.HomeActivity;
import com.draranor.ocr.util.SharedPrefUtils;

public class ScanningProgressNotificationHelper {
    /**
     * One fixed id for every post, so progress and end-state updates replace each other instead of
     * stacking.
     */
    public static final int NOTIFICATION_ID = 101;
    /**
     * Must be the same id that createNotificationChannel registers for the builder's notifications
     * to appear on Android O and later.
     */
    public static final String CHANNEL_ID = "OCRScanningForegroundServiceChannel";
    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;
    private NotificationCompat.Builder notificationBuilder;

    public ScanningProgressNotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns the built notification to the caller and keeps the manager and builder for the
     * update methods, which fail if called before this.
     */
    public Notification setNotification(){
        createNotificationChannel();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(context, HomeActivity.class);
        // With these flags, a tap brings an existing HomeActivity to the front and closes the
        // activities above it, rather than starting a second copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, notificationIntent, 0);

        notificationBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setContentTitle(context.getResources().getString(R.string.notification_title_scanning))
                        .setContentText(context.getResources().getString(R.string.notification_message_scanning))
                        .setSmallIcon(R.drawable.save_white)
                        .setContentIntent(pendingIntent)
                        .setOngoing(true)
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setProgress(0,0, false);

        notification = notificationBuilder.build();

        return  notification;
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android O; below that, the builder's channel id is
        // ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /**
     * The bar always runs to 100 with the percentage from UtilityTask, while the text shows raw
     * counts, for example "(3/12)".
     */
    public void notifyScanProgressUpdate(int progress, int total) {

        int progressPercent = UtilityTask.getProgressPercent(progress, total);
        notificationBuilder.setContentTitle(context.getResources().getString(R.string.notification_title_scanning));
        // setOnlyAlertOnce, set when the builder was created, keeps these frequent reposts from
        // sounding again.
        notificationBuilder.setOngoing(true).setProgress(100,  progressPercent, false)
                .setContentText("("+progress+"/"+total+")");
        notification = notificationBuilder.build();

        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    public void notifyScanFinished() {
        Intent notificationIntent = new Intent(context, HomeActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, notificationIntent, 0);

        // The title, tap intent and ongoing flag change; the last progress bar and count text
        // carried by the builder stay.
        notificationBuilder.setContentTitle(context.getResources().getString(R.string.notification_title_scan_finished));
        notificationBuilder.setOngoing(false);
        notificationBuilder.setContentIntent(pendingIntent);
        notification = notificationBuilder.build();

        notificationManager.notify(NOTIFICATION_ID, notification);
    }
    public void notifyScanFailed(){
        Intent notificationIntent = new Intent(context, HomeActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, notificationIntent, 0);
        // Stores a true value under "i_s_f" in shared preferences before posting the failure
        // notice.
        SharedPrefUtils.getInstance(context).setBoolValue("i_s_f", true);
        notificationBuilder.setContentTitle(context.getResources().getString(R.string.notification_title_scan_failed));
        notificationBuilder.setOngoing(false);
        notificationBuilder.setContentIntent(pendingIntent);
        notification = notificationBuilder.build();

        notificationManager.notify(NOTIFICATION_ID, notification);
    }
    /**
     * Like the failure notice, only the title, tap intent and ongoing flag change; the last
     * progress bar and count text stay.
     */
    public void notifyScanCanceled(){
        Intent notificationIntent = new Intent(context, HomeActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, notificationIntent, 0);

        notificationBuilder.setContentTitle(context.getResources().getString(R.string.notification_title_scan_canceled));
        notificationBuilder.setOngoing(false);
        notificationBuilder.setContentIntent(pendingIntent);
        notification = notificationBuilder.build();

        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
