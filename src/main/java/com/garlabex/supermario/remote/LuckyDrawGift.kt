/*
 * One gift entry in a draw; the daily flag, percentage and quantity may each be null.
 */
package com.garlabex.supermario.remote

data class LuckyDrawGift(
    var gift: Gift,
    var dailyGift: Boolean?,
    var percentage: Float?,
    var quantity: Int?
)
