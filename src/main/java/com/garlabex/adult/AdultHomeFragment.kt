/*
 * Builds a two-page home screen: a discover page and a Q&A page held in a ViewPager, linked to a
 * TabLayout with custom tab views, under a header with a gem count, a premium icon and a "get
 * started" overlay. onActivityCreated does all the wiring. It creates the adapter from the user's
 * west-location flag, observes the user, mini-onboarding, party-invite, remote-config and badge
 * LiveData, and picks the starting page before the tabs are built, so the first tab colour and
 * selection follow the pager. The pager and tab listeners and the button pulse animator are kept
 * in fields so onDestroyView can detach or cancel them. When the user's west flag changes, the
 * nested adapter swaps the first page's fragment through its item ids and getItemPosition.
 */
package com.garlabex.adult

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.minionboarding.MiniOnboardingFragment
import com.garlabex.chat.ui.journey.GemFragment
import com.garlabex.chat.ui.me.MyPremiumFragment
import com.garlabex.common.UserSP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.DisplayCutoutRelativeLayout
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.ui.share.PartyInviteManager

class AdultHomeFragment : BaseChatFragment() {
    /**
     * Assigned only in onActivityCreated; if onFragmentShow runs before that, the access throws
     * and is caught there.
     */
    lateinit var adultHomeViewPagerAdapter: AdultDiscoverHomeViewPagerAdapter
    /**
     * Kept so onDestroyView can remove this listener from the ViewPager.
     */
    private var onPageChangeCallback: TabLayout.TabLayoutOnPageChangeListener? = null
    /**
     * Kept so onDestroyView can remove this listener from the TabLayout.
     */
    private var onTabSelectedListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Held so a second start request is ignored while the pulse is running, and so the pulse can
     * be cancelled.
     */
    private var startBtnAnimator: AnimatorSet? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.adult_home_fragment, container, false)
    }

    companion object {
        fun newInstance(): AdultHomeFragment {
            return AdultHomeFragment()
        }
    }

    /**
     * All wiring happens here because it needs both the inflated view (requireView) and the
     * activity-scoped chatViewModel.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        var fragmentManager: FragmentManager = childFragmentManager
        // A null user builds the non-west adapter; the meLive observer below corrects it once the
        // user entity arrives.
        val isWest = chatViewModel.me?.isWestLocation ?: false
        adultHomeViewPagerAdapter = AdultDiscoverHomeViewPagerAdapter(fragmentManager, isWest)
        requireView().findViewById<ViewPager>(R.id.viewpager)?.adapter =
            adultHomeViewPagerAdapter
        requireView().findViewById<ImageView>(R.id.iv_premium)?.setOnClickListener() {
            Tracker.logEvent("premium_icon_clicked")
            addFragment(R.id.container, MyPremiumFragment())
        }

        chatViewModel.meLive?.observe(viewLifecycleOwner, Observer {
            // Only the first entity of the list is used; an empty list leaves the header
            // untouched.
            if (it.size > 0) {
                val entity = it [0]
                requireView().findViewById<TextView>(R.id.tv_gem_count)?.text =
                    StringUtils.getDisplayKCount(entity.wallet?.gems ?: 0)
                requireView().findViewById<ImageView>(R.id.iv_premium)
                    ?.setVisibility(!entity.isPremium())
                Xlog.d("onActivityCreated():chatViewModel.isMiniOnBoardingFinish" + chatViewModel.isMiniOnBoardingFinish)
                // Notifies only on an actual change. notifyDataSetChanged makes the pager call
                // getItemPosition, which returns POSITION_NONE for the stale first-page fragment.
                // Because getItemId gives the new variant a different id, a new fragment is
                // created instead of the old tagged one being reused.
                if (adultHomeViewPagerAdapter.isWest != entity.isWestLocation) {
                    adultHomeViewPagerAdapter.isWest = entity.isWestLocation
                    adultHomeViewPagerAdapter.notifyDataSetChanged()
                }
            }
        })
        requireView().findViewById<TextView>(R.id.btn_get_start)?.setOnClickListener {
            Tracker.logEvent("get_started_btn_clicked")
            Tracker.logEvent("onboarding_getStarted_onMatchTab")

            // Three-step gate: upload the mini-onboarding info first, then the west phone/VPN
            // check, and only after both have passed does the button just hide the overlay.
            if (!chatViewModel.isMiniOnboardingUserInfoUploaded) {
                addFragment(
                    R.id.container,
                    MiniOnboardingFragment.newInstance(),
                    animation = ANIMATION_BOTTOM_TO_TOP
                )
            } else if (!chatViewModel.isFirstWestVPNPass) {
                tryBindPhoneForWestVPN()
            } else {
                requireView().findViewById<RelativeLayout>(R.id.home_masking_get_start)?.setVisibility(
                    false
                )
            }
        }
        chatViewModel.myMiniOnboardingLive.observe(viewLifecycleOwner, Observer {
            // A null value counts as "not finished", so the overlay shows unless onboarding is
            // finished or the user came in through the QA entry.
            requireView().findViewById<RelativeLayout>(R.id.home_masking_get_start)
                ?.setVisibility(it != true && !chatViewModel.isQAEnter)
            // The button pulses only while the overlay state says onboarding is unfinished, and it
            // stops as soon as it is finished.
            if (it != true) {
                startStartBtnAnimation()
            } else {
                cancelStartBtnAnimation()
            }

        })
        PartyInviteManager.partyInviteInfoLive.observe(viewLifecycleOwner, Observer {
            Xlog.d("partyInviteInfoLive():$it")
            // The overlay text depends on whether an invite with a room is present, so each invite
            // emission rewrites it.
            updateMiniOnboardingDesc()
        })
        WonderlandRemoteConfig.liveData.observe(viewLifecycleOwner) {
            // Re-applies the same overlay text whenever remote config emits.
            updateMiniOnboardingDesc()
        }

        initMyGemsIcon()

        // QA-entry users who have not finished the QA education start on page 1 (Q&A); everyone
        // else starts on page 0. This must run before initTabLayout, which selects and colours the
        // tab for whatever page is current.
        if (chatViewModel.isQAEnter && !UserSP.getBoolean(
                context,
                UserSP.QA_ENTER_EDUCATION_DONE
            )
        ) {
            requireView().findViewById<ViewPager>(R.id.viewpager)?.currentItem = 1
        } else {
            requireView().findViewById<ViewPager>(R.id.viewpager)?.currentItem = 0
            Tracker.logEvent("onboarding_friendTabLand")
        }
        initTabLayout()

        // The red point on tab 0 uses the same QA-entry condition; it is cleared when page 0 is
        // selected.
        getTabView(0)?.findViewById<View>(R.id.icon_red_point)?.let {
            it.isVisible = chatViewModel.isQAEnter && !UserSP.getBoolean(
                context,
                UserSP.QA_ENTER_EDUCATION_DONE
            )
        }

        chatViewModel.appBadgeLiveData.observe(viewLifecycleOwner, Observer { badge ->
            val badgeCount = badge.questionAnswerCount + badge.quizReminder
            getTabView(1)?.findViewById<TextView>(R.id.tv_red_badge)?.let {
                // A sum of zero or less hides the badge rather than showing "0".
                if (badgeCount > 0) {
                    it.visibility = View.VISIBLE
                    it.setText(badgeCount.toString())
                } else {
                    it.visibility = View.GONE
                }
            }
            getTabView(1)?.findViewById<View>(R.id.icon_red_point)?.let {
                it.isVisible = badge.specialQuestionReminder > 0
            }
            //根据标识判断是否显示my gems的小红点
            val myGemsBadge = badge.inviteFriendReminder
            // Any positive invite-friend reminder shows the dot on the gems entry.
            requireView().findViewById<View>(R.id.badge_my_gems)?.setVisibility(myGemsBadge > 0)
        })

    }
    /**
     * Tab order must match the adapter positions: index 0 is the discover page and index 1 is Q&A.
     * Tabs are added before the listeners are attached.
     */
    private fun initTabLayout() {
        val tableTexts = arrayOf("Make Friends", "Q&A");

        for (i in tableTexts.indices) {
            val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).newTab()
            val tabLayoutItem = View.inflate(context, R.layout.tab_layout_item_home, null)
            val tvTitle = tabLayoutItem.findViewById<TextView>(R.id.tv_title)
            tvTitle.setText(tableTexts[i])
            tab.customView = tabLayoutItem
            requireView().findViewById<TabLayout>(R.id.tabLayout)?.addTab(tab); // 添加tab选项
        }

        attachViewPagerAndTab()
    }


    /**
     * Links the two widgets both ways: page swipes move the tab indicator, and tab taps set the
     * pager's item.
     */
    private fun attachViewPagerAndTab() {
        //tabLayout链接ViewPager
        onPageChangeCallback = object :
            TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<TabLayout>(R.id.tabLayout)) {
            override fun onPageSelected(position: Int) {
                Xlog.d("onPageSelected():position = [" + position + "]");
                super.onPageSelected(position)
                // The title bar is white on the Q&A page and light tinted on page 0; each page
                // change resets it.
                if (position == 1) {
                    requireView().findViewById<DisplayCutoutRelativeLayout>(R.id.layout_title_bar)
                        ?.setBackgroundColor(
                            Color.parseColor("#FFFFFF")
                        )
                    Tracker.logEvent("onboarding_qaTabClick")
                } else if (position == 0) {
                    Tracker.logEvent("onboarding_friendTabClick")
                    Tracker.logEvent("onboarding_friendTabLand")
                    getTabView(0)?.findViewById<View>(R.id.icon_red_point)?.let {
                        it.isVisible = false
                    }
                    ((activity) as? ChatActivity)?.checkFlashTabClick()
                    requireView().findViewById<DisplayCutoutRelativeLayout>(R.id.layout_title_bar)
                        ?.setBackgroundColor(
                            Color.parseColor("#F8FBFE")
                        )
                }
            }
        }
        requireView().findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(onPageChangeCallback!!)
        onTabSelectedListener = object :
            TabLayout.ViewPagerOnTabSelectedListener(requireView().findViewById<ViewPager>(R.id.viewpager)) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                Xlog.d("onTabSelected():tab = [" + tab + "]")
                super.onTabSelected(tab)
                // The selected tab title turns black and the deselected one grey. These callbacks
                // only recolour; the base class does the paging.
                updateTabColor(tab, "#000000")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Xlog.d("onTabUnselected():tab = [" + tab + "]")
                super.onTabUnselected(tab)
                updateTabColor(tab, "#B8BDC0")
            }
        }
        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(onTabSelectedListener!!)
        // The first tab added was already selected before this listener existed. Selecting it
        // again counts as a reselect, not a select, so with page 0 current onTabSelected never
        // fires and the colour must be set here.
        updateTabColor(
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                .getTabAt(requireView().findViewById<ViewPager>(R.id.viewpager).currentItem),
            "#000000"
        )
        // Selects the tab matching the pager's current page and moves the indicator; with page 1
        // current this fires onTabSelected for tab 1 and onTabUnselected for tab 0.
        requireView().findViewById<TabLayout>(R.id.tabLayout).selectTab(
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                .getTabAt(requireView().findViewById<ViewPager>(R.id.viewpager).currentItem),
            true
        )

    }

    private fun updateTabColor(tab: TabLayout.Tab?, color: String) {
        // A null tab, missing custom view or missing title does nothing.
        tab?.customView?.findViewById<TextView>(R.id.tv_title)?.setTextColor(Color.parseColor(color))
    }

    private fun updateMiniOnboardingDesc() {
        // The let block ends in an assignment and so yields Unit. The elvis branch therefore runs
        // only when there is no invite or its room is null, and shows the default 24sp copy
        // instead of the 18sp invite copy.
        PartyInviteManager.partyInviteInfoLive.value?.room?.let { room ->
            requireView().findViewById<TextView>(R.id.tv_get_start_title)?.textSize = 18f
            requireView().findViewById<TextView>(R.id.tv_get_start_title)?.text =
                "You've been invited to Audio Room “${room.title}”"
            requireView().findViewById<TextView>(R.id.tv_get_start_message)?.text =
                "Talk with a room full of people. Maybe you'll make a new friend!"
        } ?: apply {
            requireView().findViewById<TextView>(R.id.tv_get_start_title)?.textSize = 24f
            requireView().findViewById<TextView>(R.id.tv_get_start_title)?.text =
                "Make New Friends"
            requireView().findViewById<TextView>(R.id.tv_get_start_message)?.text =
                "Instantly find a new friend or join an Audio Room."
        }
    }

    private fun getTabView(index: Int): View? {
        // Returns null if the tab index does not exist.
        return requireView().findViewById<TabLayout>(R.id.tabLayout)?.getTabAt(index)?.view
    }

    private fun startStartBtnAnimation() {
        // Skipped entirely when remote config turns the CTA animation off.
        if (!WonderlandRemoteConfig.miniBlockCTAButtonAnimation) {
            return
        }
        if (startBtnAnimator?.isRunning == true) {
            return
        }
        // Evenly spaced keyframes over 2000 ms: grow from 0.9 to 1.0 in about 667 ms, shrink back
        // in the next 667 ms, then hold at 0.9 for the last third.
        val scaleX =
            ObjectAnimator.ofFloat(
                requireView().findViewById<TextView>(R.id.btn_get_start),
                "scaleX",
                0.9f,
                1.0f,
                0.9f,
                0.9f
            ).apply {
                duration = 2000
                repeatCount = ObjectAnimator.INFINITE
            }

        val scaleY =
            ObjectAnimator.ofFloat(
                requireView().findViewById<TextView>(R.id.btn_get_start),
                "scaleY",
                0.9f,
                1.0f,
                0.9f,
                0.9f
            ).apply {
                duration = 2000
                repeatCount = ObjectAnimator.INFINITE
            }
        // Both axes play together and repeat forever until cancelled.
        startBtnAnimator = AnimatorSet().apply {
            play(scaleX).with(scaleY)
            start()
        }
    }

    private fun cancelStartBtnAnimation() {
        // Cancelling leaves the button at whatever scale it had reached; nothing resets it to 1.0.
        startBtnAnimator?.cancel()
    }

    /**
     * Detaches before super so requireView still returns the view whose widgets hold the
     * listeners.
     */
    override fun onDestroyView() {
        cancelStartBtnAnimation()
        onPageChangeCallback?.let { onPageChangeCallback ->
            requireView().findViewById<ViewPager>(R.id.viewpager)
                ?.removeOnPageChangeListener(onPageChangeCallback)
        }
        onTabSelectedListener?.let { onTabSelectedListener ->
            requireView().findViewById<TabLayout>(R.id.tabLayout)
                ?.removeOnTabSelectedListener(onTabSelectedListener)
        }
        super.onDestroyView()
    }

    /**
     * Forwards the show event to the fragment of the current page. For FragmentPagerAdapter,
     * instantiateItem returns the fragment already attached under that item id, if one exists. A
     * missing view or a page that is not a BaseFragment ends in the catch.
     */
    override fun onFragmentShow() {
        super.onFragmentShow()
        try {
            Xlog.d(
                "onFragmentShow() viewpager.currentItem:${requireView().findViewById<ViewPager>(R.id.viewpager)?.currentItem},${adultHomeViewPagerAdapter.instantiateItem(
                    requireView().findViewById<ViewPager>(R.id.viewpager),
                    requireView().findViewById<ViewPager>(R.id.viewpager)?.currentItem!!
                )
                }"
            )
            (adultHomeViewPagerAdapter.instantiateItem(
                requireView().findViewById<ViewPager>(R.id.viewpager),
                requireView().findViewById<ViewPager>(R.id.viewpager)?.currentItem!!
            ) as BaseFragment).onFragmentShow()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCurrentPageIndex(pos: Int) {
        // Changing the item runs the page listener, so tab colours, title bar colour and tracking
        // follow as if the user had swiped.
        requireView().findViewById<ViewPager>(R.id.viewpager).currentItem = pos
    }

    private fun initMyGemsIcon() {
        // The gem area and the tip both open the gem screen and hide the tip.
        requireView().findViewById<LinearLayout>(R.id.layout_gem)
            ?.setOnClickListener {
                addFragment(R.id.container, GemFragment.newInstance())
                requireView().findViewById<ImageView>(R.id.iv_tip_claim_free_gems)?.isVisible =
                    false
            }
        requireView().findViewById<ImageView>(R.id.iv_tip_claim_free_gems)
            ?.setOnClickListener {
                addFragment(R.id.container, GemFragment.newInstance())
                requireView().findViewById<ImageView>(R.id.iv_tip_claim_free_gems)?.isVisible =
                    false
            }
        // Example: the last stored time is yesterday, so the tip shows now, hides after 3000 ms,
        // and today's time is stored; a later view the same day keeps it hidden. Users who have
        // not finished mini onboarding never see it.
        if (chatViewModel.isMiniOnBoardingFinish) {
            //上次显示tip的时间和现在比较，若不是同天的，显示一次tip
            val lastClaimTime =
                UserSP.getLong(context, "tip_claim_free_gems")
            val isNotSameDay = StringUtils.isNotSameDay(lastClaimTime)
            requireView().findViewById<ImageView>(R.id.iv_tip_claim_free_gems)?.isVisible =
                isNotSameDay
            if (isNotSameDay) {
                handler.postDelayed(
                    {
                        requireView().findViewById<ImageView>(R.id.iv_tip_claim_free_gems)?.isVisible =
                            false
                    },
                    3000
                )
                UserSP.saveLong(
                    context,
                    "tip_claim_free_gems",
                    System.currentTimeMillis()
                )
            }
        }

    }



    /**
     * Two fixed pages; the first one's class depends on isWest, which the meLive observer updates
     * before it notifies.
     */
    class AdultDiscoverHomeViewPagerAdapter(fa: FragmentManager, var isWest: Boolean) :
        FragmentPagerAdapter(fa, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            if (position == 0) {
                return if (isWest) WestFlashDiscoverFragment() else AdultFlashDiscoverFragment()
            } else {
                return AdultQAFragment()
            }

        }

        override fun getCount(): Int {
            return 2
        }

        /**
         * Ids are 2 and 1 when west, and 0 and 1 otherwise. The distinct id keeps the pager from
         * reusing the other variant's fragment, which is stored under its id.
         */
        override fun getItemId(position: Int): Long {
            return if (position == 0 && isWest) 2L else position.toLong()
        }

        /**
         * Only the first-page variant that no longer matches isWest reports POSITION_NONE and is
         * destroyed; every other fragment, Q&A included, stays unchanged.
         */
        override fun getItemPosition(obj: Any): Int {
            if (obj is WestFlashDiscoverFragment) {
                return if (isWest) PagerAdapter.POSITION_UNCHANGED else PagerAdapter.POSITION_NONE
            }
            if (obj is AdultFlashDiscoverFragment) {
                return if (isWest) PagerAdapter.POSITION_NONE else PagerAdapter.POSITION_UNCHANGED
            }
            return PagerAdapter.POSITION_UNCHANGED
        }

    }

}
