/*
 * ObjectBox entity for a question with its string id, title, emoji and action; its answers are not
 * stored on it but reached through the backlink from each Answer's question relation.
 */
package com.garlabex.common.db.chat

import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
class Question() {
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: io.objectbox.BoxStore? = null

    /**
     * Sets only these three fields; action stays null and id_ stays 0.
     */
    constructor(questionId: String?, title: String?, emoji: String?) : this() {
        this.questionId = questionId
        this.title = title
        this.emoji = emoji
    }

    @Id
    var id_: Long = 0;

    var questionId: String? = null;

    var title: String? = null

    var emoji: String? = null

    var action: String? = null

    @Backlink(to = "question")
    @JvmField var answers: ToMany<Answer> = ToMany(this, Question_.answers);

}
