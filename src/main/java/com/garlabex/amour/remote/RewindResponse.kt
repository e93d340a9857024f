/*
 * Rewind result: the updated super-like count plus the user's wallet.
 */
package com.garlabex.amour.remote

import com.garlabex.common.db.chat.Wallet

data class RewindResponse(
    var superLikeCount: Int,
    var wallet: Wallet
)
