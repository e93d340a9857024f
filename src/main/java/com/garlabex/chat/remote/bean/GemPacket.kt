/*
 * Describes one gem bundle: price and discount figures, gem count, store product id, rank score
 * and display flags.
 */
package com.garlabex.chat.remote.bean

data class GemPacket(
    var id: String,
    var price: Double,
    var gems: Int,
    var discountRate: Double,
    var discountedPrice: Double,
    var storeProductId: String,
    var rankScore: Int,
    var mostPopular: Boolean = false,
    var isSelected: Boolean = false,
    var bestValue: Boolean = false,
    var gemIconCount: Int = 0,
    var availableCountry: String? = null
) {

    /**
     * The currency symbol comes from availableCountry: "PH" gives ₱, and any other value,
     * including null, gives $.
     */
    val unit: String
        get() = if (availableCountry == "PH") "₱" else "$"


}
