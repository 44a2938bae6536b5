/*
 * build makes sure the channel exists, then fills a NotificationCompat builder whose tap action
 * comes from getContentIntent. It returns the finished Notification without posting it, so the
 * caller still has to hand it to the notification manager. The notification clears itself when
 * tapped.
 */
package com.draranor.ocr.util.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.draranor.image_to_text_OCR_scanner.R;

/**
 * Builds the system notification for a push message, on the app's default notification channel
 * (created here from API 26). A tap opens the store page of the app the message names by its
 * app id, or this app when the message names none. A picture, when given, shows expanded.
 */
public class NotificationHelper {
    private final Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public Notification build(String message, String title, String id, Bitmap image) {
        // The channel id comes from a string resource, so the builder and the channel created
        // below use the same id.
        String channelId = context.getString(R.string.default_notification_channel_id);
        createNotificationChannel(channelId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_stat_notification_play_download)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(getContentIntent(id))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // With a picture, the large icon and the expanded view both show it and the message
        // becomes the summary line; without one, BigTextStyle lets a long message expand in full.
        if (image != null) {
            builder.setLargeIcon(image)
                    .setStyle(new NotificationCompat.BigPictureStyle()
                            .bigPicture(image)
                            .setSummaryText(message));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        return builder.build();
    }

    private PendingIntent getContentIntent(String id) {
        Intent intent;
        // An empty id, or one equal to this app's package name, falls through to opening this app
        // rather than a store page.
        if (id != null && !id.isEmpty() && !id.equals(context.getPackageName())) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + id));
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launch intent is null when the package has no launcher activity; a main action
            // limited to this package is used then.
            if (intent == null) {
                intent = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 is the same for every notification, so notifications whose intents match
        // share one PendingIntent and FLAG_UPDATE_CURRENT lets the newest replace its extras;
        // FLAG_IMMUTABLE exists from API 23, and newer platforms require a mutability flag.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, 0, intent, flags);
    }

    private void createNotificationChannel(String channelId) {
        // Channels exist only from API 26; creating one whose id already exists does not add a
        // second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }
}
