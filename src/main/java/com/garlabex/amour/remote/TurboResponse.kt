/*
 * Pairs the updated wallet with the turbo state returned with it.
 */
package com.garlabex.amour.remote

import com.garlabex.common.db.chat.Wallet

data class TurboResponse(var wallet: Wallet, var boostContext: TurboContext)
