/*
 * Comment body text with two optional IDs that default to null.
 */
package com.garlabex.feed.remote

data class CommentRequest(
    var content: String,
    var commentId: String? = null,
    var replyId: String? = null
)
