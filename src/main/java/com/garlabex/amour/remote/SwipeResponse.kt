/*
 * Holds the result of one swipe: the profile, result text, counts, wallet, and a match that
 * defaults to null.
 */
package com.garlabex.amour.remote

import com.garlabex.common.db.chat.Wallet
import com.garlabex.common.db.swipe.SwipeMatch

data class SwipeResponse(
    var swipeProfile: SwipeProfile,
    var swipeResult: String,
    var superLikeCount: Int,
    var wallet: Wallet,
    var match: SwipeMatch? = null,
    var swipeLikeBadgeCount: Int
)
