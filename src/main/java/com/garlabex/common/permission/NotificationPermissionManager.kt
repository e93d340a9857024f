/*
 * Tracks and requests the Android 13+ notification permission, keeping request history and prompt
 * limits in default shared preferences. On older SDKs every check reports granted, and every
 * request calls back true at once. Both request paths store the caller's callback in the
 * companion, and it fires only when handlePermissionResult is invoked with the outcome.
 * checkCoolDown and markAsShown rate-limit the prompt to one per 24 hours and at most five in
 * total. isPermissionPermanentlyDenied combines the live rationale flag with the stored
 * "requested" and "rationale shown" flags, because the platform alone cannot tell "never asked"
 * from "denied for good".
 */
package com.garlabex.common.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessaging
import com.garlabex.common.R
import com.garlabex.common.util.Xlog
import com.garlabex.common.utils.ActivityUtils
import com.garlabex.common.utils.App
import java.util.concurrent.TimeUnit
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class NotificationPermissionManager : PermissionProtocol {
    companion object {
        private const val TAG = "NotificationPermission"

        /**
         * Request code passed to both request paths, so the activity's permission result handling
         * has to match on this value to route the outcome back here.
         */
        const val RC_NOTIFICATION = 1001

        private const val SHOW_TIMES_KEY = "notification_show_times"
        private const val COOL_DOWN_KEY = "notification_access_cool_down"
        private const val HAS_REQUESTED_KEY = "has_requested_notification_permission"
        private const val HAS_SHOWN_RATIONALE_KEY = "has_shown_notification_rationale"
        private const val QA_ONBOARDING_KEY = "notification_auth_on_qa_without_onboarding"
        /**
         * Lifetime cap on prompts, compared with the counter that markAsShown increments.
         */
        private const val MAX_SHOW_TIMES = 5

        /**
         * Static, so it survives across manager instances and holds only one pending request; a
         * new request replaces it, and the earlier callback is then never invoked.
         */
        private var currentCallback: ((Boolean) -> Unit)? = null

        /**
         * Clears the callback after invoking it, so a repeated or late result cannot fire the same
         * callback twice; with nothing pending it does nothing.
         */
        fun handlePermissionResult(granted: Boolean) {
            currentCallback?.invoke(granted)
            currentCallback = null
        }
    }

    /**
     * Returns the current time when a prompt is allowed, or null when the cap is reached or the
     * last prompt is under 24 hours old. With no stored timestamp the default 0 makes the first
     * call pass.
     */
    fun checkCoolDown(): Long? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(App.instance)
        val lastShownTimestamp = prefs.getLong(COOL_DOWN_KEY, 0L)
        val showTimes = prefs.getInt(SHOW_TIMES_KEY, 0)

        val currentTimestamp = System.currentTimeMillis()
        val cooldownPeriod = TimeUnit.HOURS.toMillis(24)

        // Example: after five markAsShown calls the count is 5, so this returns null no matter how
        // long ago the last prompt was.
        if (showTimes >= MAX_SHOW_TIMES) {
            return null
        }

        // Example: last shown at time T; at T+23h the difference is below 24h and the result is
        // null, at T+25h it returns the current time.
        return if (currentTimestamp - lastShownTimestamp >= cooldownPeriod) {
            currentTimestamp
        } else {
            null
        }
    }

    /**
     * Updates the timestamp and the counter in one editor; apply writes them asynchronously.
     */
    private fun markAsShown() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(App.instance)
        val showTimes = prefs.getInt(SHOW_TIMES_KEY, 0)
        val currentTimestamp = System.currentTimeMillis()

        prefs.edit()
            .putLong(COOL_DOWN_KEY, currentTimestamp)
            .putInt(SHOW_TIMES_KEY, showTimes + 1)
            .apply()
    }

    /**
     * Checks granted first, so a granted permission never reaches the permanent-denial test, which
     * can also write the rationale flag.
     */
    fun checkAccess(callback: (PermissionStatus) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {
                isPermissionGranted() -> callback(PermissionStatus.AUTHORIZED)
                isPermissionPermanentlyDenied(App.instance) -> callback(PermissionStatus.DENIED)
                else -> callback(PermissionStatus.NOT_DETERMINED)
            }
        } else {
            callback(PermissionStatus.AUTHORIZED)
        }
    }

    /**
     * Counts the prompt before requesting, so it counts toward the cooldown and the cap even if
     * the request then fails because no activity is on top.
     */
    fun showFakeAlertView(
        activity: Activity,
        source: NotificationPermissionSource,
        callback: (Boolean) -> Unit
    ) {
        markAsShown()

        requestPermission(source) { isGranted ->
            callback(isGranted)
        }
    }

    /**
     * Fetches the Firebase messaging token asynchronously and only logs it, or logs the failure.
     */
    fun registerForRemoteNotifications() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val token = task.result
                Log.d(TAG, "FCM Token: $token")

            } else {
                Log.w(TAG, "FCM Token failed", task.exception)
            }
        }
    }

    /**
     * Reads the rationale flag from the current top activity and returns false if there is none.
     * Example: before any request, rationale is false but nothing was requested, so false; after
     * one denial rationale turns true and is recorded; after a second denial rationale is false
     * again while both stored flags are true, so true.
     */
    fun isPermissionPermanentlyDenied(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val activity = ActivityUtils.getTopActivity()

            if (activity == null) {
                return false
            }

            val shouldShowRationale = activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)


            // Recording this is what later separates a permanent denial from a permission that was
            // never asked.
            if (shouldShowRationale) {
                markHasShownRationale()
            }

            Xlog.d(TAG, "isPermissionPermanentlyDenied: activity = $activity")
            Xlog.d(TAG, "isPermissionPermanentlyDenied: shouldShowRationale = $shouldShowRationale")
            Xlog.d(TAG, "isPermissionPermanentlyDenied: hasRequestedBefore = ${hasRequestedBefore()}")
            Xlog.d(TAG, "isPermissionPermanentlyDenied: hasShownRationale = ${hasShownRationale()}")

            return !shouldShowRationale && hasRequestedBefore() && hasShownRationale()
        } else {
            return false
        }
    }

    private fun hasShownRationale(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
            .getBoolean(HAS_SHOWN_RATIONALE_KEY, false)
    }

    private fun markHasShownRationale() {
        PreferenceManager.getDefaultSharedPreferences(App.instance)
            .edit()
            .putBoolean(HAS_SHOWN_RATIONALE_KEY, true)
            .apply()
    }

    private fun hasRequestedBefore(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(App.instance)
            .getBoolean(HAS_REQUESTED_KEY, false)
    }

    /**
     * Public, so callers can also set the flag; both request methods set it before launching the
     * request.
     */
    fun markAsRequested() {
        PreferenceManager.getDefaultSharedPreferences(App.instance)
            .edit()
            .putBoolean(HAS_REQUESTED_KEY, true)
            .apply()
    }

    /**
     * Shows the request through EasyPermissions, which can put up the rationale dialog with these
     * button texts before the system prompt. With no top activity it calls back false without
     * storing the callback.
     */
    fun requestPermission(source: NotificationPermissionSource, callback: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val activity = ActivityUtils.getTopActivity()

            if (activity == null) {
                callback(false)
                return
            }

            trackActualRequest(source)
            markAsRequested()
            // Stored before the request starts so the result handler can find it when the outcome
            // comes back.
            currentCallback = callback

            val request = PermissionRequest.Builder(
                activity,
                RC_NOTIFICATION,
                Manifest.permission.POST_NOTIFICATIONS
            )
                .setRationale(R.string.notification_permission_message)
                .setNegativeButtonText("Deny")
                .setPositiveButtonText("Allow")
                .build()
            EasyPermissions.requestPermissions(request)
        } else {
            callback(true)
        }
    }

    /**
     * Delegates to EasyPermissions, which checks the top activity's rationale flag for the
     * permission; with no activity, or below Android 13, it is false.
     */
    fun isNotificationPermissionOnceDenied(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val activity = ActivityUtils.getTopActivity()
            if (activity == null) {
                return false
            }

            return EasyPermissions.somePermissionDenied(activity, Manifest.permission.POST_NOTIFICATIONS)
        } else {
            return false
        }
    }

    /**
     * Same bookkeeping as requestPermission but goes straight to the system prompt without the
     * EasyPermissions rationale dialog.
     */
    fun directRequestPermission(source: NotificationPermissionSource, callback: (Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val activity = ActivityUtils.getTopActivity()

            if (activity == null) {
                callback(false)
                return
            }
            trackActualRequest(source)
            markAsRequested()
            currentCallback = callback

            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                RC_NOTIFICATION
            )
        } else {
            callback(true)
        }
    }

    private fun isPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(App.instance, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    private fun trackFakePageShow(source: NotificationPermissionSource) {
    }

    private fun trackFakeOK(source: NotificationPermissionSource) {
    }

    private fun trackFakeDontAllow(source: NotificationPermissionSource) {
    }

    private fun trackActualRequest(source: NotificationPermissionSource) {
    }

    private fun trackActualOK(source: NotificationPermissionSource) {
    }

    private fun trackActualDontAllow(source: NotificationPermissionSource) {
    }

}
