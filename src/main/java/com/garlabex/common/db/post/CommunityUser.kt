/*
 * ObjectBox entity for a user's community profile with follow and post counts; id_ is the store
 * key, separate from string id.
 */
package com.garlabex.common.db.post

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class CommunityUser(
    @Id var id_: Long = 0L,
    var avatarUrl: String?,
    var communityId: String?,
    var followerCount: Int = 0,
    var followingCount: Int = 0,
    var id: String?,
    var nickname: String?,
    var postCount: Int = 0,
    var profileMessage: String?,
    var userId: String?,
    var followed: Boolean = false
)
