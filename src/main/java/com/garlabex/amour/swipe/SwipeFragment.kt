/*
 * Shows a stack of profile cards that the user swipes left to pass, or right and up to like and
 * super like. The user settings in amourViewModel feed refreshSwipeCards. That method rebuilds the
 * layout manager, the adapter and a SwipeCardPagedSource, whose pages are appended to
 * adapter.profileList. Network state and swipe progress go through onSwipeStatusUpdate into
 * updateSwipeDisplay, which shows exactly one of five layouts. Swipe, super like, rewind and
 * cancel share manager.topPosition and adapter.profileList. They hand state to each other through
 * the userSwipeAction string on each SwipeProfile, so the same card can be swiped out again after
 * a rewind without sending a second request.
 */
package com.garlabex.amour.swipe

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator

import com.garlabex.amour.remote.SwipeProfile
import com.garlabex.amour.view.SwipingLocationOptimizationDialog
import com.garlabex.amour.view.TurboLayout
import com.garlabex.amour.view.cardstackview.CardStackLayoutManager
import com.garlabex.amour.view.cardstackview.CardStackListener
import com.garlabex.amour.view.cardstackview.CardStackView
import com.garlabex.amour.view.cardstackview.Direction
import com.garlabex.amour.view.cardstackview.Duration
import com.garlabex.amour.view.cardstackview.RewindAnimationSetting
import com.garlabex.amour.view.cardstackview.StackFrom
import com.garlabex.amour.view.cardstackview.SwipeAnimationSetting
import com.garlabex.amour.view.cardstackview.SwipeableMethod
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.UserSetting
import com.garlabex.common.MyGson
import com.garlabex.common.RemoteConfig
import com.garlabex.common.UserSP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.SwipeFilter
import com.garlabex.common.getDp
import com.garlabex.common.setVisibility
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.question.paging.NetworkState
import com.garlabex.question.paging.Status

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Acts as the card stack's listener, so drag, swipe, rewind and appear events come back into the
 * methods below. amourViewModel, chatViewModel, handler, like, pass and the paywall calls are used
 * unqualified and are not declared in this class.
 */
class SwipeFragment : BaseSwipeActionFragment(), CardStackListener {

    /**
     * Assigned only in refreshSwipeCards, and replaced by a new instance on every refresh. Its
     * topPosition is the index of the card now on top, which is also the number of cards already
     * swiped off.
     */
    lateinit var manager: CardStackLayoutManager
    lateinit var adapter: SwipeCardAdapter
    /**
     * The last settings applied to the display, compared against each new emission to skip work
     * when nothing relevant to swiping changed.
     */
    var curUserSetting: UserSetting? = null
    private lateinit var postViewModel: PostFeedViewModel

    companion object {
        const val RC_LOCATION = 1125
        fun newInstance(): SwipeFragment {
            return SwipeFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.swipe_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.isClickable = false
        view.isLongClickable = false
        view.setOnClickListener(null)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so other fragments of the same activity get the same
        // PostFeedViewModel instance; the adapter receives it.
        postViewModel = ViewModelProviders.of(activity!!).get(PostFeedViewModel::class.java)

        requireView()
            .findViewById<TextView>(R.id.btn_filter_setting)
            .setOnClickListener {
                Tracker.logEvent("swipe_filter_click")
                val fragment = SwipeFilterMenuDialogFragment.newInstance()
                // After the dialog applies a filter, the whole card stack is rebuilt from the
                // current settings.
                fragment.filterCallback = { refreshUserSetting() }
                fragment.show(parentFragmentManager, null)
            }

        requireView()
            .findViewById<TextView>(R.id.btn_enable_discovery)
            .setOnClickListener {
                showLoading()
                // Asks the server to make the profile visible. On success the returned settings
                // are pushed into userSettingsLiveData, whose observer below then leaves the
                // hidden layout.
                amourViewModel.updateUserSettings(UserSetting(showProfile = true))
                    .observe(viewLifecycleOwner) { response ->
                        hideLoading()
                        if (response.isSuccess) {
                            (amourViewModel.userSettingsLiveData as MutableLiveData).postValue(
                                response.data
                            )
                        } else {
                            showToast(response.message)
                        }
                    }
            }

        requireView()
            .findViewById<TextView>(R.id.btn_refresh)
            .setOnClickListener {
                // Reuses the cached settings when present, and otherwise fetches them before
                // rebuilding the stack.
                val userSetting = amourViewModel.userSettingsLiveData.value
                if (userSetting == null) {
                    amourViewModel.getUserSettings().observe(viewLifecycleOwner) { response ->
                        if (response.isSuccess) {
                            refreshSwipeCards(response.data!!)
                        } else {
                            showToast(response.message)
                        }
                    }
                } else {
                    refreshSwipeCards(userSetting)
                }
            }

        requireView()
            .findViewById<RelativeLayout>(R.id.btn_super_like)
            .setOnClickListener {
                superLike()
            }

        // When the new settings match the current ones in swipe content (swipeContentEqual), they
        // are only stored. Otherwise showProfile false switches to the hidden layout, and a return
        // from the hidden state switches to the cards. This observer never rebuilds the stack;
        // that happens through refreshUserSetting and the filter callback.
        amourViewModel.userSettingsLiveData
            .observe(viewLifecycleOwner) { userSetting ->
                Xlog.d("refreshUserSettings():" + MyGson.gson.toJson(userSetting))
                if (curUserSetting != null && userSetting.swipeContentEqual(curUserSetting!!)) {
                    curUserSetting = userSetting
                } else {
                    Xlog.d("refreshUserSettings():" + MyGson.gson.toJson(userSetting))
                    if (userSetting.showProfile == false) {
                        updateSwipeDisplay(SWIPE_HIDE)
                    } else if (curSwipeStatus == SWIPE_HIDE) {
                        updateSwipeDisplay(SWIPE_ING)
                    }
                    curUserSetting = userSetting
                }
            }

        // The turbo layout is bound before the context observer below starts feeding it boost
        // state.
        requireView().findViewById<TurboLayout>(R.id.turboLayout).bindFragment(this)
        // Every change of the amour context rewrites the super like count label and the turbo
        // state, including the decrement made in superLike.
        amourViewModel.amourContextLiveData.observe(viewLifecycleOwner) { amourContext ->
            requireView().findViewById<TextView>(R.id.tv_super_like_count).text =
                amourContext.superLikeCount.toString()
            Xlog.d("amourViewModel.amourContextLiveData : ${amourViewModel.amourContextLiveData}")
            requireView().findViewById<TurboLayout>(R.id.turboLayout).setAmourTurbo(amourContext.boostContext)
        }

        // Performs the first load of the card stack; it must run after the observers above are
        // registered.
        refreshUserSetting()
        // When the number of the user's own photos changes, the adapter is told the new count and
        // redrawn in full. topPosition is saved first and scrolled back to afterwards, so the
        // stack stays on the same card. The isInitialized check skips emissions that arrive before
        // the first refresh.
        chatViewModel.meLive
                ?.observe(viewLifecycleOwner) {
                    if (it.isNotEmpty() && this::adapter.isInitialized) {
                        val myPhotoCount = adapter.myPhotoCount
                        if (it[0].images?.size != myPhotoCount) {
                            adapter.myPhotoCount = it[0].images?.size ?: 0
                            val lastTopPosition = manager.topPosition
                            Xlog.d("chatViewModel.meLive it[0].images?.size ${it[0].images?.size},lastTopPosition:$lastTopPosition")
                            adapter.notifyDataSetChanged()
                            manager.scrollToPosition(lastTopPosition)
                        }
                    }
                }

        // Once mini onboarding is done, waits one second and then checks the education flow for
        // the first card, but only if cards are already loaded.
        chatViewModel.miniOnboardingDoneLive.observe(viewLifecycleOwner) {
            if (it == true) {
                handler.postDelayed({
                    if (this::adapter.isInitialized && adapter.profileList.size > 0) {
                        checkSwipeEducation(0)
                    }
                }, 1000)
            }
        }
    }

    /**
     * Prefers the cached settings. If the fetch fails or returns no data, the error layout is
     * shown instead of cards.
     */
    fun refreshUserSetting() {
        val userSetting = amourViewModel.userSettingsLiveData.value
        if (userSetting != null) {
            refreshSwipeCards(userSetting)
        } else {
            amourViewModel.getUserSettings().observe(viewLifecycleOwner) { response ->
                val userSetting = response.data
                if (response.isSuccess && userSetting != null) {
                    refreshSwipeCards(userSetting)
                } else {
                    updateSwipeDisplay(SWIPE_ERROR)
                }
            }
        }
    }

    /**
     * All four animators share 3000 ms, so each four-value keyframe lands at 0, 1, 2 and 3 s. The
     * star fades from its current alpha to 0 while turning to 180 degrees, stays hidden, then
     * fades in while finishing at 360. The count does the reverse: it turns from 180 to 0 while
     * reaching alpha 1, holds, then fades out while turning to -180. The count therefore flips in
     * as the star flips out, and back again.
     */
    private fun startSuperLikeCountAnimation() {
        val animZoomInOutStar0 =
            ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.iv_super_like_star), "alpha",
                requireView().findViewById<ImageView>(R.id.iv_super_like_star).alpha,
                0f, 0f, 1f)
        val animStarRotate =
            ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.iv_super_like_star), "rotationY", 0f, 180f, 180f, 360f)
        val animZoomInOutCount0 =
            ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.tv_super_like_count), "alpha",
                requireView().findViewById<TextView>(R.id.tv_super_like_count).alpha,
                1f, 1f, 0f)
        val animCountRotate =
            ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tv_super_like_count), "rotationY", 180f, 0f, 0f, -180f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animZoomInOutStar0, animStarRotate, animZoomInOutCount0, animCountRotate)
        animatorSet.duration = 3000
        animatorSet.start()
    }

    /**
     * Needs a card on top; when every loaded card is swiped, topPosition equals the list size and
     * nothing happens. A free super like is used first. If none is left, gems are spent when the
     * balance covers RemoteConfig.superLikePrice; otherwise the gem paywall opens and the card
     * stays.
     */
    private fun superLike() {
        if (manager.topPosition >= adapter.profileList.size) {
            Xlog.d("btn_super_like.setOnClickListener():manager.topPosition >= adapter.profileList.size")
            return
        }
        val swipeProfile = adapter.profileList.get(manager.topPosition)
        // Records that the user has super liked; checkSwipeEducation reads this flag to skip the
        // super like education.
        if (!UserSP.getBoolean(context, "user_super_liked")) {
            UserSP.saveBoolean(context, "user_super_liked", true)
        }

        Xlog.d("amourViewModel.amourUserLiveData.value?.superLikeCount:${amourViewModel.amourContextLiveData.value?.superLikeCount}")
        if ((amourViewModel.amourContextLiveData.value?.superLikeCount?:0) > 0) {
            // Mutates the shared context object and sets it back, so observers redraw the count at
            // once. The count flip only plays while some super likes remain.
            amourViewModel.amourContextLiveData.value?.let {
                it.superLikeCount = it.superLikeCount - 1
                amourViewModel.amourContextLiveData.value = it
            }
            if ((amourViewModel.amourContextLiveData.value?.superLikeCount?:0) > 0) {
                startSuperLikeCountAnimation()
            }
            switchSuperLikeCard(swipeProfile)
        } else {
            // Charges the price as a negative delta and plays the floating cost label before
            // sending the card off.
            if (chatViewModel.getMyGemsCount() >= RemoteConfig.superLikePrice) {
                chatViewModel.updateUserDeltaGems(-RemoteConfig.superLikePrice)
                startSuperLikeGemAnimation()
                switchSuperLikeCard(swipeProfile)
            } else {
                // show gem paywall
                val params = Bundle()
                params.putString("source","swipe")
                params.putString("reason","usage")
                Tracker.logEvent("swipe_super_like_fail", params)
                Tracker.logEvent("swipe_superlike_cost_gem")
                showGemPayWall(2, "swipeSuperLike", true)
            }
        }
    }

    /**
     * The cost label rises 40 dp to its resting place over 800 ms. It fades out between 300 and
     * 800 ms, because the fade lasts 500 ms after a 300 ms delay.
     */
    private fun startSuperLikeGemAnimation() {
        requireView().findViewById<TextView>(R.id.tv_super_like_count_gems).text =
            "-${RemoteConfig.superLikePrice}\ud83d\udc8e"
        val y1 = ObjectAnimator
            .ofFloat(requireView().findViewById<View>(R.id.tv_super_like_count_gems), "translationY", getDp(40), 0f).apply {
                duration = 800
            }
        val fade = ObjectAnimator
            .ofFloat(requireView().findViewById<View>(R.id.tv_super_like_count_gems), "alpha", 1f, 0f).apply {
                duration = 500
                startDelay = 300
            }

        val animSet = AnimatorSet()
        animSet.play(y1).with(fade)
        animSet.start()
    }

    /**
     * Setting userSwipeAction to superLikes before the swipe makes onCardSwiped send a super like
     * instead of the default likes. The Top direction setting stays on the manager until
     * swipeLeftCard or cancelRewindCard replaces it.
     */
    private fun switchSuperLikeCard(swipeProfile: SwipeProfile) {
        swipeProfile.userSwipeAction = "superLikes"
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Top)
            .setDuration(Duration.Slow.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()
        manager.apply {
            setSwipeAnimationSetting(setting)
        }
        val topOverlay = manager.findViewByPosition(manager.topPosition)?.findViewById<View>(R.id.top_overlay)
        Xlog.d("switchSuperLikeCard():topOverlay?.alpha = [${topOverlay?.alpha}]")
        // Forces the top overlay of the current card fully visible for the upward swipe.
        topOverlay?.alpha = 1f
        Xlog.d("switchSuperLikeCard():manager.topPosition = [${manager.topPosition}]")
        Xlog.d("switchSuperLikeCard():topOverlay = [${topOverlay}]")
        Xlog.d("switchSuperLikeCard():topOverlay?.alpha = [${topOverlay?.alpha}]")
        // isSuperLikeIng stays set for the 500 ms before the programmatic swipe and is cleared
        // right after swipe() is called.
        manager.cardStackSetting.isSuperLikeIng = true
        handler.postDelayed({
            requireView().findViewById<CardStackView>(R.id.card_stack_view).swipe()
            manager.cardStackSetting.isSuperLikeIng = false
        }, 500)
    }

    /**
     * Rebuilds the whole stack from the settings: a new manager, a new adapter with an empty list,
     * and a new paged source. Every earlier card, scroll position and pending page is dropped.
     */
    fun refreshSwipeCards(userSetting: UserSetting) {
        manager = CardStackLayoutManager(context, this)
        manager.apply {
            setStackFrom(StackFrom.None)
            setVisibleCount(3)
            setTranslationInterval(8.0f)
            setScaleInterval(0.95f)
            setSwipeThreshold(0.4f)
            setMaxDegree(20.0f)
            // Only left and right are allowed directions, so the Top swipe that onCardSwiped also
            // accepts comes from switchSuperLikeCard's programmatic swipe.
            setDirections(Direction.HORIZONTAL)
            setCanScrollHorizontal(true)
            setCanScrollVertical(false)
            setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
            setOverlayInterpolator(LinearInterpolator())
        }

        requireView().findViewById<CardStackView>(R.id.card_stack_view).run {
            layoutManager = manager
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        }

        // The user's photo count comes from the cached own profile, and is 0 when that profile or
        // its images are absent.
        val myPhotoCount = chatViewModel.me?.images?.size?:0
        adapter = SwipeCardAdapter(
            this,
            postViewModel,
            chatViewModel,
            myPhotoCount
        )
        requireView().findViewById<CardStackView>(R.id.card_stack_view).adapter = adapter

        // init paging load
        val lowerBound = userSetting.ageLowerBound
        val upperBound = userSetting.ageUpperBound
        val targetGender = userSetting.targetGender ?: SwipeConfig.GENDER_EVERY_ONE
        // The country is restricted only when matchWorldWide is explicitly false; null or true
        // sends no country code.
        val isoCountryCode = if (userSetting.matchWorldWide == false) userSetting.isoCountryCode else null
        val fitlerBean = SwipeFilter(lowerBound, upperBound, targetGender, isoCountryCode, chatViewModel.me?.gender)
        // If both age bounds are missing, the upper bound becomes 17. An upper bound of exactly 50
        // is cleared to null while the lower bound stays. For example, a 25–50 filter is sent as
        // lower 25, upper null.
        if (fitlerBean.ageLowerBound == null && fitlerBean.ageUpperBound == null) {
            fitlerBean.ageUpperBound = 17
        } else if (fitlerBean.ageUpperBound == 50) {
            fitlerBean.ageUpperBound = null
        }
        Xlog.d("refreshSwipeCards():filter = [${fitlerBean}]")
        // Observers of the old source are removed before it is replaced, so its late pages cannot
        // be appended to the new adapter. likeSwipedProfileLive is removed too because it is
        // observed again below, which keeps one observer per refresh.
        if (this::pagedDataSource.isInitialized) {
            pagedDataSource.addedListLive.removeObservers(viewLifecycleOwner)
            pagedDataSource.networkState.removeObservers(viewLifecycleOwner)
            pagedDataSource.initLikesResponse.removeObservers(viewLifecycleOwner)
        }
        amourViewModel.likeSwipedProfileLive.removeObservers(viewLifecycleOwner)
        // pagedDataSource is assigned only here.
        pagedDataSource = SwipeCardPagedSource(fitlerBean)
        pagedDataSource.addedListLive.observe(viewLifecycleOwner) {
            // Each emission is a new page appended to the list. The insert range starts at the old
            // size: with 10 cards and a page of 10, the list grows to 20 and items 10 to 19 are
            // inserted. The status update is posted so it runs after the card view has handled the
            // insert.
            adapter.profileList.addAll(it)
            adapter.notifyItemRangeInserted(adapter.profileList.size - it.size, it.size)
            requireView().findViewById<CardStackView>(R.id.card_stack_view).post {
                onSwipeStatusUpdate()
            }
        }
        // Drops every card whose profile id matches the emitted profile. The adapter is redrawn
        // only when a card was actually removed.
        amourViewModel.likeSwipedProfileLive.observe(viewLifecycleOwner) {likeSwipedProfile ->
            Xlog.d("refreshSwipeCards():adapter.profileList.size = [${adapter.profileList.size}]")
            val filteredList = adapter.profileList.filter { it.profile.id != likeSwipedProfile.id }
            Xlog.d("refreshSwipeCards():filteredList.size = [${filteredList.size}]")
            Xlog.d("refreshSwipeCards():adapter.profileList.size = [${adapter.profileList.size}]")
            if (filteredList.size != adapter.profileList.size) {
                adapter.profileList.clear()
                adapter.profileList.addAll(filteredList)
                adapter.notifyDataSetChanged()
            }
        }

        // Keeps the latest network state for onSwipeStatusUpdate, which decides what to show once
        // the stack runs out.
        pagedDataSource.networkState.observe(viewLifecycleOwner) {
            currentNetworkState = it
            onSwipeStatusUpdate()
        }
        Tracker.logEvent("swipe_profiles_fetch_start")
        // Starts the first page. The initial response is observed only to log a success event;
        // display state comes from networkState.
        pagedDataSource.loadMore(true, context)
        pagedDataSource.initLikesResponse.observe(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                Tracker.logEvent("swipe_profiles_fetch_success")
            }
        }
    }

    lateinit var pagedDataSource: SwipeCardPagedSource
    /**
     * Null until the current source reports its first state. onSwipeStatusUpdate then falls
     * through to the card layout.
     */
    var currentNetworkState: NetworkState? = null

    /**
     * These values double as indices into locationLayouts, so their order must match the order of
     * the layouts listed there.
     */
    val SWIPE_LOADING = 0
    val SWIPE_ING = 1
    val SWIPE_NO_DATA = 2
    val SWIPE_ERROR = 3
    val SWIPE_HIDE = 4
    /**
     * Lazy because requireView needs the inflated view; the list is built on the first
     * updateSwipeDisplay call.
     */
    var locationLayouts = lazy {
        arrayListOf(
            requireView().findViewById<ConstraintLayout>(R.id.layout_loading),
            requireView().findViewById<ConstraintLayout>(R.id.layout_card_view),
            requireView().findViewById<ConstraintLayout>(R.id.layout_no_data),
            requireView().findViewById<ConstraintLayout>(R.id.layout_error),
            requireView().findViewById<ConstraintLayout>(R.id.layout_hide_profile)
        )
    }
    /**
     * Starts at -1 so the first updateSwipeDisplay call always applies its layout.
     */
    var curSwipeStatus = -1
    /**
     * Makes the super like count animation play only the first time the card layout appears for
     * this fragment instance.
     */
    var isCardViewFirstShow = true
    /**
     * With an empty adapter, or with every card swiped (topPosition equal to itemCount), the
     * network status picks loading, no data or error. A null or other status shows the card
     * layout. For example, with 20 cards, topPosition 20 and status RUNNING, the loading layout is
     * shown. While unswiped cards remain, the cards always show.
     */
    private fun onSwipeStatusUpdate() {
        Xlog.d("onSwipeStatusUpdate() adapter.itemCount:${adapter.itemCount},manager.topPosition:${manager.topPosition} ,currentNetworkState?.status:${currentNetworkState?.status} ")
        if (adapter.itemCount == 0) {
            when (currentNetworkState?.status) {
                Status.RUNNING -> updateSwipeDisplay(SWIPE_LOADING)
                Status.NO_DATA -> updateSwipeDisplay(SWIPE_NO_DATA)
                Status.FAILED -> updateSwipeDisplay(SWIPE_ERROR)
                else -> updateSwipeDisplay(SWIPE_ING)
            }
        } else if (adapter.itemCount == manager.topPosition) {
            when (currentNetworkState?.status) {
                Status.RUNNING -> updateSwipeDisplay(SWIPE_LOADING)
                Status.NO_DATA -> updateSwipeDisplay(SWIPE_NO_DATA)
                Status.FAILED -> updateSwipeDisplay(SWIPE_ERROR)
                else -> updateSwipeDisplay(SWIPE_ING)
            }
        } else {
            updateSwipeDisplay(SWIPE_ING)
        }
    }

    // CardStackListener interface
    override fun onCardDragging(direction: Direction, ratio: Float) {
    }

    override fun onCardDisappeared(view: View, position: Int) {
        Xlog.d("onCardDisappeared():view = [$view], position = [$position]")
    }

    // card swiped to direction
    override fun onCardSwiped(direction: Direction) {

        Xlog.d("onCardSwiped():direction = [$direction]")
        Xlog.d("onCardSwiped():manager.topPosition = [${manager.topPosition}]")
        Xlog.d("onCardSwiped():adapter.itemCount = [${adapter.itemCount}]")

        // save timestamp
        UserSP.saveLong(
            context,
            "swipeTimeStamp",
            System.currentTimeMillis()
        )

        val swipedPosition = manager.topPosition - 1
        // Guards against a swipe reported with no matching card, for example after the list was
        // cleared by the like-profile observer.
        if (swipedPosition < 0 || swipedPosition >= adapter.profileList.size) {
            Xlog.w("onCardSwiped():swipedPosition>=adapter.profileList.size")
            return
        }
        var swipedUser = adapter.profileList[swipedPosition]
        Xlog.d("onCardSwiped():swipedUser = [${swipedUser.profile.firstName}]")
        Xlog.d("onCardSwiped():userSwipeAction = [${swipedUser.userSwipeAction}]")

        // Right and Top are both positive swipes. A card with no action yet defaults to likes,
        // while the superLikes set by switchSuperLikeCard is kept. The rewind actions mark a card
        // that cancelRewindCard is sending back out, so no second request is made for it.
        if (direction == Direction.Top || direction == Direction.Right) {
            if (swipedUser.userSwipeAction == null) {
                swipedUser.userSwipeAction = "likes"
            }
            if (swipedUser.userSwipeAction == "rewindLikes"
                || swipedUser.userSwipeAction == "rewindSuperLikes") {
                // do not trigger
            } else  {
                // If the request fails, rollback brings the stack back to this card.
                like(swipedUser, swipedUser.userSwipeAction!!, failedCallback = {
                    rollback(swipedPosition)
                })
            }

            afterCardSwiped(swipedUser)
        } else if (direction == Direction.Left) {
            Xlog.d("onCardSwiped():swipedUser.userSwipeAction = [${swipedUser.userSwipeAction}]")
            // A rewindPass card is leaving again after a canceled rewind, so pass is not sent
            // twice. Every other left swipe is recorded as pass. Other directions fall through to
            // the preload check only.
            if (swipedUser.userSwipeAction == "rewindPass") {
                // do not trigger
            } else {
                swipedUser.userSwipeAction = "pass"
                pass(swipedUser, {
                    rollback(swipedPosition)
                })
            }

            afterCardSwiped(swipedUser)
        }

        // pre-load new profiles
        val differentCount = Math.max((pagedDataSource.pageSize * 0.3f).toInt(), 1)
        Xlog.d("swipeProfile onCardSwiped():manager.topPosition = [${manager.topPosition}],adapter.itemCount = [${adapter.itemCount},differentCount:${differentCount}]")
        if (manager.topPosition >= adapter.itemCount - differentCount) {
            Xlog.d("onCardSwiped():========loadMore()")
            loadMore()
        }
        onSwipeStatusUpdate()
    }

    /**
     * Clears a superLikes action and resets that card's heart overlay to ic_like, so a later swipe
     * of the card defaults to likes. The stack scrolls back only when the card is already behind
     * the top.
     */
    private fun rollback(swipedPosition: Int) {
        Xlog.d("rollback():swipedPosition = [${swipedPosition}]")
        val swipedUser = adapter.profileList[swipedPosition]
        if (swipedUser.userSwipeAction == "superLikes") {
            swipedUser.userSwipeAction = null
            val ivTopOverlay = manager.findViewByPosition(swipedPosition)?.findViewById<ImageView>(R.id.iv_right_overlay)
            ivTopOverlay?.setImageResource(R.drawable.ic_like)
        }
        if (swipedPosition < manager.topPosition) {
            manager.smoothScrollToPosition(swipedPosition)
        }
    }

    private fun afterCardSwiped(swipedUser: SwipeProfile) {
    }

    private fun loadMore() {
        pagedDataSource.loadMore()
    }

    /**
     * Does nothing before the first refresh or while the super like education overlay is up. A
     * rewind needs a swiped card and a top card still in the list; when every card is swiped, it
     * takes the final else branch. Non-premium users see the card come back, and after 300 ms a
     * paywall opens. Buying confirms the rewind; declining swipes the card out again.
     */
    fun rewind() {
        if (!this::manager.isInitialized) {
            Xlog.d("rewind():::manager.isInitialized==false")
            return
        }
        if (requireView().findViewById<RelativeLayout>(R.id.card_super_like_education).visibility == View.VISIBLE) {
            Xlog.d("rewind():::card_super_like_education.visibility == View.VISIBLE")
            return
        }
        val topPosition: Int = manager.topPosition
        var hasPrevious = topPosition > 0 && adapter.profileList.isNotEmpty()
        if (hasPrevious && manager.topPosition < adapter.profileList.size) {
            val topUser = adapter.profileList[manager.topPosition]
            val swipedUser = adapter.profileList[manager.topPosition - 1]
            Xlog.d("rewind(): topUser=${topUser}")
            Xlog.d("rewind(): lastRewindUser=${lastRewindUser}")
            Xlog.d("rewind(): swipedUser=${swipedUser}")

            // The card on top is the one restored by the previous rewind, so a second rewind in a
            // row is refused.
            if (lastRewindUser?.profile?.id == topUser.profile.id) {
                if (chatViewModel.me?.isPremium != true) {
                    showPayWall(8)
                } else {
                    Tracker.logEvent("swipe_rewind_fail", "reason", "alreadyRewind")
                    val alertMessage = getString(R.string.You_can_only_rewind_to_the_last_profile)
                    showAlertDialog(alertMessage)
                }
            } else if (amourViewModel.isSwipedProfileMatched(swipedUser.profile.id)) {
                if (chatViewModel.me?.isPremium != true) {
                    showPayWall(8)
                } else {
                    Tracker.logEvent("swipe_rewind_fail", "reason", "alreadyMatch")
                    val alertMessage = getString(R.string.We_cannot_rewind_because_it_was_a_match)
                    showAlertDialog(alertMessage)
                }
            } else {
                if (chatViewModel.me?.isPremium != true) {
                    Tracker.logEvent("swipe_rewind_fail", "reason", "usage")
                    Tracker.logEvent("swipe_go_premium_page", "source", "rewind")
                    rewindCard(swipedUser)
                    showLoading()
                    handler.postDelayed({
                        hideLoading()
                        // The rewind is already shown at this point; the paywall result decides
                        // between confirming it on the server and undoing it on screen.
                        showPayWall(8, javaClass.simpleName, callback = { isSuccess ->
                            if (isSuccess == true) {
                                rewindSuccess(swipedUser)
                            } else {
                                cancelRewindCard()
                            }
                        })
                    },300)
                } else {
                    rewindCard(swipedUser)
                    rewindSuccess(swipedUser)
                    Tracker.logEvent("swipe_rewind_success")
                }
            }
        } else {
            if (chatViewModel.me?.isPremium != true) {
                showPayWall(8)
            } else {
                Tracker.logEvent("swipe_rewind_fail", "reason", "rewindBeforeSwipe")
                val alertMessage = getString(R.string.You_can_only_rewind_to_the_last_profile)
                showAlertDialog(alertMessage)
            }
        }
    }

    /**
     * Clears the action so the next swipe of this card starts fresh, with null defaulting to
     * likes. The server's rewind response is used to resync the super like count and the gem
     * balance, each written only when it differs from the cached value.
     */
    internal fun rewindSuccess(swipedUser: SwipeProfile) {
        swipedUser.userSwipeAction = null

        // rewind succeed
        val profileId = swipedUser.profile.id
        Xlog.d("rewindProfileRemote():profileId = [${profileId}]")
        amourViewModel.rewindProfileRemote(profileId!!)
            .observe(viewLifecycleOwner) { response ->
                if (response.isSuccess) {
                    val profile = response.data

                    // update superLikeCount
                    if (profile != null) {
                        val newSuperLikeCount = profile.superLikeCount
                        if (newSuperLikeCount != amourViewModel.amourContextLiveData.value?.superLikeCount) {
                            // Mutates the shared context object in place and posts it, so
                            // observers redraw the count label.
                            amourViewModel.amourContextLiveData.value?.superLikeCount = profile.superLikeCount
                            amourViewModel.amourContextLiveData.postValue(amourViewModel.amourContextLiveData.value)
                        }

                        // update gems
                        val newGems = profile.wallet.gems
                        if (newGems != chatViewModel.me?.wallet?.gems) {
                            chatViewModel.updateUserFullGems(profile.wallet.gems)
                        }
                    }
                }
            }
    }

    /**
     * The card most recently brought back. Both rewind and cancelRewindCard read it.
     */
    var lastRewindUser: SwipeProfile? = null
    /**
     * Tags the card with a rewind action and brings it back from the side it left: likes and
     * superLikes from the right, pass from the left, anything else from the bottom. The rewind tag
     * is what stops onCardSwiped from re-sending when cancelRewindCard swipes the card out again.
     */
    fun rewindCard(swipedUser: SwipeProfile?) {
        lastRewindUser = swipedUser
        val rewindDirection: Direction = when (swipedUser?.userSwipeAction) {
            "likes" -> {
                lastRewindUser?.userSwipeAction = "rewindLikes"
                Direction.Right
            }
            "superLikes" -> {
                lastRewindUser?.userSwipeAction = "rewindSuperLikes"
                Direction.Right
            }
            "pass" -> {
                lastRewindUser?.userSwipeAction = "rewindPass"
                Direction.Left
            }
            else -> {
                Direction.Bottom
            }
        }

        val setting = RewindAnimationSetting.Builder()
            .setDirection(rewindDirection)
            .setDuration(Duration.Slow.duration)
            .setInterpolator(DecelerateInterpolator())
            .build()
        manager.setRewindAnimationSetting(setting)
        requireView().findViewById<CardStackView>(R.id.card_stack_view).rewind()
    }

    internal fun cancelRewindCard() {
        Xlog.d("cancelRewindCard() lastRewindUser:${lastRewindUser}")
        if (lastRewindUser != null) {
            // Chooses the exit side from the card's action. Rewind and plain actions map to the
            // same side, with superLikes leaving through the top and any unknown action leaving to
            // the left.
            val swipeDirection = when(lastRewindUser?.userSwipeAction) {
                "rewindLikes" -> Direction.Right
                "rewindSuperLikes" -> Direction.Top
                "rewindPass" -> Direction.Left
                "likes" -> Direction.Right
                "superLikes" -> Direction.Top
                "pass" -> Direction.Left
                else -> Direction.Left
            }
            val setting = SwipeAnimationSetting.Builder()
                .setDirection(swipeDirection)
                .setDuration(Duration.Fast.duration)
                .setInterpolator(AccelerateInterpolator())
                .build()
            manager.apply {
                setSwipeAnimationSetting(setting)
            }
            requireView().findViewById<CardStackView>(R.id.card_stack_view).swipe()
            // After one second the manager goes back to a slow swipe setting with no explicit
            // direction, replacing the fast setting used for the cancel.
            handler.postDelayed({
                val setting2 = SwipeAnimationSetting.Builder()
                    .setDuration(Duration.Slow.duration)
                    .setInterpolator(AccelerateInterpolator())
                    .build()
                manager.apply {
                    setSwipeAnimationSetting(setting2)
                }
            }, 1000)
        }
    }

    /**
     * A programmatic pass. onCardSwiped receives Left and records the card as pass.
     */
    fun swipeLeftCard() {
        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Left)
            .setDuration(Duration.Slow.duration)
            .setInterpolator(AccelerateInterpolator())
            .build()
        manager.apply {
            setSwipeAnimationSetting(setting)
        }
        requireView().findViewById<CardStackView>(R.id.card_stack_view).swipe()
    }

    override fun onCardCanceled() {
        Xlog.d("CardStackListener onCardCanceled():")
    }

    override fun onCardAppeared(view: View?, position: Int) {
        // Resets the heart overlay image that rollback may have changed to ic_like.
        val ivHeart = view?.findViewById<ImageView>(R.id.iv_right_overlay)
        ivHeart?.setImageResource(R.drawable.like)
        // increase swipe times
        val i = UserSP.getInt(context, UserSP.SWIPE_TIMES) +1
        UserSP.saveInt(context, UserSP.SWIPE_TIMES, i)

        Xlog.d("CardStackListener onCardAppeared():view = [$view], position = [$position], swipeTimes = [$i]")
        checkSwipeEducation(position)

        // Uses an exact match, so only the appearance that brings the counter to 30 can offer the
        // location dialog, and only while the remote flag is on.
        if (i == 30 && WonderlandRemoteConfig.swipePenetrationLocation) {
            checkSwipeLocationOptimization()
        }
    }

    /**
     * The dialog is offered only when fine location is not granted. The permanently-denied result
     * is computed but only logged.
     */
    private fun checkSwipeLocationOptimization() {
        val activity: Activity = requireActivity()
        val perm = Manifest.permission.ACCESS_FINE_LOCATION
        val isPermissionGranted = ContextCompat.checkSelfPermission(
            activity,
            perm
        ) == PackageManager.PERMISSION_GRANTED
        val isPermissionPermanentlyDenied =
            EasyPermissions.somePermissionPermanentlyDenied(activity, listOf(perm))
        Xlog.d("checkSwipeLocationOptimization():isPermissionGranted = [${isPermissionGranted}], isPermissionPermanentlyDenied = [${isPermissionPermanentlyDenied}]")
        if (!isPermissionGranted) {
            Tracker.logEvent("swipe_locationPopup_show")
            val dlg = SwipingLocationOptimizationDialog()
            dlg.ctaClickBlock = { checkLocationPermission() }
            dlg.show(parentFragmentManager, null)
        }
    }

    /**
     * Runs from the dialog's button, and again through EasyPermissions when the RC_LOCATION
     * request is granted. At that point the activity starts its location check.
     */
    @AfterPermissionGranted(RC_LOCATION)
    fun checkLocationPermission() {
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (EasyPermissions.hasPermissions(requireContext(), *perms)) {
            chatActivity?.startCheckLocation()
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, RC_LOCATION, *perms)
                    .setRationale(getString(R.string.LMK_needs_access_to_your_location_so_we_can_verify_your_country))
                    .setNegativeButtonText(getString(R.string.Deny))
                    .setPositiveButtonText(getString(R.string.Allow))
                    .build())
        }
    }

    override fun onCardRewound() {
        Xlog.d("CardStackListener onCardRewound():")
    }

    /**
     * A hidden profile overrides any requested status. Nothing happens unless the status changes:
     * then the layout whose index equals the status is shown, the others are hidden, and a
     * tracking event is logged once per transition. The first switch to cards plays the count
     * animation after 200 ms, if super likes remain.
     */
    private fun updateSwipeDisplay(requestedStatus: Int) {
        Xlog.d("updateSwipeDisplay():status = [${requestedStatus}]")

        val userSetting = amourViewModel.userSettingsLiveData.value
        Xlog.d("updateSwipeDisplay():showProfile = [${userSetting?.showProfile}]")

        var status = requestedStatus
        if (userSetting?.showProfile == false)
            status = SWIPE_HIDE
        Xlog.d("updateSwipeDisplay():newStatus = [${status}]")

        if (curSwipeStatus != status) {
            locationLayouts.value.forEachIndexed { index, layout ->
                layout.setVisibility(index == status)
            }

            curSwipeStatus = status

            if (status == SWIPE_NO_DATA) {
                Tracker.logEvent("swipe_profile_out")
            } else if (status == SWIPE_HIDE) {
                Tracker.logEvent("swipe_card_hidden")
            } else if (status == SWIPE_ERROR) {
                Tracker.logEvent("swipe_profile_error")
            } else if (status == SWIPE_ING) {
                if (isCardViewFirstShow) {
                    isCardViewFirstShow = false
                    if ((amourViewModel.amourContextLiveData.value?.superLikeCount ?: 0) > 0) {
                        handler.postDelayed({
                            startSuperLikeCountAnimation()
                        }, 200)
                    }
                }
            }
        }
    }

    /**
     * Walks a staged education index stored in UserSP, going from 0 to 1 to 2 to 3. Each stage
     * runs only when no fragment sits on top and the amour tab is current; stage 2 also needs the
     * card to have more than one image. After the stages, 13 or more appearances without a super
     * like show the super like education. Otherwise, 16 or more without a turbo show the turbo tip
     * on every check. For example, counter 14 with index 3 and no super like yet shows the super
     * like education.
     */
    private fun checkSwipeEducation(position: Int) {
        val cardShowTimes = UserSP.getInt(context, UserSP.SWIPE_TIMES)
        val swipeEducationIndex = UserSP.getInt(context, "swipe_education_index")
        Xlog.d("checkSwipeEducation() cardShowTimes:${cardShowTimes},position:$position,swipeEducationIndex:$swipeEducationIndex")
        Xlog.d("checkSwipeEducation() getTopStackFragment:${getTopStackFragment()}")
        if (swipeEducationIndex == 0 && getTopStackFragment() == null &&
            chatActivity?.curTabPosition == chatActivity?.TAB_AMOUR) {
            addFragment(R.id.container, SwipeEducationFragment.newInstance(swipeEducationIndex), animation = ANIMATION_ALPHA)
            UserSP.saveInt(context, "swipe_education_index", 1)
            Tracker.logEvent("swipe_education_swipe")
            amourViewModel.swipeCardTimesLiveData.postValue(cardShowTimes)
            return
        } else if (swipeEducationIndex == 1 && getTopStackFragment() == null &&
            chatActivity?.curTabPosition == chatActivity?.TAB_AMOUR) {
            addFragment(R.id.container, SwipeEducationFragment.newInstance(swipeEducationIndex), animation = ANIMATION_ALPHA)
            UserSP.saveInt(context, "swipe_education_index", 2)
            Tracker.logEvent("swipe_education_scroll")
            amourViewModel.swipeCardTimesLiveData.postValue(cardShowTimes)
            return
        } else if (swipeEducationIndex == 2 && getTopStackFragment() == null &&
            position <= adapter.profileList.size &&
            (adapter.profileList[position].profile.images?.size ?: 0) > 1 &&
            chatActivity?.curTabPosition == chatActivity?.TAB_AMOUR) {
            addFragment(R.id.container, SwipeEducationFragment.newInstance(swipeEducationIndex), animation = ANIMATION_ALPHA)
            UserSP.saveInt(context, "swipe_education_index", 3)
            Tracker.logEvent("swipe_education_switch")
            amourViewModel.swipeCardTimesLiveData.postValue(cardShowTimes)
            return
        } else if (cardShowTimes >= 13 && !UserSP.getBoolean(context, "user_super_liked")) {
            Xlog.d("checkSwipeEducation():cardShowTimes = [${cardShowTimes}]")
            showSuperLikeEducation()
        } else if (cardShowTimes >= 16 && !UserSP.getBoolean(context, "user_turboed")) {
            requireView().findViewById<TurboLayout>(R.id.turboLayout).showTurboTip()
        }
        // The staged branches return after posting the counter themselves, so this line covers the
        // remaining paths.
        amourViewModel.swipeCardTimesLiveData.postValue(cardShowTimes)
    }

    /**
     * Shows the overlay and hides the real super like button. On "got it", the education heart
     * moves so its center lands on the button's center. For example, a button at x 300 and width
     * 100, with the heart at x 100 and width 180, gives 200 + (100 - 180) / 2 = 160. After the
     * one-second animation the real button returns.
     */
    private fun showSuperLikeEducation() {
        requireView().findViewById<RelativeLayout>(R.id.card_super_like_education).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.btn_super_like_education).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.btn_super_like).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.btn_got_it).setOnClickListener {
            Tracker.logEvent("swipe_education_superlike_got_it")
            requireView().findViewById<RelativeLayout>(R.id.card_super_like_education).visibility = View.GONE
            val heartImage = requireView().findViewById<ImageView>(R.id.btn_super_like_education)
            val heartButton = requireView().findViewById<RelativeLayout>(R.id.btn_super_like)
            Xlog.d("showSuperLikeEducation():${heartButton.x}")
            Xlog.d("showSuperLikeEducation():${heartButton.y}")
            val x = heartButton.x - heartImage.x + (heartButton.width - heartImage.width) / 2
            val y = heartButton.y - heartImage.y + (heartButton.height - heartImage.height) / 2
            val tx = ObjectAnimator.ofFloat(heartImage, "translationX",x)
            val ty = ObjectAnimator.ofFloat(heartImage, "translationY",y)
            val scx = ObjectAnimator.ofFloat(heartImage, "scaleX", 0.5888889f)
            val scy = ObjectAnimator.ofFloat(heartImage, "scaleY", 0.5888889f)
            val animatorSet = AnimatorSet()
            animatorSet.play(tx).with(ty).with(scx).with(scy)
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            animatorSet.duration = 1000
            animatorSet.start()
            handler.postDelayed({
                requireView().findViewById<ImageView>(R.id.btn_super_like_education).visibility = View.GONE
                requireView().findViewById<RelativeLayout>(R.id.btn_super_like).visibility = View.VISIBLE
            },1000)
        }
        // Saved when the education is shown rather than when it is dismissed, so
        // checkSwipeEducation will not show it again.
        UserSP.saveBoolean(context, "user_super_liked", true)
        Tracker.logEvent("swipe_education_superlike")
    }

    /**
     * Returns false while the super like education overlay is visible, the same condition that
     * blocks rewind.
     */
    fun isFilterEnable(): Boolean {
        return requireView().findViewById<RelativeLayout>(R.id.card_super_like_education).visibility != View.VISIBLE
    }
}
