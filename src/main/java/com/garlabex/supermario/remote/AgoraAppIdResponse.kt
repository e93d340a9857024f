/*
 * Holds a version number paired with an app ID string.
 */
package com.garlabex.supermario.remote

data class AgoraAppIdResponse(
        val version: Int,
        val appId: String
)
