package com.garlabex.chat.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.garlabex.chat.R

class NotificationWorker(var appContext: Context, workerParams: WorkerParameters):Worker(appContext, workerParams){

    override fun doWork(): Result {

        // A missing key yields null, and the notification is then built without that text.
        val title = inputData.getString("title")
        val message = inputData.getString("message")

        sendNotification(title, message)

        return Result.success()
    }

    fun sendNotification(title: String?, message: String?){
        val packageName = appContext.packageName
        val intent = appContext.packageManager.getLaunchIntentForPackage(
            packageName)
        // FLAG_ONE_SHOT lets this intent fire only once.
        val pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_ONE_SHOT)

        var channelId = appContext.getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(appContext, channelId)
            .setSmallIcon(R.drawable.ic_mini_notification)  //a resource for your custom small icon
            .setContentTitle(title) //the "title" value from the input data
            .setContentText(message) //the "message" value from the input data
            .setAutoCancel(true)  //dismisses the notification on click
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels are required from API 26. Creating one whose id already exists leaves it as is,
        // so this is safe to repeat on every run.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, "Channel human readable title", importance)
            notificationManager.createNotificationChannel(channel)
        }

        // A fixed id makes each new notification replace the previous one rather than stack.
        val notificationId = 10001
        notificationManager.notify(notificationId, notificationBuilder.build())

    }
}
