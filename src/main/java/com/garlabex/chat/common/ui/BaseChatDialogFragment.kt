/*
 * Gives chat dialogs the host activity's ChatViewModel and a way to open a premium paywall in
 * R.id.container. showPayWall asks the view model whether an intro offer applies. If so, it logs
 * the offer event and opens the intro-offer screen with only the source. Otherwise it opens the
 * full premium screen with the tab, screen, source, callback and profile.
 */
package com.garlabex.chat.common.ui

import androidx.fragment.app.activityViewModels

import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.premium.PremiumFragment
import com.garlabex.chat.ui.premium.PremiumIntroOfferFragment
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker

open class BaseChatDialogFragment : BaseDialogFragment() {

    val chatViewModel: ChatViewModel by activityViewModels()

    fun showPayWall(
        tab: Int = PremiumFragment.WHO_LIKES_ME,
        screen: String = javaClass.simpleName,
        source: String = PremiumFragment.SOURCE_TYPES[tab % PremiumFragment.TYPES.size],
        callback: ((isPremium: Boolean) -> Unit)? = null,
        limitLikeProfile: UserProfile? = null
    ) {
        if (chatViewModel.isIntroOffer()) {
            Tracker.logEvent(EventName.sub_offerpopup_showed.toString(), "source", source)
            addFragment(R.id.container, PremiumIntroOfferFragment.newInstance(source), animationStyle = BaseFragment.ANIMATION_BOTTOM_TO_TOP)
        } else {
            addFragment(R.id.container, PremiumFragment.newInstance(tab, screen, source).also {
                it.callback = callback
                it.limitLikeProfile = limitLikeProfile
            }, animationStyle = BaseFragment.ANIMATION_BOTTOM_TO_TOP)
        }
    }

}
