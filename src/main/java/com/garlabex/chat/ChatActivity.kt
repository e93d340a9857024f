/*
 * Hosts the tabbed home screen and the app-wide work that starts with it. onCreate binds the
 * layout, obtains the chat, party and voip view models and builds the billing client. It then
 * builds the tabs from the subclass's fragment list and starts a series of one-shot server checks,
 * whose answers arrive as LiveData observed on this activity. Tab changes go through
 * setCurrentTab, which shows one fragment and hides the others in one transaction and keeps
 * curTabPosition and the nav selection in step. Purchase updates flow from
 * purchasesUpdatedListener into handlePurchase, and onDestroy releases the handler callbacks,
 * record timer, billing connection and view model session.
 */
package com.garlabex.chat

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.location.LocationServices
import com.garlabex.amour.AmourFragment
import com.garlabex.amour.AmourViewModel
import com.garlabex.amour.FetchAddressIntentService
import com.garlabex.amour.isFromRealProvider
import com.garlabex.amour.remote.SwipeBadgeRequest
import com.garlabex.amour.remote.SwipeBadgeResponse
import com.garlabex.amour.remote.SwipeLike
import com.garlabex.chat.databinding.AudioRoomFloatViewBinding
import com.garlabex.chat.databinding.ChatActivityBinding
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.chat.remote.bean.ConsumeGemPacketRequest
import com.garlabex.chat.remote.bean.InAppBadge
import com.garlabex.chat.remote.bean.MembershipPromotion
import com.garlabex.chat.remote.bean.MembershipRequest
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.conversation.AddClipboardCodeDialog
import com.garlabex.chat.ui.conversation.WebCodeManager
import com.garlabex.chat.ui.journey.GemFirstPurchaseSuccessDialog
import com.garlabex.chat.ui.premium.PremiumFragment
import com.garlabex.chat.ui.premium.PremiumIntroOfferFragment
import com.garlabex.chat.ui.voip.ChatVoiceCallFragment
import com.garlabex.chat.ui.voip.VoipStatus
import com.garlabex.chat.ui.voip.VoipViewModel
import com.garlabex.chat.util.NotificationWorker
import com.garlabex.common.CommonModule
import com.garlabex.common.RemoteConfigRequest
import com.garlabex.common.SP
import com.garlabex.common.UserSP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.mario.ui.InstantVoiceDuringCallFragment
import com.garlabex.mario.ui.floatview.MarioFloatView
import com.garlabex.question.quiz.MyRespondedQuizFragment
import com.garlabex.supermario.event.EventViewModel
import com.garlabex.supermario.event.ui.EventInviteDialog
import com.garlabex.supermario.recorder.RecordManager
import com.garlabex.supermario.ui.PartyFragment
import com.garlabex.supermario.ui.PartyViewModel
import com.garlabex.supermario.ui.share.PartyInviteDialog
import com.garlabex.supermario.ui.share.PartyInviteManager
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

/**
 * The tabbed home. Subclasses give the tab fragments, icons and indices; this class hosts the tabs
 * (fragments in R.id.content, overlays in R.id.container), starts the chat session and runs the
 * app-wide checks (restriction, remote config, deep links, purchases).
 */
open class ChatActivity : BaseActivity() {
    companion object {
        const val TAG = "ChatActivity"
        const val EXTRA_TAB = "tab"
        /**
         * Longest party screen recording: 180 * 1000 = 180000 ms, three minutes;
         * initPartyRecordScreen counts down from the record's start time plus this.
         */
        private const val RECORD_MAX_MILLIS = 180 * 1000L
    }

    /**
     * Tab indices that this class uses to jump to a tab; subclasses override them to match the
     * order of their own getFragments list.
     */
    open val TAB_FLASH: Int = 0
    open val TAB_AMOUR: Int = 1
    open val TAB_POST: Int = 2
    open val TAB_CHAT: Int = 3
    open val TAB_QA: Int = 2

    lateinit var binding: ChatActivityBinding
    lateinit var viewModel: ChatViewModel
    lateinit var partyViewModel: PartyViewModel
    lateinit var voipViewModel: VoipViewModel
    lateinit var billingClient: BillingClient
    /**
     * Main-thread handler for delayed UI work such as hiding the like tooltip; onDestroy removes
     * everything posted to it.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Changed only by setCurrentTab and stored under EXTRA_TAB in onSaveInstanceState, so a
     * restore returns to the same tab.
     */
    var curTabPosition = 0
    /**
     * Set in initTabs; handleDeepLink checks isInitialized before switching tabs, because it can
     * run before the tabs exist.
     */
    lateinit var navList: List<View>
    lateinit var redPointList: List<View>

    /**
     * Null when getFragments holds no AmourFragment; getFragments is called on every read.
     */
    val amourFragmentInstance: AmourFragment?
        get() = getFragments().firstOrNull { it is AmourFragment } as AmourFragment?

    private var audioRoomFloatView: View? = null
    private var marioFloatView: MarioFloatView? = null
    private var recordTimer: StartRecordCountDownTimer? = null
    /**
     * Keeps initPartyRecordScreen from adding a second observer to screenRecordLive.
     */
    private var isRecordObserved = false

    /**
     * The empty default leaves every nav button hidden, and setCurrentTab returns at once.
     * initTabs writes restored fragments into the returned list, so later calls see them only if
     * the override returns that same list object.
     */
    open fun getFragments(): ArrayList<BaseFragment> = arrayListOf()

    /**
     * Icons in nav order, one for each of the five nav slots; initTabs ignores any icon past the
     * fifth.
     */
    open fun getIcons(): List<Int> = listOf(
        R.drawable.nav_flash, R.drawable.nav_amour, R.drawable.nav_feed, R.drawable.nav_chat, R.drawable.avatar_placeholder)

    /**
     * The layout must contain a view with id activity_root, because onCreate binds from it with a
     * non-null assertion.
     */
    open fun getLayoutId(): Int = R.layout.chat_activity

    /**
     * A result of OK with a non-null list handles each purchase in turn. Any other code, or OK
     * with a null list, hides the loading view and logs the code. A user cancel is the only
     * failure that shows no toast.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        Xlog.d(TAG, "onPurchasesUpdated():code = [${billingResult.responseCode}], purchases = [$purchases]")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { handlePurchase(it) }
        } else {
            hideLoading()
            Tracker.logEvent("purchase_failed", "code", billingResult.responseCode)
            if (billingResult.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                showToast(getString(R.string.Sorry_something_went_wrong_Please_try_again))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        binding = ChatActivityBinding.bind(findViewById<View>(R.id.activity_root)!!)
        viewModel = ViewModelProvider(this).get(ChatViewModel::class.java)
        partyViewModel = ViewModelProvider(this).get(PartyViewModel::class.java)
        partyViewModel.initAllGiftAndFrameRemote(this)
        voipViewModel = ViewModelProvider(this).get(VoipViewModel::class.java)
        // Opens the user's database and connects the chat socket.
        viewModel.onCreate()
        // Pending purchases are accepted by the client, but handlePurchase acts only on the
        // PURCHASED state, so a pending purchase is skipped there.
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        // initTabs runs before handleDeepLink, which relies on navList being set and
        // curTabPosition already holding the launch tab.
        initTabs(savedInstanceState)
        initObservers()
        refreshAppBadgeCounts()
        viewModel.refreshUserMatchConfig(this)
        postFcmToken()
        fetchRemoteConfig()
        checkUserRestriction()
        checkMembershipPromotion()
        refreshPartyInviteCode(true)
        handleDeepLink(intent)
        // Location is checked only if the permission is already granted; this screen does not ask
        // for it.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startCheckLocation()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Lets a reused instance of this activity act on a new tab extra or a new link.
        handleDeepLink(intent)
    }

    override fun onRestart() {
        super.onRestart()
        // After the activity comes back from stopped, the socket is reconnected and badge counts
        // are read again.
        viewModel.tryReconnectSocketIO()
        refreshAppBadgeCounts()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a web code copied while the app was in the background is picked
        // up when the user returns.
        checkWebCode()
    }

    override fun onDestroy() {
        // Clears pending posts such as the 4000 ms tooltip hide, so none of them touches views
        // after destroy.
        handler.removeCallbacksAndMessages(null)
        recordTimer?.cancel()
        billingClient.endConnection()
        viewModel.onDestroy()
        super.onDestroy()
    }

    // ---------- tabs ----------

    private fun initTabs(savedInstanceState: Bundle?) {
        navList = listOf(binding.nav1, binding.nav2, binding.nav3, binding.nav4, binding.nav5)
        redPointList = listOf(binding.redPointNav1, binding.redPointNav2, binding.redPointNav3, binding.redPointNav4, binding.redPointNav5)
        val iconViews: List<ImageView> = listOf(binding.ivNav1, binding.ivNav2, binding.ivNav3, binding.ivNav4, binding.ivNav5)
        // getOrNull skips any icon without a matching view.
        getIcons().forEachIndexed { i, icon -> iconViews.getOrNull(i)?.setImageResource(icon) }
        val fragments = getFragments()
        navList.forEachIndexed { i, nav ->
            nav.visibility = if (i < fragments.size) View.VISIBLE else View.GONE
            // Each listener captures its own index i, and clickTabIcon decides between switching
            // tabs and re-tapping the current one.
            nav.setOnClickListener { clickTabIcon(i) }
        }
        // After a restore the fragment manager already holds the tab fragments; use those.
        if (savedInstanceState != null) {
            // The tags match the "tab_$i" used by setCurrentTab. Without this step the fresh
            // instance would report isAdded false, and a second copy would be added on top of the
            // restored one.
            fragments.indices.forEach { i ->
                (supportFragmentManager.findFragmentByTag("tab_$i") as? BaseFragment)?.let { fragments[i] = it }
            }
        }
        // The saved tab wins over the intent extra, which wins over 0. An index outside the
        // fragment list is ignored by setCurrentTab, so nothing is shown and curTabPosition stays
        // 0.
        setCurrentTab(savedInstanceState?.getInt(EXTRA_TAB) ?: intent.getIntExtra(EXTRA_TAB, 0))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_TAB, curTabPosition)
    }

    fun setCurrentTab(index: Int) {
        val fragments = getFragments()
        // An index outside the list returns with the tabs and curTabPosition unchanged.
        if (index !in fragments.indices) return
        val old = curTabPosition
        val ft = supportFragmentManager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) {
                // A tab's first visit adds it under the tag initTabs looks up after a restore;
                // later visits only show it. Hidden tabs stay added, so they keep their views and
                // state.
                if (fragment.isAdded) ft.show(fragment) else ft.add(R.id.content, fragment, "tab_$i")
            } else if (fragment.isAdded) {
                ft.hide(fragment)
            }
        }
        // Allowing state loss lets a switch made from a LiveData callback after
        // onSaveInstanceState go through instead of throwing.
        ft.commitAllowingStateLoss()
        curTabPosition = index
        navList.forEachIndexed { i, nav -> nav.isSelected = i == index }
        // The old tab hears onFragmentHide only when the tab really changes. On a tab's first
        // visit the commit has not run yet, so isAdded is false and the next line skips
        // onFragmentShow for it.
        if (old != index) fragments.getOrNull(old)?.takeIf { it.isAdded }?.onFragmentHide()
        fragments[index].takeIf { it.isAdded }?.onFragmentShow()
        trackTabAndRedPoint(index)
    }

    open fun clickTabIcon(position: Int) {
        if (position == curTabPosition) {
            // Tapping the tab already shown goes to that fragment's onTabButtonClick, and only if
            // it is added.
            getFragments().getOrNull(position)?.takeIf { it.isAdded }?.onTabButtonClick()
        } else {
            setCurrentTab(position)
        }
    }

    /**
     * The hooks below do nothing here; subclasses fill them in. initObservers calls
     * onProfileUpdate, onReadPointUpdate and onSwipePointUpdate whenever their LiveData changes.
     */
    open fun trackTabAndRedPoint(position: Int) {}

    open fun gotoMyProfileFragment() {}

    open fun onProfileUpdate(profile: UserProfile) {}

    open fun onReadPointUpdate(it: InAppBadge) {}

    open fun onSwipePointUpdate(it: SwipeBadgeResponse) {}

    /**
     * Called after each remote config answer, whether it succeeded or failed; the base version
     * opens a quiz response stored by a createQuiz link.
     */
    open fun onWonderLandRemoteConfigFetched(isFirstTime: Boolean) {
        checkQuizDynamicLink()
    }

    /**
     * The text is set in every case; the view is hidden when count is 0 or negative.
     */
    fun setRedPointView(count: Int, text: String, view: TextView) {
        view.text = text
        view.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    fun refreshAppBadgeCounts() {
        viewModel.refreshAppBadgeCounts(this)
    }

    /**
     * Logs once for each name, using a per-user flag; for example, the first opening of Amour sets
     * firstOpen_AmourFragment.
     */
    fun trackFragmentFirstOpen(name: String) {
        val key = "firstOpen_$name"
        if (!UserSP.getBoolean(this, key)) {
            UserSP.saveBoolean(this, key, true)
            Tracker.logEvent("firstOpen_$name")
        }
    }

    fun checkSwipeTabClick() {
        // With a positive swipe tab badge, the server count is first set to 0 and the counts are
        // refreshed only after that answer; otherwise they are refreshed at once.
        if ((viewModel.swipeBadgeLiveData.value?.swipeTabBadgeCount ?: 0) > 0) {
            viewModel.syncSwipeBadge(SwipeBadgeRequest(swipeTabBadgeCount = 0)).observe(this, Observer {
                refreshAppBadgeCounts()
            })
        } else {
            refreshAppBadgeCounts()
        }
        trackFragmentFirstOpen("AmourFragment")
        Tracker.logEvent("swipe_tab_selected")
    }

    fun checkFlashTabClick() {
        refreshAppBadgeCounts()
        Tracker.logEvent("flash_tab_selected")
    }

    open fun showSeeWhoLikeYouTip(swipeLike: SwipeLike) {
        binding.ivLikeAvatar.setAvatarUrl(swipeLike.profile.avatarUrl)
        // Uses the swipe like badge count, raised to at least 1, so a missing or 0 count shows
        // "1".
        binding.tvLikeCount.text = (viewModel.swipeBadgeLiveData.value?.swipeLikeBadgeCount ?: 1).coerceAtLeast(1).toString()
        binding.navbarTooltipNewlike.visibility = View.VISIBLE
        binding.navbarTooltipNewlike.setOnClickListener {
            it.visibility = View.GONE
            setCurrentTab(TAB_AMOUR)
        }
        // Each call posts its own 4000 ms hide.
        handler.postDelayed({ binding.navbarTooltipNewlike.visibility = View.GONE }, 4000L)
    }

    private fun initObservers() {
        // meLive may be null, in which case no profile observer is added; only the first row of
        // the list is passed on.
        viewModel.meLive?.observe(this, Observer { list ->
            list.firstOrNull()?.let { onProfileUpdate(it) }
        })
        viewModel.appBadgeLiveData.observe(this, Observer { onReadPointUpdate(it) })
        viewModel.swipeBadgeLiveData.observe(this, Observer { onSwipePointUpdate(it) })
        // Unread messages: the chat red point and the app badge on the server.
        viewModel.getAllNewConversationListLive().observe(this, Observer {
            // A change in conversations also redraws the swipe red point and sends the total
            // unread count to the server, cut from Long to Int.
            viewModel.swipeBadgeLiveData.value?.let { badge -> onSwipePointUpdate(badge) }
            viewModel.syncMessageBadge(viewModel.getNewMessageCount().toInt())
        })
        SocketIORemote.amourLikeBadgeLive.observe(this, Observer { count ->
            refreshAppBadgeCounts()
            // The tip appears only for non-premium users who are not on the Amour tab, and only
            // when the count is positive; it shows the first match like from a fresh likes
            // request.
            if (count > 0 && !viewModel.isPremium && curTabPosition != TAB_AMOUR) {
                ViewModelProvider(this).get(AmourViewModel::class.java).refreshMyLikes().observe(this, Observer {
                    it.data?.matchLikes?.firstOrNull()?.let { like -> showSeeWhoLikeYouTip(like) }
                })
            }
        })
        // A refused token refresh ends the session: log out as Settings does, to onboarding.
        CommonRemote.authorizeStatus.observe(this, Observer {
            if (it == CommonRemote.AUTHORIZESTATUS_UNAUTH) ChatModule.onUserLogout(this)
        })
        // An incoming chat voice call opens the call screen.
        voipViewModel.voipEventLive.observe(this, Observer {
            if (it?.status == VoipStatus.VoipCallInComming) {
                addFragmentWithOutAnimation(R.id.container, ChatVoiceCallFragment.newInstance(), true)
            }
        })
        ChatModule.flyRemoteMessageLive.observe(this, Observer { message ->
            refreshAppBadgeCounts()
            // Messages that carry a notification become a one-time NotificationWorker job with
            // title and message input; data-only messages only refresh the badges.
            message.notification?.let {
                val request = OneTimeWorkRequestBuilder<NotificationWorker>()
                    .setInputData(workDataOf("title" to it.title, "message" to it.body))
                    .build()
                WorkManager.getInstance(this).enqueue(request)
            }
        })
    }

    // ---------- start-up checks ----------

    private fun postFcmToken() {
        // Nothing is sent unless a token is stored under "fcm_token".
        SP.getString(this, "fcm_token")?.let { viewModel.postFcmToken(it) }
    }

    private fun fetchRemoteConfig() {
        // Read before the fetch: true when no config was cached for this user yet.
        val isFirstTime = UserSP.getString(this, "WonderlandRemoteConfig") == null
        val me = viewModel.me
        // The country, age and gender fields are null when the profile is not loaded yet.
        val request = RemoteConfigRequest(CommonModule.userId, AppUtil.getVersionName(), me?.isoCountryCode, me?.age, me?.gender)
        viewModel.getWonderLandRemoteConfig(request).observe(this, Observer {
            if (it.isSuccess) {
                WonderlandRemoteConfig.onRemoteConfigUpdate(this, it.data)
            }
            // Voice calls inside chat arrive over the signalling socket.
            if (WonderlandRemoteConfig.enableChatVoiceCall) {
                voipViewModel.initSignalClient(this)
            }
            onWonderLandRemoteConfigFetched(isFirstTime)
        })
    }

    /**
     * A restriction not yet started is started now and its id kept under "startPunishmentId";
     * PunishmentFragment sets that key to -1 when the user agrees, so an ended restriction the
     * user already agreed to is not shown again.
     */
    private fun checkUserRestriction() {
        viewModel.getUserRestriction().observe(this, Observer {
            val response = it.data
            val restriction = response?.globalRestriction
            // On a failed request, or when there is no global restriction, nothing is shown.
            if (!it.isSuccess || restriction == null) return@Observer
            if (!restriction.started) {
                viewModel.startPunishment(restriction.punishmentId)
                UserSP.saveLong(this, "startPunishmentId", restriction.punishmentId)
            } else if (restriction.remainingTime <= 0 && UserSP.getLong(this, "startPunishmentId") == -1L) {
                return@Observer
            }
            // remainingTime is in seconds: 3600 gives an end 3,600,000 ms from now.
            val endTime = System.currentTimeMillis() + restriction.remainingTime * 1000L
            addFragmentWithOutAnimation(R.id.container,
                PunishmentFragment.newInstance(endTime, response.forcePhoneVerification, restriction.started), true)
        })
    }

    private fun checkMembershipPromotion() {
        // Only users for whom isFirstPurchase is true get the promotion lookup.
        if (!viewModel.isFirstPurchase) return
        viewModel.getMembershipPromotion().observe(this, Observer {
            val promotion = it.data?.promotions?.firstOrNull { p ->
                p.type == MembershipPromotion.ConditionalFirstSubscription
            } ?: return@Observer
            // A remainingTime of 600 s gives an endTimestamp of now + 600000 ms.
            promotion.endTimestamp = System.currentTimeMillis() + promotion.remainingTime * 1000L
            viewModel.firstMembershipPromotionLive.postValue(promotion)
        })
    }

    // ---------- deep links ----------

    /**
     * Handles what gotoChat passes on: the tab to show, and the link (intent data, or the "url" of
     * a tapped notification) whose action MainActivity stored under "dynamicLinkAction".
     */
    private fun handleDeepLink(intent: Intent?) {
        // A null intent does nothing.
        intent ?: return
        // onCreate's initTabs has already shown the intent's tab; adding it again before that add ran would crash.
        if (intent.hasExtra(EXTRA_TAB) && ::navList.isInitialized && intent.getIntExtra(EXTRA_TAB, curTabPosition) != curTabPosition) {
            setCurrentTab(intent.getIntExtra(EXTRA_TAB, curTabPosition))
        }
        // The intent data takes priority over the "url" extra.
        val link: Uri? = intent.data ?: intent.extras?.getString("url")?.let { Uri.parse(it) }
        // The link's own action wins over the stored one. Every branch below needs the link, so a
        // stored action that comes without a link is cleared here and nothing else happens.
        val action = link?.getQueryParameter("action") ?: SP.getString(this, SP.DYNAMIC_ACTION)
        Xlog.d(TAG, "handleDeepLink():link = [$link], action = [$action]")
        // Cleared before acting, so a stored action is used at most once.
        SP.saveString(this, SP.DYNAMIC_ACTION, null)
        // Unknown actions, and a null action, do nothing.
        when (action) {
            "joinChat" -> link?.getQueryParameter("webCode")?.let { WebCodeManager.refreshWebCode(this, it) }
            "roomInvite" -> link?.getQueryParameter("roomInviteId")?.let {
                PartyInviteManager.refreshPartyInviteInfoByCode(this, it)
                // The code stored on the line above is looked up at once as a launch.
                refreshPartyInviteCode(true)
            }
            "eventInvite" -> link?.getQueryParameter("eventInviteId")?.let {
                ViewModelProvider(this).get(EventViewModel::class.java).getInvitedEvent(it).observe(this, Observer { resp ->
                    if (resp.isSuccess) resp.data?.let { invite -> EventInviteDialog.newInstance(invite).show(supportFragmentManager, null) }
                })
            }
            "createQuiz" -> link?.getQueryParameter("responseId")?.takeIf { it.isNotEmpty() }?.let {
                // The id is only stored here; checkQuizDynamicLink opens it once remote config has
                // arrived.
                SP.saveString(this, SP.QUIZ_RESPONSE_ID, it)
            }
        }
    }

    fun checkQuizDynamicLink() {
        val responseId = SP.getString(this, SP.QUIZ_RESPONSE_ID)
        if (!responseId.isNullOrEmpty()) {
            // Cleared before the fragment is added, so the response opens only once.
            SP.saveString(this, SP.QUIZ_RESPONSE_ID, null)
            addFragment(R.id.container, MyRespondedQuizFragment.newInstance(responseId))
        }
    }

    /**
     * A web code copied to the clipboard (MainActivity copies the joinChat link's code there)
     * is looked up and offered in AddClipboardCodeDialog, once.
     */
    private fun checkWebCode() {
        WebCodeManager.refreshWebCode(this)
        val webCode = WebCodeManager.getWebCodeInfo(this)?.webCode ?: return
        // Cleared before the query, so a code is offered once even if the query fails.
        WebCodeManager.saveWebcodeInfo(this, null)
        viewModel.queryCodeInfo(webCode).observe(this, Observer {
            val info = it.data
            if (it.isSuccess && info != null) {
                // The code is copied onto the answer before the dialog gets it.
                info.webCode = webCode
                AddClipboardCodeDialog.newInstance().apply { webCodeInfo = info }.show(supportFragmentManager, null)
            }
        })
    }

    /**
     * Looks up the stored room invite. At launch, once mini onboarding is finished, the invite
     * popup offers the room (before that the discover tab shows the invite); after onboarding the
     * room is joined.
     */
    fun refreshPartyInviteCode(isLaunch: Boolean) {
        // Returns early when no invite is stored.
        val inviteId = PartyInviteManager.refreshPartyInviteInfoByCode(this, null)?.inviteId ?: return
        partyViewModel.getPartyInviteInfo(inviteId).observe(this, Observer {
            // On a missing body or a failure, the stored invite stays untouched.
            val info = it.data ?: return@Observer
            if (!it.isSuccess) return@Observer
            info.inviteId = inviteId
            // The invite is stored with its id before the room check; with no room it stays
            // stored.
            PartyInviteManager.saveInviteInfo(this, info)
            val room = info.room ?: return@Observer
            // At launch, before mini onboarding finishes, the invite stays stored and nothing is
            // shown; in every other case it is cleared before it is used.
            if (!isLaunch || viewModel.isMiniOnBoardingFinish) {
                PartyInviteManager.saveInviteInfo(this, null)
                if (isLaunch) {
                    PartyInviteDialog.newInstance(info).show(supportFragmentManager, null)
                    return@Observer
                }
                showLoading()
                // Outside launch the room is joined straight away, behind the loading view.
                partyViewModel.joinParty(this, room, callback = ResumeActivityCreatedPartyCallback(this))
            }
        })
    }

    // ---------- purchases ----------

    /**
     * A bought gem packet is completed with POST /user/gemPackets and consumed; a subscription
     * with POST /user/membership and acknowledged. The profile is then read again.
     */
    private fun handlePurchase(purchase: Purchase) {
        // Pending or unspecified purchases return before the loading view appears.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        // Only the first product id of a purchase is used.
        val sku = purchase.skus.firstOrNull() ?: return
        val token = purchase.purchaseToken
        showLoading()
        // A product counts as gems if either the remote config list or the loaded gem packets
        // include it; every other product goes down the membership path.
        val isGems = WonderlandRemoteConfig.gemProductIds.contains(sku) ||
                viewModel.gemPacketList.any { it.storeProductId == sku }
        if (isGems) {
            viewModel.consumeGemPackets(ConsumeGemPacketRequest(sku, token)).observe(this, Observer {
                hideLoading()
                if (it.isSuccess) {
                    it.data?.wallet?.let { wallet -> viewModel.updateUserFullGems(wallet.gems, false) }
                    // Consumed only after the server accepted the purchase; the consume result is
                    // only logged. On failure the purchase is left unconsumed and a toast shows
                    // the message.
                    billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build()) { result, _ ->
                        Xlog.d(TAG, "consumeAsync():code = [${result.responseCode}]")
                    }
                    Tracker.logEvent("purchase_gems_success", "productId", sku)
                    // isFirstPurchase is read when the answer arrives.
                    if (viewModel.isFirstPurchase) GemFirstPurchaseSuccessDialog().apply { firstRechargeGifts = partyViewModel.firstRechargeGifts }.show(supportFragmentManager, null)
                    refreshMyProfile()
                } else {
                    showToast(it.message)
                }
            })
        } else {
            viewModel.createUserMembership(MembershipRequest(sku, token)).observe(this, Observer {
                hideLoading()
                if (it.isSuccess) {
                    // Premium is marked locally at once, before the profile reload.
                    viewModel.isPremiumLocal = true
                    // Already acknowledged subscriptions are not acknowledged again.
                    if (!purchase.isAcknowledged) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()) { result ->
                            Xlog.d(TAG, "acknowledgePurchase():code = [${result.responseCode}]")
                        }
                    }
                    Tracker.logEvent("purchase_membership_success", "productId", sku)
                    refreshMyProfile()
                    val top = getTopStackFragment()
                    // A premium screen on top of the stack is closed once the subscription is
                    // recorded.
                    if (top is PremiumFragment || top is PremiumIntroOfferFragment) onBackPressed()
                } else {
                    showToast(it.message)
                }
            })
        }
    }

    private fun refreshMyProfile() {
        viewModel.getMyUserProfileRemote()
    }

    // ---------- location ----------

    @SuppressLint("MissingPermission")
    fun startCheckLocation() {
        // Checked again because the method is public and can be called when the permission is
        // missing.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) return
        LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnSuccessListener { location ->
            Xlog.d(TAG, "startCheckLocation():location = [$location]")
            // lastLocation can be null; the location is passed on only when present and
            // isFromRealProvider accepts it.
            if (location != null && location.isFromRealProvider()) {
                startService(Intent(this, FetchAddressIntentService::class.java).putExtra("location", location))
            }
        }
    }

    // ---------- party and voice float views ----------

    /** Saves a snapshot of the screen (used as a blurred background) and returns its path. */
    fun saveLayoutToFile(): String? {
        val root = binding.activityRoot
        // Returns null before layout, when the root has no size yet.
        if (root.width == 0 || root.height == 0) return null
        return try {
            // An ARGB_8888 bitmap takes 4 bytes per pixel: 1080 x 2340 needs 10,108,800 bytes.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // Each call overwrites the same file in cacheDir, as JPEG at quality 80.
            val file = File(cacheDir, "layout_snapshot.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            bitmap.recycle()
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** Stops the party's audio recording when the screen record runs out, even off the party screen. */
    fun initPartyRecordScreen() {
        // Only the first call adds the observer; the flag is never reset.
        if (isRecordObserved) return
        isRecordObserved = true
        RecordManager.screenRecordLive.observe(this, Observer { task ->
            recordTimer?.cancel()
            if (task?.isActive == true) {
                // Example: a record started 60,000 ms ago leaves 180,000 - 60,000 = 120,000 ms.
                val leftTime = Ref.LongRef().apply { element = task.startTimeStamp + RECORD_MAX_MILLIS - System.currentTimeMillis() }
                recordTimer = StartRecordCountDownTimer(this, leftTime).also { it.start() }
            }
        })
    }

    fun showAudioRoomFloatView() {
        // The view is inflated and added to activityRoot once; later calls only change its
        // visibility.
        if (audioRoomFloatView == null) {
            audioRoomFloatView = AudioRoomFloatViewBinding.inflate(layoutInflater, binding.activityRoot, false).root.also {
                it.setOnClickListener { resumePartyFragmentFromFloat() }
                binding.activityRoot.addView(it)
            }
        }
        audioRoomFloatView?.visibility = View.VISIBLE
    }

    fun hideAudioRoomFloatView() {
        audioRoomFloatView?.visibility = View.GONE
    }

    fun resumePartyFragmentFromFloat() {
        // The tag is the class's simple name. When that fragment exists, the back stack is popped
        // to the entry with the same name; flag 0 keeps that entry itself.
        val tag = PartyFragment::class.java.simpleName
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            supportFragmentManager.popBackStack(tag, 0)
        } else {
            partyViewModel.gotoParty(this)
        }
    }

    fun showMarioFloatView() {
        // Built and added once, like the audio room float view; each tap adds a new
        // InstantVoiceDuringCallFragment.
        if (marioFloatView == null) {
            marioFloatView = MarioFloatView(this).also {
                it.setOnClickListener { addFragment(R.id.container, InstantVoiceDuringCallFragment.newInstance()) }
                binding.activityRoot.addView(it)
            }
        }
        marioFloatView?.visibility = View.VISIBLE
    }

    fun hideMarioFloatView() {
        marioFloatView?.visibility = View.GONE
    }
}
