package com.garlabex.common.db.feed

/** A post's video as the feed keeps it (stored in FeedPost through VideoContentListConverter). */
data class VideoContent(
    var cover: ImageContent? = null,
    var duration: Int = 0,
    var fileUrl: String? = null,
    var h: Int = 0,
    var w: Int = 0
)
