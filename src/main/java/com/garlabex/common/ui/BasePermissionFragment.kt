/*
 * Base for fragments that request runtime permissions through EasyPermissions. The system result
 * is forwarded into EasyPermissions, which calls back onPermissionsGranted or onPermissionsDenied
 * with the request code. Grants are only logged, while a denial that includes a permanently
 * refused permission opens the app settings dialog with a title from the subclass. Subclasses
 * supply the rationale, permission list and dialog title.
 */
package com.garlabex.common.ui

import com.garlabex.common.util.Xlog
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

abstract class BasePermissionFragment : BaseFragment(), EasyPermissions.PermissionCallbacks {
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions must see the result so that it can dispatch the callbacks below to this
        // fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Handle permission denials
        Xlog.d(TAG, "onPermissionsDenied():requestCode = [$requestCode], getPerms = [$perms]")
        // Only permanent refusals open settings, because the system prompt can no longer be shown
        // for them; ordinary denials are just logged.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                    .setTitle(getAppSettingsDialogTitle())
                    .build().show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Xlog.d(TAG, "onPermissionsGranted():requestCode = [$requestCode], getPerms = [$perms]")
    }

    abstract fun onPermissionsGranted()

    abstract fun getRationale(): String
    abstract fun getPerms(): Array<String>
    abstract fun getAppSettingsDialogTitle(): String

    companion object {
        const val RC_PERMISSION = 1024
        private const val TAG = "BasePhotoSelectorFragment"
    }
}
