/*
 * Integer permission status returned by both voice-call permission endpoints.
 */
package com.garlabex.mario.remote

data class ChatVoiceCallPermissionResponse(
  var permissionStatus: Int
)
