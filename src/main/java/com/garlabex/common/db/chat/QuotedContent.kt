/*
 * ObjectBox entity for a quoted item with its content type, text and source, linked to one
 * ChatMessage through a to-one relation.
 */
package com.garlabex.common.db.chat

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class QuotedContent {
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: io.objectbox.BoxStore? = null

    @Id
    var id_: Long = 0

    var contentType: String? = null

    var content: String? = null

    var source: String? = null

    @JvmField var message: ToOne<ChatMessage> = ToOne<ChatMessage>(this, QuotedContent_.message)
}
