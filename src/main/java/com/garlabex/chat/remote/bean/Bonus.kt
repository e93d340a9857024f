/*
 * Wraps a required, non-null list of FirstGift entries.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.supermario.remote.FirstGift

data class Bonus(
    var gifts: List<FirstGift>
)
