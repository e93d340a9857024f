/*
 * Holds a required Wallet plus a Bonus that may be null.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.db.chat.Wallet

data class ConsumeGemPacketResponse(
    var wallet: Wallet,
    var bonus: Bonus?,
)
