/*
 * Handles the premium check for a rewind: a non-premium result cancels the rewind card, while a
 * premium one hands rewindSuccess the profile the shared reference holds when the check answers.
 */
package com.garlabex.amour.swipe

import com.garlabex.amour.remote.SwipeProfile
import com.garlabex.common.util.Xlog
import kotlin.jvm.internal.Ref

internal class RewindPremiumCallback(private val fragment: SwipeFragment, private val swipedUser: Ref.ObjectRef<SwipeProfile>) : (Boolean) -> Unit {
	override fun invoke(isPremium: Boolean) {
		Xlog.d("rewind():isPremium = [$isPremium]")
		if (!isPremium) {
			fragment.cancelRewindCard()
		} else {
			fragment.rewindSuccess(swipedUser.element)
		}
	}
}
