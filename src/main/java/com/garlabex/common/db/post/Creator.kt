/*
 * Stores a post or reply author's avatar URL, string id and nickname, keyed by a numeric id_.
 */
package com.garlabex.common.db.post

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Creator(
    @Id
    var id_: Long = 0,
    var avatarUrl: String?,
    var id: String,
    var nickname: String
)
