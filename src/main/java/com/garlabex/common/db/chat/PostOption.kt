/*
 * Stores one option of a post question as an ObjectBox entity, with a title, percentages, position
 * and image.
 */
package com.garlabex.common.db.chat

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class PostOption {
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: io.objectbox.BoxStore? = null
    @Id var id_: Long = 0
    var id: String? = null
    var questionId: String? = null
    var title: String? = null
    /**
     * This is the ToOne link back to the owning PostQuestion, registered under the name
     * pollQuestion.
     */
    @JvmField var pollQuestion: ToOne<PostQuestion> = ToOne(this, PostOption_.pollQuestion)
    var percent: Int? = null
    var selectedPercentage: Int = 0
    var position: Int = 0
    var createdAt: Long = 0
    var imageUrl: String? = ""
}
