/*
 * Two colour strings plus a UI selection flag, serialised as "start,end"; fromString reverses
 * this, and the flag is never serialised.
 */
package com.garlabex.supermario.ui.menu

data class PartyGradientBackground(
    var startColor: String,
    var endColor: String,
    var isSelected: Boolean = false
) {
    override fun toString(): String = "$startColor,$endColor"

    companion object {
        /**
         * Anything but exactly two comma-separated parts yields null, e.g. "a,b,c".
         */
        fun fromString(bgColors: String): PartyGradientBackground? {
            return bgColors.split(",").let {
                if (it.size == 2) {
                    return PartyGradientBackground(it[0], it[1])
                }
                null
            }
        }
    }
}
