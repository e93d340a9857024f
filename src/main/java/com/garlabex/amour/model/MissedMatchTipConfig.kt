/*
 * Mutable holder of a tip's time string, show count (default -1) and swiped user URL.
 */
package com.garlabex.amour.model

data class MissedMatchTipConfig(
    var timeDate: String? = null,
    var willShowTimes: Int = -1,
    var swipedUserUrl: String? = null
)
