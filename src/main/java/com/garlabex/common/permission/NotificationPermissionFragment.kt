/*
 * Shows a full-screen, transparent dialog that asks the user to enable notifications. One button
 * passes the request to NotificationPermissionGlobalManager.openNotificationPermission, and the
 * other dismisses the dialog and logs a rejection event. While the dialog is up, a nested checker
 * polls on the main looper once a second and dismisses the dialog as soon as POST_NOTIFICATIONS is
 * granted. The checker starts in onViewCreated and stops in onDestroy. Its only reference lives in
 * the companion object, which every instance shares, and stopChecking clears it.
 */
package com.garlabex.common.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.garlabex.common.R
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.common.utils.App

class NotificationPermissionFragment : DialogFragment() {

    /**
     * The style is set in onCreate, before the dialog is built, because setStyle has no effect
     * once the dialog already exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set full screen dialog style
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Set dialog background to transparent
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        return inflater.inflate(R.layout.fragment_notification_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set dialog attributes for full screen
        dialog?.window?.apply {
            // Enable edge-to-edge
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = 0x00000000
            // setDecorFitsSystemWindows exists only from API 30 on, so older devices keep the
            // default window insets.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) setDecorFitsSystemWindows(false)
            // MATCH_PARENT on both axes makes the dialog window fill the screen. This is done here
            // because the dialog's window exists by this point.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // Start checking for permission status
        permissionChecker = PermissionChecker(this)
        // The first check is posted rather than called, so it runs on the main looper after this
        // callback returns.
        permissionChecker?.startChecking()

        // Button 1: Want to be notified? (request permission)
        view.findViewById<View>(R.id.btnWantToBeNotified).setOnClickListener {
            // Clicking this does not dismiss the dialog. With origin "Global" the manager skips
            // its own show event, and the polling checker closes the dialog once permission is
            // granted.
            NotificationPermissionGlobalManager.getInstance()
                .openNotificationPermission(origin = "Global")
            Xlog.d("NotificationPermissionFragment", "onViewCreated: openNotificationPermission")
        }

        // Button 2: Not now (Dismiss dialog)
        view.findViewById<View>(R.id.btnNotNow).setOnClickListener {
            dismissAllowingStateLoss() // Safe dismiss
            Tracker.logEvent(
                "android_notification_reject", Bundle().apply {
                    putString("origin", "Global")
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending check so the handler stops referencing this fragment, and clears the
        // shared companion reference.
        permissionChecker?.stopChecking()
    }

    /**
     * PermissionChecker: Periodically checks if notification permission is granted
     * and dismisses the dialog when granted.
     */
    private class PermissionChecker(
        private val fragment: NotificationPermissionFragment,
        private val handler: Handler = Handler(Looper.getMainLooper())
    ) {

        /**
         * Below API 33 nothing is checked and nothing is rescheduled, so polling ends after the
         * first run.
         */
        private val checkRunnable = object : Runnable {
            override fun run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val hasPermission = ContextCompat.checkSelfPermission(
                        App.instance as Context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) == PackageManager.PERMISSION_GRANTED

                    if (hasPermission) {
                        // Permission granted, try to dismiss the dialog safely
                        var success = false
                        try {
                            // Check if fragment is in a valid state for fragment transactions
                            if (!fragment.isStateSaved && fragment.isAdded) {
                                fragment.dismissAllowingStateLoss()
                                Xlog.d("NotificationPermissionFragment", "dismissAllowingStateLoss")
                                success = true
                            }
                        } catch (e: Exception) {
                            Xlog.e("NotificationPermissionFragment", "Failed to dismiss: ${e.message}")
                        }

                        if (success) {
                            // Successfully dismissed, stop checking
                            this@PermissionChecker.stopChecking()
                            return
                        } else {
                            // Failed to dismiss (SavedState issue), continue checking
                            Xlog.d("NotificationPermissionFragment", "dismiss failed, continue checking")
                            // Polling repeats every 1000 ms until a dismissal succeeds or
                            // stopChecking removes the runnable.
                            handler.postDelayed(this, 1000)
                        }
                    } else {
                        // Not granted yet, continue checking
                        handler.postDelayed(this, 1000)
                    }
                }
            }
        }

        fun startChecking() {
            handler.post(checkRunnable)
        }

        fun stopChecking() {
            // removeCallbacks drops only queued posts of this runnable. The companion field is
            // then nulled even if another instance set it, because every instance shares it.
            handler.removeCallbacks(checkRunnable)
            // Clear static reference
            permissionChecker = null
        }
    }

    companion object {
        fun newInstance(): NotificationPermissionFragment {
            return NotificationPermissionFragment()
        }

        // Static reference to PermissionChecker for safe cleanup
        private var permissionChecker: PermissionChecker? = null
    }
}
