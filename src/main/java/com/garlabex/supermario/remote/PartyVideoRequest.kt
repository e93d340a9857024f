/*
 * Describes one video for a party, with vendor defaulting to YouTube's name.
 */
package com.garlabex.supermario.remote

data class PartyVideoRequest(
    var videoId: String,
    var vendor: String = PartyVideoVendor.YouTube.name,
    var videoTitle: String? = null,
    var progress: Float? = null,
    var duration: Int? = null
)
