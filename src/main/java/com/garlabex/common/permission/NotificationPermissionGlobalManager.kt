package com.garlabex.common.permission

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import com.garlabex.common.R
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.common.utils.ActivityUtils
import com.garlabex.common.utils.App
import java.util.concurrent.TimeUnit

/**
 * Global notification permission manager.
 * Handles: state check, rate limiting, permission dialog, and system settings redirect.
 */
class NotificationPermissionGlobalManager private constructor() {

    val permissionGranted: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * postValue delivers on the main thread later, so permissionGranted may still be unset right
     * after getInstance returns.
     */
    init {
        checkPermissionStatus()
    }

    companion object {
        private const val TAG = "NotificationPermissionGlobal"
        private const val COOL_DOWN_KEY = "notification_global_cool_down_v2"
        private const val SHOW_TIMES_KEY = "notification_global_show_times_v2"
        private const val MAX_SHOW_TIMES = 5

        @Volatile
        private var instance: NotificationPermissionGlobalManager? = null

        fun getInstance(): NotificationPermissionGlobalManager {
            return instance ?: synchronized(this) {
                instance ?: NotificationPermissionGlobalManager().also { instance = it }
            }
        }
    }

    /**
     * Check current notification permission status.
     */
    private fun checkPermissionStatus() {
        val hasNotificationPermission: Int? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.checkSelfPermission(
                    App.instance, Manifest.permission.POST_NOTIFICATIONS
                )

            } else {
                null
            }

        when {
            hasNotificationPermission == null -> {
                // Android <= 12, notification permission is granted by default
                permissionGranted.postValue(true)
            }
            hasNotificationPermission == PackageManager.PERMISSION_GRANTED -> {
                permissionGranted.postValue(true)
                registerForRemoteNotifications() // Register FCM token
            }
            hasNotificationPermission != PackageManager.PERMISSION_GRANTED -> {
                // For a denied permission this posts checkCoolDown(), where true means the dialog
                // is blocked now, not that the permission is granted.
                permissionGranted.postValue(checkCoolDown())
            }
        }
    }

    /**
     * Check whether the dialog is blocked (max times reached or still within the cooldown).
     * @return true if it cannot be shown now, false otherwise
     */
    fun checkCoolDown(): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(App.instance)
        // A missing key yields 0, so the elapsed time equals the current epoch millis, far above
        // one day. The first check is never blocked by the cooldown.
        val lastShownTime = prefs.getLong(COOL_DOWN_KEY, 0L)
        val currentTimes = prefs.getInt(SHOW_TIMES_KEY, 0)
        val oneDayInMillis = TimeUnit.HOURS.toMillis(24L)

        // Cannot show again if max times exceeded or cooldown period not passed
        return currentTimes >= MAX_SHOW_TIMES || (System.currentTimeMillis() - lastShownTime) < oneDayInMillis
    }

    /**
     * Mark dialog as shown - increase times count and record current time.
     */
    private fun markAsShown() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(App.instance)
        val currentTimes = prefs.getInt(SHOW_TIMES_KEY, 0)
        prefs.edit()
            .putLong(COOL_DOWN_KEY, System.currentTimeMillis())
            .putInt(SHOW_TIMES_KEY, currentTimes + 1)
            .apply()
    }

    /**
     * Show notification permission dialog.
     */
    fun showPermissionDialog() {
        // The count and timestamp advance only when a FragmentActivity is on top to show the dialog.
        Tracker.logEvent(
            "android_notification_show", Bundle().apply {
                putString("origin", "Global")
            }
        )

        val activity = ActivityUtils.topActivity ?: return
        if (activity is FragmentActivity) {
            markAsShown()
            val dialog = NotificationPermissionFragment.newInstance()
            dialog.show(activity.supportFragmentManager, "notification_permission")
            // Forces the show transaction to run now, so dialog.dialog exists when the animation
            // is set below.
            activity.supportFragmentManager.executePendingTransactions()

            // Set animation style after dialog is shown
            dialog.dialog?.window?.let { window ->
                window.setWindowAnimations(R.style.dialog_animation_fade)
            }

        }
    }

    /**
     * Handle the final step of requesting permission.
     * Decides whether to call system request or go to app settings.
     */
    fun openNotificationPermission(origin: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Use NotificationPermissionManager for all permission requests
            val manager = NotificationPermissionManager()

            // Below API 33 this method does nothing.
            manager.checkAccess { status ->
                when (status) {
                    PermissionStatus.AUTHORIZED -> {
                        // Already authorized, no need to request again
                        permissionGranted.postValue(true)
                        registerForRemoteNotifications() // Register FCM token
                    }

                    PermissionStatus.DENIED -> {
                        // Permanently denied - go to app settings
                        if (origin != "Global") {
                            Tracker.logEvent(
                                "android_notification_show", Bundle().apply {
                                    putString("origin", origin)
                                }
                            )
                        }
                        openAppSettings()
                    }

                    PermissionStatus.NOT_DETERMINED -> {
                        // First time asking or can show system dialog - request permission
                        Xlog.d(TAG, "PermissionStatus.NOT_DETERMINED")
                        if (origin != "Global") {
                            Tracker.logEvent("android_notification_show", Bundle().apply {
                                putString("origin", origin)
                            })
                        }

                        // The system request is made only while an activity is on top. Otherwise
                        // this status leaves the state unchanged.
                        if (ActivityUtils.topActivity != null) {
                            manager.directRequestPermission(NotificationPermissionSource.LOGIN) { granted ->
                                if (granted) {
                                    Xlog.d("NotificationPermissionGlobalManager", "permissionGranted: true")
                                    permissionGranted.postValue(true)
                                    Tracker.logEvent("android_notification_open", Bundle().apply {
                                        putString("origin", origin)
                                    })
                                    registerForRemoteNotifications()
                                } else {
                                    Xlog.d("NotificationPermissionGlobalManager", "permissionGranted: false")
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Handle permission request result.
     * Should be called from Activity's onRequestPermissionsResult.
     */
    fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Only request code 1001 with POST_NOTIFICATIONS among the permissions updates state. Any
        // other result is ignored.
        if (requestCode == 1001) {
            val permissionIndex = permissions.indexOf(Manifest.permission.POST_NOTIFICATIONS)
            if (permissionIndex != -1) {
                val isGranted = permissionIndex < grantResults.size && grantResults[permissionIndex] == PackageManager.PERMISSION_GRANTED
                if (isGranted) {
                    // A grant here also registers the FCM token, as in the other grant paths.
                    permissionGranted.postValue(true)
                    registerForRemoteNotifications()
                } else {
                    permissionGranted.postValue(false)
                }
            }
        }
    }

    /**
     * Register for FCM token if needed.
     */
    internal fun registerForRemoteNotifications() {
        // The token is requested but not used further
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            task.isSuccessful
        }
    }

    /**
     * Open app notification settings page.
     */
    private fun openAppSettings() {
        // With no activity on top, the settings prompt is skipped silently.
        val activity = ActivityUtils.topActivity ?: return
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.notification_permission_setting_title))
            .setMessage(
                activity.getString(R.string.notification_permission_setting_rationale)
            )
            .setPositiveButton("Go to Settings") { dialog, _ ->
                dialog.dismiss()
                try {
                    val intent = Intent().apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                        } else {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra("app_package", activity.packageName)
                            putExtra("app_uid", activity.applicationInfo.uid)
                        }
                    }
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // Fallback to app details settings
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", activity.packageName, null)
                    }
                    activity.startActivity(intent)
                }
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)  // Prevent dismissing by clicking outside
            .show()
    }
}
