/*
 * Holds the comments page returned by comment and reply list calls.
 */
package com.garlabex.feed.remote

import com.garlabex.common.db.feed.FeedComment

data class CommentFeedsResponse(
    var comments: List<FeedComment>
)
