/*
 * Data holder for a contest entry: a required video, with channel defaulting to TikTok and type to
 * Weekly.
 */
package com.garlabex.chat.remote.bean

data class ContestRequest(
    var contestChannel: String = "TikTok",
    var contestType: String = "Weekly",
    var video: String
)
