/*
 * Carries a bag item id with integer gift type and origin codes.
 */
package com.garlabex.supermario.remote

data class SendBagUserGiftRequest (
    var giftBagItemId : String,
    val giftType: Int,
    val giftOrigin: Int
)
