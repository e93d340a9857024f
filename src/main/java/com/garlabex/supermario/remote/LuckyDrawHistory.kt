/*
 * Records one past draw: its gift, type as text, creation time, gem cost and daily-gift flag.
 */
package com.garlabex.supermario.remote

data class LuckyDrawHistory(
    var gift: Gift,
    var id: String,
    var type: String,
    var createdTime: Long,
    var gemCost: Int,
    var dailyGift: Boolean
)
