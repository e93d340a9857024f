/*
 * Pairs a string id and a Long expiredTime with one Gift's details.
 */
package com.garlabex.supermario.remote

data class BagGift(
    var id: String,
    var expiredTime: Long,
    var giftDetail: Gift
)
