package com.garlabex.common.db.feed

import com.garlabex.common.db.GsonListConverter

/**
 * The same pattern for VideoContent, the element type of FeedPost.videos.
 */
class VideoContentListConverter : GsonListConverter<VideoContent>(VideoContent::class.java)
