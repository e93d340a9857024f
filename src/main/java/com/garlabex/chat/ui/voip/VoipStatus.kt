/*
 * Enumerates the signalling and connection states a voice call event can report.
 */
package com.garlabex.chat.ui.voip

enum class VoipStatus {
    VoipCallRequesting,
    VoipCallInComming,
    VoipCallCanceled,
    VoipCallAccepted,
    VoipCallDecline,
    VoipCallTimeOut,
    VoipRtcConnected,
    VoipRtcDisconnected,
    VoipSignallingClientError
}
