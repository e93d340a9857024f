/*
 * Holds a gem balance, which starts at zero when none is given.
 */
package com.garlabex.common.db.chat

import androidx.annotation.Keep

@Keep
data class Wallet(
    var gems: Int = 0
) {
}
