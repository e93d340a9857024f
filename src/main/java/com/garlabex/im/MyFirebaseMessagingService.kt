/*
 * Receives Firebase Cloud Messaging pushes and registration tokens for the app. For data messages
 * whose "event" is one of three promo kinds, it refreshes the recommended question list through
 * ChatRemote. When that request returns, success or failure, it features in Model the question
 * named by the questionId query parameter of the message's url. After starting that request, and
 * without waiting for it, every message is logged and handed to ChatModule.onMessageReceived. New
 * tokens are stored in preferences under "fcm_token". sendNotification builds a system
 * notification that opens the launch intent of a fixed package.
 */
package com.garlabex.im

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.garlabex.chat.ChatModule
import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.ChatRemote
import com.garlabex.common.SP
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.util.Xlog

/**
 * As a FirebaseMessagingService subclass, its onMessageReceived and onNewToken callbacks are
 * invoked by the Firebase messaging library.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Xlog.d("MyFirebaseMessagingService", "onMessageReceived():remoteMessage = [$remoteMessage]")
        Xlog.d("MyFirebaseService", "From: " + remoteMessage!!.from)
        Xlog.d("MyFirebaseService", "Message data payload: " + remoteMessage.data)
        try {
            // A message without an "event" key gives null, which matches no branch. The try only
            // catches exceptions thrown while the request is being started; the callbacks below
            // run later, outside it.
            when (remoteMessage.data["event"]) {
                "promoQuestion", "promoPoll", "promoImagePoll" -> {
                    // Refresh the recommended list, then feature the question named in the message url
                    ChatRemote.getRecommendPostQuestionList(object: BaseCallback<Any>() {
                        override fun onSuccess(data: Any?) {
                            super.onSuccess(data)
                            // A url whose query holds questionId=42 yields "42". A missing url or
                            // a url without that parameter gives "", which is passed to the lookup
                            // unchanged.
                            val questionId = remoteMessage.data["url"]?.let { Uri.parse(it).getQueryParameter("questionId") } ?: ""
                            val recommendedQuestion = Model.getRecommendedQuestion(questionId)
                            recommendedQuestion?.let {
                                Model.updateFeatureQuestion(recommendedQuestion)
                            }
                        }

                        // On failure the same lookup runs, so the featured question is still
                        // chosen from whatever Model.getRecommendedQuestion can resolve without
                        // the refreshed list.
                        override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                            super.onFailed(code, errorBody)

                            val questionId = remoteMessage.data["url"]?.let { Uri.parse(it).getQueryParameter("questionId") } ?: ""
                            val recommendedQuestion = Model.getRecommendedQuestion(questionId)
                            recommendedQuestion?.let {
                                Model.updateFeatureQuestion(recommendedQuestion)
                            }
                        }

                    })
                }
            }
        } catch(e:Exception) {
            e.printStackTrace()
        }

        // Check if message contains a notification payload
        if (remoteMessage.notification != null) {
            Xlog.d("MyFirebaseService", "Message Notification : " + remoteMessage.notification)
            Xlog.d("MyFirebaseService", "Message Notification Body: " + remoteMessage.notification!!.body)
            Xlog.d("MyFirebaseService", "Message Notification title: " + remoteMessage.notification!!.title)
        }

        // Reached for every message, whatever its event, and right after the promo request has
        // only been started.
        ChatModule.onMessageReceived(remoteMessage)
    }

    companion object {
        private const val TAG = "MyFirebaseService"
    }

    private fun handleNow() {
        Xlog.d(TAG, "handleNow():")

    }

    private fun scheduleJob() {
        Xlog.d(TAG, "scheduleJob():")

    }


    /**
     * Called when the FCM registration token is created or changed.
     */
    override fun onNewToken(token: String) {
        Xlog.d("MyFirebaseMessaging", "onNewToken():token = [$token]")

        sendRegistrationToServer(token)
    }

    /**
     * Saves the token in local preferences.
     *
     * @param token The new token.
     */
    private fun sendRegistrationToServer(token: String?) {
        // A null token skips the write, which leaves any previously saved token in place.
        token?.let { SP.saveString(this, "fcm_token", token) }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param remoteNotification Object containing notification title and body.
     */
    private fun sendNotification(remoteNotification: RemoteMessage.Notification) {
        // getLaunchIntentForPackage returns null when that package is not installed or has no
        // launcher activity.
        val packageName = "com.lightspace.lmk"
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        // Request code 0 with FLAG_ONE_SHOT makes the pending intent usable only once.
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_mini_notification)
            .setContentTitle(remoteNotification.title)
            .setContentText(remoteNotification.body)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not create a second channel; the
            // system keeps the existing one and may only update its name.
            val channel = NotificationChannel(
                channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
