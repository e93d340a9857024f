/*
 * Holds the post returned by the create-post call.
 */
package com.garlabex.feed.remote

import com.garlabex.common.db.feed.FeedPost

data class CreatePostResponse(
    var post: FeedPost
)
