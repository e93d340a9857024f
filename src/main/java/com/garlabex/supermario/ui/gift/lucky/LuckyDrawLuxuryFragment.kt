/*
 * Reuses the economy draw page unchanged, overriding only its type to "Luxury".
 */
package com.garlabex.supermario.ui.gift.lucky

class LuckyDrawLuxuryFragment : LuckyDrawEconomyFragment() {
    override val type: String = "Luxury"
}
