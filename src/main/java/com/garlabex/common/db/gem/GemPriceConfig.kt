/*
 * Mutable holder of four integer gem amounts, each with a default.
 */
package com.garlabex.common.db.gem

data class GemPriceConfig(
    var daily: Int = 5,
    var redeemCode: Int = 20,
    var inviteFriend: Int = 20,
    var instantMatch: Int = 10,
)
