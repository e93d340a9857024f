/*
 * Pairs the resulting Wallet with the redeemed code owner's UserProfile.
 */
package com.garlabex.common.remote

import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.chat.Wallet

data class RedeemCodeResponse(
    var wallet: Wallet,
    var codeOwner: UserProfile,
)
