/*
 * Runs a notification-permission flow for fragments on top of EasyPermissions.
 * requestNotificationPermission calls onNotificationPermissionGranted at once when
 * POST_NOTIFICATIONS is held or not needed, and otherwise starts a request. The system's answer
 * comes in through onRequestPermissionsResult, and EasyPermissions turns it into either a rerun of
 * the annotated check or a call to onPermissionsDenied.
 */
package com.garlabex.common.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.garlabex.common.R
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

abstract class BaseNotificationPermissionFragment : BaseSnapChatLoginFragment(), EasyPermissions.PermissionCallbacks {
    
    companion object {
        /**
         * Request code linking the request to its result and to the annotated check;
         * NotificationPermissionHelper uses the same value.
         */
        const val RC_NOTIFICATION = 1026
    }
    
    fun hasNotificationPermission(): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices count as
        // granted without a check.
        return if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            // For Android 12 and below, notifications are granted by default
            true
        }
    }
    
    fun requestNotificationPermission() {
        if (hasNotificationPermission()) {
            onNotificationPermissionGranted()
        } else {
            checkNotificationPermission()
        }
    }
    
    /**
     * Once every permission asked for under RC_NOTIFICATION is granted, EasyPermissions calls this
     * again by reflection, so the second run sees the grant and reports it.
     */
    @AfterPermissionGranted(RC_NOTIFICATION)
    private fun checkNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            val perms = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            if (EasyPermissions.hasPermissions(requireActivity(), *perms)) {
                onNotificationPermissionGranted()
            } else {
                // EasyPermissions shows this rationale first when the system says one is due, then
                // asks the system.
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(this, RC_NOTIFICATION, *perms)
                        .setRationale(getString(R.string.notification_permission_rationale))
                        .setNegativeButtonText(getString(R.string.Deny))
                        .setPositiveButtonText(getString(R.string.Allow))
                        .build()
                )
            }
        } else {
            // Notifications are granted by default on Android 12 and below
            onNotificationPermissionGranted()
        }
    }
    
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // A grant under RC_NOTIFICATION is reported by checkNotificationPermission, which
        // EasyPermissions runs again.
    }
    
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == RC_NOTIFICATION) {
            // True when the user refused and no further prompt can appear, so only the settings
            // screen can help; an ordinary denial does nothing.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.notification_permission_setting_title))
                    .setRationale(getString(R.string.notification_permission_setting_rationale))
                    .build()
                    .show()
            }
        }
    }
    
    open fun onNotificationPermissionGranted() {
        // Override this method in child classes
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this hand-off no grant or denial would ever be reported back.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
