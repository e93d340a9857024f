/*
 * Binds the GsonConverter base to PartyRoom by passing it the PartyRoom class.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter
import com.garlabex.common.db.party.PartyRoom

class PartyRoomConverter : GsonConverter<PartyRoom>(PartyRoom::class.java)
