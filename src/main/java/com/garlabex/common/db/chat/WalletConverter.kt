/*
 * Binds GsonConverter to Wallet by passing Wallet's class; it adds nothing else.
 */
package com.garlabex.common.db.chat

import androidx.annotation.Keep
import com.garlabex.common.db.GsonConverter

@Keep
class WalletConverter : GsonConverter<Wallet>(Wallet::class.java) {
}
