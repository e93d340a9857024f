/*
 * Models one comment on a post, with its author, text, like state and nested replies, plus a check
 * of whether two copies show the same content.
 */
package com.garlabex.common.db.feed

class FeedComment {

    var id_ = 0L

    var id = ""

    var postId = ""

    lateinit var creator : Creator

    var createdAt = 0L

    var commentId: String? = null

    var replies = ArrayList<FeedComment>()

    var replyId: String? = null

    var replyCount = 0

    var content: String? = null

    var liked = false

    var likeCount = 0

    var targetUsername: String? = null

    /**
     * Ids are skipped and replies are compared by count only. Both creator values must be set,
     * because reading an unset lateinit property throws.
     */
    fun contentEquals(other: FeedComment?): Boolean {
        if (other == null) {
            return false
        }
        return replyCount == other.replyCount
                && content == other.content
                && createdAt == other.createdAt
                && liked == other.liked
                && likeCount == other.likeCount
                && targetUsername == other.targetUsername
                && creator.contentEqual(other.creator)
                && replies.size == other.replies.size
    }
}
