package com.garlabex.supermario.ui.gift

import com.garlabex.chat.R
import com.garlabex.supermario.ui.RoomInfoDialog

/**
 * Explains how a room Boost works; opened from the boost help icon in the room.
 */
class PartyBoostRulesDialog : RoomInfoDialog(R.layout.dialog_audio_room_boost_rules, R.id.btn_got_it)
