/*
 * Daily reward entry holding a gem amount and claimed and selected flags.
 */
package com.garlabex.chat.ui.journey

data class DailyGem(
    var gem: Int,
    var isClaimed: Boolean,
    var isSelected: Boolean
)
