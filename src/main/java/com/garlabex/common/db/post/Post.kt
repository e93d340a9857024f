/*
 * Stores a feed post as an ObjectBox entity, with plain fields for counts, votes and flags. The
 * author is kept in two places: the plain creator field and the creatorUser ToOne relation.
 * toEntity copies creator into that relation. The images and videos likewise sit both in plain
 * lists and in ToMany relations. contentEquals compares a fixed set of fields, while equals stays
 * reference identity.
 */
package com.garlabex.common.db.post

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

@Entity
class Post {
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: io.objectbox.BoxStore? = null

    @Id(assignable = true)
    var id_: Long = 0
    /**
     * The ToMany relations are separate from the plain imageContents and videoContents lists
     * below, and toEntity does not fill them.
     */
    @JvmField var videoContentList: ToMany<VideoContent> = ToMany(this, Post_.videoContentList)
    @JvmField var imageContentList: ToMany<ImageContent> = ToMany(this, Post_.imageContentList)

    /**
     * This is filled only from creator, by toEntity.
     */
    @JvmField var creatorUser: ToOne<Creator> = ToOne(this, Post_.creatorUser)

    var communityId: String = ""
    var id: String = ""
    var commentCount: Int = 0
    var content: String? = null
    var contentExpanded: Boolean = false


    var createdAt: Long = 0
    var creator: Creator? = null
    var downVoteCount: Int = 0
    var downVoted: Boolean = false
    var followed: Boolean = false
    var imageContents: List<ImageContent>? = null
    var lastKey: String? = null
    var senderUserId: String? = null
    var upVoteCount: Int = 0
    var upVoted: Boolean = false
    var videoContents: List<VideoContent>? = null
    var webUrl: String? = null
    var type: String = PostType.TYPE_SCHOOL

    var comments: List<Comment>? = null

    /**
     * This must run before the post is stored, or the creatorUser relation keeps its previous
     * target. It returns this same instance for chaining.
     */
    fun toEntity(): Post {
        creatorUser.target = creator
        return this

    }

    /**
     * This defers to Any.equals, so two distinct Post objects with equal fields are never equal
     * here.
     */
    override fun equals(other: Any?):Boolean{
        return super.equals(other)
    }

    /**
     * A null argument gives false. The fields not listed, such as id, type, webUrl and
     * communityId, are ignored, so two posts differing only in webUrl compare true.
     */
    fun contentEquals(other: Post?): Boolean {
        if (other == null) {
            return false
        }
        return (if (commentCount != other.commentCount) false
        else if (content != other.content) false
        else if (createdAt != other.createdAt) false
        else if (downVoteCount != other.downVoteCount) false
        else if (downVoted != other.downVoted) false
        else if (upVoteCount != other.upVoteCount) false
        else if (upVoted != other.upVoted) false
        else if (followed != other.followed) false
        else if (imageContentList.size != other.imageContentList.size) false
        else if (videoContentList.size != other.videoContentList.size) false
        else true)

    }
}
