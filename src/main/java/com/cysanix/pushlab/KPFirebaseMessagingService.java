/*
 * Receives Firebase data messages, parses their short keys into per-message fields, and posts one
 * of three notifications. An image URL gives the big-picture style, message type 3 or long text
 * gives a custom RemoteViews layout, and anything else gives a plain notification.
 * onMessageReceived fills the fields and resultIntent, which every notification opens;
 * showNotificationMessage then picks the builder. Each builder can download an icon and posts from
 * the success or the failure callback. Action buttons route taps to ButtonReceiver, which cancels
 * by the same notification id. The disable preference, the background flag, or a market link to an
 * installed app suppresses the notification.
 */
package com.cysanix.pushlab;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.Map;

/**
 * Turns incoming data messages into one of three notification layouts. Per-message values live in
 * fields that persist between calls, so onMessageReceived resets them all before parsing.
 * Image downloads block the calling worker thread, so their callbacks read this message's fields.
 */
public final class KPFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MessagingService";
    /**
     * The activity intent behind every tap. onMessageReceived builds it from the "dl" link or from
     * the app's launch intent, and the send methods add task flags before wrapping it.
     */
    private Intent resultIntent;
    /**
     * Strings default to empty rather than null, so the length checks in the builders read "no
     * content".
     */
    private String title= "";
    private String chname= "";
    private String small_message= "";
    private String big_message= "";
    /**
     * Icon URL ("iul") and expanded-picture URL ("bul"). An empty icon URL means the launcher icon
     * is used, and an empty picture URL means no big-picture layout.
     */
    private String icon_url= "";
    private String big_image_url= "";
    private String share_url= "";
    private String download_link= "";
    private String push_tag= "";
    /**
     * Re-read from resources on each message. On API 26+ it is registered with chname as its
     * visible name just before each notify.
     */
    private String channelId;
    /**
     * Holds the package parsed from a market link, which is checked against installed apps. For
     * messages without "dl" it is title plus id, e.g. "News" and 5 give "News5".
     */
    private String dataOrPkg= "";

    /**
     * Per-message flags parsed from yes/true strings. is_background suppresses posting, and
     * permanent_message makes the notification ongoing with the download small icon. text_share
     * allows sharing the short text, and show_action enables the buttons.
     */
    boolean is_background = false;;
    boolean permanent_message = false;;
    boolean text_share = false;
    boolean show_action = true;

    /**
     * The id passed to notify and to the button intents. A message with the same "nid" replaces
     * the earlier notification. The default is 100.
     */
    private int notification_id = KPPushConstants.REMOTE_NOTIFICATION_ID;
    /**
     * Only the value 3 is tested, and it forces the custom layout. The default 2 and any other
     * value fall through to the image and text checks.
     */
    private int message_type = 2;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "Message data RemoteMessage");
        // The "menuPushDisable" preference, false when absent, drops the message before any field
        // is reset.
        boolean menuPushDisable = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext()).getBoolean("menuPushDisable", false);
        if(menuPushDisable){
            return;
        }

        Map<String, String> data = remoteMessage.getData();
        is_background = false;
        permanent_message = false;
        text_share = false;
        show_action = true;

        title= "";
        chname= "";
        small_message= "";
        big_message= "";
        icon_url= "";
        big_image_url= "";
        share_url= "";
        download_link= "";
        push_tag= "";
        notification_id = KPPushConstants.REMOTE_NOTIFICATION_ID;
        message_type = 2;
        dataOrPkg= "";
        channelId = getResources().getString(R.string.default_notification_channel_id);

        // The notification payload's body is only a starting value. "pcd", "msg" and "msg1" below
        // overwrite it in that order.
        if(remoteMessage.getNotification()!= null){
            small_message = remoteMessage.getNotification().getBody();
        }

        // Boolean keys accept "yes" or "true" in any case, and anything else leaves the default. A
        // null value throws inside the try and is ignored.
        if(data.containsKey("ibg")){
            try {
                String valstr = data.get("ibg").toLowerCase();
                if(valstr.equalsIgnoreCase("yes") || valstr.equalsIgnoreCase("true")){
                    is_background = true;
                }
            }catch (Exception exception){
            }
        }
        // A non-numeric "nid" keeps the default 100, so all such messages replace one another.
        if(data.containsKey("nid")){
            try {
                notification_id = Integer.parseInt(data.get("nid"));
            }catch (Exception exception){
            }
        }
        if(data.containsKey("mt")){
            try {
                message_type = Integer.parseInt(data.get("mt"));
            }catch (Exception exception){
            }
        }
        // The title falls back to a resource string, and the channel name falls back to the title.
        // With neither "ttl" nor "cnm", the channel is named after the default title.
        title = getResources().getString(R.string.push_ttl_message);
        if(data.containsKey("ttl")){
            title = data.get("ttl");
        }
        chname = title;
        if(data.containsKey("cnm")){
            chname = data.get("cnm");
        }
        if(data.containsKey("pcd")){
            small_message = data.get("pcd");
        }
        if(data.containsKey("msg")){
            small_message = data.get("msg");
        }
        if(data.containsKey("bmsg")){
            big_message = data.get("bmsg");
        }
        // Example: msg="A", msg1="B", msg2="C" gives "B\nC". msg2 is ignored when msg1 is absent.
        if(data.containsKey("msg1")){
            small_message = data.get("msg1");
            if(data.containsKey("msg2")){
                small_message += "\n"+data.get("msg2");
            }
        }
        if(data.containsKey("pm")){
            try {
                String valstr = data.get("pm").toLowerCase();
                if(valstr.equalsIgnoreCase("yes") || valstr.equalsIgnoreCase("true")){
                    permanent_message = true;
                }
            }catch (Exception exception){
            }
        }
        if(data.containsKey("iul")){
            icon_url = data.get("iul");
        }
        if(data.containsKey("bul")){
            big_image_url = data.get("bul");
        }
        if(data.containsKey("shul")){
            share_url = data.get("shul");
        }

        if(data.containsKey("tsh")){
            try {
                String valstr = data.get("tsh").toLowerCase();
                if(valstr.equalsIgnoreCase("yes") || valstr.equalsIgnoreCase("true")){
                    text_share = true;
                }
            }catch (Exception exception){
            }
        }

        // Unlike the other flags, "sac" can switch off. Any value other than yes/true hides the
        // buttons, while an absent key keeps them.
        if(data.containsKey("sac")){
            try {
                String valstr = data.get("sac").toLowerCase();
                if(valstr.equalsIgnoreCase("yes") || valstr.equalsIgnoreCase("true")){
                    show_action = true;
                }
                else {
                    show_action = false;
                }
            }catch (Exception exception){
            }
        }

        if(data.containsKey("pt")){
            push_tag = data.get("pt");
        }
        // With "dl", a tap opens that link through ACTION_VIEW. Without it, a tap opens the app's
        // own launch intent.
        if(data.containsKey("dl")){
            download_link = data.get("dl");
            dataOrPkg = download_link;
            if(dataOrPkg.contains("market:")){
                // Extract the package name from the market link and skip if that app is already installed
                dataOrPkg = download_link.substring(download_link.indexOf("?id=")+4, download_link.length());
                if(dataOrPkg.contains("&")){
                    dataOrPkg = dataOrPkg.replace(download_link.substring(download_link.indexOf("&"), download_link.length()), "");
                }
                // A link to another app that is already installed ends here with no notification;
                // a link to this app is still shown. The installed list is refreshed on every such
                // message.
                if(!dataOrPkg.equalsIgnoreCase(getApplicationContext().getPackageName()) && KPPushUtils.getPkgAppsList(getApplicationContext(), true).contains(dataOrPkg)){
                    return;
                }
            }
            // Uri.parse does not validate, so any "dl" string becomes the viewed data.
            Uri uriUrl = Uri.parse(download_link);
            resultIntent = new Intent(Intent.ACTION_VIEW, uriUrl);
        }
        else {
            resultIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
            dataOrPkg = title+notification_id;
        }

        // Background messages only update the fields, and nothing is posted.
        if(is_background){
        }
        else {
            showNotificationMessage(getApplicationContext());
        }
    }


    /**
     * Picasso's get() runs on this worker thread, as onMessageReceived does; into() would hold the
     * target only weakly, and the fields could change before it called back.
     */
    private void loadOnThisThread(String url, Target target) {
        try {
            // get() returns the decoded bitmap or throws IOException. Only that exception reaches
            // onBitmapFailed; other runtime failures propagate to onMessageReceived.
            target.onBitmapLoaded(Picasso.get().load(url).get(), Picasso.LoadedFrom.NETWORK);
        } catch (IOException e) {
            target.onBitmapFailed(e, null);
        }
    }

    private void showNotificationMessage(final Context context) {
        Log.e(TAG, "showNotificationMessage");
        // A "bul" image wins over everything. Otherwise type 3 or any "bmsg" text selects the
        // custom layout, else the plain one. Example: mt=2 with bmsg set and no bul goes to
        // send3LineMessage.
        if(big_image_url!= null && big_image_url.length() >0){
            final Target mARtWorkTarget = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap _bmpResource, final Picasso.LoadedFrom from) {
                    // The copy gives the notification its own immutable bitmap, apart from the one
                    // Picasso returned.
                    sendBigImageMessage(context, _bmpResource.copy(_bmpResource.getConfig(), false));
                }
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    e.printStackTrace();
                    // A failed picture download still posts a notification, as the plain layout.
                    sendDefaultMessage(context);
                }
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    // do nothing
                }
            };
            loadOnThisThread(big_image_url, mARtWorkTarget);
        }
        else {
            if (message_type == 3 || (big_message != null && big_message.length() > 0)) {
                send3LineMessage(context);
            }
            else {
                sendDefaultMessage(context);
            }
        }
    }

    public void sendBigImageMessage(final Context context, final Bitmap _bmpResource) {
        Log.e(TAG, "sendBigImageMessage");
        // Ongoing messages use the download icon and others the cloud icon; each builder repeats
        // this rule.
        int resId = R.drawable.ic_stat_file_cloud_circle;
        if(permanent_message){
            resId = R.drawable.ic_stat_notification_play_download;
        }

        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        bigPictureStyle.setBigContentTitle(title);
        bigPictureStyle.setSummaryText(small_message);
        // A null bitmap leaves only the title and summary in the expanded view.
        if(_bmpResource != null){
            bigPictureStyle.bigPicture(_bmpResource);
        }

        // The new, cleared task makes a tap start resultIntent fresh. Request code -1 with no
        // flags returns any matching earlier PendingIntent unchanged, keeping its extras.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, -1, resultIntent, 0);

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(resId)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pi)
                .setContentTitle(title)
                .setContentText(small_message)
                .setStyle(bigPictureStyle);

        // An ongoing notification cannot be swiped away, but auto-cancel still removes it when the
        // content is tapped.
        if(permanent_message){
                builder.setOngoing(true);
                builder.setAutoCancel(true);
        }
        else {
            builder.setAutoCancel(true);
        }
        // Without "iul" the launcher icon is set now. With it, only the download callbacks below
        // set the large icon.
        if(icon_url!= null && icon_url.length() >0){
        }
        else {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.ic_launcher));
        }

        // All three branches end alike: build, add the auto-cancel flag for ongoing messages,
        // register the channel on API 26+, then notify with notification_id, which replaces any
        // earlier notification with that id.
        if(icon_url!= null && icon_url.length() >0){
            final Target mARtWorkTarget = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap _bmpResource, final Picasso.LoadedFrom from) {
                    builder.setLargeIcon(_bmpResource.copy(_bmpResource.getConfig(), false));
                    Notification notification = builder.build();
                    if(permanent_message){
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    }
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        // Creating a channel whose id already exists keeps the user's settings for
                        // it and only updates the name.
                        NotificationChannel androidChannel = new NotificationChannel(channelId, chname, NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(androidChannel);
                    }
                    notificationManager.notify(notification_id, notification);
                }
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // If the icon download fails, the launcher icon is used and the notification
                    // still posts.
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(), R.mipmap.ic_launcher));
                    Notification notification = builder.build();
                    if(permanent_message){
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    }
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        NotificationChannel androidChannel = new NotificationChannel(channelId, chname, NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(androidChannel);
                    }
                    notificationManager.notify(notification_id, notification);
                }
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    // do nothing
                }
            };
            loadOnThisThread(icon_url, mARtWorkTarget);

        }
        else {
            Notification notification = builder.build();
            if(permanent_message){
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationChannel androidChannel = new NotificationChannel(channelId, chname, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(androidChannel);
            }
            notificationManager.notify(notification_id, notification);                        
        }

    }

    // Custom-layout notification with optional big text and action buttons.
    private void send3LineMessage(final Context context) {
        // Unlike the other builders, this one uses a custom view and can carry Close, Share and
        // Open buttons.
        Log.e(TAG, "send3LineMessage");
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a matching earlier PendingIntent take this
        // intent's extras.
        PendingIntent activity = PendingIntent.getActivity(context.getApplicationContext(), 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        int resId = R.drawable.ic_stat_file_cloud_circle;
        if(permanent_message){
            resId = R.drawable.ic_stat_notification_play_download;
        }

        // The custom view shows the title and short text. Taps on either text or on the photo open
        // resultIntent, just as the content tap does.
        final RemoteViews remoteViews = new RemoteViews(context.getApplicationContext().getPackageName(),
                R.layout.notification_view);
        remoteViews.setTextViewText(R.id.notify_txt1,  title);
        remoteViews.setTextViewText(R.id.notify_txt2, small_message);
        remoteViews.setOnClickPendingIntent(R.id.notify_txt1, PendingIntent.getActivity(context, -1, resultIntent, 0));
        remoteViews.setOnClickPendingIntent(R.id.notify_txt2, PendingIntent.getActivity(context, -1, resultIntent, 0));
        remoteViews.setOnClickPendingIntent(R.id.photo, PendingIntent.getActivity(context, -1, resultIntent, 0));

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(resId)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(activity)
                .setContentTitle(title)
                .setContentText(small_message)
                .setContent(remoteViews);

        if(permanent_message){
            builder.setOngoing(true);
            builder.setAutoCancel(true);
        }
        else {
            builder.setAutoCancel(true);
        }        

        // Long text expands the view. It is also the only case that gets action buttons, and only
        // when show_action is on.
        if(big_message!= null && big_message.length() >0){
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.setSummaryText(small_message);
            bigTextStyle.bigText(big_message);
            builder.setStyle(bigTextStyle);

            if(show_action) {
                // CLOSE_ACTION
                Intent closeIntent = new Intent(context, ButtonReceiver.class);
                // The id extra tells ButtonReceiver which notification to cancel. The actions keep
                // the three button broadcasts apart, and the id as request code keeps each
                // notification's extras its own.
                closeIntent.setAction(KPPushConstants.CLOSE_ACTION);
                closeIntent.putExtra(KPPushConstants.NOTIFICATION_ID, notification_id);
                PendingIntent seenPendingIntent = PendingIntent.getBroadcast(this, notification_id, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addAction(R.drawable.ic_stat_close, "Close", seenPendingIntent);

                // share_url wins over big_message. Since this block runs only with non-empty
                // big_message, Share is added whenever the buttons are.
                String share_data = "";
                if(share_url!= null && share_url.length() >0){
                    share_data = share_url;
                }
                else if(big_message!= null && big_message.length() >0){
                    share_data = big_message;
                }
                else if(text_share){
                    share_data = small_message;
                }

                if(share_data!= null && share_data.length() >0){
                    // SHARE_ACTION
                    Intent shareIntent = new Intent(context, ButtonReceiver.class);
                    shareIntent.setAction(KPPushConstants.SHARE_ACTION);
                    shareIntent.putExtra(KPPushConstants.SHARE_DATA, share_data);
                    shareIntent.putExtra(KPPushConstants.NOTIFICATION_ID, notification_id);
                    PendingIntent sharePendingIntent = PendingIntent.getBroadcast(this, notification_id, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.addAction(R.drawable.ic_stat_share, "Share", sharePendingIntent);
                }

                // OPEN_ACTION
                Intent openIntent = new Intent(context, ButtonReceiver.class);
                openIntent.setAction(KPPushConstants.OPEN_ACTION);
                openIntent.putExtra(KPPushConstants.NOTIFICATION_ID, notification_id);
                // The Open button carries resultIntent wrapped as an activity PendingIntent.
                // ButtonReceiver sends it after cancelling, so one tap both dismisses the
                // notification and opens the target.
                PendingIntent openTarget = PendingIntent.getActivity(context, 747, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                openIntent.putExtra(Intent.EXTRA_INTENT, openTarget);
                PendingIntent openPendingIntent = PendingIntent.getBroadcast(this, notification_id, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.addAction(R.drawable.ic_stat_open_in_new, "Open", openPendingIntent);
            }
        }

        final NotificationManager notificationManager
                = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With "iul", the downloaded image fills the layout's photo view. On failure the launcher
        // icon becomes the large icon instead, and the photo view keeps its layout default.
        if(icon_url!= null && icon_url.length() >0){
            final Target mTarget = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap _bmpResource, final Picasso.LoadedFrom from) {
                    remoteViews.setImageViewBitmap(R.id.photo, _bmpResource.copy(_bmpResource.getConfig(), false));
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        NotificationChannel androidChannel = new NotificationChannel(channelId, chname, NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(androidChannel);
                    }
                    // Building after setImageViewBitmap makes the posted notification carry the
                    // updated view.
                    notificationManager.notify(notification_id, builder.build());                    
                }
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                            R.mipmap.ic_launcher));
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        NotificationChannel androidChannel = new NotificationChannel(channelId, chname, NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(androidChannel);
                    }
                    notificationManager.notify(notification_id, builder.build());                                            
                }
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    // do nothing
                }
            };            
            loadOnThisThread(icon_url, mTarget);
        }
        else {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                    R.mipmap.ic_launcher));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationChannel androidChannel = new NotificationChannel(channelId, chname, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(androidChannel);
            }
            notificationManager.notify(notification_id, builder.build());                                                        
        }
    }


    /**
     * The plain notification, also used as the fallback when a big picture fails to download. Long
     * "bmsg" text still expands through BigTextStyle, but without buttons.
     */
    private void sendDefaultMessage(final Context context) {
        Log.e(TAG, "sendDefaultMessage");
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int resId = R.drawable.ic_stat_file_cloud_circle;
        if(permanent_message){
            resId = R.drawable.ic_stat_notification_play_download;
        }        
        final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(resId)
                .setContentTitle(title)
                .setContentText(small_message)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
        if(permanent_message){
                notificationBuilder.setOngoing(true);
                notificationBuilder.setAutoCancel(true);
        }
        else {
            notificationBuilder.setAutoCancel(true);
        }


        if(big_message!= null && big_message.length() >0){
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title);
            bigTextStyle.setSummaryText(small_message);
            bigTextStyle.bigText(big_message);
            notificationBuilder.setStyle(bigTextStyle);
        }

        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Same icon handling as the other builders: download on this thread, use the launcher icon
        // on failure or when no "iul" is given, then register the channel and notify.
        if(icon_url!= null && icon_url.length() >0){
            final Target mTarget = new Target() {
                @Override
                public void onBitmapLoaded(final Bitmap _bmpResource, final Picasso.LoadedFrom from) {
                    notificationBuilder.setLargeIcon(_bmpResource.copy(_bmpResource.getConfig(), false));
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        NotificationChannel androidChannel = new NotificationChannel(channelId, chname, NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(androidChannel);
                    }
                    notificationManager.notify(notification_id /* ID of notification */, notificationBuilder.build());                    
                }
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    e.printStackTrace();
                    notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                            R.mipmap.ic_launcher));
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        NotificationChannel androidChannel = new NotificationChannel(channelId, chname, NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(androidChannel);
                    }
                    notificationManager.notify(notification_id /* ID of notification */, notificationBuilder.build());                    
                }
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    // do nothing
                }
            };
            
            loadOnThisThread(icon_url, mTarget);
        }
        else {
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getApplicationContext().getResources(),
                    R.mipmap.ic_launcher));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationChannel androidChannel = new NotificationChannel(channelId, chname, NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(androidChannel);
            }
            notificationManager.notify(notification_id /* ID of notification */, notificationBuilder.build());
        }
    }
}
