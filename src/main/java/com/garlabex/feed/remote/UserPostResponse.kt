/*
 * Holds a non-null list of FeedPost items in its posts field.
 */
package com.garlabex.feed.remote

import com.garlabex.common.db.feed.FeedPost

data class UserPostResponse(
    var posts: List<FeedPost>
)
