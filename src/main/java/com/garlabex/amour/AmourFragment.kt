/*
 * Hosts the swipe tab. It chooses between onboarding mock cards and the real swipe list, and shows
 * the list only once a country is known, walking a chain of location fallbacks to get one.
 * updateMiniOnboardingStatus picks between the mock-card mask and refreshLocationPermissionFlow.
 * The location chain runs checkMyUploadedLocation, then the fused last location, then fused
 * updates after a settings check, then the framework last-known fix and framework updates. Any
 * real fix is reverse-geocoded and uploaded. Every screen change goes through
 * updateLocationStatus, whose status value is also an index into locationLayouts.
 */
package com.garlabex.amour

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.garlabex.amour.like.WhoLikedMeFragment
import com.garlabex.amour.mock.MockSwipeCardAdapter
import com.garlabex.amour.remote.SwipeLike
import com.garlabex.amour.swipe.BaseAmourFragment
import com.garlabex.amour.swipe.SwipeEducationFragment
import com.garlabex.amour.swipe.SwipeFilterMenuDialogFragment
import com.garlabex.amour.swipe.SwipeFragment
import com.garlabex.amour.swipe.SwipeTurboEndDialog
import com.garlabex.amour.view.cardstackview.CardStackLayoutManager
import com.garlabex.amour.view.cardstackview.CardStackView
import com.garlabex.amour.view.cardstackview.Direction
import com.garlabex.amour.view.cardstackview.StackFrom
import com.garlabex.amour.view.cardstackview.SwipeAnimationSetting
import com.garlabex.amour.view.cardstackview.SwipeableMethod
import com.garlabex.chat.R
import com.garlabex.chat.minionboarding.AlbumConfig
import com.garlabex.chat.minionboarding.MiniOnboardingAlbumFragment
import com.garlabex.chat.minionboarding.MiniOnboardingFragment
import com.garlabex.chat.minionboarding.MiniOnboardingTargetGenderFragment
import com.garlabex.chat.remote.bean.UserLocation
import com.garlabex.chat.ui.me.MyProfileFragment
import com.garlabex.chat.util.mock.AmourMock
import com.garlabex.common.UserSP
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.blur
import com.garlabex.common.dp
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.setVisibility
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

import java.io.IOException

/**
 * Returns false for a fix flagged by the mock provider, after tracking an event that carries its
 * longitude and latitude as strings; any other fix returns true.
 */
fun Location.isFromRealProvider(): Boolean {
    if (this.isFromMockProvider) {
        // report the mocked coordinates
        val bundle = Bundle()
        bundle.putString("lon", this.longitude.toString())
        bundle.putString("lat", this.latitude.toString())
        Tracker.logEvent("mockLocationUsed", bundle)
    }

    Xlog.d("isFromRealProvider():${!this.isFromMockProvider}")
    return !this.isFromMockProvider
}

/**
 * Open base for the swipe tab; subclasses override initAvatarAndReadPoint, myRedPoint and
 * checkLocationPermission. It implements PermissionCallbacks for the EasyPermissions request made
 * in checkLocationPermission.
 */
open class AmourFragment : BaseAmourFragment(), EasyPermissions.PermissionCallbacks {
    /**
     * Status codes 0 to 4 are also positions in locationLayouts, so updateLocationStatus(2) shows
     * only layout_location_not_found. LOCATION_MINIONBOARD (5) matches no position, so all five
     * layouts are hidden.
     */
    var LOCATION_PERMISSION_NOT_GRANTED = 0
        private set

    val LOCATION_PERMISSION_DISABLE = 1
    val LOCATION_NOT_FOUND = 2
    val LOCATION_LOADING = 3
    val LOCATION_DONE = 4
    val LOCATION_MINIONBOARD = 5 //新人引导阶段

    /**
     * Set to true once the education fragment is added and never reset in this instance, so the
     * education is shown at most once per fragment.
     */
    var isSwipeEducationShow = false //是否已展示过sw或me教育引导弹窗

    /**
     * Replaced on each startMockCardsAnimation. It is cancelled when the status changes to
     * anything but LOCATION_MINIONBOARD, when onboarding is done, and in onDestroyView.
     */
    var mockCardcountDownTimer: CountDownTimer? = null

    /**
     * Starts at -1, which matches no status, so the first updateLocationStatus call always
     * applies. A later call with the same status does nothing.
     */
    var curLocationStatus = -1
    /**
     * Created in onViewCreated and reused. It is placed into layout_amour_content only when the
     * status becomes LOCATION_DONE.
     */
    lateinit var swipeFragment: SwipeFragment

    /**
     * Last badge count seen by updateSwipeLikeCount; a different count triggers a likes refresh.
     */
    var lastSwipeLikeCount = 0

    /**
     * Parent of the geocode coroutine. onDestroyView cancels it and installs a new Job, because a
     * coroutine launched under a cancelled parent is cancelled at once.
     */
    private var geocodeJob: Job = Job()

    companion object {
        // Request code that ties the permission request to the @AfterPermissionGranted method
        // checkLocationPermission.
        const val RC_LOCATION = 1024

        fun newInstance(): AmourFragment {
            val fragment = AmourFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.amour_fragment, container, false)
    }

    /**
     * locationCallback, fusedLocationClient and the settings fields further down are lateinit.
     * initFusedLocationClient sets them, and it has to run before any location method reads them.
     */
    private lateinit var locationCallback: LocationCallback
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Stays null until startRequestFrameworkLocationUpdate stores it, so stopLocationUpdates
     * removes the framework listener only after it has been registered.
     */
    private var locationManager: LocationManager? = null
    /**
     * The order matters: index i must be the layout for status i.
     */
    lateinit var locationLayouts: ArrayList<View>
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeFragment = SwipeFragment.newInstance()
        locationLayouts = arrayListOf(
            requireView().findViewById(R.id.layout_location_permission),
            requireView().findViewById(R.id.layout_location_disabled),
            requireView().findViewById(R.id.layout_location_not_found),
            requireView().findViewById(R.id.layout_loading),
            requireView().findViewById(R.id.layout_amour_content)
        )


        // Starts on the loading layout; updateMiniOnboardingStatus or the location flow later
        // settles the real state.
        updateLocationStatus(LOCATION_LOADING)
    }

    /**
     * initAvatarAndReadPoint runs first so that subclass visibility changes apply before the click
     * handlers and observers are wired to the view lifecycle.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initAvatarAndReadPoint()

        requireView().findViewById<TextView>(R.id.switch_swipe_like).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("source", "swipe")
            bundle.putBoolean("ifPremium", chatViewModel.isPremium)
            Tracker.logEvent("see_who_liked_me_click", bundle)
            addFragment(
                R.id.container,
                WhoLikedMeFragment.newInstance("swipe"),
                false,
                ANIMATION_RIGHT_TO_LEFT
            )
        }
        requireView().findViewById<ImageView>(R.id.iv_filter).setOnClickListener {
            // swipeFragment is attached only after the status reaches LOCATION_DONE, so before
            // that the filter button does nothing. It also does nothing while swipeFragment
            // reports filtering as disabled.
            if(!swipeFragment.isAdded) {
                Xlog.d("iv_filter():swipeFragment.isAdded==false")
                return@setOnClickListener
            }
            if (!swipeFragment.isFilterEnable()) {
                Xlog.d("iv_filter():swipeFragment.isFilterEnable==false")
                return@setOnClickListener
            }
            SwipeFilterMenuDialogFragment.newInstance().apply {
                // After the dialog applies a filter, swipeFragment reloads its user settings.
                filterCallback = {
                    swipeFragment.refreshUserSetting()
                }
            }.show(parentFragmentManager, null)
            // Marks the filter as discovered, so the filter education tip that appears from 8
            // swipes on is not shown afterwards.
            if (!UserSP.getBoolean(context, "user_swipe_filter")) {
                UserSP.saveBoolean(context, "user_swipe_filter", true)
            }

        }
        requireView().findViewById<TextView>(R.id.btn_enable_location).apply {
            this.setOnClickListener {
                Tracker.logEvent("swipe_verify_location_click")
                checkLocationPermission()
            }

        }
        // Opens the system location settings. On return, onResume re-checks permission while the
        // disabled layout is visible.
        requireView().findViewById<TextView>(R.id.btn_go_to_settings).apply {
            this.setOnClickListener {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }
        }
        // Restarts the flow from the country-code check rather than from the permission check.
        requireView().findViewById<TextView>(R.id.btn_refresh).apply {
            this.setOnClickListener {
                Tracker.logEvent("swipe_location_btn_refresh_click")
                checkMyUploadedLocation()
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_rewind).apply {
            this.setOnClickListener {
                // A rewind works only while the swipe list is visible; otherwise an alert explains
                // that only the last profile can be rewound.
                if (swipeFragment.isVisible) {
                    swipeFragment.rewind()
                } else {
                    showAlertDialog(getString(R.string.You_can_only_rewind_to_the_last_profile))
                }
                // Marks rewind as discovered, so the rewind education at the 10th swipe is
                // skipped.
                if (!UserSP.getBoolean(this@AmourFragment.context, "user_rewinded")) {
                    UserSP.saveBoolean(this@AmourFragment.context, "user_rewinded", true)
                }
            }
        }
        // The first entry of meLive supplies the header avatar; an empty list leaves the header
        // unchanged.
        chatViewModel.meLive?.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                requireView().findViewById<SimpleDraweeView>(R.id.iv_header)
                    .setAvatarUrl(list[0]?.avatarUrl)
            }
        }
        // When swipe mini onboarding turns true, the remote swipe config is reloaded and the
        // onboarding and location state is re-evaluated for the current profile.
        chatViewModel.mySwipeMiniOnboardingLive.observe(viewLifecycleOwner) {
            if (it == true) {
                refreshAmourUserConfig()
                chatViewModel.me?.let {
                    updateMiniOnboardingStatus(it)
                }

            }
        }
        chatViewModel.myPremiumLive.observe(viewLifecycleOwner) {
            if (it == true) {
                //会员状态变化后 刷新UserConfig
                refreshAmourUserConfig()
            }
        }
        // Initial evaluation. If me is still null, nothing is decided here and the decision waits
        // for a later trigger such as mySwipeMiniOnboardingLive.
        chatViewModel.me?.let {
            updateMiniOnboardingStatus(it)
        }

        // Opens the first unfinished onboarding step, in this order: user info; then the swipe
        // album, which male profiles reach through a target-gender step first; then the phone
        // binding check. With every step done it re-evaluates the status, which drops the mask if
        // no education is pending.
        requireView().findViewById<TextView>(R.id.btn_get_start).setOnClickListener {
            Tracker.logEvent("swipe_start_click", "miniOnboarded", chatViewModel.isMiniOnBoardingFinish)
            if (!chatViewModel.isMiniOnboardingUserInfoUploaded) {
                addFragment(
                    R.id.container,
                    MiniOnboardingFragment.newInstance("amour"),
                    false,
                    ANIMATION_BOTTOM_TO_TOP
                )
            } else if (chatViewModel.me?.isSwipeAlbumUploaded != true) {
                if (chatViewModel.me?.gender == "male") {
                    addFragment(
                        R.id.container,
                        MiniOnboardingTargetGenderFragment(),
                        false,
                        ANIMATION_BOTTOM_TO_TOP
                    )
                } else {
                    addFragment(
                        R.id.container,
                        MiniOnboardingAlbumFragment.newInstance(
                            AlbumConfig(
                                source = AlbumConfig.SOURCE_SWIPE_ONBOARDING
                            )
                        ),
                        false,
                        ANIMATION_BOTTOM_TO_TOP
                    )
                }
            } else if (!chatViewModel.isFirstWestVPNPass) {
                tryBindPhoneForWestVPN()
            } else {
                updateMiniOnboardingStatus(chatViewModel.me!!)
            }
        }

        //消息发送结果
        amourViewModel.matchMessageResultLiveData.observe(viewLifecycleOwner) {
            showMessageSendStatus(it)
        }
        amourViewModel.swipeCardTimesLiveData.observe(viewLifecycleOwner) {
            //滑动过10次卡片后 展示教育引导
            Xlog.d("amourViewModel.swipeCardTimeLiveData : ${it}")
            // The rewind tip fires only at exactly 10 swipes, the filter tip at 8 or more. For
            // example, at swipe 8 with the filter unseen the filter tip shows; at swipe 10 with
            // rewind unseen the rewind tip shows instead, since the branches exclude each other.
            // Each flag is saved before showing, so each tip appears once.
            if (it?.equals(10) == true && !UserSP.getBoolean(context, "user_rewinded")) {
                UserSP.saveBoolean(context, "user_rewinded", true)
                Tracker.logEvent("swipe_education_rewind")
                requireView().findViewById<ImageView>(R.id.iv_education_rewind).visibility = View.VISIBLE
                // 14 alpha keyframes over 3000 ms give 13 steps of about 231 ms: fade in, hold at
                // 1, then fade out in the last step. After the run the view stays VISIBLE at alpha
                // 0; a tap cancels the fade and sets it GONE.
                val objectAnim = ObjectAnimator.ofFloat(
                    requireView().findViewById<View>(R.id.iv_education_rewind), "alpha",
                    0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f
                )
                objectAnim.setDuration(3000)
                objectAnim.start()
                requireView().findViewById<ImageView>(R.id.iv_education_rewind).apply {
                    this.setOnClickListener {
                        objectAnim.cancel()
                        requireView().findViewById<ImageView>(R.id.iv_education_rewind).visibility = View.GONE
                    }

                }
            } else if (it != null && it >= 8 && !UserSP.getBoolean(context, "user_swipe_filter")) {
                UserSP.saveBoolean(context, "user_swipe_filter", true)
                Tracker.logEvent("swipe_education_filter")
                requireView().findViewById<ImageView>(R.id.iv_education_filter).visibility = View.VISIBLE
                // Uses the same 3000 ms, 14-keyframe fade as the rewind tip.
                val objectAnim = ObjectAnimator.ofFloat(
                    requireView().findViewById<View>(R.id.iv_education_filter), "alpha",
                    0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f
                )
                objectAnim.setDuration(3000)
                objectAnim.start()
                requireView().findViewById<ImageView>(R.id.iv_education_filter).apply {
                    this.setOnClickListener {
                        objectAnim.cancel()
                        requireView().findViewById<ImageView>(R.id.iv_education_filter)
                            .visibility = View.GONE
                    }

                }
            }
        }
        // Called directly so the turbo-expiry and education checks also run on first creation.
        onFragmentShow()

        // Creates the fused client, settings client, callback and request that the rest of the
        // location chain reads.
        initFusedLocationClient()
        refreshSeeWhoLikeMeLikes()
        chatViewModel.miniOnboardingDoneLive.observe(viewLifecycleOwner) {
            if (it == true) {
                // Waits 600 ms before trying the swipe education. showSwipeMeetEducation re-reads
                // its own conditions when it runs.
                handler.postDelayed({
                    chatViewModel.me?.let {
                        showSwipeMeetEducation(it)
                    }
                }, 600)
            }
        }
    }

    /**
     * Loads my like total. A total of 0 shows the swipe_like icon with no text. A positive total
     * shows the number with swipe_like_yes and, for non-premium users, offers the daily tooltip
     * built from the first like. Tapping the tooltip opens the who-liked-me list and shrinks the
     * tooltip.
     */
    private fun refreshSeeWhoLikeMeLikes() {
        amourViewModel.refreshMyLikes().observe(viewLifecycleOwner) {
            val likeTotal = it.data?.likeTotal ?: 0
            if (likeTotal == 0) {
                requireView().findViewById<TextView>(R.id.switch_swipe_like).text = ""
                requireView().findViewById<TextView>(R.id.switch_swipe_like)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.swipe_like, 0)
            } else {
                requireView().findViewById<TextView>(R.id.switch_swipe_like).text =
                    likeTotal.toString()
                requireView().findViewById<TextView>(R.id.switch_swipe_like)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.swipe_like_yes, 0)
                if (!chatViewModel.isPremium) {
                    showSeeWhoLikeYouTip(it.data!!.matchLikes[0])
                }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.layout_tooltip_newlike).setOnClickListener {
            addFragment(
                R.id.container,
                WhoLikedMeFragment.newInstance("swipe"),
                false,
                ANIMATION_RIGHT_TO_LEFT
            )
            hideSeeWhoLikeYouTip()
        }
    }

    private fun hideSeeWhoLikeYouTip() {
        // Returns early when the fragment has no view or the view lacks the tooltip.
        if (view?.findViewById<View>(R.id.layout_tooltip_newlike) == null) return
        val showView = requireView().findViewById<LinearLayout>(R.id.layout_tooltip_newlike)
        // The pivot sits at the top edge and 85% across the width, so the tooltip shrinks toward a
        // point near its top right; a 200 px width gives pivotX 170. measure(0, 0) asks for the
        // unconstrained size, so the pivot does not depend on a completed layout pass.
        showView!!.pivotY = 0f
        showView.measure(0, 0)
        val measuredWidth = showView.measuredWidth
        showView.pivotX = measuredWidth * 0.85f
        val animatorX = ObjectAnimator.ofFloat(showView, "scaleX", showView.scaleX, 0F)
        val animatorY = ObjectAnimator.ofFloat(showView, "scaleY", showView.scaleX, 0F)
        // Both axes shrink to 0 over 400 ms, and the tooltip is hidden whether the animation ends
        // or is cancelled.
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                requireView().findViewById<View>(R.id.layout_tooltip_newlike).setVisibility(false)
            }

            override fun onAnimationCancel(animation: Animator) {
                requireView().findViewById<View>(R.id.layout_tooltip_newlike).setVisibility(false)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.duration = 400
        animatorSet.start()
    }

    /**
     * Shows the tooltip at most once per day string from StringUtils.getFormatDayTime. The day is
     * saved before showing, so a second call on the same day returns at once.
     */
    private fun showSeeWhoLikeYouTip(swipeLike: SwipeLike) {
        val today = StringUtils.getFormatDayTime()
        val showedDay = UserSP.getString(activity, "showSeeWhoLikeYouTipDay")
        Xlog.d("showSeeWhoLikeYouTip():today = [${today}]:showedDay = [${showedDay}]")
        //每天展示一次提示 次日凌晨重置
        if (today == showedDay) return
        UserSP.saveString(activity, "showSeeWhoLikeYouTipDay", today)
        Tracker.logEvent("swipe_swlm_tooltip_impression")

        // With a null cover the previous image stays; otherwise the cover is blurred through the
        // blur helper.
        val cover = swipeLike.profile.amourCover
        if (cover != null) {
            requireView().findViewById<SimpleDraweeView>(R.id.iv_like_avatar)
                .blur(cover, 10, 24, 24)
        }
        requireView().findViewById<View>(R.id.layout_tooltip_newlike).setVisibility(true)
        val seeWhoLikeTip =
            requireView().findViewById<LinearLayout>(R.id.layout_tooltip_newlike)
        // Starts from scale 0 with the same pivot as the hide animation. 9 keyframes over 4000 ms
        // make 8 steps of 500 ms: the tooltip grows in the first step and holds for 3500 ms, then
        // onAnimationEnd runs the 400 ms shrink.
        seeWhoLikeTip.scaleX = 0f
        seeWhoLikeTip.scaleY = 0f
        seeWhoLikeTip.pivotY = 0f
        seeWhoLikeTip.measure(0, 0)
        val measuredWidth = seeWhoLikeTip.measuredWidth
        seeWhoLikeTip.pivotX = measuredWidth * 0.85f
        val objectAnimForX = ObjectAnimator.ofFloat(
            seeWhoLikeTip, "scaleX",
            0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f
        )
        objectAnimForX.setDuration(4000)
        val objectAnimForY = ObjectAnimator.ofFloat(
            seeWhoLikeTip, "scaleY",
            0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f
        )
        objectAnimForY.setDuration(4000)
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                hideSeeWhoLikeYouTip()
            }

            // A cancellation hides the tooltip at once, without the shrink.
            override fun onAnimationCancel(animation: Animator) {
                requireView().findViewById<View>(R.id.layout_tooltip_newlike).setVisibility(false)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animatorSet.playTogether(objectAnimForX, objectAnimForY)
        animatorSet.start()
    }

    /**
     * Sets up the fused client, the settings client, a one-shot callback, and a high-accuracy
     * request together with the settings request built from it. Both getLastLocation and
     * startLocationUpdates depend on these.
     */
    fun initFusedLocationClient() {
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireContext())
        mSettingsClient = LocationServices.getSettingsClient(requireContext())
        locationCallback = object : LocationCallback() {
            // Takes the last fix in the result. A null or mock fix marks the status not found and
            // hands over to the framework provider.
            override fun onLocationResult(locationResult: LocationResult) {
                Xlog.d("onLocationResult():locationResult = [${locationResult}]")
                val location = locationResult?.lastLocation
                if (location != null && location.isFromRealProvider()) {
                    Tracker.logEvent("swipe_location_get_update_success")
                    startGetAddressFromLocation(location!!)
                } else {
                    updateLocationStatus(LOCATION_NOT_FOUND, "onLocationResult")
                    startCheckFrameworkLocation()
                }
                // One-shot. Fused updates stop after the first result, whether it succeeded or
                // fell through to the framework lookup, which keeps its own listener.
                fusedLocationClient.removeLocationUpdates(locationCallback)
            }

            override fun onLocationAvailability(p0: LocationAvailability) {
                super.onLocationAvailability(p0)
                Xlog.d("onLocationAvailability():p0 = [${p0}]")
                // Only an explicit "not available" triggers the fallback.
                if (!p0.isLocationAvailable) {
                    // Stops both fused and any framework updates before the framework lookup
                    // starts again.
                    stopLocationUpdates()
                    updateLocationStatus(LOCATION_NOT_FOUND, "onLocationAvailability")
                    startCheckFrameworkLocation()
                }
            }
        }

        mLocationRequest = LocationRequest.create()
        // The interval is 10000 ms and the fastest interval 5000 ms, at high accuracy. The same
        // request is what the settings check below verifies.
        mLocationRequest.interval = UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(mLocationRequest)
        mLocationSettingsRequest = builder.build()
    }

    /**
     * A turboExpiryTime of 0 means no turbo is active.
     */
    override fun onFragmentShow() {
        super.onFragmentShow()
        val turboExpiryTime = UserSP.getLong(context, "turboExpiryTime")
        Xlog.d("onFragmentShow() turboExpiryTime:" + turboExpiryTime)
        // Once the current time passes a positive expiry, the value is reset to 0 before the
        // dialog shows. With an expiry of 1000 and a current time of 2000, the dialog shows once
        // and later calls skip it.
        if (turboExpiryTime > 0 && System.currentTimeMillis() > turboExpiryTime) {
            UserSP.saveLong(context, "turboExpiryTime", 0)
            SwipeTurboEndDialog().show(parentFragmentManager, null)
        }
        chatViewModel.me?.let {
            showSwipeMeetEducation(it)
        }
    }

    internal fun updateMiniOnboardingStatus(myUserProfile: UserProfile) {
        val isEducationDone =
            UserSP.getBoolean(context, UserSP.SWIPE_MEET_EDUCATION_DONE) == true
        // Education is needed only when all three hold: the profile has not uploaded a swipe image
        // (null counts as not uploaded), swipePenetrationPhoto is on, and the done flag is unset.
        val needSwipeEducation = (myUserProfile.extra?.didUploadSwipeImage != true
                && WonderlandRemoteConfig.swipePenetrationPhoto
                && !isEducationDone)
        // A null isSwipeMiniOnbardingFinish counts as finished; only an explicit false keeps
        // onboarding open.
        val miniOnboardingFinished = myUserProfile.isSwipeMiniOnbardingFinish != false
        Xlog.d("updateMiniOnboardingStatus():didUploadSwipeImage = [${myUserProfile.extra?.didUploadSwipeImage}],isEducationDone = [$isEducationDone],needSwipeEducation = [${needSwipeEducation}]")
        // If onboarding is finished and no education is pending, the mask is dropped and the
        // location flow starts. Otherwise mock cards run behind the mask, and the mini block
        // covers them only while onboarding is unfinished.
        if (miniOnboardingFinished && !needSwipeEducation) {
            // 新人引导结束后 展示Swipe列表 初始化定位界面
            mockCardcountDownTimer?.cancel()
            requireView().findViewById<RelativeLayout>(R.id.masking_get_start).visibility = View.GONE
            refreshLocationPermissionFlow()
        } else {
            // 新人引导界面。初始化mock卡片的界面
            requireView().findViewById<RelativeLayout>(R.id.masking_get_start).visibility = View.VISIBLE
            // updateLocationStatus starts the mock timer here, and initializeMockSwipeProfile
            // restarts it after binding the adapter; each start cancels the previous timer.
            updateLocationStatus(LOCATION_MINIONBOARD)
            initializeMockSwipeProfile()
            requireView().findViewById<View>(R.id.layout_swipe_mini_block)
                .visibility = if (miniOnboardingFinished) View.GONE else View.VISIBLE
            // Delayed 600 ms; showSwipeMeetEducation re-reads the done flag and the tab state at
            // that time.
            handler.postDelayed({
                showSwipeMeetEducation(myUserProfile)
            }, 600)
        }
    }

    private fun showSwipeMeetEducation(myUserProfile: UserProfile) {
        val isEducationDone =
            UserSP.getBoolean(context, UserSP.SWIPE_MEET_EDUCATION_DONE) == true
        val needSwipeEducation = (myUserProfile.extra?.didUploadSwipeImage != true
                && WonderlandRemoteConfig.swipePenetrationPhoto
                && !isEducationDone)
        val miniOnboardingFinished = myUserProfile.isSwipeMiniOnbardingFinish != false
        val curPagePosition = chatActivity?.curTabPosition
        Xlog.d("showSwipeMeetEducation():myUserProfile = [${myUserProfile}],needSwipeEducation = [${needSwipeEducation}],isEducationDone = [$isEducationDone],isMiniOnboardingFinished = [${miniOnboardingFinished}],curPagePosition = [${curPagePosition}],getTopStackFragment() = [${getTopStackFragment()}]")
        //do not overlap swipe onboarding and mini onboarding
        if (!isSwipeEducationShow && needSwipeEducation && miniOnboardingFinished && !isEducationDone && (chatActivity?.curTabPosition == chatActivity?.TAB_AMOUR) && getTopStackFragment() == null) {
            isSwipeEducationShow = true
            Tracker.logEvent("swipe_featureEdu_show")
            addFragment(
                R.id.container,
                SwipeEducationFragment.newInstance(3).apply {
                    // Dismissing saves the done flag, so the following updateMiniOnboardingStatus
                    // sees no pending education and, with onboarding finished, enters the location
                    // flow.
                    dismissBlock = {
                        UserSP.saveBoolean(context, UserSP.SWIPE_MEET_EDUCATION_DONE, true)
                        updateMiniOnboardingStatus(myUserProfile)
                    }
                },
                false, ANIMATION_ALPHA
            )
        }

    }

    /**
     * Chooses the location screen in priority order. The remote flag together with a known profile
     * country code skips location entirely. A granted permission goes to the country check. A
     * disabled layout that is already visible keeps the disabled screen. Otherwise the permission
     * prompt is shown.
     */
    fun refreshLocationPermissionFlow() {


        val result = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        Xlog.d("refreshLocationPermissionFlow():result " + result)
        // A missing profile and an empty country code both fail this branch.
        if (WonderlandRemoteConfig.swipePenetrationLocation && !chatViewModel.me?.isoCountryCode.isNullOrEmpty()) {
            updateLocationStatus(LOCATION_DONE)
        } else if (result == PackageManager.PERMISSION_GRANTED) {
            //有定位权限了，获取一次当前定位
            checkMyUploadedLocation()
        } else if (requireView().findViewById<LinearLayout>(R.id.layout_location_disabled)
                .getVisibility() == View.VISIBLE
        ) {
            //拒绝就显示拒绝页面
            updateLocationStatus(LOCATION_PERMISSION_DISABLE)
        } else {
            //没有授予定位权限，显示请求授权界面
            updateLocationStatus(LOCATION_PERMISSION_NOT_GRANTED)
        }


    }


    /**
     * A cached country code shows the content at once, then the server is asked. A server code is
     * cached and shows the content. Anything else, including a failed call, drops to loading and
     * starts the device location chain, even if a cached code had already shown the content.
     */
    fun checkMyUploadedLocation() {
        if (UserSP.getString(context, "isoCountryCode") != null) {
            updateLocationStatus(LOCATION_DONE)
        }
        amourViewModel.getUserSettings().observe(viewLifecycleOwner) {
            // Successful settings are published whether or not they carry a country code.
            if (it.isSuccess) {
                (amourViewModel.userSettingsLiveData as MutableLiveData).postValue(it.data)
            }

            if (it.isSuccess && !it.data?.isoCountryCode.isNullOrEmpty()) {
                Tracker.logEvent("swipe_location_had_iso_country_code")
                UserSP.saveString(context, "isoCountryCode", it.data?.isoCountryCode)
                updateLocationStatus(LOCATION_DONE)
            } else {
                updateLocationStatus(LOCATION_LOADING)
                getLastLocation()
            }
        }
    }

    /**
     * First device step: a real cached fused fix is geocoded. A null or mock fix, or a failed
     * task, moves on to fresh fused updates.
     */
    private fun getLastLocation() {
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location: Location? ->
                Xlog.d("getLastLocation() success :location = [${location}]")
                if (location != null && location.isFromRealProvider()) {
                    Tracker.logEvent("swipe_location_get_last_success")
                    startGetAddressFromLocation(location!!)
                } else {
                    Tracker.logEvent("swipe_location_get_last_fail")
                    startLocationUpdates()
                }
            }
            .addOnFailureListener { it ->
                Xlog.d("getLastLocation() failed :" + it)
                Tracker.logEvent("swipe_location_get_last_fail")
                startLocationUpdates()
            }
    }

    private lateinit var mLocationRequest: LocationRequest
    private lateinit var mSettingsClient: SettingsClient
    private lateinit var mLocationSettingsRequest: LocationSettingsRequest
    private val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 10000
    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS: Long =
        UPDATE_INTERVAL_IN_MILLISECONDS / 2

    /**
     * Listener for the last fallback step. A mock fix is ignored and updates continue; a real fix
     * is geocoded and then all updates are stopped.
     */
    private val mLocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            Xlog.d("onLocationChanged():location = [${location}]")
            //肯定有location才会执行该回调 先不判断是否获取到定位
            if (location.isFromRealProvider()) {
                Tracker.logEvent("swipe_location_get_platform_update_success")
                startGetAddressFromLocation(location)
                stopLocationUpdates()
            }

        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            Xlog.d("onStatusChanged():provider = [$provider], status = [$status], extras = [$extras]")
        }

        override fun onProviderEnabled(provider: String) {
            Xlog.d("onProviderEnabled():provider = [${provider}]")
        }

        override fun onProviderDisabled(provider: String) {
            Xlog.d("onProviderDisabled():provider = [${provider}]")
        }
    }

    /**
     * With no activity attached nothing happens, since both task listeners are bound to the
     * activity. If the settings check succeeds, fused updates start. Any failure first marks the
     * status not found and starts the framework fallback. Depending on the status code, it then
     * shows the system resolution dialog with request code 2, or a toast when settings cannot be
     * changed here.
     */
    private fun startLocationUpdates() {
        //确保fragment绑定Activity 我们需要拿到activity去检查定位权限和请求授权
        if (activity == null) return
        // Begin by checking if the device has the necessary location settings.
        mSettingsClient
            .checkLocationSettings(mLocationSettingsRequest)
            .addOnSuccessListener(
                requireActivity()
            ) {
                Tracker.logEvent("swipe_location_settings_success")
                Xlog.d("startLocationUpdates():", "All location settings are satisfied.")
                requestLocationUpdates()
            }
            .addOnFailureListener(
                requireActivity()
            ) { e ->
                val statusCode = (e as ApiException).statusCode
                Tracker.logEvent("swipe_location_settings_failure", "statusCode", statusCode.toString())
                updateLocationStatus(LOCATION_NOT_FOUND, "swipe_location_settings_failure")
                startCheckFrameworkLocation()
                // Any other status code only gets the fallback already started above.
                when (statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        Xlog.d(
                            "AmourFragment",
                            "Location settings are not satisfied. Attempting to upgrade " +
                                    "location settings "
                        )
                        try {
                            // Show the dialog by calling startResolutionForResult().
                            val rae = e as ResolvableApiException
                            val REQUEST_CHECK_SETTINGS =2
                            rae.startResolutionForResult(
                                requireActivity(),
                                REQUEST_CHECK_SETTINGS
                            )
                        } catch (sie: IntentSender.SendIntentException) {
                            Xlog.d("startLocationUpdates():e = [${e}]", "PendingIntent unable to execute request.")
                            Tracker.logEvent("swipe_location_settings_failure", "statusCode", "SendIntentException")
                        }
                    }
                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                        val errorMessage =
                            "Location settings are inadequate, and cannot be " +
                                    "fixed here. Fix in Settings."
                        Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                    }
                }

            }
    }

    /**
     * Results arrive on the calling thread's Looper, which is the main thread here, since the call
     * runs from a success listener bound to the activity.
     */
    private fun requestLocationUpdates() {
        Tracker.logEvent("swipe_location_request_updates")
        Xlog.d("requestLocationUpdates():" + mLocationRequest)
        fusedLocationClient.requestLocationUpdates(
            mLocationRequest, locationCallback, Looper.myLooper()
        )
    }

    /**
     * Publishes a successful remote swipe context to amourContextLiveData; failures are dropped.
     */
    private fun refreshAmourUserConfig() {
        amourViewModel.getAmourContextRemote().observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                (amourViewModel.amourContextLiveData as MutableLiveData).postValue(it.data)
            }
        }
    }

    /**
     * Builds a card stack from AmourMock seed profiles. Three cards are visible, swipes are
     * horizontal only and both automatic and manual, and the automatic swipe goes right over 1000
     * ms. The timer that nudges the top card starts afterwards.
     */
    private fun initializeMockSwipeProfile() {
        val postFeedViewModel =
            ViewModelProvider(requireActivity()).get(PostFeedViewModel::class.java)

        val seedProfiles = AmourMock.getSeedAmourUserProfile(requireContext())

        val adapter = MockSwipeCardAdapter(this, postFeedViewModel, chatViewModel, seedProfiles)

        val layoutManager = CardStackLayoutManager(context)

        layoutManager.setStackFrom(StackFrom.None)
        layoutManager.setVisibleCount(3)
        layoutManager.setTranslationInterval(8.0f)
        layoutManager.setScaleInterval(0.95f)
        layoutManager.setSwipeThreshold(1.0f)
        layoutManager.setMaxDegree(20.0f)
        layoutManager.setDirections(Direction.HORIZONTAL)
        layoutManager.setCanScrollHorizontal(true)
        layoutManager.setCanScrollVertical(false)
        layoutManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        layoutManager.setOverlayInterpolator(LinearInterpolator())

        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(1000)
            .build()
        layoutManager.setSwipeAnimationSetting(setting)

        requireView().findViewById<CardStackView>(R.id.mock_card_stack).setLayoutManager(layoutManager)

        requireView().findViewById<CardStackView>(R.id.mock_card_stack).setAdapter(adapter)


        startMockCardsAnimation()
    }


    fun startMockCardsAnimation() {
        Xlog.d("startMockCardsAnimation():")
        // With no view or no stack, nothing starts.
        val mockStack = view?.findViewById<CardStackView>(R.id.mock_card_stack)
        if (mockStack != null) {
            // The offset is 60% of the screen width to the left; a 1080 px wide screen gives -648
            // px.
            val scrollX = -mockStack.resources.displayMetrics.widthPixels * 0.6f
            // Cancelled first, so repeated calls leave a single running timer.
            mockCardcountDownTimer?.cancel()
            // 216,000,000 ms total with 3000 ms ticks gives about 60 hours of ticks. Each tick
            // scrolls only when the stack reports scrollX 0.
            mockCardcountDownTimer = object : CountDownTimer(216000000L, 3000L) {
                override fun onTick(millisUntilFinished: Long) {
                    if (requireView().findViewById<CardStackView>(R.id.mock_card_stack).scrollX == 0)
                        requireView().findViewById<CardStackView>(R.id.mock_card_stack)
                            .smoothScrollBy(scrollX.toInt(), 0)
                }

                override fun onFinish() {
                    Xlog.d("countDownTimer onFinish():")
                }
            }
            mockCardcountDownTimer?.start()
        }
    }

    fun cancelMockCardsAnimation() {
        Xlog.d("cancelMockCardsAnimation():")
        mockCardcountDownTimer?.cancel()
    }

    /**
     * Success and failure each set their own background color and message; both then show the
     * match's cover and run the same fade.
     */
    fun showMessageSendStatus(result: AmourViewModel.MatchMessageResult) {
        Xlog.d("showMessageSendStatus():result = [${result}]")
        if (result.isSuccess) {
            requireView().findViewById<CardView>(R.id.layout_message_result)
                .findViewById<RelativeLayout>(R.id.view_background)
                .setBackgroundColor(Color.parseColor("#37D1FF"))
            requireView().findViewById<CardView>(R.id.layout_message_result)
                .findViewById<TextView>(R.id.tv_message)
                .text = getString(R.string.Message_sent_successfully)
        } else {
            requireView().findViewById<CardView>(R.id.layout_message_result)
                .findViewById<RelativeLayout>(R.id.view_background)
                .setBackgroundColor(Color.parseColor("#FF7180"))
            requireView().findViewById<CardView>(R.id.layout_message_result)
                .findViewById<TextView>(R.id.tv_message)
                .text = getString(R.string.Message_failed_to_send)
        }
        requireView().findViewById<CardView>(R.id.layout_message_result)
            .findViewById<SimpleDraweeView>(R.id.iv_cover)
            .setAvatarUrl(result.userProfile.amourCover)
        // 10 keyframes over 2000 ms make 9 steps of about 222 ms: fade in, hold, then fade out.
        val objectAnim = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(R.id.layout_message_result), "alpha",
            0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f
        )
        objectAnim.setDuration(2000)
        objectAnim.start()
    }

    private fun hideMissedMatchTip() {
        // Uses context.dp(80), or 240 when no context is attached. The tip slides up by that
        // height over 400 ms and is hidden when the animation ends or is cancelled.
        val height = context?.dp(80) ?: 240
        val animatorY = ObjectAnimator.ofFloat(
            requireView().findViewById<View>(R.id.layout_missed_a_match), "translationY",
            0f, -height.toFloat()
        )
        animatorY.duration = 400

        animatorY.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                requireView().findViewById<View>(R.id.layout_missed_a_match).setVisibility(false)
            }

            override fun onAnimationCancel(animation: Animator) {
                requireView().findViewById<View>(R.id.layout_missed_a_match).setVisibility(false)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        animatorY.start()
    }

    /**
     * Null when the view is gone; subclasses may return null outright.
     */
    open val myRedPoint: View?
        get() = view?.findViewById(R.id.my_red_point)

    /**
     * Open so that variants can hide the header and red point after this runs. It also observes
     * swipeBadgeLiveData to keep the likes badge current.
     */
    open fun initAvatarAndReadPoint() {
        requireView().findViewById<SimpleDraweeView>(R.id.iv_header).visibility = View.VISIBLE
        requireView().findViewById<SimpleDraweeView>(R.id.iv_header).apply {
            setOnClickListener {
                // Without uploaded user info, tapping the avatar opens onboarding instead of the
                // profile.
                if (!chatViewModel.isMiniOnboardingUserInfoUploaded) {
                    addFragment(
                        R.id.container,
                        MiniOnboardingFragment.newInstance("amour")
                    )
                } else {
                    addFragment(
                        R.id.container,
                        MyProfileFragment.newInstance(),
                        false,
                        ANIMATION_RIGHT_TO_LEFT
                    )
                }
            }
        }
        chatViewModel.swipeBadgeLiveData.observe(viewLifecycleOwner) {
            updateSwipeLikeCount(it!!.swipeLikeBadgeCount)
        }
    }

    /**
     * Refreshes the like list only when the count differs from the last one seen. Because
     * lastSwipeLikeCount starts at 0, an initial badge of 0 triggers nothing, while 3 triggers a
     * refresh. A positive count shows the badge, scales it back to 1 and sets its text; 0 or less
     * hides it.
     */
    private fun updateSwipeLikeCount(swipeLikeCount: Int) {
        if (swipeLikeCount != lastSwipeLikeCount) {
            refreshSeeWhoLikeMeLikes()
            this.lastSwipeLikeCount = swipeLikeCount;
        }
        if (swipeLikeCount > 0) {
            requireView().findViewById<View>(R.id.likes_red_point_count).setVisibility(true)
            val animatorX = ObjectAnimator.ofFloat(
                requireView().findViewById<View>(R.id.likes_red_point_count),
                "scaleX",
                requireView().findViewById<TextView>(R.id.likes_red_point_count).scaleX, 1F
            )
            val animatorY = ObjectAnimator.ofFloat(
                requireView().findViewById<View>(R.id.likes_red_point_count),
                "scaleY",
                requireView().findViewById<TextView>(R.id.likes_red_point_count).scaleY, 1F
            )
            val set = AnimatorSet()
            set.play(animatorX).with(animatorY)
            set.start()
            requireView().findViewById<TextView>(R.id.likes_red_point_count)
                .setText(swipeLikeCount.toString())
        } else {
            requireView().findViewById<View>(R.id.likes_red_point_count).setVisibility(false)
        }
    }

    /**
     * EasyPermissions calls this method again once the RC_LOCATION request is granted, so the
     * granted branch also covers the path after a grant.
     */
    @AfterPermissionGranted(RC_LOCATION)
    open fun checkLocationPermission() {
        Xlog.d("checkLocationPermission():")
        val locationPermission = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (EasyPermissions.hasPermissions(requireContext(), *locationPermission)) {
            Tracker.logEvent("swipe_location_approve")
            // Already have permission, do the thing
            checkMyUploadedLocation()
        } else {
            // Do not have permissions, request them now
            val permissionRequest =
                PermissionRequest.Builder(this, RC_LOCATION, *locationPermission)
                    .setRationale(getString(R.string.LMK_needs_access_to_your_location_so_we_can_verify_your_country))
                    .setNegativeButtonText(getString(R.string.Deny))
                    .setPositiveButtonText(getString(R.string.Allow)).build()
            EasyPermissions.requestPermissions(permissionRequest)


        }
    }

    /**
     * Only a permanent denial switches to the disabled screen. A plain denial leaves the current
     * screen, so the button can ask again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        super.onPermissionsDenied(requestCode, perms)
        Xlog.d("onPermissionsDenied():requestCode = [${requestCode}], perms = [${perms}]")
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            updateLocationStatus(LOCATION_PERMISSION_DISABLE)
        }
    }

    /**
     * The grant needs no handling here, because the annotated checkLocationPermission runs again.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Xlog.d("onPermissionsGranted():requestCode = [${requestCode}], perms = [${perms}]")
    }

    //从设置里回来重新判断
    override fun onResume() {
        super.onResume()
        Xlog.d("onResume():layout_location_disabled.visibility " + requireView().findViewById<LinearLayout>(R.id.layout_location_disabled).getVisibility())
        // Re-evaluated only while the disabled screen is visible. refreshLocationPermissionFlow
        // then moves on to the country check if permission is now granted, or stays on the
        // disabled screen.
        if (requireView().findViewById<LinearLayout>(R.id.layout_location_disabled).getVisibility() == View.VISIBLE) {
            val result = ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (result == PackageManager.PERMISSION_GRANTED) {
                Tracker.logEvent("swipe_location_approve")
            }
            refreshLocationPermissionFlow()
        }
    }

    /**
     * Can be called before any framework request, since locationManager may still be null; the
     * fused client must already be initialized.
     */
    private fun stopLocationUpdates() {
        this.locationManager?.removeUpdates(mLocationListener)
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * The timer, both location listeners and the geocode coroutine are stopped before the view
     * goes, since their callbacks reach the view or its lifecycle owner.
     */
    override fun onDestroyView() {
        cancelMockCardsAnimation()
        stopLocationUpdates()
        geocodeJob.cancel()
        geocodeJob = Job()
        super.onDestroyView()
    }

    /**
     * reason is sent only with the not-found event.
     */
    private fun updateLocationStatus(status: Int, reason: String? = null) {
        Xlog.d("updateLocationStatus():status = [${status}]")
        if (status != curLocationStatus) {
            locationLayouts.forEachIndexed { index, view ->
                view.setVisibility(index == status)
            }
            // swipeFragment is inserted once; later LOCATION_DONE transitions reuse it.
            if (status == LOCATION_DONE && !swipeFragment.isAdded) {
                replaceFragment(R.id.layout_amour_content, swipeFragment, false, false)
            }
            if (status == LOCATION_PERMISSION_DISABLE) Tracker.logEvent("swipe_location_decline")
            if (status == LOCATION_NOT_FOUND) Tracker.logEvent("swipe_location_get_fail", "reason", reason)
            if (status == LOCATION_PERMISSION_NOT_GRANTED) Tracker.logEvent("swipe_verify_location_view")
            // Any status other than LOCATION_MINIONBOARD cancels the mock timer.
            if (status == LOCATION_MINIONBOARD) {
                startMockCardsAnimation()
            } else cancelMockCardsAnimation()
            curLocationStatus = status
        }

    }

    private fun startGetAddressFromLocation(location: Location) {
        // Cancelled when the view is destroyed. It resumes on the main thread because
        // getAddressFromLocation calls requireContext and observes LiveData there.
        GlobalScope.launch(geocodeJob) {
            withContext(Dispatchers.Main) {
                getAddressFromLocation(location)
            }
        }
    }

    /**
     * Uses only the first address. The coordinates uploaded are the Address's own latitude and
     * longitude, not those of the raw fix. A successful upload with data refreshes a resumed swipe
     * list, shows the content and publishes the returned settings. A failed upload or an empty
     * geocode result shows not found with a distinct reason.
     */
    suspend fun getAddressFromLocation(location: Location) {
        //地理位置编码模块是阻塞式的 这里就异步处理了
        Xlog.d("getAddressFromLocation():location = [${location}],Thread.currentThread():${Thread.currentThread()}")
        // Resolves to the member getAddressByGeocoder below, which suspends here while the
        // blocking lookup runs on Dispatchers.IO.
        val addresses = getAddressByGeocoder(requireContext(), location)
        Xlog.d("getAddressFromLocation():addresses = [${addresses}]")
        if (!addresses.isNullOrEmpty()) {
            val address = addresses[0]
            Tracker.logEvent("swipe_location_acquired")
            val countryName = address.countryName
            val countryCode = address.countryCode
            val city = address.locality
            val userLat: Double = address.latitude
            val userLng: Double = address.longitude
            amourViewModel.updateUserLocation(
                UserLocation(city, countryName, countryCode, userLat, userLng)
            ).observe(viewLifecycleOwner) {
                if (it.isSuccess && it.data != null) {
                    if (swipeFragment.isResumed) swipeFragment.refreshUserSetting()
                    updateLocationStatus(LOCATION_DONE)
                    (amourViewModel.userSettingsLiveData as MutableLiveData).postValue(it.data)
                } else {
                    updateLocationStatus(LOCATION_NOT_FOUND, "updateUserLocationApi")
                }
            }

        } else {
            updateLocationStatus(LOCATION_NOT_FOUND, "getAddressFromGeocoder")
        }
    }

    /**
     * Returns at most one result. An IOException or a null result gives an empty list, which
     * getAddressFromLocation treats as not found. Geocoder(context) uses the default locale.
     */
    suspend fun getAddressByGeocoder(context: Context, location: Location): List<Address> {
        return withContext(Dispatchers.IO) {
            try {
                Geocoder(context).getFromLocation(location.latitude, location.longitude, 1) ?: emptyList()
            } catch (e: IOException) {
                Xlog.d("getAddressByGeocoder():e = [${e}]")
                emptyList()
            }
        }
    }

    /**
     * Last fallback, using the framework LocationManager. Without fine-location permission it only
     * logs. With permission it picks a provider, tries that provider's last known fix, and asks
     * for updates if there is none.
     */
    fun startCheckFrameworkLocation() {
        Xlog.d("startCheckFrameworkLocation:" + Thread.currentThread())
        val locationPermission = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (EasyPermissions.hasPermissions(requireActivity(), *locationPermission)) {
            val lm = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var locationProvider = LocationManager.NETWORK_PROVIDER
            val providers = lm.getProviders(true)
            // Prefers the network provider, then GPS. When neither is enabled, it falls back to
            // the network provider name.
            locationProvider =
                if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                    LocationManager.NETWORK_PROVIDER
                } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                    LocationManager.GPS_PROVIDER
                } else {
                    LocationManager.NETWORK_PROVIDER
                }
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                Tracker.logEvent("swipe_location_providers_network")
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                Tracker.logEvent("swipe_location_providers_gps")
            } else {
                Tracker.logEvent("swipe_location_providers_disable")
            }
            val lastKnownLocation = lm.getLastKnownLocation(locationProvider)
            Xlog.d("startCheckFrameworkLocation:" + lastKnownLocation)
            if (lastKnownLocation != null && lastKnownLocation.isFromRealProvider()) {
                Tracker.logEvent("swipe_location_get_last_platform_success")
                //获取到定位信息 自动解析地址
                startGetAddressFromLocation(lastKnownLocation)
            } else {
                Tracker.logEvent("swipe_location_get_last_platform_fail")
                startRequestFrameworkLocationUpdate(locationProvider)
            }
        } else {
            Xlog.d("startCheckFrameworkLocation(): EasyPermissions.hasPermissions false")
        }
    }

    /**
     * Registers mLocationListener for updates at least 10000 ms and 1000 m apart, and keeps the
     * manager so stopLocationUpdates can remove the listener. With no activity attached it does
     * nothing.
     */
    fun startRequestFrameworkLocationUpdate(locationProvider:String) {
        if (activity != null) {
            val lm = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            locationManager = lm

            locationManager?.requestLocationUpdates(
                locationProvider, 10000L, 1000f,
                mLocationListener
            )
        }
    }
}
