/*
 * Passes each UserSetting it receives straight to the fragment's refreshSwipeCards.
 */
package com.garlabex.amour.swipe

import com.garlabex.chat.remote.bean.UserSetting

internal class RefreshSwipeCardsCallback(private val fragment: SwipeFragment) : (UserSetting) -> Unit {
	override fun invoke(p1: UserSetting) {
		fragment.refreshSwipeCards(p1)
	}
}
