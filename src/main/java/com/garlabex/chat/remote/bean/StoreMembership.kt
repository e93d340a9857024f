/*
 * Describes one membership plan: prices, discount, gems, trial days and selection flags.
 */
package com.garlabex.chat.remote.bean

data class StoreMembership(
    var discountRate: Double,
    var discountedPrice: Double,
    var gems: Int,
    var id: String,
    var plan: String,
    var price: Double,
    var storeProductId: String,
    var freeTrialDays: Int,
    var mostPopular: Boolean = false,
    var bestValue: Boolean = false,
    var isSelected: Boolean = false,
    var availableCountry: String? = null
) {
    /**
     * Gives the peso sign only when availableCountry is exactly PH; null or any other value gives
     * a dollar sign.
     */
    val unit : String
        get() = if (availableCountry == "PH") "₱" else "$"
}
