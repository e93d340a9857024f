/*
 * Works out a local-currency original price by applying the USD discount ratio to the local
 * discounted price. It then rounds that price so its cents ending matches the discounted price.
 * The inputs, both differences and the rounded local original are returned together as a
 * PriceResult.
 */
package com.garlabex.chat.ui.premium

import kotlin.math.floor
import java.lang.Math.rint

class OriginalPriceCalculator {
    companion object {
        // Gives the original price the same kind of ending as the discounted one: whole, .49 or .99
        private fun customCeil(discountedPrice: Double, originalPrice: Double): Double {
            val digit = discountedPrice - floor(discountedPrice)
            // Example: discounted 39.99 gives a fraction near 0.99, so 79.98 becomes 79 + .99 =
            // 79.99. Discounted 40.0 gives 0.0, so rint rounds to the nearest whole number, with
            // halves going to even.
            return if (digit == 0.0) rint(originalPrice)
            else (floor(originalPrice) + (if (digit < 0.5) .49 else .99))
        }

        fun calculatePrices(usdOriginalPrice: Double, usdDiscountedPrice: Double, localDiscountedPrice: Double) : PriceResult {
            val usdPriceDiff = usdOriginalPrice - usdDiscountedPrice
            // The local difference keeps the same ratio to the local discounted price as the USD
            // difference has to the USD discounted price. Example: USD 10 and 5 with local 40
            // gives 40 * 5 / 5 = 40, so the local original is 80. A zero usdDiscountedPrice yields
            // Infinity or NaN.
            val localPriceDiff = localDiscountedPrice * usdPriceDiff / usdDiscountedPrice
            val localOriginalPrice = localDiscountedPrice + localPriceDiff

            val localOriginalPriceCeil = customCeil(localDiscountedPrice, localOriginalPrice)

            return PriceResult(
                usdOriginalPrice,
                usdDiscountedPrice,
                usdPriceDiff,
                localOriginalPriceCeil,
                localDiscountedPrice,
                localPriceDiff
            )
        }
    }
}
