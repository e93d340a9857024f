/*
 * Carries one ICE candidate's SDP line, media id and m-line index.
 */
package com.garlabex.mario.webrtc

data class ICE(var sdp: String,var sdpMid:String,var sdpMLineIndex:Int)
