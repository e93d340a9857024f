/*
 * Wraps exactly one non-null FeedPost in its post field.
 */
package com.garlabex.feed.remote

import com.garlabex.common.db.feed.FeedPost

data class PostResponse(
    var post: FeedPost,
)
