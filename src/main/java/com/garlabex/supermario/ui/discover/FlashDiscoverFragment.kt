/*
 * Runs the discover screen, which combines the instant text and voice matching cards with a tabbed
 * pager of audio-room lists: an optional School tab, then Following, All and each ROOM_CATEGORY
 * entry. onActivityCreated sets everything up once. It fetches the activity-scoped view models,
 * builds the shared click dispatcher, then sets up the header, the pager and tabs, and the
 * observers that react to profile, badge, invite and remote-config changes. Tab positions,
 * categoryList and fragmentList are built in the same order, so badge handling, external tab
 * switches and random join can index them by position. Voice matching and room creation pass
 * through guard checks, a one-time rules dialog and a permission request, and onDestroyView
 * cancels the avatar timer and detaches both tab listeners.
 */
package com.garlabex.supermario.ui.discover

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.garlabex.agora.manager.AgoraManager
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.minionboarding.MiniOnboardingFragment
import com.garlabex.chat.moderation.ChatRestrictionDialog
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.chat.remote.bean.MembershipPromotion
import com.garlabex.chat.remote.bean.SyncBadgeRequest
import com.garlabex.chat.remote.bean.UserMatchConfig
import com.garlabex.chat.ui.journey.GemFragment
import com.garlabex.chat.ui.me.MyPremiumFragment
import com.garlabex.chat.ui.me.MyProfileFragment
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.ui.premium.IntroOfferLayout
import com.garlabex.common.CommonModule
import com.garlabex.common.RemoteConfig
import com.garlabex.common.UserSP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.School
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.getDp
import com.garlabex.common.getStringId
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.setCurrentItemWithDuration
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.DrawableCenterTextView
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.EventName
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.TypefaceUtil
import com.garlabex.common.util.Xlog
import com.garlabex.feed.LeaderboardTypeVPFragment
import com.garlabex.flash.ui.DepthPageTransformer
import com.garlabex.flash.ui.FlashViewModel
import com.garlabex.flash.ui.GemInstantChatDialog
import com.garlabex.flash.ui.InstantChatAvatarAdapter
import com.garlabex.flash.ui.InstantMatchingFragment
import com.garlabex.mario.ui.InstantVoiceCallRulesDialog
import com.garlabex.onboarding.ui.login.VerificationFragment
import com.garlabex.school.ui.SchoolInvitedFragment
import com.garlabex.school.ui.SchoolPartyListFragment
import com.garlabex.school.ui.SchoolSearchFragment
import com.garlabex.school.ui.SchoolViewModel
import com.garlabex.supermario.event.ui.EventListFragment
import com.garlabex.supermario.remote.ROOM_CATEGORY
import com.garlabex.supermario.ui.BasePartyFragment
import com.garlabex.supermario.ui.JoinPartyFlow
import com.garlabex.supermario.ui.PartyCreateFragmentV2
import com.garlabex.supermario.ui.PartyLmkTracker
import com.garlabex.supermario.ui.share.PartyInviteManager
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Open, and onUserProfileUpdate is open, so a subclass can change how profile changes are drawn
 * while reusing the pager, badge and matching flows.
 */
open class FlashDiscoverFragment : BasePartyFragment() {
    /**
     * Assigned in initViewEventClick. initHeader and onUserProfileUpdate install it as a click
     * listener, so initViewEventClick must run before either, or reading this lateinit property
     * throws.
     */
    lateinit var viewEventCallback: ItemViewClickListener

    /**
     * Filled in initViewPager and kept position-aligned with fragmentList and the tabs. With
     * school enabled it becomes School, Following, All, then ROOM_CATEGORY; without school it
     * starts at Following.
     */
    var categoryList: ArrayList<String> = ArrayList()
    var fragmentList: ArrayList<BaseFragment> = ArrayList()

    /**
     * Updated in onTabSelected and read by the random-join button and by onTabUnselected, so it
     * always names the most recently selected tab position.
     */
    var currentTabIndex: Int = 0

    /**
     * Mirrors the insertion order in initViewPager: inserting School at index 0 pushes Following
     * from 0 to 1.
     */
    private fun getFollowTabIndex(): Int {
        return if (chatViewModel.isSchoolEnable) 1 else 0
    }

    /**
     * With school enabled the order is School, Following, All, so All sits at 2; without school it
     * is Following, All, so All is 1. initViewPager uses this as the default page.
     */
    private fun getAllTabIndex(): Int {
        return if (chatViewModel.isSchoolEnable) 2 else 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.flash_discover_fragment, container, false)
    }

    lateinit var flashViewModel: FlashViewModel
    lateinit var schoolViewModel: SchoolViewModel
    /**
     * The order of the init calls matters. initViewEventClick must come before initHeader, which
     * installs viewEventCallback. initViewPager creates the tabs and fragmentList that the badge
     * observer and profile updates look up by index. initMyGemsIcon runs after initHeader, so its
     * listener on layout_gem is the one that stays.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        flashViewModel = ViewModelProvider(requireActivity()).get(FlashViewModel::class.java)
        schoolViewModel = ViewModelProvider(requireActivity()).get(SchoolViewModel::class.java)
        initViewEventClick()
        initHeader()
        initViewPager()
        initMiniBlockView()

        refreshFlashHeaderContent()
        initInAppBadgeRedPoint()
        initMyGemsIcon()
        initLeadboard()
        initSchool()
        initEvent()
        AgoraManager.loadAgoraAppId(this)

    }


    private fun initEvent() {
        // The entry's visibility is driven by remote config in initMiniBlockView. On click, the
        // scheduled-room badge is synced to zero only while its red point is showing, so no sync
        // request is sent when there is nothing to clear.
        view!!.findViewById<DrawableCenterTextView>(R.id.ic_event_entry).setOnClickListener {
            addFragment(R.id.container,EventListFragment())
            Tracker.logEvent(EventName.event_calendarClick.name)
            if(view!!.findViewById<View>(R.id.iv_event_red_point).visibility == View.VISIBLE){
                chatViewModel.syncAppBadge(SyncBadgeRequest(scheduledRoomBadgeCount = 0))
            }
        }
    }

    private fun initSchool() {
        // The school flow first requires a bound phone number. Only the success callback continues
        // to refreshSchoolInvite; cancelling leaves the screen as it was.
        view!!.findViewById<TextView>(R.id.btn_school_get_started).setOnClickListener {
            Tracker.logEvent(EventName.school_startBtnClick.name)
            BaseChatFragment.checkPhoneNumberBinded(
                chatViewModel,
                this@FlashDiscoverFragment,
                object : VerificationFragment.CheckCallback {
                    override fun success() {
                        refreshSchoolInvite()
                    }

                    override fun cancel() {}
                },
                R.layout.phone_number_school_fragment,
                BaseFragment.ANIMATION_BOTTOM_TO_TOP,
                registerSource = "school"
            )
        }
    }

    /**
     * Shows loading until the invitation response arrives. A null or empty school list opens the
     * school search, any invitations open the invited screen with that list, and a failed response
     * only shows its message.
     */
    internal fun refreshSchoolInvite() {
        showLoading()
        schoolViewModel.getReceivedSchoolInvitations().observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                if (it.data?.schools.isNullOrEmpty()) {
                    addFragment(
                        R.id.container,
                        SchoolSearchFragment.newInstance("schoolTab")
                    )
                } else {
                    val schoolInvitedFragment = SchoolInvitedFragment()
                    schoolInvitedFragment.schoolInviteList = it.data?.schools
                    addFragment(
                        R.id.container,
                        schoolInvitedFragment
                    )
                }

            } else {
                showToast(it.message)
            }
        }
    }

    private fun initLeadboard() {
        // Tracks the click and opens the leaderboard pages. The icon's visibility is decided in
        // onUserProfileUpdate from the user's location flag.
        view!!.findViewById<ImageView>(R.id.ic_leaderboard).setOnClickListener {
            Tracker.logEvent("leaderboard_entryClick")
            addFragment(R.id.container, LeaderboardTypeVPFragment.newInstance())
        }
    }

    /**
     * Because this runs after initHeader, setOnClickListener here replaces the viewEventCallback
     * listener on layout_gem. Taps on it reach this lambda, not the EVENT_GEM_CLICK branch. Either
     * tap target also hides the claim-gems tip.
     */
    private fun initMyGemsIcon() {
        view?.findViewById<LinearLayout>(R.id.layout_gem)?.setOnClickListener {
            addFragment(R.id.container, GemFragment.newInstance())
            view?.findViewById<ImageView>(R.id.iv_tip_claim_free_gems)?.visibility = View.GONE
        }
        view?.findViewById<ImageView>(R.id.iv_tip_claim_free_gems)?.setOnClickListener {
            addFragment(R.id.container, GemFragment.newInstance())
            view?.findViewById<ImageView>(R.id.iv_tip_claim_free_gems)?.visibility = View.GONE
        }
        // The tip is considered only after mini onboarding is finished. It shows when
        // StringUtils.isNotSameDay returns true for the saved timestamp, which starts at whatever
        // UserSP returns for a missing key.
        if (chatViewModel.isMiniOnBoardingFinish) {
            val future: Long = UserSP.getLong(context, "tip_claim_free_gems")
            val isFutureDay: Boolean = StringUtils.isNotSameDay(future)
            view?.findViewById<ImageView>(R.id.iv_tip_claim_free_gems)?.visibility =
                if (isFutureDay) View.VISIBLE else View.GONE
            if (isFutureDay) {
                // Auto-hides the tip after 3 seconds. The lookup goes through view?, so nothing
                // fails if the view has been destroyed by then.
                handler.postDelayed({
                    view?.findViewById<ImageView>(R.id.iv_tip_claim_free_gems)?.visibility = View.GONE
                }, 3000L)
                // Stores the current time, so later checks on the same day find the tip already
                // shown and keep it hidden.
                UserSP.saveLong(context, "tip_claim_free_gems", System.currentTimeMillis())
            }
        }
    }

    private fun initInAppBadgeRedPoint() {
        // One observer drives three indicators: the Following tab point, the School tab point and
        // the event entry point. A null badge value changes nothing.
        chatViewModel.appBadgeLiveData.observe(viewLifecycleOwner) {
            Xlog.d("AppBadgeLiveData", "it():$it")
            if (it != null) {
                val followTabBadgeCount = it.audioRoomFollowTabBadgeCount
                Xlog.d("party follow tab badge chatViewModel.appBadgeLiveData audioRoomFollowTabBadgeCount:$followTabBadgeCount")
                Xlog.d("party follow tab badge FlashDiscoverFragment isResumed:${isResumed},isVisible:$isVisible,getChatActivity()?.curTabPosition:${chatActivity?.curTabPosition}")
                val tabAt =
                    view!!.findViewById<TabLayout>(R.id.toolbar_tab).getTabAt(getFollowTabIndex())
                val redPoint: View? =
                    tabAt?.view?.findViewById<View>(R.id.red_point)
                redPoint?.visibility = if (followTabBadgeCount > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (followTabBadgeCount > 0) {
                    // The follow list is refreshed only while this fragment is resumed and visible
                    // and the activity shows the flash tab, so background badge updates do not
                    // reload hidden lists. The size check keeps the index lookup off an empty
                    // fragmentList.
                    if (fragmentList.size > 0 && fragmentList[getFollowTabIndex()] is FolloweePartyListFragment && isResumed() && isVisible() && chatActivity?.curTabPosition == chatActivity?.TAB_FLASH) {
                        (fragmentList[getFollowTabIndex()] as FolloweePartyListFragment).refreshList()
                        //if current showing page set 0
                        if (view!!.findViewById<ViewPager>(R.id.main_vp_container).currentItem == getFollowTabIndex()) {
                            chatViewModel.syncAppBadge(SyncBadgeRequest(audioRoomFollowTabBadgeCount = 0))
                        }
                    }
                }
                //if school enable
                if (chatViewModel.isSchoolEnable) {
                    val tabAt = view!!.findViewById<TabLayout>(R.id.toolbar_tab).getTabAt(0)
                    val redPoint: View? =
                        tabAt?.view?.findViewById<View>(R.id.red_point)
                    // The School point shows if any one condition holds: a school-room badge above
                    // zero, an activation badge above zero, or the School tab never clicked. For
                    // example, counts 0 and 0 with the tab never clicked still show the point
                    // until onPageSelected saves the clicked flag.
                    redPoint?.visibility = if (it.audioRoomSchoolTabBadgeCount > 0 || !UserSP.getBoolean(
                            context, UserSP.SCHOOL_TAB_CLICKED
                        ) || it.schoolActivateBadgeCount > 0
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                // fragmentList[0] is a SchoolPartyListFragment only when school is enabled.
                // Otherwise the type check fails and nothing is refreshed or cleared, even if a
                // school badge count arrives.
                if (it.audioRoomSchoolTabBadgeCount > 0) {
                    if (fragmentList.size > 0 && fragmentList[0] is SchoolPartyListFragment && isResumed() && isVisible() && chatActivity?.curTabPosition == chatActivity?.TAB_FLASH) {
                        (fragmentList[0] as SchoolPartyListFragment).refreshList()
                        //if current showing page set 0
                        if (view!!.findViewById<ViewPager>(R.id.main_vp_container).currentItem == 0) {
                            chatViewModel.syncAppBadge(SyncBadgeRequest(audioRoomSchoolTabBadgeCount = 0))
                        }
                    }
                }
                // The event point follows the scheduled-room badge directly. The click in
                // initEvent sends the zero count back to the server.
                view!!.findViewById<View>(R.id.iv_event_red_point).visibility= if(it.scheduledRoomBadgeCount>0) View.VISIBLE else View.GONE
            }
        }
    }


    private fun initMiniBlockView() {
        // Each invite update refreshes the get-started text, and an impression is tracked the
        // first time a room id appears. The last tracked id is kept in room_inviteMiniBlockViewId,
        // so repeated emissions for the same room are not tracked again.
        PartyInviteManager.partyInviteInfoLive.observe(viewLifecycleOwner) {
            Xlog.d("partyInviteInfoLive():$it")
            updateMiniOnboardingDesc()
            if (it?.room != null) {
                if (it?.room?.id != room_inviteMiniBlockViewId) {

                    PartyLmkTracker.trackEventActivities(
                        "room_inviteMiniBlockView",
                        it?.room?.id,
                        null,
                        null,
                        true
                    )
                    room_inviteMiniBlockViewId = it?.room?.id
                }
            }
        }
        // The remote config decides whether the event entry is visible. It also refreshes the
        // get-started text, because both this observer and the invite observer can fire first.
        WonderlandRemoteConfig.liveData.observe(viewLifecycleOwner) {
            updateMiniOnboardingDesc()
            view?.findViewById<View>(R.id.ic_event_entry)!!.visibility =
                if (it?.audioRoomEventEnable == true) View.VISIBLE else View.GONE
        }
        // The get-started button walks the user through gates in order. It opens mini onboarding
        // if the user info is not uploaded, otherwise it runs the phone binding step if
        // isFirstWestVPNPass is false, and it hides the mask only after both pass. Each gate
        // returns early and waits for the next click.
        view?.findViewById<TextView>(R.id.btn_get_start)?.setOnClickListener {
            Tracker.logEvent("get_started_btn_clicked")
            Tracker.logEvent("onboarding_getStarted_onMatchTab")
            val miniOnboardingUserInfoUploaded = chatViewModel.isMiniOnboardingUserInfoUploaded
            if (!miniOnboardingUserInfoUploaded) {
                addFragment(
                    R.id.container,
                    MiniOnboardingFragment.newInstance(),
                    animationStyle = ANIMATION_BOTTOM_TO_TOP
                )
                return@setOnClickListener
            }
            if (!chatViewModel.isFirstWestVPNPass) {
                tryBindPhoneForWestVPN()
                return@setOnClickListener
            }
            view?.findViewById<RelativeLayout>(R.id.masking_get_start)?.setVisibility(false)
        }
    }

    private fun updateMiniOnboardingDesc() {
        // Reads the invite's current value instead of an observer argument, so every caller
        // renders the same state no matter which observer triggered it.
        val partyInviteInfo = PartyInviteManager.partyInviteInfoLive.value
        if (partyInviteInfo?.room != null) {
            partyInviteInfo?.room?.apply {
                // An invite switches to a smaller 18sp title that names the room. Without one, the
                // 24sp default title and message are restored, so the text never keeps stale
                // invite wording.
                view?.findViewById<TextView>(R.id.tv_get_start_title)?.textSize = 18f
                view?.findViewById<TextView>(R.id.tv_get_start_title)?.text =
                    getString(R.string.You_ve_been_invited_to_Audio_Room_s, title)
                view?.findViewById<TextView>(R.id.tv_get_start_message)?.text =
                    getString(R.string.Talk_with_a_room_full_of_people_Maybe_you_ll_make_a_new_friend)
            }
            return
        }

        view?.findViewById<TextView>(R.id.tv_get_start_title)?.textSize = 24f
        view?.findViewById<TextView>(R.id.tv_get_start_title)?.text =
            getString(R.string.Make_New_Friends)

        view?.findViewById<TextView>(R.id.tv_get_start_message)?.text =
            getString(R.string.Instantly_find_a_new_friend_or_join_an_Audio_Room)
    }

    /**
     * Re-fetches wallet and match config each time the fragment is shown again, so free-match
     * quotas and gems reflect spending made elsewhere.
     */
    override fun onFragmentShow() {
        super.onFragmentShow()
        Xlog.d("onFragmentShow() isChatViewModelInitialized():${isChatViewModelInitialized()}")
        refreshFlashHeaderContent()
    }

    fun refreshFlashHeaderContent() {
        // The chat view model may not be ready yet when this is called, for example from
        // onFragmentShow, so both refreshes are skipped until it is.
        if (isChatViewModelInitialized()) {
            chatViewModel.refreshUserWallet()
            chatViewModel.refreshUserMatchConfig(activity)
        }
    }

    private fun refreshPremiumLayout() {
        // updatePremiumLayout fills the shared premium and intro-offer views first. The visibility
        // of the premium button is then decided here: hidden for premium users or while an intro
        // offer applies.
        updatePremiumLayout(
            view!!.findViewById<View>(R.id.tv_preminum), view!!.findViewById<IntroOfferLayout>(
                R.id.layout_my_premium_intro
            ), "matchTab"
        )
        if (chatViewModel.isPremium || chatViewModel.isIntroOffer()) {
            view?.findViewById<View>(R.id.tv_preminum)!!.visibility = View.GONE
        } else {
            view?.findViewById<View>(R.id.tv_preminum)!!.visibility = View.VISIBLE
        }
    }

    private fun initHeader() {
        // An empty profile list is ignored. The first entry is compared with the cached
        // myUserProfile by equality, so the avatar pagers, timer and premium layout are rebuilt
        // only when the profile actually changes.
        chatViewModel.meLive?.observe(viewLifecycleOwner, Observer {
            if (it.size > 0) {
                if (it[0] != myUserProfile) {
                    onUserProfileUpdate(it[0])
                    myUserProfile = it[0]
                    refreshPremiumLayout()
                }
            }
        })

        chatViewModel.firstMembershipPromotionLive.observe(viewLifecycleOwner, Observer<MembershipPromotion?> {
            refreshPremiumLayout()
        })
        // A true value means mini onboarding is complete, which removes the get-started mask.
        // False or null keeps the mask over the matching cards.
        chatViewModel.myMiniOnboardingLive.observe(viewLifecycleOwner) {
            Xlog.d("chatViewModel.myMiniOnboardingLive.observe():$it")
            view?.findViewById<RelativeLayout>(R.id.masking_get_start)?.visibility =
                if (it == true) View.GONE else View.VISIBLE
        }
        chatViewModel.miniOnboardingDoneLive.observe(viewLifecycleOwner) {
            if (it == true) {
                // Once mini onboarding is done, wallet and match config are fetched again after
                // one second through the shared handler.
                handler.postDelayed({ refreshFlashHeaderContent() }, 1000L)
            }
        }
        chatViewModel.myPremiumLive.observe(viewLifecycleOwner) {
            if (it == true) {
                updateFreeMatchQuote()
            }
        }
        // Caches the config, so updateFreeMatchQuote can rerun from the premium observer without a
        // fresh config.
        chatViewModel.userMatchConfigLive.observe(viewLifecycleOwner) {
            Xlog.d("flashHeaderContent live Observer :$it")
            userMatchConfig = it
            updateFreeMatchQuote()
        }

        // Each header view carries an event tag, and the single viewEventCallback reads that tag
        // to decide which flow a tap starts.
        view!!.findViewById<ConstraintLayout>(R.id.layout_start_match).setTag(
            R.id.tag_event,
            EVENT_INSTANT_MATCH
        )
        view!!.findViewById<ConstraintLayout>(R.id.layout_start_match)
            .setOnClickListener(viewEventCallback)
        view!!.findViewById<ConstraintLayout>(R.id.layout_instant_voice).setTag(
            R.id.tag_event,
            EVENT_INSTANT_VOICE
        )
        view!!.findViewById<ConstraintLayout>(R.id.layout_instant_voice)
            .setOnClickListener(viewEventCallback)

        view!!.findViewById<LinearLayout>(R.id.layout_gem).setTag(R.id.tag_event, EVENT_GEM_CLICK)
        view!!.findViewById<LinearLayout>(R.id.layout_gem).setOnClickListener(viewEventCallback)
    }

    /**
     * The last match config received. A null config, or a null instant or voiceCall part, counts
     * as zero free matches remaining.
     */
    var userMatchConfig: UserMatchConfig? = null

    /**
     * Premium users see an empty text with the infinite icon. Others see either a free count or a
     * price. For example, matchRemainCount 3 fills the "free left today" string with 3, while 0 or
     * a missing config shows the cost string with RemoteConfig.instantMatchPrice.
     */
    private fun updateFreeMatchQuote() {
        if (chatViewModel.me?.isPremium == true) {
            view!!.findViewById<TextView>(R.id.tv_remain_count).text = ""
            view!!.findViewById<ImageView>(R.id.iv_remain_count_infinite).visibility = View.VISIBLE
        } else {
            var remainCount: Int = userMatchConfig?.instant?.matchRemainCount ?: 0
            if (remainCount <= 0) {
                view!!.findViewById<TextView>(R.id.tv_remain_count).text =
                    getString(R.string.Cost_d, RemoteConfig.instantMatchPrice)
            } else {
                view!!.findViewById<TextView>(R.id.tv_remain_count).text =
                    getString(R.string.d_free_left_today, remainCount)
            }
            view!!.findViewById<ImageView>(R.id.iv_remain_count_infinite).visibility = View.GONE
        }
        // The voice card follows the same rule, but uses the voiceCall remaining count and the
        // instant voice call price.
        if (chatViewModel.me?.isPremium == true) {
            view!!.findViewById<TextView>(R.id.tv_instant_voice_free_quote).text = ""
            view!!.findViewById<ImageView>(R.id.iv_voice_remain_count_infinite).visibility =
                View.VISIBLE
        } else {
            var remainCount: Int = userMatchConfig?.voiceCall?.matchRemainCount ?: 0
            if (remainCount <= 0) {
                view!!.findViewById<TextView>(R.id.tv_instant_voice_free_quote).text =
                    getString(R.string.Cost_d, RemoteConfig.instantVoiceCallPrice)
            } else {
                view!!.findViewById<TextView>(R.id.tv_instant_voice_free_quote).text =
                    getString(R.string.d_free_left_today, remainCount)
            }
            view!!.findViewById<ImageView>(R.id.iv_voice_remain_count_infinite).visibility =
                View.GONE
        }
    }

    private fun initViewEventClick() {
        // A single listener serves every tagged header view. onEvent is left empty, and onClick
        // dispatches on the tag_event value.
        viewEventCallback = object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {

            }

            override fun onClick(v: View?) {
                v?.apply {

                    // Tags that match no branch fall through the when without effect, so an
                    // untagged view that shares this listener does nothing.
                    var event = getTag(R.id.tag_event)
                    var param1 = getTag(R.id.tag_param1)
                    when (event) {
                        EVENT_INSTANT_MATCH -> {
                            startInstantMatch();
                        }

                        EVENT_INSTANT_VOICE -> {
                            startInstantVoiceMatch()
                        }
                        EVENT_GEM_CLICK -> {
                            Tracker.logEvent("gem_ico_clicked", appsFlyer = true)
                            addFragment(
                                R.id.container,
                                GemFragment.newInstance(),
                                verticalAnimation = true
                            );
                        }
                        EVENT_HEADER -> {
                            // EVENT_HEADER requires tag_param1 to hold a user id string. Your own
                            // id opens your editable profile; any other id opens that user's
                            // profile.
                            param1 as String
                            if (param1 == CommonModule.getUserId()) {
                                Tracker.logEvent(
                                    "edit_profile_btn_clicked",
                                )
                                addFragment(R.id.container, MyProfileFragment())
                            } else {
                                UserProfileFragment.newInstance(param1, false)
                                    .apply {
                                        addFragment(R.id.container, this, true)
                                    }
                            }
                        }
                        EVENT_GO_PREMIUM -> {
                            Tracker.logEvent("premium_icon_clicked")
                            addFragment(
                                R.id.container, MyPremiumFragment()
                            )
                        }
                    }
                }
            }
        }

    }

    /**
     * The profile last passed to onUserProfileUpdate, kept for the equality check in initHeader's
     * meLive observer.
     */
    var myUserProfile: UserProfile? = null

    open fun onUserProfileUpdate(userProfile: UserProfile) {
        Xlog.d("onUserProfileUpdate():userProfile = [$userProfile]")
        // Both avatar pagers get an avatar list chosen by the user's gender, so this rebuild is
        // needed whenever the profile changes.
        view!!.findViewById<ViewPager2>(R.id.vp_instant_chat)
            .setAdapter(InstantChatAvatarAdapter(FlashAvatarManager.getAvatarList(userProfile.gender)))
        view!!.findViewById<ViewPager2>(R.id.vp_instant_chat)
            .setPageTransformer((DepthPageTransformer()))

        view!!.findViewById<ViewPager2>(R.id.vp_instant_voice)
            .setAdapter(InstantChatAvatarAdapter(FlashAvatarManager.getAvatarList(userProfile.gender)))
        view!!.findViewById<ViewPager2>(R.id.vp_instant_voice)
            .setPageTransformer((DepthPageTransformer()))

        // The old timer is cancelled first, so repeated profile updates never leave two timers
        // advancing the same pagers.
        avatarCountDownTimer?.cancel()
        avatarCountDownTimer =
            object : CountDownTimer(60 * 60 * 1000 * 60L, 3000) {
                override fun onFinish() {
                    Xlog.d("countDownTimer onFinish():")
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Each tick moves each pager one page past its current item with a 500 ms
                    // animation. The lookups use view?, so a tick after the view is gone does
                    // nothing.
                    view?.findViewById<ViewPager2>(R.id.vp_instant_chat)?.apply {
                        setCurrentItemWithDuration(
                            (view?.findViewById<ViewPager2>(R.id.vp_instant_chat)?.currentItem
                                ?: 0) + 1
                            , 500
                        );
                    }
                    view?.findViewById<ViewPager2>(R.id.vp_instant_voice)?.apply {
                        setCurrentItemWithDuration(
                            (view?.findViewById<ViewPager2>(R.id.vp_instant_voice)?.currentItem
                                ?: 0) + 1
                            , 500
                        );
                    }

                }

            };
        avatarCountDownTimer?.start();
        view!!.findViewById<TextView>(R.id.tv_gem_count).text =
            userProfile.wallet?.gems.toString() + ""
        view!!.findViewById<TextView>(R.id.tv_preminum).setTag(R.id.tag_event, EVENT_GO_PREMIUM);
        view!!.findViewById<TextView>(R.id.tv_preminum)
            .setOnClickListener(viewEventCallback)
        view?.findViewById<View>(R.id.iv_lmk_text)!!.visibility =
            if (userProfile.isPremium) View.VISIBLE else View.GONE


        if (view!!.findViewById<View>(R.id.ic_leaderboard).visibility != View.VISIBLE && userProfile.isWestLocation) {
            view?.findViewById<View>(R.id.ic_leaderboard)!!.visibility =
                if (userProfile.isWestLocation) View.VISIBLE else View.GONE
        }
        // The leaderboard entry is shown only for users flagged as west location and hidden
        // otherwise.
        view?.findViewById<View>(R.id.ic_leaderboard)!!.visibility =
            if (userProfile.isWestLocation) View.VISIBLE else View.GONE

        //if user has an active school, drop the lock icon from the school tab title
        val userSchoolInfo = userProfile.schoolInfo
        var school: School? = userSchoolInfo?.school
        // The school tab starts with a lock icon. An attached school that is active clears all
        // compound drawables from tab 0's title.
        if (userSchoolInfo != null && school != null && school.active) {
            val tabAt = view!!.findViewById<TabLayout>(R.id.toolbar_tab).getTabAt(0)
            tabAt?.view?.findViewById<TextView>(R.id.tv_title)
                ?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // Any school info at all, active or not, removes the school get-started prompt.
        if (userSchoolInfo != null) {
            view?.findViewById<View>(R.id.layout_school_get_started)!!.visibility = View.GONE
        }

    }


    /**
     * Can be re-entered from the rules dialog callback. An ongoing instant voice call blocks it,
     * then the rules check must pass before permissions are checked.
     */
    private fun startInstantVoiceFlow() {
        val instantVoiceCalling: Boolean = marioViewModel.isInstantVoiceCalling();
        if (instantVoiceCalling) {
            showToast(getString(R.string.You_cannot_start_a_new_Instant_Voice_Call_while_you_are_on_a_call))
            return
        }

        // Returns false only on the very first attempt, while the rules dialog is showing.
        // Accepting the dialog calls this flow again.
        if(!checkInstantVoiceRules()) return
        startCheckVoiceCallPermission()
    }

    /**
     * EasyPermissions calls this method once every permission requested with RC_PERMISSION is
     * granted. startCheckVoiceCallPermission also calls it directly when both are already held.
     */
    @AfterPermissionGranted(RC_PERMISSION)
    private fun onVoicePermissionsGranted() {
        marioViewModel.track("voiceCall_MPPermissionAccept")
        marioViewModel.startInstantVoiceMatch(chatActivity!!, 0, true)

    }

    private fun checkInstantVoiceRules(): Boolean {
        var isResponded = true
        val checkInstantVoiceCallRulesPopupShowed: Boolean =
            UserSP.getBoolean(context, "checkInstantVoiceRules")
        if (!checkInstantVoiceCallRulesPopupShowed) {
            // The shown flag is saved before the dialog opens. The dialog's callback re-enters
            // startInstantVoiceFlow, and the check must pass on that second run instead of showing
            // the dialog again.
            UserSP.saveBoolean(context, "checkInstantVoiceRules", true)
            marioViewModel.track("voiceCall_ruleImpression_matchTab")
            InstantVoiceCallRulesDialog().apply {
                setCallback {
                    startInstantVoiceFlow()
                }
            }.show(getParentFragmentManager(), null)

            isResponded = false
        }
        return isResponded
    }

    /**
     * Checks run in order: an existing VoIP call blocks first, then an active audio room. Only
     * after both pass is the match view model set up and the click tracked.
     */
    fun startInstantVoiceMatch() {
        val voipCalling: Boolean = voipViewModel.isVoipCalling()
        val roomActive: Boolean = partyViewModel.isRoomActive()
        if (voipCalling) {
            showToast(getString(R.string.You_are_already_on_a_call))
            return
        } else if (roomActive) {
            showToast(getString(R.string.You_are_already_in_an_Audio_Room))
            return
        }
        // The view model is initialised and given a match request id here, once per button press.
        // Re-entries through the rules dialog go to startInstantVoiceFlow and skip this step.
        marioViewModel.init(chatActivity!!)
        marioViewModel.initMatchRequestId()
        marioViewModel.track("voiceCall_startBtnClick_matchTab", "score", chatViewModel.me?.score)
        startInstantVoiceFlow()
    }

    /**
     * An ongoing voice call or an uninitialised chat view model return early. Every other path
     * continues to the first-open tracking at the end.
     */
    fun startInstantMatch() {
        Xlog.d("startInstantMatch() isChatViewModelInitialized ${isChatViewModelInitialized()}:")
        if( marioViewModel.isInstantVoiceCalling()){
            showToast(getString(R.string.You_cannot_start_a_new_Instant_Voice_Call_while_you_are_on_a_call))
            return
        }
        if (!isChatViewModelInitialized()) {
            return
        }
        var matchRemainCount = chatViewModel.getMatchRemainCount()
        // A user who is out of free matches and is not premium gets the gem dialog. No match
        // request is sent.
        if (matchRemainCount <= 0 && (chatViewModel.me?.isPremium != true)) {
            flashViewModel.track("match_btn_clicked_failed","reason","gem_not_enough")
            GemInstantChatDialog().show(parentFragmentManager, null)
        } else if (SocketIORemote.socketStatus.value != 2) {
            // socket status 2 means connected
            flashViewModel.track("match_btn_clicked_failed","reason","socket_disconnected")
            showToast(getString(R.string.Check_your_connection_to_the_internet_and_try_again))
        } else {
            showLoading()
            // Loading stays visible until the match response arrives. Success opens the matching
            // screen; each failure error code gets its own response.
            flashViewModel.startMatchUser().observe(viewLifecycleOwner) {
                hideLoading()
                if (it.isSuccess) {
                    var bundle = Bundle()
                    if (chatViewModel.getMatchRemainCount() > 0) {
                        bundle.putInt("cost", 0)
                    } else {
                        bundle.putInt("cost", RemoteConfig.instantMatchPrice)
                    }
                    flashViewModel.track("match_btn_clicked","ageSegment",chatViewModel.me?.ageSegment)
                    addFragment(
                        R.id.container,
                        InstantMatchingFragment.newInstance(),
                        animationStyle = ANIMATION_RIGHT_TO_LEFT_POP_OUT_LEFT
                    )
                } else {
                    var errorBody: ErrorBody? = it.errorBody
                    // Both spending-limit and membership-limit codes show the same
                    // try-again-tomorrow alert.
                    if (errorBody?.error == "GemSpendLimitExceeded" || errorBody?.error == "MembershipLimitExceeded") {
                        flashViewModel.track("match_btn_clicked_failed","reason","limit_exceeded")
                        var tips =
                            getString(R.string.You_are_matching_too_frequently_Please_try_again_tomorrow)
                        showAlertDialog(tips)
                    } else if ("GemsNotEnough" == errorBody?.error) {
                        flashViewModel.track("match_btn_clicked_failed","reason","gem_not_enough")
                        Tracker.logEvent("instant_chat_cost_gem")
                        showGemPayWall(4, "instantChat", true)
                    } else if ("IneligibleProfile" == errorBody?.error) {
                        // The moderation status is posted to a shared live value, so whoever
                        // observes moderation status can react; nothing is shown here.
                        CommonRemote.moderationStatus.postValue("IneligibleProfile")
                    }else if("InstantChatRestriction" == errorBody?.error){
                        // The error message is parsed as a ban duration. 1800 is used only when
                        // the message is null.
                        val banTime  = errorBody?.message?.toLong()?:1800L
                        ChatRestrictionDialog.newInstance(banTime!!).show(parentFragmentManager,null)
                    } else {
                        flashViewModel.track("match_btn_clicked_failed","reason","unknow")
                        showToast(it.message)
                    }
                }
            }
        }
        // Runs after all three match branches, but not after the early returns. A stored flag
        // marks whether this is the first match-button press ever, and it is saved on that first
        // press.
        var isFirstOpen = !UserSP.getBoolean(activity, "isMatchButtonClicked")
        Tracker.trackEventActivities("matchButtonClicked", "FlashFragment", "firstOpen", isFirstOpen)

        if (isFirstOpen) {
            UserSP.saveBoolean(activity, "isMatchButtonClicked", true)
        }
    }

    /**
     * Kept as fields so onDestroyView can remove exactly the listener instances that initViewPager
     * added.
     */
    var viewPagerOnTabSelectedListener: TabLayout.ViewPagerOnTabSelectedListener? = null
    var tabLayoutOnPageChangeListener: TabLayout.TabLayoutOnPageChangeListener? = null

    //timer that moves the avatar pagers every 3s
    private var avatarCountDownTimer: CountDownTimer? = null
    /**
     * Cleanup runs before super.onDestroyView, while view can still return the tab layout and
     * pager. The null checks skip listeners that were never created.
     */
    override fun onDestroyView() {
        if (avatarCountDownTimer != null) {
            avatarCountDownTimer?.cancel()
        }
        if (viewPagerOnTabSelectedListener != null) {
            view?.findViewById<TabLayout>(R.id.toolbar_tab)
                ?.removeOnTabSelectedListener(viewPagerOnTabSelectedListener!!)
        }
        if (tabLayoutOnPageChangeListener != null) {
            view?.findViewById<ViewPager>(R.id.main_vp_container)
                ?.removeOnPageChangeListener(tabLayoutOnPageChangeListener!!)
        }

        super.onDestroyView()
    }

    /**
     * Returns early when the layout has no random button or the view is gone. Otherwise button and
     * tooltip visibility follow the flag.
     */
    private fun setRandomButtonVisible(isVisible: Boolean) {
        Xlog.d("setRandomButtonVisible():isVisible = [${isVisible}],chatViewModel.isMiniOnBoardingFinish:${chatViewModel.isMiniOnBoardingFinish}")
        if (view?.findViewById<ImageButton>(R.id.btn_random) == null) {
            return
        }
        view?.findViewById<View>(R.id.btn_random)?.visibility =
            (if (isVisible) View.VISIBLE else View.GONE)
        if (isVisible) {
            // The tooltip appears at most once per install, and only after mini onboarding is
            // finished. It hides itself after 5 seconds, and the flag is saved right away.
            if (chatViewModel.isMiniOnBoardingFinish && !UserSP.getBoolean(
                    context,
                    "isRandomToolTipShowed"
                )
            ) {
                view!!.findViewById<View>(R.id.iv_random_tooltip).visibility = View.VISIBLE
                handler.postDelayed({
                    view?.findViewById<ImageView>(R.id.iv_random_tooltip)?.visibility =
                        View.GONE
                }, 5000L)
                UserSP.saveBoolean(context, "isRandomToolTipShowed", true)
            }
        } else {
            view!!.findViewById<View>(R.id.iv_random_tooltip).visibility = View.GONE
        }
    }

    /**
     * The category list, fragments, adapter and tabs are all built from the same categoryList, in
     * the same order. Index-based code elsewhere depends on this alignment.
     */
    private fun initViewPager() {
        categoryList = arrayListOf("Following", "All")
        if (chatViewModel.isSchoolEnable) {
            categoryList.add(0, "School")
        }
        categoryList.addAll(ROOM_CATEGORY)
        // The live value is reset to false before observing, so the observer's first delivery
        // hides the random button until the party view model enables it again.
        partyViewModel.randomJoinEnableLive.value = false
        partyViewModel.randomJoinEnableLive.observe(viewLifecycleOwner) { isVisible ->
            isVisible?.let {
                Xlog.d("partyViewModel.randomJoinEnableLive:$isVisible")
                setRandomButtonVisible(it)
            }
        }

        // Following and School get their own list fragments, and every other category, including
        // All, gets a discover list for that category name.
        categoryList.forEachIndexed { index, category ->
            if (category == "Following") {
                fragmentList.add(
                    FolloweePartyListFragment.newInstance()
                )
            } else if (category == "School") {
                fragmentList.add(
                    SchoolPartyListFragment()
                )
            } else {
                fragmentList.add(
                    DiscoverPartyListFragment.newInstance(
                        categoryList.get(index)
                    )
                )
            }
        }
        var discoverViewPagerAdapter =
            DiscoverViewPagerAdapter(
                childFragmentManager,
                categoryList,
                fragmentList
            )
        // Keeps up to 10 pages on each side of the current one alive, so switching tabs does not
        // recreate the list fragments or lose their state.
        view!!.findViewById<ViewPager>(R.id.main_vp_container).offscreenPageLimit = 10
        view!!.findViewById<ViewPager>(R.id.main_vp_container).adapter = discoverViewPagerAdapter
        // The base class keeps the tab indicator in sync with swipes. The override adds tracking
        // and badge clearing when the School or Following page is selected.
        tabLayoutOnPageChangeListener = object : TabLayout.TabLayoutOnPageChangeListener(
            view?.findViewById<TabLayout>(R.id.toolbar_tab)
        ) {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Xlog.d("onPageSelected():position = [$position]")
                // Opening the School page marks the school tab as clicked, which stops the
                // never-clicked rule from showing its red point, and sends a badge sync.
                if (position == 0 && chatViewModel.isSchoolEnable) {
                    Tracker.logEvent(
                        EventName.school_schoolRoomTabClick.name,
                        "schoolJoined",
                        chatViewModel.isSchoolJoined
                    )
                    if (!UserSP.getBoolean(context, UserSP.SCHOOL_TAB_CLICKED)) {
                        UserSP.saveBoolean(context, UserSP.SCHOOL_TAB_CLICKED, true)
                    }

                    chatViewModel.syncAppBadge(SyncBadgeRequest(null, null, null, null, null, null, 0, 0))
                } else if (position == getFollowTabIndex()) {
                    partyViewModel.track("room_followTabClick")
                    setRandomButtonVisible(false)
                    chatViewModel.syncAppBadge(
                        SyncBadgeRequest(audioRoomFollowTabBadgeCount = 0)
                    )
                }
            }
        }
        view!!.findViewById<ViewPager>(R.id.main_vp_container)
            .addOnPageChangeListener(tabLayoutOnPageChangeListener!!)

        // The base class moves the pager when a tab is tapped. The overrides restyle the custom
        // title and manage the school lock icon and the get-started prompt.
        viewPagerOnTabSelectedListener = object : TabLayout.ViewPagerOnTabSelectedListener(
            view?.findViewById<ViewPager?>(R.id.main_vp_container)
        ) {
            override fun onTabSelected(tab: TabLayout.Tab) {
                super.onTabSelected(tab)
                tab?.let {
                    val textView =
                        it.customView?.findViewById<TextView>(R.id.tv_title)
                    textView?.let { it1 ->
                        TypefaceUtil.setBold(it1)
                        textView.setTextColor(Color.parseColor("#37D1FF"))
                    }
                    // currentTabIndex is written here, after the previous tab's onTabUnselected
                    // has already run with the old index.
                    currentTabIndex = it.position
                    // The school handling applies only when the selected tab is at position 0,
                    // school is enabled, and the title matches the localized School string. The
                    // get-started prompt appears only for users who have not joined a school.
                    if (currentTabIndex == 0 && chatViewModel.isSchoolEnable && textView?.getText() == requireContext().getString(
                            getStringId(
                                requireContext(), "School"
                            )
                        )
                    ) {
                        view!!.findViewById<View>(R.id.layout_school_get_started).visibility =
                            if (chatViewModel.isSchoolJoined) View.GONE else View.VISIBLE
                        if (chatViewModel.isSchoolActive) {
                            textView?.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                0,
                                0
                            )
                        } else {
                            textView?.compoundDrawablePadding = getDp(2).toInt()
                            textView?.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_school_lock_blue,
                                0
                            )
                        }
                    }
                }
            }

            // TabLayout calls onTabUnselected before onTabSelected, so currentTabIndex still holds
            // the tab being left. Leaving School hides the get-started prompt and switches the
            // lock to its grey variant.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                super.onTabUnselected(tab)
                tab?.let {
                    val textView =
                        it.customView?.findViewById<TextView>(R.id.tv_title)
                    textView?.let { it1 ->
                        TypefaceUtil.setRegular(it1)
                        textView.setTextColor(Color.parseColor("#9B9B9B"))
                    }
                    if (currentTabIndex == 0 && chatViewModel.isSchoolEnable && textView?.getText() == requireContext().getString(
                            getStringId(
                                requireContext(), "School"
                            )
                        )
                    ) {
                        view!!.findViewById<View>(R.id.layout_school_get_started).visibility =
                            View.GONE
                        if (chatViewModel.isSchoolActive) {
                            textView?.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                0,
                                0
                            )
                        } else {
                            textView?.compoundDrawablePadding = getDp(2).toInt()
                            textView?.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_school_lock_grey,
                                0
                            )
                        }
                    }

                }
            }
        };
        view!!.findViewById<TabLayout>(R.id.toolbar_tab)
            .addOnTabSelectedListener(viewPagerOnTabSelectedListener!!);

        // Tabs are added by hand with custom title views. Each category string is resolved as a
        // string resource name through getStringId, so every entry in ROOM_CATEGORY needs a
        // matching string resource.
        for (title in categoryList) {
            val tab = view!!.findViewById<TabLayout>(R.id.toolbar_tab).newTab()
            val v = View.inflate(context, R.layout.item_room_discover_title, null);
            v.findViewById<TextView>(R.id.tv_title).text =
                getString(getStringId(requireContext(), title))
            tab.setCustomView(v);
            view!!.findViewById<TabLayout>(R.id.toolbar_tab).addTab(tab)
        }
        //default page is All
        view!!.findViewById<ViewPager>(R.id.main_vp_container).setCurrentItem(getAllTabIndex())
        // Random join uses the category of the selected tab and hides the tooltip once the button
        // is used.
        view!!.findViewById<ImageButton>(R.id.btn_random).setOnClickListener {
            view!!.findViewById<View>(R.id.iv_random_tooltip).visibility = View.GONE
            randomJoinParty(categoryList.get(currentTabIndex))
        }
        view!!.findViewById<ImageView>(R.id.btn_search).setOnClickListener {
            partyViewModel.track("room_searchClick")
            addFragment(
                R.id.container,
                PartySearchFragment.newInstance(),
                animationStyle = ANIMATION_BOTTOM_TO_TOP
            )
        }
        // Room creation starts with call-state guards and creator rules before any permission or
        // quota check.
        view!!.findViewById<DrawableCenterTextView>(R.id.btn_new_party).setOnClickListener {
            partyViewModel.track("room_newButtonClick")
            createNewParty()
        }

        // Lets other screens switch this pager to a given index. The index must be within
        // fragmentList. Follow and school lists are refreshed after the switch; other lists are
        // left as they are.
        partyViewModel.AudioRoomDiscoveryTabLive
            .observe(viewLifecycleOwner) {
                Xlog.d("party follow tab badge  partyViewModel.followTabActionLive:$it")
                if (it != null) {
                    view!!.findViewById<ViewPager>(R.id.main_vp_container).setCurrentItem(it)
                    var fragment = fragmentList[it]
                    if (fragment is FolloweePartyListFragment) {
                        fragment.refreshList()
                    } else if (fragment is SchoolPartyListFragment) {
                        fragment.refreshList()
                    }
                }
            }
    }

    /**
     * Null-safe form of the same switch, for callers that may run after the view is destroyed.
     */
    fun switchTab(index: Int) {
        view?.findViewById<ViewPager>(R.id.main_vp_container)?.setCurrentItem(index)
    }

    /**
     * An instant voice call, a VoIP call or an active audio room each block creation, with a
     * toast. Only then are creator rules checked, and they lead to the audio permission request.
     */
    private fun createNewParty() {
        if (marioViewModel.isInstantVoiceCalling()) {
            showToast(getString(R.string.You_are_already_on_a_call))
            return
        }
        if (voipViewModel.isVoipCalling()) {
            showToast(getString(R.string.You_are_already_on_a_call))
            return
        }
        if (partyViewModel.isRoomActive()) {
            showToast(getString(R.string.You_are_already_in_an_Audio_Room))
            return
        }
        partyViewModel.checkAudioRoomCreatorRules(chatActivity!!) {
            // request code for creating a room
            checkAudioRoomPermission(102)
        }

    }

    /**
     * Called through the base class once audio permission is granted, and continues into the daily
     * quota check.
     */
    override fun onCreateAudioRoomPermissionGranted() {
        super.onCreateAudioRoomPermissionGranted()
        Xlog.d("onCreateAudioRoomPermissionGranted():")
        checkCreateRemainCount()
    }

    /**
     * The fetched quota is stored on the party view model. A positive quota pops the back stack
     * and opens the create screen with that quota; zero or less shows the daily-limit toast.
     */
    private fun checkCreateRemainCount() {
        showLoading()
        partyViewModel.getPartyCreateQuota().observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                partyViewModel.creationQuota = it.data
                if (it.data!!.quota > 0) {
                    popBackStack()
                    addFragment(
                        R.id.container,
                        PartyCreateFragmentV2.newInstance(
                            it.data!!.quota
                        )
                    )

                } else {
                    showToast(getString(R.string.You_have_created_too_many_Rooms_today_Try_again_tomorrow))
                }
            } else {
                showToast(it.message)
            }
        }
    }

    /**
     * The All tab maps to a null category, so the random pick is not limited to one category.
     * Every other tab passes its own category name.
     */
    private fun randomJoinParty(category: String?) {
        var thisCategory: String? = category
        if (category == "All") thisCategory = null
        showLoading()
        partyViewModel.randomPartyRoom(category = thisCategory)
            .observe(viewLifecycleOwner) {
                hideLoading()
                if (it.isSuccess) {
                    // A successful response with no room means none is available. A returned room
                    // is joined through the shared join flow, marked with the random source and a
                    // 500 ms delay.
                    if (it.data == null) {
                        showToast(getString(R.string.There_are_no_available_Rooms_Please_try_again_later))
                    } else {
                        JoinPartyFlow.joinParty(chatActivity!!, it.data!!, "random",  delayTime = 500)
                    }

                } else {
                    showToast(it.message)
                }
            }

    }

    companion object {
        const val RC_PERMISSION: Int = 1027

        fun newInstance(): FlashDiscoverFragment {
            return FlashDiscoverFragment()
        }

        /**
         * Values stored under the tag_event view tag. viewEventCallback switches on these exact
         * strings.
         */
        const val EVENT_GEM_CLICK = "gemClick"
        const val EVENT_HEADER = "header"
        const val EVENT_INSTANT_MATCH = "instantMatch"

        const val EVENT_INSTANT_VOICE = "instantVoiceCall"

        const val EVENT_GO_PREMIUM = "goPremium"

    }

    /**
     * Room id of the last invite impression tracked in initMiniBlockView, used to skip tracking
     * the same room twice.
     */
    private var room_inviteMiniBlockViewId: String? = null

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        when (requestCode) {
            RC_PERMISSION -> {
                marioViewModel.track("voiceCall_MPPermissionReject")
                // A rejection is always tracked. The settings dialog appears only when at least
                // one permission was permanently denied, since the system will no longer show the
                // prompt.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    AppSettingsDialog.Builder(this)
                        .setTitle("Turn on Microphone in Settings to use Instant Voice Call.")
                        .build()
                        .show()
                }
            }
        }
    }

    private fun startCheckVoiceCallPermission() {
        Xlog.d("startCheckVoiceCallPermission():")
        // Both permissions must be granted before voice matching starts. If either is missing, a
        // request with a rationale is made.
        val perms = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS,
        )
        if (EasyPermissions.hasPermissions(requireActivity(), *perms)) {
            onVoicePermissionsGranted()
        } else {
            val request =
                PermissionRequest.Builder(this, RC_PERMISSION, *perms)
                    .setRationale(getString(R.string.Enable_microphone_access_to_use_Instant_Voice_Call_Audio_Room_and_Call_within_Chat))
                    .setNegativeButtonText(getString(R.string.Deny))
                    .setPositiveButtonText(getString(R.string.Allow)).build()
            EasyPermissions.requestPermissions(request)
        }
    }
}
