/*
 * Describes a shared video and its playback state.
 */
package com.garlabex.supermario.remote

import kotlin.math.max

data class PartyVideo(
    var videoId: String,
    var roomId: String? = null,
    var vendor: String = PartyVideoVendor.YouTube.name,
    var videoTitle: String? = null,
    var cover: String? = null,
    var channel: String? = null,
    var state: String? = null,
    var duration: Int = 0, //秒
    var viewCount: String? = null,
    var updatedTime: Long = 0L, //ms
    var progress: Float = 0f, //秒
    var serverTime: Long = 0L, //ms
    var action: String? = null
) {
    /**
     * Estimates the current position. Elapsed milliseconds since updatedTime become whole seconds
     * by integer division, and the sum wraps by duration. For example, progress 30, 2500 ms
     * elapsed and duration 100 give 32.
     */
    val initProgress: Float get() {
        if (duration == 0) return 0f
        else if (updatedTime == 0L || serverTime == 0L) {
            return progress % duration
        } else return (progress + max(0L, serverTime - updatedTime) / 1000) % duration
    }
}
