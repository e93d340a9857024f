/*
 * Hosts a two-page ViewPager2 feed (follow and for-you) under a tab header with an animated
 * underline, plus a notification badge, an avatar button, a create-post button and a get-started
 * mask. onActivityCreated wires the click listeners and the chatViewModel observers, then
 * initAvatarAndReadPoint and initPostViewPager. Every page change goes through
 * onPageChangeCallback into setCurrentPageIndex. That method recolors the tabs, slides the
 * underline, updates position and, for the follow tab, calls followTabShowed. The callback must be
 * assigned before initPostViewPager registers it.
 */
package com.garlabex.feed

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.minionboarding.MiniOnboardingFragment
import com.garlabex.chat.remote.bean.SyncBadgeRequest
import com.garlabex.chat.ui.me.MyProfileFragment
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.setVisibility
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.ui.ExoPlayerRecyclerView
import kotlinx.android.synthetic.main.post_feed_fragment.*

/**
 * Desc: feed frag
 */
open class PostFeedFragment : BaseChatFragment() {


    // Index of the selected page, kept in step by setCurrentPageIndex. It starts at 0 even though
    // the pager is moved to page 1 after layout, which is why that first selection is not skipped
    // as a repeat.
    var position = 0

    // List order must match TAB_FOLLOW (0) and TAB_FOR_YOU (1), because scrollToTop and
    // followTabShowed index into it by position.
    var fragments: ArrayList<PostFeedBaseFragment> =
        arrayListOf(PostFeedFollowFragment.newInstance(), PostFeedRecommendFragment.newInstance())

    // Scoped to the activity, so fragments of the same activity share one instance.
    private lateinit var viewModel: PostFeedViewModel

    companion object {
        fun newInstance(): PostFeedFragment = PostFeedFragment()

        const val TAB_FOLLOW = 0
        const val TAB_FOR_YOU = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.post_feed_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(PostFeedViewModel::class.java)
        fab.setOnClickListener {
            Tracker.logEvent("create_post_btn_clicked")
            createPost()
        }

        // Tapping the tab that is already selected scrolls its feed to the top. Otherwise the page
        // is switched, and the tab state is updated later through onPageSelected.
        tab_follow.setOnClickListener {
            if (position == 0) {
                scrollToTop()
            } else {
                viewpager2.currentItem = 0
            }
        }

        tab_for_you.setOnClickListener {
            if (position == 1) {
                scrollToTop()
            } else {
                viewpager2.currentItem = 1
            }
        }
        // Assigned here rather than at declaration; initPostViewPager reads this lateinit field
        // and would throw if it ran first.
        onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Xlog.d("onPageSelected():position = [${position}]")
                setCurrentPageIndex(position)
            }
        }
        // Zeroing feedCount and posting the value back lets the appBadgeLiveData observer hide the
        // badge. Nothing is posted when the LiveData holds no value yet.
        iv_notifications.setOnClickListener {
            addFragment(R.id.container, NotificationFragment(), verticalAnimation = false)
            chatViewModel.appBadgeLiveData.value?.let {
                it.feedCount = 0
                chatViewModel.appBadgeLiveData.postValue(it)
            }
            tv_notification_count.visibility = View.GONE
        }

        btn_get_start.setOnClickListener {
            Tracker.logEvent(
                event = "get_started_btn_clicked",
            )
            Tracker.logEvent(
                event = "onboarding_getStarted_onFeedTab",
            )
            // The gate runs in order: if onboarding info is not uploaded, open
            // MiniOnboardingFragment; else if isFirstWestVPNPass is false, call
            // tryBindPhoneForWestVPN; otherwise hide the mask.
            val miniOnboardingUserInfoUploaded = chatViewModel.isMiniOnboardingUserInfoUploaded
            if (!miniOnboardingUserInfoUploaded) {
                addFragment(
                    R.id.container,
                    MiniOnboardingFragment.newInstance(),
                    animation = ANIMATION_BOTTOM_TO_TOP
                )
            } else if (!chatViewModel.isFirstWestVPNPass) {
                tryBindPhoneForWestVPN()
            } else {
                masking_get_start.setVisibility(false)
            }
        }

        chatViewModel.meLive?.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                iv_header.setAvatarUrl(it[0]?.avatarUrl)
            }
        }

        // The mask stays visible for both false and null, and only true hides it.
        chatViewModel.myMiniOnboardingLive.observe(viewLifecycleOwner) {
            if (it == true) {
                masking_get_start.visibility = View.GONE
            } else {
                masking_get_start.visibility = View.VISIBLE
            }

        }

        initAvatarAndReadPoint()
        initPostViewPager()
    }


    open fun initAvatarAndReadPoint() {
        iv_header.visibility = View.VISIBLE
        iv_header.setOnClickListener { addFragment(R.id.container, MyProfileFragment(), verticalAnimation = false) }

        // feedCount drives the numeric badge, for example 3 shows "3" and 0 hides it.
        // followingNotificationCount drives the red dot on the follow tab. A null value leaves
        // both views unchanged.
        chatViewModel.appBadgeLiveData.observe(viewLifecycleOwner) {
            Xlog.d("AppBadgeLiveData", "it():${it}")

            it?.let {
                if (it.feedCount > 0) {
                    tv_notification_count.visibility = View.VISIBLE
                    tv_notification_count.text = it.feedCount.toString()
                } else {
                    tv_notification_count.visibility = View.GONE
                }
                if (it.followingNotificationCount > 0) {
                    follow_red_point.visibility = View.VISIBLE
                } else {
                    follow_red_point.visibility = View.GONE
                }
            }
        }
    }

    lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback

    private fun initPostViewPager() {
        viewpager2.adapter = ViewPager2Adapter(requireActivity(), fragments)
        viewpager2.registerOnPageChangeCallback(onPageChangeCallback)
        // Posting defers the switch until after layout. The resulting onPageSelected(1) then
        // reaches setCurrentPageIndex(1) while position is still 0, so the for-you tab styling is
        // applied.
        viewpager2?.post { viewpager2?.currentItem = 1 }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initPostViewPager, which runs again each time the view is
        // recreated.
        viewpager2?.unregisterOnPageChangeCallback(onPageChangeCallback)
    }

    private fun followTabShowed() {
        // Nothing happens, including the event log, unless this fragment is resumed.
        if (isResumed) {
            Xlog.d("followTabShowed():${fragments[TAB_FOLLOW].view}")
            val badge = chatViewModel.appBadgeLiveData.value
            // With no badge value the count defaults to 1. The sync and refresh below then still
            // run, so a missing badge is treated like unread follow activity.
            val followingNotificationCount: Int = badge?.followingNotificationCount
                ?: 1

            if (followingNotificationCount > 0) {
                // Sends a badge sync that sets the following count to 0. The refresh is posted to
                // the follow page's view and is skipped when that view does not exist yet.
                chatViewModel.syncAppBadge(request = SyncBadgeRequest(followingNotification = 0))
                fragments[TAB_FOLLOW].view?.let {
                    it.post {
                        fragments[TAB_FOLLOW].refreshPostFeed()
                    }
                }

            }
            Tracker.logEvent("select_follow_tab")
        }
    }


    fun createPost() {
        addFragment(
            R.id.container,
            CreatePostFragment.newInstance(),
            animation = ANIMATION_BOTTOM_TO_TOP
        )
    }

    // Returns early for a repeat selection or before the adapter is set, so startup and duplicate
    // callbacks do not replay the animation.
    fun setCurrentPageIndex(pos: Int) {
        if (position == pos) {
            return
        }
        if (viewpager2.adapter == null) {
            return
        }
        // Underline offset: the for-you tab rests at translationX 0, and the follow tab shifts it
        // left by 88dp converted to pixels. Each move animates from the current translationX over
        // 250 ms.
        val fh = AppUtil.dp2px(requireContext(), 88).toFloat()

        when (pos) {
            TAB_FOLLOW -> {
                tab_for_you.setTextColor(Color.parseColor("#FFB8BDC0"))
                tab_follow.setTextColor(Color.parseColor("#FF000000"))
                val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                    under_line, "translationX",
                    under_line.translationX,
                    -(fh)
                )
                animator.duration = 250
                animator.start()
            }
            TAB_FOR_YOU -> {
                tab_follow.setTextColor(Color.parseColor("#FFB8BDC0"))
                tab_for_you.setTextColor(Color.parseColor("#FF000000"))

                val animator: ObjectAnimator = ObjectAnimator.ofFloat(
                    under_line, "translationX",
                    under_line.translationX,
                    0f
                )
                animator.duration = 250
                animator.start()
            }
        }
        viewpager2.setCurrentItem(pos, true)
        // position is updated before followTabShowed runs, so any later tab tap sees the new page.
        position = pos
        when (position) {
            TAB_FOLLOW -> {
                followTabShowed()
            }
        }
    }

    // After the base handling, a tap on this screen's tab button scrolls the current page's feed
    // to the top.
    override fun onTabButtonClick() {
        super.onTabButtonClick()
        scrollToTop()
    }

    private fun scrollToTop() {
        // Scrolls only when the current child page is resumed, and finds its list by the
        // rv_post_feed id in that page's view.
        if (fragments[position].isResumed) {
            fragments[position]
                .view?.findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed)
                ?.smoothScrollToPosition(0)
        }
    }
}
