package com.obletix.smartlab_mobile3

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.repository.coroutines.AuthManager
import app.ui.BaseMessagingService
import app.ui.GcmTokenCallback
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives the pushes for the user's machines and the device's new push tokens.
 */
class SmartlabFirebaseMessagingService : BaseMessagingService() {

    lateinit var authService: AuthManager

    /**
     * A push for a machine: a system notification that opens that machine's screen, and a
     * broadcast that tells an open screen of that machine to refresh.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // A push without serialNo in its data is dropped: no notification and no broadcast.
        val serialNo = message.data["serialNo"] ?: return
        val intent = Intent(this, MainActivity::class.java).setAction("push").putExtra("serialNo", serialNo)
        // The serial's hash serves as both request code and notification id. A newer push for the
        // same machine replaces its notification, and FLAG_UPDATE_CURRENT refreshes the intent's
        // extras.
        val contentIntent = PendingIntent.getActivity(this, serialNo.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val manager = getSystemService(NotificationManager::class.java)
        // Creating a channel that already exists changes nothing but its name, so this can run on
        // every push.
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(message.notification?.title ?: getString(R.string.app_name))
                .setContentText(message.notification?.body ?: serialNo)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build()
        manager.notify(serialNo.hashCode(), notification)
        sendBroadcast(Intent("push_notification").putExtra("serialNo", serialNo))
    }

    /**
     * Registers the new token in place of the one registered before; GcmTokenCallback stores it
     * once the server accepts it.
     */
    override fun onNewToken(token: String) {
        // Kept here at once, before the server answers; only GcmTokenCallback stores it as
        // registered.
        SmartlabApplication.gcmToken = token
        val preferences = SmartlabApplication.appPreferences
        authService.registerGcmToken(preferences.accessToken, preferences.username, token, preferences.registeredGcmToken)
                .enqueue(GcmTokenCallback(token))
    }

    companion object {
        const val CHANNEL_ID = "machine_alarms"
    }
}
