/*
 * Stores one reply to a comment as an ObjectBox entity. The author is linked through the
 * creatorUser ToOne relation, which toEntity fills from the plain creator field. contentEquals
 * checks only content, time and upvote state, and replyType defaults to TYPE_ALL.
 */
package com.garlabex.common.db.post

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class Reply() {
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: io.objectbox.BoxStore? = null

    @Id(assignable = true)
    var id_: Long = 0
    @JvmField var creatorUser: ToOne<Creator> = ToOne(this, Reply_.creatorUser)
    /**
     * No method here sets this relation; commentId is a separate plain string.
     */
    @JvmField var targetComment: ToOne<Comment> = ToOne(this, Reply_.targetComment)

    var commentatorNickname: String = ""
    var content: String = ""
    var createdAt: Long = 0
    var creator: Creator? = null
    var downVoted: Boolean = false
    var upVoteCount: Int = 0
    var upVoted: Boolean = false
    var id: String = ""
    var commentId: String = ""

    /**
     * This reads the mutable companion value when the object is built, so later changes to
     * TYPE_ALL do not alter existing replies.
     */
    var replyType: String = TYPE_ALL


    override fun equals(other: Any?):Boolean{
        return super.equals(other)
    }

    /**
     * Call this before storing the reply, so the relation target matches creator; it returns this.
     */
    fun toEntity(): Reply {
        creatorUser.target = creator
        return this
    }


    /**
     * A null argument gives false. downVoted, id, commentId and replyType are ignored, so replies
     * that differ only in those fields compare true.
     */
    fun contentEquals(other: Reply?): Boolean {
        if (other == null) {
            return false
        }
        return (if (content != other.content) false
        else if (createdAt != other.createdAt) false
        else if (upVoteCount != other.upVoteCount) false
        else if (upVoted != other.upVoted) false
        else true)
    }

    companion object{
        var TYPE_TOP = "top"
        var TYPE_ALL = "all"

    }


}
