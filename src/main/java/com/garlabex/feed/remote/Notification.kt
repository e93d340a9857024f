/*
 * Describes one notification by id, type, creator, time and read flag; description defaults to an
 * empty string, other optional fields to null.
 */
package com.garlabex.feed.remote

import com.garlabex.common.db.feed.Creator

data class Notification(
    var id: String,
    var type: String,
    var description: String? = "",
    var creator: Creator,
    var createdAt: Long,
    var read: Boolean,
    var fromContent: String? = null,
    var profileId: String? = null,
    var originUrl: String? = null,
    var imageUrl: String? = null
)
