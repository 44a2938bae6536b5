// Stands in for Firebase Cloud Messaging's FirebaseMessagingService: a service handed push
// messages and new tokens. Nothing delivers them here; a test can call onMessageReceived itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
