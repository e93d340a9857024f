/*
 * Stores a post comment as an ObjectBox entity with reply and vote counters and a type tag.
 * Creator and replies live only in memory. toEntity copies creator into the stored creatorUser
 * relation, so it must run before saving for the link to persist.
 */
package com.garlabex.common.db.post

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import io.objectbox.relation.ToOne

@Entity
class Comment {
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: io.objectbox.BoxStore? = null
    /**
     * Zero marks an unsaved object; ObjectBox assigns the key on put.
     */
    @Id var id_: Long = 0L
    var content: String = ""
    var id: String = ""
    var postId: String = ""
    var replyId: String = ""
    var createdAt: Long = 0L
    var replyCount: Int = 0
    var upVoteCount: Int = 0
    var downVoteCount: Int = 0
    var upVoted: Boolean = false
    var downVoted: Boolean = false
    var commentType: String = TYPE_ALL

    companion object {
        var TYPE_TOP = "top"
        var TYPE_ALL = "all"
    }

    @Transient
    var replies: List<Reply>? = null

    @Transient
    var creator: Creator? = null

    @JvmField var creatorUser: ToOne<Creator> = ToOne(this, Comment_.creatorUser)

    // Copies the transient creator into the stored relation.
    fun toEntity(): Comment {
        creatorUser.target = creator
        return this
    }

    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    /**
     * Compares only the displayed fields, ignoring ids, downVoteCount and downVoted; equals itself
     * stays reference identity.
     */
    fun contentEquals(other: Comment?): Boolean {
        if(other == null) {
            return false
        }
        return replyCount == other.replyCount &&
                content == other.content &&
                createdAt == other.createdAt &&
                upVoteCount == other.upVoteCount &&
                upVoted == other.upVoted
    }
}
