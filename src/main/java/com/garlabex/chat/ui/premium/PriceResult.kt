package com.garlabex.chat.ui.premium

/**
 * Holds the USD and local original, discounted and difference amounts that calculatePrices builds.
 */
data class PriceResult(val usdOriginalPrice: Double, val usdDiscountedPrice: Double, val usdPriceDiff: Double, val localOriginalPrice: Double, val localDiscountedPrice: Double, val localPriceDiff: Double)
