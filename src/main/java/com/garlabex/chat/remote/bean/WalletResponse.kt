/*
 * Wraps a single Wallet object as one response body.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.db.chat.Wallet

data class WalletResponse(
    val wallet: Wallet
)
