package com.garlabex.supermario.ui.user

import com.garlabex.chat.R
import com.garlabex.supermario.ui.RoomInfoDialog

/**
 * Explains the gift value shown on a room user's card.
 */
class UserGiftHelpDialogFragment : RoomInfoDialog(R.layout.dialog_party_user_gift_help, R.id.btn_middle)
