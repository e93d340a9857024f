package com.garlabex.mario.webrtc

/**
 * Destination paths for the match flow; realtime call paths sit under /voice-call/realtime.
 */
const val DESTINATION_MATCH = "/voice-call/user/match"
const val DESTINATION_MATCH_CANCEL = "/voice-call/user/match/cancel"
const val DESTINATION_MATCH_CONFIRM = "/voice-call/match-confirm"
const val DESTINATION_FOLLOW = "/voice-call/user/follow"
const val DESTINATION_END_CALL = "/voice-call/end"
const val DESTINATION_OFFER = "/voice-call/offer"
const val DESTINATION_ANSWER = "/voice-call/answer"
const val DESTINATION_ICE = "/voice-call/candidate"
const val DESTINATION_EXTEND = "/voice-call/extend"
const val DESTINATION_AUTHENTICATION = "/voice-call/authentication"
const val DESTINATION_CONNECTED = "/voice-call/connected"
/**
 * These three are confirmation values, not destination paths, despite sitting among them.
 */
const val MATCH_CONFIRM_ACCEPT = "ACCEPT"
const val MATCH_CONFIRM_REJECT = "REJECT"
const val MATCH_CONFIRM_TIMEUP_ACCEPT = "TIMEUP_ACCEPT"
const val DESTINATION_MATCH_PROFILE = "/voice-call/match-profile"
const val DESTINATION_COOL_DOWN = "/voice-call/user/match/cooldown"
/**
 * Realtime call lifecycle, from request and prepare through answer, connect and end.
 */
const val DESTINATION_VOIP_REQUEST = "/voice-call/realtime/request-call"
const val DESTINATION_VOIP_CANCEL = "/voice-call/realtime/cancel-call"
const val DESTINATION_VOIP_PREPARE = "/voice-call/realtime/prepare-call"
const val DESTINATION_VOIP_ANSWER = "/voice-call/realtime/answer-call"
const val DESTINATION_VOIP_CONNECTED = "/voice-call/realtime/call-connected"
const val DESTINATION_VOIP_END = "/voice-call/realtime/call-end"
