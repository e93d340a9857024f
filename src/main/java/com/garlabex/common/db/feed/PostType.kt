package com.garlabex.common.db.feed

/**
 * String values for FeedPost.type. They are declared var, so they can be reassigned.
 */
object PostType {

    var TYPE_RECOMMEND = "recommend"

    var TYPE_FOLLOW = "follow"

    var TYPE_USER = "user"
}
