/*
 * Describes one draw tier: its gift entries, gem cost per draw and daily-gift progress.
 */
package com.garlabex.supermario.remote

data class LuckyDraw(
    var gifts: List<LuckyDrawGift>,
    var gemCost: Int,
    var dailyGift: LuckyDrawDailyGift
)
