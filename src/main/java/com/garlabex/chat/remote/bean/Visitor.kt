/*
 * Holds a visitor's name, avatar, visit count, last-visit time and membership; avatarFrame
 * defaults to null when absent.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.db.chat.AvatarFrame
import com.garlabex.common.db.chat.Membership

data class Visitor(
    var avatarUrl: String,
    var count: Int,
    var firstName: String,
    var id: String,
    var lastName: String,
    var lastVisitAt: Long,
    var membership: Membership,
    var avatarFrame: AvatarFrame? = null
)
