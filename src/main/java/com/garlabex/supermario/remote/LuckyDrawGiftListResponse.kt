/*
 * Pairs the economy and luxury draw tiers in a single response object.
 */
package com.garlabex.supermario.remote

data class LuckyDrawGiftListResponse(
    var economy: LuckyDraw,
    var luxury: LuckyDraw
)
