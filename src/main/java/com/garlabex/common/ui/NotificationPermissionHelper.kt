/*
 * Gives a fragment or activity passed in, rather than inherited from, the same
 * notification-permission flow as BaseNotificationPermissionFragment. Each constructor stores one
 * host and builds a private EasyPermissions callback object. requestNotificationPermission saves
 * the onGranted lambda, then either runs it at once or starts a request through the host. The host
 * must forward its onRequestPermissionsResult here, and the call is passed on to the callback
 * object: a grant runs the saved lambda, and a permanent denial shows the app settings dialog.
 */
package com.garlabex.common.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garlabex.common.R
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

//Helper class for managing notification permissions without inheritance
class NotificationPermissionHelper {
    
    /**
     * Only one of fragment and activity is set, by whichever constructor ran; the other stays
     * null.
     */
    private var fragment: Fragment? = null
    private var activity: FragmentActivity? = null
    /**
     * Lambda from the latest requestNotificationPermission call; each call replaces the previous
     * one.
     */
    private var onPermissionGrantedCallback: (() -> Unit)? = null
    /**
     * Receives the results forwarded by onRequestPermissionsResult; it is built in each
     * constructor, so it exists before any request.
     */
    private var permissionCallbacks: EasyPermissions.PermissionCallbacks? = null
    
    companion object {
        const val RC_NOTIFICATION = 1026
    }
    
    constructor(fragment: Fragment) {
        this.fragment = fragment
        this.permissionCallbacks = createPermissionCallbacks()
    }
    
    constructor(activity: FragmentActivity) {
        this.activity = activity
        this.permissionCallbacks = createPermissionCallbacks()
    }
    
    fun hasNotificationPermission(): Boolean {
        // The activity is preferred; for a fragment host, requireActivity throws if the fragment
        // is not attached instead of falling through to false.
        val context = activity ?: fragment?.requireActivity() ?: return false
        
        return if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            // For Android 12 and below, notifications are granted by default
            true
        }
    }
    
    fun requestNotificationPermission(onGranted: () -> Unit) {
        // Saved first because the grant may be reported later from the callback object, after this
        // call has returned.
        this.onPermissionGrantedCallback = onGranted
        
        if (hasNotificationPermission()) {
            onNotificationPermissionGranted()
        } else {
            checkNotificationPermission()
        }
    }
    
    @AfterPermissionGranted(RC_NOTIFICATION)
    private fun checkNotificationPermission() {
        // Same host lookup as hasNotificationPermission; with no host nothing is requested and
        // onGranted does not run.
        val context = activity ?: fragment?.requireActivity() ?: return
        
        if (Build.VERSION.SDK_INT >= 33) {
            val perms = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            if (EasyPermissions.hasPermissions(context, *perms)) {
                onNotificationPermissionGranted()
            } else {
                // The request goes through the stored host, so the system sends the answer to that
                // host's onRequestPermissionsResult, which must then call this helper.
                when {
                    fragment != null -> {
                        EasyPermissions.requestPermissions(
                            PermissionRequest.Builder(fragment!!, RC_NOTIFICATION, *perms)
                                .setRationale(context.getString(R.string.notification_permission_rationale))
                                .setNegativeButtonText(context.getString(R.string.Deny))
                                .setPositiveButtonText(context.getString(R.string.Allow))
                                .build()
                        )
                    }
                    activity != null -> {
                        EasyPermissions.requestPermissions(
                            PermissionRequest.Builder(activity!!, RC_NOTIFICATION, *perms)
                                .setRationale(context.getString(R.string.notification_permission_rationale))
                                .setNegativeButtonText(context.getString(R.string.Deny))
                                .setPositiveButtonText(context.getString(R.string.Allow))
                                .build()
                        )
                    }
                }
            }
        } else {
            // Notifications are granted by default on Android 12 and below
            onNotificationPermissionGranted()
        }
    }
    
    private fun createPermissionCallbacks(): EasyPermissions.PermissionCallbacks {
        return object : EasyPermissions.PermissionCallbacks {
            /**
             * Grants under other request codes are ignored, so a host that forwards all its
             * results runs onGranted only for this request.
             */
            override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
                if (requestCode == RC_NOTIFICATION) {
                    onNotificationPermissionGranted()
                }
            }
            
            override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
                val context = activity ?: fragment?.requireActivity() ?: return
                
                if (requestCode == RC_NOTIFICATION) {
                    when {
                        // The settings dialog opens only when the denial is permanent, checked
                        // against whichever host is set; an ordinary denial leaves onGranted
                        // uncalled, so a later request can ask again.
                        fragment != null && EasyPermissions.somePermissionPermanentlyDenied(fragment!!, perms) -> {
                            AppSettingsDialog.Builder(fragment!!)
                                .setTitle(context.getString(R.string.notification_permission_setting_title))
                                .setRationale(context.getString(R.string.notification_permission_setting_rationale))
                                .setNegativeButton(context.getString(R.string.Deny))
                                .setPositiveButton(context.getString(R.string.Allow))
                                .build()
                                .show()
                        }
                        activity != null && EasyPermissions.somePermissionPermanentlyDenied(activity!!, perms) -> {
                            AppSettingsDialog.Builder(activity!!)
                                .setTitle(context.getString(R.string.notification_permission_setting_title))
                                .setRationale(context.getString(R.string.notification_permission_setting_rationale))
                                .setNegativeButton(context.getString(R.string.Deny))
                                .setPositiveButton(context.getString(R.string.Allow))
                                .build()
                                .show()
                        }
                    }
                }
            }
            
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
                // Passing this object as the receiver makes EasyPermissions call
                // onPermissionsGranted and onPermissionsDenied above.
                EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
            }
        }
    }
    
    private fun onNotificationPermissionGranted() {
        // Does nothing before any request, because the saved lambda is still null.
        onPermissionGrantedCallback?.invoke()
    }
    
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Hosts call this from their own onRequestPermissionsResult; if they skip it, a grant
        // given at the prompt is never reported to onGranted.
        permissionCallbacks?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
