// Stands in for Firebase Cloud Messaging's RemoteMessage: a push message's data and its optional
// notification block. Public constructors let a test build one and hand it to the app's service.
package com.google.firebase.messaging;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data == null ? new HashMap<>() : new HashMap<>(data);
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;

        public Notification(String title, String body, Uri imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        @Nullable
        public Uri getImageUrl() {
            return imageUrl;
        }
    }
}
