/*
 * Carries optional extra details for a message; every field is nullable and defaults to null, so
 * any subset can be set.
 */
package com.garlabex.supermario.remote

import com.garlabex.common.db.party.PartyRoom
import com.garlabex.supermario.event.remote.PartyEvent

data class MessageExtInfo(
    var type: String? = null,
    var audioRoom: PartyRoom? = null,
    var avatarFrame: Gift? = null,
    var gift: Gift? = null,
    var targetMessageId: String? = null,
    var scheduledRoom: PartyEvent? = null,
)
