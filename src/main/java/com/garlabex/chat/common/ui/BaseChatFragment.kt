/*
 * Base for chat screens that share the activity's ChatViewModel and push screens into
 * R.id.container. It opens premium and gem paywalls and runs a phone-binding check:
 * checkRemoteFirstWestVpn tries the cached profile, then the remote profile, then the
 * phone-binding flow. Each path ends in onWestVpnResult, which either opens the next onboarding
 * step or clears the back stack. updatePremiumLayout switches between a plain premium view and an
 * offer countdown. chatViewModel is only set in onActivityCreated, so members that read it must
 * run after that.
 */
package com.garlabex.chat.common.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.minionboarding.MiniOnboardingContactSkipFragment
import com.garlabex.chat.minionboarding.MiniOnboardingFinishFragment
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.journey.GemPayWallDialogFragment
import com.garlabex.chat.ui.premium.IntroOfferLayout
import com.garlabex.chat.ui.premium.PremiumFragment
import com.garlabex.chat.ui.premium.PremiumIntroOfferFragment
import com.garlabex.common.UserSP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.BaseContactsFragment
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.onboarding.ui.login.PhoneNumberFragment
import com.garlabex.onboarding.ui.login.VerificationFragment

open class BaseChatFragment : BaseContactsFragment() {

    /**
     * Assigned in onActivityCreated; reading it earlier throws, and isChatViewModelInitialized
     * lets callers check first.
     */
    lateinit var chatViewModel: ChatViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        chatViewModel = ViewModelProvider(requireActivity())[ChatViewModel::class.java]
    }

    fun isChatViewModelInitialized(): Boolean {
        return this::chatViewModel.isInitialized
    }

    val chatActivity: ChatActivity?
        get() = activity as? ChatActivity

    /**
     * Matches by back-stack entry name, so it only detects a paywall that is on top of the stack.
     */
    fun isPayWallShowing(): Boolean {
        return getTopBackStackEntryName() == "PremiumFragment"
    }

    fun showPayWall(
        tab: Int = PremiumFragment.WHO_LIKES_ME,
        screen: String = javaClass.simpleName,
        source: String = PremiumFragment.SOURCE_TYPES[tab % PremiumFragment.TYPES.size],
        callback: ((isPremium: Boolean) -> Unit)? = null,
        limitLikeProfile: UserProfile? = null
    ) {
        if (chatViewModel.isIntroOffer()) {
            Tracker.logEvent(EventName.sub_offerpopup_showed.toString(), "source", source)
            addFragment(R.id.container, PremiumIntroOfferFragment.newInstance(source), animationStyle = ANIMATION_BOTTOM_TO_TOP)
        } else if (!isPayWallShowing()) {
            addFragment(R.id.container, PremiumFragment.newInstance(tab, screen, source).also {
                it.callback = callback
                it.limitLikeProfile = limitLikeProfile
            }, animationStyle = ANIMATION_BOTTOM_TO_TOP)
        }
    }

    fun showGemPayWall(tab: Int = 0, from: String = "", showToast: Boolean = false) {
        if (showToast) {
            showToast(getString(R.string.You_dont_have_enough_gems))
        }
        // Shown as a dialog through the parent fragment manager rather than added to
        // R.id.container.
        GemPayWallDialogFragment.newInstance(tab, javaClass.simpleName, from).show(parentFragmentManager, null)
    }

    fun launchFragment(fragment: BaseFragment, isVerticalAnimation: Boolean = false) {
        addFragment(R.id.container, fragment, verticalAnimation = isVerticalAnimation)
    }

    /**
     * When the cached profile already has a bound phone, this reports a pass at once, skipping the
     * network call and the loading indicator.
     */
    open fun checkRemoteFirstWestVpn() {
        if (chatViewModel.me?.isPhoneBinded() == true) {
            onWestVpnResult(true)
            return
        }
        showLoading()
        // Observed with viewLifecycleOwner, so the callback stops once this view is destroyed; a
        // failed request reports a fail and shows the server message.
        chatViewModel.getMyUserProfileRemote().observe(viewLifecycleOwner) { response ->
            hideLoading()
            if (response.isSuccess) {
                if (response.data?.isFirstWestVPNPass == true) {
                    onWestVpnResult(true)
                } else {
                    tryBindPhoneForWestVPN()
                }
            } else {
                onWestVpnResult(false)
                showToast(response.message)
            }
        }
    }

    fun tryBindPhoneForWestVPN() {
        Tracker.logEvent("miniOnboarding_verifyPhoneOfWestVPN")
        checkPhoneNumberBinded(chatViewModel, this, object : VerificationFragment.CheckCallback {
            override fun success() {
                // postValue lets the flag be set from any thread, and observers receive it on the
                // main thread.
                chatViewModel.miniOnboardingDoneLive.postValue(true)
                onWestVpnResult(true)
            }

            override fun cancel() {
                onWestVpnResult(false)
            }
        }, R.layout.punishment_phone_number_fragment, animationStyle = ANIMATION_BOTTOM_TO_TOP)
    }

    override fun onContactUploadFinished(isSuccess: Boolean) {}

    /**
     * Example: with contactRecommendEnable true and the finish flag unset, a pass opens the
     * contact skip screen and a fail clears the stack. In every other case the stack is cleared,
     * and the finish screen follows only for a pass when the flag is unset.
     */
    fun onWestVpnResult(isWestVpnPass: Boolean) {
        val finishShown = UserSP.getBoolean(context, "MiniOnboardingFinishFragment")
        if (WonderlandRemoteConfig.contactRecommendEnable && !finishShown) {
            if (isWestVpnPass) {
                addFragment(R.id.container, MiniOnboardingContactSkipFragment())
            } else {
                popBackAllStack()
            }
        } else {
            popBackAllStack()
            if (!finishShown && isWestVpnPass) {
                addFragment(R.id.container, MiniOnboardingFinishFragment(), animationStyle = ANIMATION_BOTTOM_TO_TOP)
            }
        }
    }

    fun updatePremiumLayout(premiumView: View, introOfferView: IntroOfferLayout, source: String) {
        // Milliseconds left on the first-membership promotion; with no promotion the result is 0
        // minus now, which is negative. Example: an end time 60000 ms ahead gives 60000, so a
        // non-premium user sees the intro offer with that countdown.
        val limitedOffer = (chatViewModel.firstMembershipPromotionLive.value?.endTimestamp ?: 0L) -
                System.currentTimeMillis()
        val showIntroOffer = limitedOffer > 0 && !chatViewModel.isPremium
        premiumView.visibility = if (showIntroOffer) View.GONE else View.VISIBLE
        introOfferView.visibility = if (showIntroOffer) View.VISIBLE else View.GONE
        if (showIntroOffer) {
            introOfferView.setCountTime(activity as ChatActivity, limitedOffer, source)
        }
    }

    companion object {

        /**
         * Static so any BaseFragment can use it. A bound phone calls success at once; otherwise a
         * PhoneNumberFragment is built, given the callback and added over baseFragment with the
         * chosen layout and animation.
         */
        fun checkPhoneNumberBinded(
            chatViewModel: ChatViewModel,
            baseFragment: BaseFragment,
            phoneNumberCheckCallback: VerificationFragment.CheckCallback? = null,
            layoutId: Int = R.layout.phone_number_fragment_dialog,
            animationStyle: Int = ANIMATION_ALPHA,
            registerAction: String = "bind",
            registerSource: String = "other"
        ) {
            if (chatViewModel.me?.isPhoneBinded() == true) {
                phoneNumberCheckCallback?.success()
            } else {
                val fragment = PhoneNumberFragment.newInstance(
                    registerAction,
                    layoutId,
                    registerSource
                )
                fragment.phoneCheckCallback = phoneNumberCheckCallback
                baseFragment.addFragment(R.id.container, fragment, animationStyle = animationStyle)
            }
        }
    }
}
