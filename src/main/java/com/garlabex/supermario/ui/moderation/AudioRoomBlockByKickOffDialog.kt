package com.garlabex.supermario.ui.moderation

import com.garlabex.chat.R
import com.garlabex.supermario.ui.RoomInfoDialog

/**
 * Shown when joining fails because the user was kicked from rooms too often (LimitExceededKickedThrottle).
 */
class AudioRoomBlockByKickOffDialog : RoomInfoDialog(R.layout.dialog_audio_room_block_by_kickoff, R.id.btn_got_it)
