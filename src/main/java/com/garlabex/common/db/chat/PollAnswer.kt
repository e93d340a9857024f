package com.garlabex.common.db.chat

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/** An answer to one of my polls (stored by chat's Model). */
@Entity
class PollAnswer(
    @Id
    var id_: Long = 0,
    var answerImageUrl: String? = null,
    var code: String? = null,
    var didReplied: Boolean = false,
    var playerId: String? = null,
    var recipientId: String? = null,
    var firstName: String? = null,
    var createdAt: Long = 0,
    var status: Int = 0,
    var isNew: Boolean = false
)
