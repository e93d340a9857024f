/*
 * Bundles an invite's level, RTC and RTM tokens, uid, optional room and test variant.
 */
package com.garlabex.supermario.remote

import com.garlabex.common.db.party.PartyRoom

data class PartyToken(
    var inviteId: String,
    var level: Level,
    var rtcToken: String,
    var rtmToken: String,
    var uid: Int,
    var partyRoom: PartyRoom? = null,
    var abtest: AudioRoomSnapStickerABTest?
)
