/*
 * Top-level helpers that switch an AudioManager between normal mode and Bluetooth SCO in
 * communication mode, and that check adapter state and the connect permission. The checks chain:
 * switch2bt calls bluetoothConnected, which calls checkBluetoothGranted. Audio therefore moves to
 * the headset only when the adapter is on, the permission holds and the headset profile reports
 * connected. The JvmName fixes the Java class name as BluetoothReceiverKt.
 */
@file:JvmName("BluetoothReceiverKt")

package com.garlabex.common.ui.listener

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import androidx.core.content.ContextCompat

fun switch2basicAudio(audioManager: AudioManager) {
    // Undoes each of the three steps of switch2bt, leaving normal mode with no SCO link.
    audioManager.stopBluetoothSco()
    audioManager.isBluetoothScoOn = false
    audioManager.mode = AudioManager.MODE_NORMAL
}

fun switch2bt(audioManager: AudioManager, activity: Activity?) {
    if (bluetoothConnected(activity)) {
        audioManager.startBluetoothSco()
        audioManager.isBluetoothScoOn = true
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    }
}

fun bluetoothEnabled() : Boolean {
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    // A device without Bluetooth hardware has a null adapter and counts as not enabled.
    if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) return false
    return true
}

fun bluetoothConnected(activity : Activity?): Boolean {
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) return false
    if (activity == null) return false
    // The && puts the permission check first, so the profile state is queried only when the
    // permission holds.
    return checkBluetoothGranted(activity) && bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED
}

fun checkBluetoothGranted(
    activity: Activity?
) : Boolean {
    if (activity == null) return false
    // Before Android 12 this permission is granted at install, so it is treated as held.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return true
    return ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
}
