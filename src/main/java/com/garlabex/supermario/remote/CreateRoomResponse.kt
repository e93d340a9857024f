/*
 * Bundles a created PartyRoom with its PartyToken and a nullable abtest value.
 */
package com.garlabex.supermario.remote

import com.garlabex.common.db.party.PartyRoom

data class CreateRoomResponse (var room: PartyRoom, var token: PartyToken, var abtest: AudioRoomSnapStickerABTest?)
