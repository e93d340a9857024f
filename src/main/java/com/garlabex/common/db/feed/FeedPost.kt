/*
 * Models one feed post: its author, text, media, counters, top comments and viewer state, with a
 * check of whether two copies would display the same. type defaults to PostType.TYPE_RECOMMEND,
 * and creator must be set before contentEquals runs.
 */
package com.garlabex.common.db.feed

import com.garlabex.common.db.recommend.RecommendUser

class FeedPost {

    var id_ = 0L

    var id = ""

    var type = PostType.TYPE_RECOMMEND

    lateinit var creator: Creator

    var commentCount = 0

    var likeCount = 0

    var description: String? = null

    var createdAt = 0L

    var followed = false

    var images: List<ImageContent> = ArrayList()

    var videos: List<VideoContent> = ArrayList()

    var topComments: List<FeedComment> = ArrayList()

    var joinedAt = 0L

    var lastKey: String? = null

    var senderUserId: String? = null

    var webUrl: String? = null

    var liked = false

    /**
     * Nullable, unlike images, videos and topComments, which start as empty lists, so their size
     * checks never meet null. contentEquals ignores this list.
     */
    var recommendUserList: List<RecommendUser>? = null

    var contentExpanded = false

    /**
     * Media lists and topComments are compared by size only, and id, type, webUrl, liked and
     * contentExpanded are skipped. For example, toggling liked leaves two copies equal.
     */
    fun contentEquals(other: FeedPost?): Boolean {
        if (other == null) {
            return false
        }
        return commentCount == other.commentCount
                && likeCount == other.likeCount
                && description == other.description
                && createdAt == other.createdAt
                && followed == other.followed
                && images.size == other.images.size
                && videos.size == other.videos.size
                && creator.contentEqual(other.creator)
                && topComments.size == other.topComments.size
    }

    companion object {

        const val ID_RECOMMEND_USER_IN_FOLLOW   = "recommendUserInFollowFeed"
        const val ID_RECOMMEND_USER_IN_FOR_YOU = "recommendUserInForYouFeed"
    }
}
