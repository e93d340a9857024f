/*
 * Stores an answer to a post question as an ObjectBox entity, with a message, a status, optional
 * subtype payloads and a ToOne link to its question.
 */
package com.garlabex.common.db.chat

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class PostAnswer {
    /**
     * This store handle is skipped by Java serialization, and the ToOne relation below relies on
     * it.
     */
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: io.objectbox.BoxStore? = null
    @Id var id_: Long = 0
    var id: String? = null
    var webSessionId: String? = null
    var message: String? = null

    var subType113: SubType113? = null
    var subType111: SubType111? = null
    var subType109: SubType109? = null
    var subType107: SubType107? = null
    var subType106: SubType106? = null

    var status: Int = PostAnswerStatus.STATUS_NEW
    var createdAt: Long = 0
    var questionId: String? = null
    @JvmField var postQuestion: ToOne<PostQuestion> = ToOne(this, PostAnswer_.postQuestion)
}
