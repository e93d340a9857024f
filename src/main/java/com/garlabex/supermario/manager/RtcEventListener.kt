/*
 * Declares the RTC audio-room callbacks an implementer must handle; those about a user identify it
 * by an integer uid.
 */
package com.garlabex.supermario.manager

interface RtcEventListener {
    fun onUserOnMicStateChanged(uid: Int, isOnMic: Boolean)
    fun onJoinChannelSuccess(channelId: String)
    fun onUserMuteAudio(uid: Int, muted: Boolean)
    fun onUserDisconnectedByServer()
    fun onAudioMixingStateChanged(state: Int, errorCode: Int)
    fun onAudioVolumeIndication(uid: Int, volume: Int)
    fun onUserAudioOffline(uid: Int)
}
