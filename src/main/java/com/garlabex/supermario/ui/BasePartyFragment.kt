/*
 * Base chat fragment that shares party, Mario and voice call view models with its activity and
 * handles the microphone and storage permission. A subclass calls checkAudioRoomPermission with
 * one of the two request codes. If access is already held, the matching granted hook runs at once;
 * otherwise EasyPermissions asks the user and later reports through those hooks or
 * onPermissionsDenied. Both outcomes are tracked through partyViewModel, so it must be set in
 * onActivityCreated before any check.
 */
package com.garlabex.supermario.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.ui.voip.VoipViewModel
import com.garlabex.common.util.Xlog
import com.garlabex.mario.MarioViewModel
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

open class BasePartyFragment : BaseChatFragment(), EasyPermissions.PermissionCallbacks {

    lateinit var partyViewModel: PartyViewModel
    lateinit var marioViewModel: MarioViewModel
    lateinit var voipViewModel: VoipViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        partyViewModel = ViewModelProvider(activity!!).get(PartyViewModel::class.java)
        marioViewModel = ViewModelProvider(activity!!).get(MarioViewModel::class.java)
        voipViewModel = ViewModelProvider(activity!!).get(VoipViewModel::class.java)
    }


    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        Xlog.d("onPermissionsDenied():requestCode = [" + requestCode + "], getPerms = [" + perms + "]")
        // Only the two codes from the companion object are handled here; any other code is just
        // logged.
        when (requestCode) {
            RC_PARTY_PERMISSION, RC_CREATE_PARTY_PERMISSION -> {
                partyViewModel.track("room_micReject")
                // Once the user has chosen not to be asked again, a new request shows nothing, so
                // the user is sent to app settings instead.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    AppSettingsDialog.Builder(this)
                        .setTitle("Turn on Microphone in Settings to use Audio Room.")
                        .build().show()
                }
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Xlog.d("onPermissionsGranted():requestCode = [" + requestCode + "], getPerms = [" + perms + "]")
    }

    /**
     * EasyPermissions calls this once every permission of request 101 is granted, and
     * checkAudioRoomPermission also calls it directly when access is already held.
     */
    @AfterPermissionGranted(RC_PARTY_PERMISSION)
    open fun onAudioRoomPermissionGranted() {
        Xlog.d("onAudioRoomPermissionGranted():")
        partyViewModel.track(
            "room_micAccepts",
        )
    }

    @AfterPermissionGranted(RC_CREATE_PARTY_PERMISSION)
    open fun onCreateAudioRoomPermissionGranted() {
        Xlog.d("onCreateAudioRoomPermissionGranted():")
        partyViewModel.track(
            "room_micAccepts",
        )
    }

    /**
     * Returns true only when both permissions are already held, after running the hook for
     * requestCode. For example, 102 runs onCreateAudioRoomPermissionGranted and any other code
     * runs onAudioRoomPermissionGranted. Otherwise it starts a request and returns false, so
     * callers must wait for the callbacks.
     */
    open fun checkAudioRoomPermission(requestCode: Int = RC_PARTY_PERMISSION): Boolean {
        Xlog.d("checkAudioRoomPermission():requestCode = [" + requestCode + "]")
        val perms = arrayOf(
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        context?.let {
            return if (EasyPermissions.hasPermissions(it, *perms)) {
                when (requestCode) {
                    RC_CREATE_PARTY_PERMISSION -> onCreateAudioRoomPermissionGranted()
                    else -> onAudioRoomPermissionGranted()
                }
                true
            } else {
                val request = PermissionRequest.Builder(this, requestCode,
                    *perms)
                    .setRationale(
                        getString(R.string.Enable_microphone_access_to_use_Instant_Voice_Call_Audio_Room_and_Call_within_Chat)
                    )
                    .setNegativeButtonText(getString(R.string.Deny))
                    .setPositiveButtonText(getString(R.string.Allow)).build()
                EasyPermissions.requestPermissions(request)
                false
            }
        }
        // Reached only when the fragment has no context, so nothing is requested.
        return false
    }

    companion object {
        const val RC_PARTY_PERMISSION = 101
        const val RC_CREATE_PARTY_PERMISSION = 102
    }

}
