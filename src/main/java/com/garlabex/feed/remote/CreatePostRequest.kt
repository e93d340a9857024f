/*
 * Body for creating a post, where the description, images and videos are all optional.
 */
package com.garlabex.feed.remote

import com.garlabex.common.db.feed.ImageContent

data class CreatePostRequest(
    var description: String? = null,
    var images: List<ImageContent>? = null,
    var videos: List<VideoContent>? = null,
)
