/*
 * Turns each incoming push message into a system notification. onMessageReceived starts a
 * coroutine on the IO dispatcher, which builds the notification from the message's notification
 * block and data keys and downloads the optional image. It then switches to the main thread to
 * post the result through NotificationManager.
 */
package com.draranor.ocr.services

import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.draranor.ocr.util.helpers.NotificationHelper
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FirebasePushReceiverService : FirebaseMessagingService() {
    private val helper by lazy { NotificationHelper(this) }
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        fetchNotificationDataAndNotify(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        token.let {
            "onNewToken: token : $it"
        }
    }

    private fun fetchNotificationDataAndNotify(remoteMessage: RemoteMessage) {
        // The image download needs to run off the main thread
        CoroutineScope(Dispatchers.IO).launch {
            // A null result, which comes from messages without a notification block, posts
            // nothing.
            createNotification(remoteMessage)?.let {
                showNotification(it)
            }
        }
    }

    private fun createNotification(remoteMessage: RemoteMessage): Notification? {
        val dataPayload = remoteMessage.data
        remoteMessage.notification?.let {
            val title = it.title
            val message = it.body
            val imageURL = it.imageUrl
            val actionURL = dataPayload["app_url"]
            val id = dataPayload["app_id"]
            var image: Bitmap? = null
            try {
                // A missing image URL becomes the text "null", which fails as a
                // MalformedURLException, a subclass of IOException, so the notification is still
                // built, just without an image.
                val url = URL(imageURL.toString())
                image = url.openStream().use { stream -> BitmapFactory.decodeStream(stream) }
            } catch (e: IOException) {
            }
            // A missing title, body or app_id falls back to an empty string.
            return helper.build(message ?: "", title ?: "", id ?: "", image)
        }
        return null
    }

    private suspend fun showNotification(notification: Notification) {
        withContext(Dispatchers.Main) {
            val mgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // The fixed id 0 means each new notification replaces the one currently shown.
            mgr.notify(0, notification)
        }
    }
}
