/*
 * Publishes through permissionGranted a flag for the chat notification prompt. The flag is true
 * when the permission is held, when the OS has no runtime notification permission, when the prompt
 * was dismissed in the last 24 hours or five times, or right after a dismissal. A lazily created
 * singleton computes the first value on creation, and the request, result and dismiss paths update
 * it later. The dismissal count and time live in default SharedPreferences, so the cool-down
 * survives restarts. Each path that confirms the grant also starts Firebase messaging token
 * retrieval.
 */
package com.garlabex.common.permission

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.common.utils.ActivityUtils
import com.garlabex.common.utils.App
import java.util.concurrent.TimeUnit

class NotificationPermissionChatManager private constructor() {
    companion object {
        private const val TAG = "NotificationPermissionChat"
        private const val COOL_DOWN_KEY = "notification_chat_cool_down_v3"
        private const val SHOW_TIMES_KEY = "notification_chat_show_times_v3"
        /**
         * Once five dismissals are recorded, checkCoolDown stays true whatever the elapsed time.
         */
        private const val MAX_SHOW_TIMES = 5

        @Volatile
        private var instance: NotificationPermissionChatManager? = null

        /**
         * The volatile field lets the fast path skip the lock. The second null check inside
         * synchronized stops two threads from each creating an instance.
         */
        fun getInstance(): NotificationPermissionChatManager = instance ?: synchronized(this) {
            instance ?: NotificationPermissionChatManager().also {
                instance = it
            }
        }
    }

    val permissionGranted = MutableLiveData<Boolean>()

    /**
     * Observers get a value as soon as the singleton exists, without calling anything first.
     */
    init {
        checkPermissionStatus()
    }

    fun checkPermissionStatus() {
        // API 33 is where POST_NOTIFICATIONS became a runtime permission. Below it no grant is
        // needed, so true is posted.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(
                    App.instance,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // postValue allows calls from any thread. If several posts land before the main
                // thread runs, observers see only the last one.
                permissionGranted.postValue(true)
                registerForRemoteNotifications()
            } else {
                // Without the grant, the flag is false only when the cool-down allows another
                // prompt.
                permissionGranted.postValue(checkCoolDown())
            }
        } else {
            permissionGranted.postValue(true)
        }
    }

    fun checkCoolDown(): Boolean {
        val sp = PreferenceManager.getDefaultSharedPreferences(App.instance)
        val lastShowTime = sp.getLong(COOL_DOWN_KEY, 0L)
        val showTimes = sp.getInt(SHOW_TIMES_KEY, 0)
        val currentTime = System.currentTimeMillis()
        // Example: 2 dismissals with the last 10 hours ago gives true, while the last 30 hours ago
        // gives false. With nothing stored, lastShowTime is 0, so only the count can make this
        // true.
        return showTimes >= MAX_SHOW_TIMES || (currentTime - lastShowTime) < TimeUnit.HOURS.toMillis(
            24
        )
    }

    private fun markAsShown() {
        val sp = PreferenceManager.getDefaultSharedPreferences(App.instance)
        val showTimes = sp.getInt(SHOW_TIMES_KEY, 0)
        // Time and count go in one edit, which apply commits in memory at once and writes to disk
        // in the background.
        sp.edit()
            .putLong(COOL_DOWN_KEY, System.currentTimeMillis())
            .putInt(SHOW_TIMES_KEY, showTimes + 1)
            .apply()
    }

    fun openNotificationPermission(origin: String) {
        // Below API 33 this does nothing.
        if (Build.VERSION.SDK_INT >= 33) {
            val permissionManager = NotificationPermissionManager()
            permissionManager.checkAccess { status ->
                when(status) {
                    PermissionStatus.DENIED -> {
                        // DENIED sends the user to the notification settings screen instead of
                        // asking in the app.
                        openAppSettings()
                        Xlog.d("NotificationPermissionChatManager", "openNotificationPermission: DENIED")
                    }
                    PermissionStatus.AUTHORIZED -> {
                        permissionGranted.postValue(true)
                        registerForRemoteNotifications()
                        Xlog.d("NotificationPermissionChatManager", "openNotificationPermission: AUTHORIZED")
                    }
                    PermissionStatus.NOT_DETERMINED -> {
                        // With no top activity, no request is made.
                        ActivityUtils.getTopActivity()?.let {
                            Xlog.d("NotificationPermissionChatManager", "openNotificationPermission: NOT_DETERMINED")
                            permissionManager.directRequestPermission(NotificationPermissionSource.LOGIN) { permissionGranted ->
                                if (permissionGranted) {
                                    Xlog.d("NotificationPermissionChatManager", "permissionGranted: true")
                                    // The lambda parameter shadows the field, so the outer
                                    // instance is named explicitly.
                                    this@NotificationPermissionChatManager.permissionGranted.postValue(true)
                                    Tracker.logEvent(
                                        "android_notification_open", bundleOf(
                                            "origin" to origin
                                        )
                                    )
                                    registerForRemoteNotifications()
                                } else {
                                    // A refusal posts nothing, leaving the previous value in
                                    // place.
                                    Xlog.d("NotificationPermissionChatManager", "permissionGranted: false")
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 1001 must match the request code used when asking. The grant result at the index of
        // POST_NOTIFICATIONS is checked.
        if (requestCode == 1001 && permissions.contains(Manifest.permission.POST_NOTIFICATIONS)) {
            // getOrNull copes with a results array shorter than the permissions. A missing result
            // counts as not granted.
            if (grantResults.getOrNull(permissions.indexOf(Manifest.permission.POST_NOTIFICATIONS)) == PackageManager.PERMISSION_GRANTED) {
                permissionGranted.postValue(true)
                registerForRemoteNotifications()
            } else {
                // This path does not consult the cool-down, so a refusal always posts false.
                permissionGranted.postValue(false)
            }
        }
    }


    fun dismissNotificationPermission() {
        // The dismissal is recorded first, so the next checkPermissionStatus finds the cool-down
        // active.
        markAsShown()
        permissionGranted.postValue(true)
        Tracker.logEvent("android_notification_reject", bundleOf("origin" to "Chat"))
    }

    internal fun registerForRemoteNotifications() {
        // The listener reads only whether the task succeeded; the token value is not kept.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task: Task<String?> ->
            task.isSuccessful
        }
    }

    private fun openAppSettings() {
        // Without a top activity, no settings screen is opened.
        val activity = ActivityUtils.getTopActivity() ?: return
        try {
            val intent = Intent().apply {
                // API 26 and later use the platform action and package extra. Older versions use
                // the raw action string with package and uid extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                } else {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    putExtra("app_package", activity.packageName)
                    putExtra("app_uid", activity.applicationInfo.uid)
                }
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            // If starting the notification settings screen throws, this falls back to the app's
            // details settings screen.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", activity.packageName, null)
            }
            activity.startActivity(intent)
        }
    }
}
