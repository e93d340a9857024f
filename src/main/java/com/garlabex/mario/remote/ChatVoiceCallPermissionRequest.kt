/*
 * Body for updating voice-call permission between inviter and invitee.
 */
package com.garlabex.mario.remote

data class ChatVoiceCallPermissionRequest(
  var inviterId: String,
  var inviteeId: String,
  var event: Int
) {
  companion object {
    const val PERMISSION_INVITE = 0
    const val PERMISSION_ENABLE = 1
  }
}
