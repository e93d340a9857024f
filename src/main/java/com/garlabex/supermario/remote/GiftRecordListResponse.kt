/*
 * Holds an integer total gift value together with a list of gift records.
 */
package com.garlabex.supermario.remote

data class GiftRecordListResponse (
    var giftTotalValue: Int,
    var giftDetails: List<GiftRecord>
)
