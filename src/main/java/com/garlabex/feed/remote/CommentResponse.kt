/*
 * Holds the single comment returned after creating a comment.
 */
package com.garlabex.feed.remote

import com.garlabex.common.db.feed.FeedComment

data class CommentResponse(
    var comment: FeedComment,
)
