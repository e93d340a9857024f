/*
 * Routes call audio for one activity between the phone's normal output and a Bluetooth headset's
 * SCO link. init stores a rationale message, then either asks for the connect permission or tries
 * to switch to Bluetooth at once. Later, each headset connection-state broadcast delivered to
 * onReceive switches the audio again. All audio changes go through the top-level helpers in
 * BluetoothReceiverKt, using the one AudioManager taken from the activity.
 */
package com.garlabex.common.ui.listener

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import com.garlabex.common.R
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

class BluetoothReceiver(val activity: Activity) : BroadcastReceiver() {
    companion object {
        /**
         * Request code sent with the permission request, so the permission result can be matched
         * to it.
         */
        val BLUETOOTH_CONNECT_PERM: Int = 39
    }

    val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Rationale text for the permission dialog; it stays empty until init sets it.
     */
    var msg : String = ""
    fun init(msg: String) {
        this.msg = msg
        // The permission is asked for only when the adapter is on and access is missing. Otherwise
        // switch2bt runs, and it does nothing unless a headset is connected and access is granted.
        if (bluetoothEnabled() && !checkBluetoothGranted(activity)) requestPermission()
        else switch2bt(audioManager, activity)
    }

    fun switch2basicAudio() {
        switch2basicAudio(audioManager)
    }
    fun switch2bt() {
        switch2bt(audioManager, activity)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action != BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED) return

        // A missing EXTRA_STATE defaults to disconnected, so that intent falls back to basic
        // audio; connecting and disconnecting states change nothing.
        when (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)) {
            BluetoothProfile.STATE_DISCONNECTED -> switch2basicAudio(audioManager)
            BluetoothProfile.STATE_CONNECTED -> switch2bt(audioManager, activity)
        }
    }

    private fun requestPermission() {
        // Below Android 12 there is no runtime BLUETOOTH_CONNECT permission to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        if (!bluetoothEnabled()) return
        
        val bluetoothConnectRationale = msg;
        val request = PermissionRequest.Builder(activity, BLUETOOTH_CONNECT_PERM, Manifest.permission.BLUETOOTH_CONNECT)
            .setRationale(bluetoothConnectRationale)
            .setNegativeButtonText(activity.getString(R.string.Deny))
            .setPositiveButtonText(activity.getString(R.string.Allow))
            .build()
        EasyPermissions.requestPermissions(request)
    }
}
