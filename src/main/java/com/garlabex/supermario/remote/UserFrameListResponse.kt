/*
 * Wraps a list of per-user avatar frame entries returned together.
 */
package com.garlabex.supermario.remote

data class UserFrameListResponse(
    var avatarFrames: List<UserFrameResponse>,
)
