/*
 * Specializes the chat activity into a five-tab home of flash discover, amour swiping, post feed,
 * chat and the user's own profile, with tab constants 0 to 4 matching positions in the fragment
 * and icon lists. Overridden hooks do the tab work: badge updates fill each tab's red point, tab
 * selections clear server-side badge counters and log events, and profile updates draw the avatar.
 * A snapchat-lost banner at the top is shown, colored or hidden from the profile flag and the
 * current tab.
 */
package com.garlabex.chat

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer

import com.facebook.drawee.generic.RoundingParams
import com.garlabex.adult.AdultAmourFragment
import com.garlabex.adult.AdultChatFragment
import com.garlabex.adult.AdultMyProfileFragment
import com.garlabex.adult.AdultPostFeedFragment
import com.garlabex.amour.remote.SwipeBadgeResponse
import com.garlabex.amour.remote.SwipeLike
import com.garlabex.chat.minionboarding.MiniOnboardingFragment
import com.garlabex.chat.minionboarding.MiniOnboardingSurveyFragment
import com.garlabex.chat.remote.bean.InAppBadge
import com.garlabex.chat.remote.bean.SyncBadgeRequest
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.dp
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.onboarding.ui.login.PhoneNumberFragment
import com.garlabex.supermario.ui.discover.FlashDiscoverFragment
import kotlinx.android.synthetic.main.chat_activity.*

open class AdultChatActivity : ChatActivity() {
	override val TAB_FLASH = 0
	override val TAB_AMOUR = 1
	override val TAB_POST = 2
	override val TAB_CHAT = 3
	val TAB_ME = 4

	// Position n holds the fragment for tab constant n, e.g. TAB_POST = 2 is
	// AdultPostFeedFragment, so reordering entries means changing the constants too.
	var adultFragmentList: ArrayList<BaseFragment> = arrayListOf(
			FlashDiscoverFragment.newInstance(),
			AdultAmourFragment.newInstance(),
			//ADULT FEED BASE FRAGMENT
			AdultPostFeedFragment(),
			AdultChatFragment(),
			AdultMyProfileFragment.newInstance())

	override fun getFragments(): ArrayList<BaseFragment> {
		return adultFragmentList
	}

	// Icons follow the same order as the fragments; the fifth is avatar_placeholder, the same
	// placeholder onProfileUpdate sets on iv_nav_5 before loading the avatar.
	override fun getIcons(): List<Int> {
		return arrayListOf(
			R.drawable.nav_flash,
			R.drawable.nav_amour,
			R.drawable.nav_feed,
			R.drawable.nav_chat,
			R.drawable.avatar_placeholder)
	}

	override fun getLayoutId(): Int {
		return R.layout.chat_activity
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Tapping the banner stacks a PhoneNumberFragment built with the snapchat phone-number
		// layout over the container.
		layout_snapchat_lost_tip.setOnClickListener {
			val fragment = PhoneNumberFragment.newInstance("bind", R.layout.phone_number_snapchat_fragment,"snapchat")
			addFragment(R.id.container, fragment)
		}

		// While the user info is not uploaded, an onboarding screen is stacked over the tabs on
		// a fresh create (a restore brings back the one already stacked), and the remote config
		// picks the survey or the plain version.
		if (savedInstanceState == null && !viewModel.isMiniOnboardingUserInfoUploaded) {
			if (WonderlandRemoteConfig.minionboardingSurveyEnable) {
				addFragmentWithOutAnimation(R.id.container, MiniOnboardingSurveyFragment(), true)
			} else {
				addFragmentWithOutAnimation(R.id.container, MiniOnboardingFragment.newInstance(isForce = true), true)
			}
		}
	}

	override fun onProfileUpdate(profile: UserProfile) {
		super.onProfileUpdate(profile)
		// The circle crop and placeholder are set before the URL, so the avatar is drawn round and
		// the placeholder covers the time until the image arrives.
		iv_nav_5.hierarchy.roundingParams = RoundingParams.asCircle()
		iv_nav_5.hierarchy.setPlaceholderImage(R.drawable.avatar_placeholder)
		iv_nav_5.setAvatarUrl(profile.avatarUrl)
		// The banner is recomputed here so a change in isNeedSnapchatLostTip shows without a tab
		// switch.
		updateStatusBarColor(profile, curTabPosition)
	}

	// Drives the snapchat-lost banner: if the profile needs the tip and the tab is not Amour, the
	// content shows on red; otherwise the content is hidden and the background follows the tab.
	private fun updateStatusBarColor(profile: UserProfile, index: Int) {
		Xlog.d("updateStatusBarColor():profile " + " isNeedSnapchatLostTip = [" + profile.isNeedSnapchatLostTip + "], index = [" + index + "]")
		layout_snapchat_lost_tip_content.visibility = if (profile.isNeedSnapchatLostTip && index != TAB_AMOUR) View.VISIBLE else View.GONE
		if (profile.isNeedSnapchatLostTip && index != TAB_AMOUR) {
			layout_snapchat_lost_tip.setBackgroundColor(Color.parseColor("#FE3A35"))	//light bright red
		} else {
			// Traced by index: 0 (flash) gives pale blue, 1, 2 and 3 give white, and 4 (me) fails
			// every test in the middle branch and gets pale blue; any other index is white.
			val colorString =
					if (index == TAB_FLASH) "#F8FBFE"		//very very light blue
					else if (index == TAB_AMOUR || index == TAB_POST || index == TAB_CHAT || index != TAB_ME) "#FFFFFF"		//white
					else "#F8FBFE"		//very very light blue
			layout_snapchat_lost_tip.setBackgroundColor(Color.parseColor(colorString))
		}
	}

	// Sets only the flash, post and me red points from the in-app badge.
	override fun onReadPointUpdate(it: InAppBadge) {
		//Invite tab
		setRedPointView(it.inviteFriendBadgeCount, "",redPointList[TAB_FLASH] as TextView)

		//Feed tab
		val feedRedPointCount =  it.feedCount + it.followFeedBadgeCount
		// The feed badge adds both feed counters, e.g. feedCount 2 and followFeedBadgeCount 3 show
		// 5.
		setRedPointView(feedRedPointCount, "", redPointList[TAB_POST] as TextView)

		//Me tab
		setRedPointView(it.wvmpBadgeCount, "", redPointList[TAB_ME] as TextView)
	}

	override fun onSwipePointUpdate(it: SwipeBadgeResponse) {
		val chatRedPointCount = viewModel.getNewMessageCount().toInt()
		setRedPointView(it.swipeTabBadgeCount, "", redPointList[TAB_AMOUR] as TextView)

		// The chat badge adds unread messages to swipe matches and likes, e.g. 4 + 1 + 2 = 7, and
		// is the only red point here given its number as text.
		val msgPoint = chatRedPointCount + it.swipeMatchCount + it.swipeLikeBadgeCount
		setRedPointView(msgPoint, msgPoint.toString(), redPointList[TAB_CHAT] as TextView)
	}

	// Runs the handler for the selected tab, then redraws the banner for that tab; if viewModel.me
	// is null the banner is left as it was.
	override fun trackTabAndRedPoint(position: Int) {
		Xlog.d("trackTabAndRedPoint():position = [" + position + "]")

		when(position){
			TAB_FLASH -> checkHomeTabClick()
			TAB_AMOUR -> checkSwipeTabClick()
			TAB_POST -> checkFeedTabClick()
			TAB_CHAT -> checkChatTabClick()
			TAB_ME -> checkMeTabClick()
		}

		viewModel.me?.let {
			updateStatusBarColor(it, position)
		}
	}

	// Resets the server's invite-friend counter only when the cached badge shows one, refreshing
	// after the sync LiveData emits; a missing badge value counts as 0 and refreshes at once. The
	// feed and me handlers follow this pattern for their own counters.
	private fun checkHomeTabClick() {
		if ((viewModel.appBadgeLiveData.value?.inviteFriendBadgeCount ?: 0) > 0) {
			viewModel.syncAppBadge(SyncBadgeRequest(inviteFriendBadgeCount = 0)).observe(this, Observer {
				refreshAppBadgeCounts()
			})
		} else {
			refreshAppBadgeCounts()
		}
	}

	private fun checkFeedTabClick() {
		if ((viewModel.appBadgeLiveData.value?.followFeedBadgeCount ?: 0) > 0) {
			viewModel.syncAppBadge(SyncBadgeRequest(followFeedBadgeCount = 0)).observe(this, Observer {
				refreshAppBadgeCounts()
			})
		} else {
			refreshAppBadgeCounts()
		}

		trackFragmentFirstOpen("PostFeedFragment")
		Tracker.logEvent("feed_tab_selected")
	}

	// Chat has no counter to reset here, so it only refreshes and logs.
	private fun checkChatTabClick(){
		refreshAppBadgeCounts()
		trackFragmentFirstOpen("ChatFragment")
		Tracker.logEvent("chat_tab_selected")
	}

	private fun checkMeTabClick() {
		if ((viewModel.appBadgeLiveData.value?.wvmpBadgeCount ?: 0) > 0) {
			viewModel.syncAppBadge(SyncBadgeRequest(wvmpBadgeCount = 0)).observe(this, Observer {
				refreshAppBadgeCounts()
			})
		} else {
			refreshAppBadgeCounts()
		}
		Tracker.logEvent("tab_meClicked")
	}

	override fun gotoMyProfileFragment() {
		// Reaches the profile by switching to the Me tab instead of stacking a new fragment.
		setCurrentTab(TAB_ME)
	}

	override fun clickTabIcon(position: Int) {
		// Without uploaded onboarding info the Me tab opens the mini onboarding instead
		if (position == TAB_ME && !viewModel.isMiniOnboardingUserInfoUploaded) {
			Tracker.logEvent("onboarding_avatarClicked_onMeTab")
			addFragment(R.id.container, MiniOnboardingFragment.newInstance())
		}
		else {
			super.clickTabIcon(position)
		}

	}

	override fun showSeeWhoLikeYouTip(swipeLike: SwipeLike) {
		Xlog.d("showSeeWhoLikeYouTip():nav_2.x = [" + nav_2.x + "]")
		// The new-like tooltip is moved dp(this, 56) left of nav_2 before the base method shows
		// it.
		navbar_tooltip_newlike.x = nav_2.x - dp(this, 56)
		super.showSeeWhoLikeYouTip(swipeLike)
	}
}
