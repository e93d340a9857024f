/*
 * Shows the in-call screen of an instant voice call: it animates in and out, shows both users,
 * counts down the call time, and passes taps on follow, report, heart, hang-up, speaker and mute
 * to MarioViewModel or the chat view model. The point and radius given to newInstance choose
 * between a circular reveal from that point and a slide up from below, and onBackPressed reuses
 * them to shrink the screen back. onActivityCreated wires the listeners and LiveData observers.
 * After that, RTC connection state 1 starts the countdown, state 2 swaps in the end-call fragment,
 * and extend state 3 removes the time limit. The sound pool, heart animation, timer and dialogs
 * all belong to the view and are released in onDestroyView.
 */
package com.garlabex.mario.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.garlabex.chat.R
import com.garlabex.chat.moderation.ReportUserUtil
import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.dp
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.setVisibility
import com.garlabex.common.util.PremiumUtil
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.feed.remote.FollowStatusResponse
import com.garlabex.mario.MarioViewModel
import kotlinx.android.synthetic.main.fragment_instant_voice_during_call.*
import kotlinx.android.synthetic.main.fragment_instant_voice_during_call.view.*

class InstantVoiceDuringCallFragment : BaseMarioFragment() {

    // Assigned in initMediaStatus and read by the speaker and mute toggles, so those toggles must
    // not run before initMediaStatus.
    lateinit var audioManager: AudioManager
    var endCallDialog: InstantVoiceEndCallDialog? = null
    var rulesDialog: InstantVoiceCallRulesDialog? = null
    // Kept so the pulse can be cancelled when it restarts, five seconds after the time is
    // extended, and in onDestroyView.
    var heartAnimator: AnimatorSet? = null
    // Created in startVoiceCountTime; cancelled before it is replaced, when the time is extended,
    // and in onDestroyView.
    var countDownTimer: CountDownTimer? = null
    // Null after onDestroyView releases it; playTickingVoice uses a safe call, so it does nothing
    // while this is null.
    var soundPool: SoundPool? = null
    // Sample id returned by SoundPool.load in initSoundPool and passed to play in
    // playTickingVoice.
    var tickingId = 0
    // -1 means no reveal origin. Any value above 0 makes onViewCreated use a circular reveal, and
    // onBackPressed fills in a default point when the value is 0 or below.
    var centerX = -1
    var centerY = -1
    var startRadius = -1
    // Set on the first back press so that further presses during the 500 ms exit animation neither
    // start a second animation nor pop the back stack twice.
    private var isClosing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the three fields keep -1, which selects the slide-in.
        arguments?.let {
            centerX = it.getInt(PARAMS_1)
            centerY = it.getInt(PARAMS_2)
            startRadius = it.getInt(PARAMS_3)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_instant_voice_during_call, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            marioViewModel = ViewModelProvider(it).get(MarioViewModel::class.java)
        }
        requireView().iv_actionbar_left.setOnClickListener { onBackPressed() }
        // The enter animation waits for the first layout, because a circular reveal needs a
        // laid-out view. The listener removes itself first, so the animation runs only once even
        // if layout changes again.
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                // Example: an origin of (0, 500) still counts as no origin, because only centerX
                // above 0 selects the reveal. The view then starts two screen heights below its
                // place and slides to 0.
                val animator = if (centerX > 0) {
                    //展开动画
                    marioViewModel?.track("voiceCall_expand")
                    ViewAnimationUtils.createCircularReveal(
                        v,
                        centerX,
                        centerY,
                        startRadius.toFloat(),
                        dp(view.context, 1000).toFloat()
                    )
                } else {
                    val animator = ObjectAnimator.ofFloat(
                        v,
                        "translationY",
                        2f * context!!.resources.displayMetrics.heightPixels,
                        0f
                    )
                    animator
                }
                animator.duration = 500
                animator.start()
            }
        })
    }

    // Always returns true, so back is consumed here and the fragment is popped by the delayed post
    // below.
    override fun onBackPressed(): Boolean {
        if (isClosing) {
            return true
        }
        isClosing = true
        // Shrinks to a point only while the call is still running; otherwise the screen slides off
        // downward, the reverse of the slide-in.
        val animator = if (marioViewModel.isInstantVoiceCalling()) {
            //收起动画
            marioViewModel.track("voiceCall_collapse")
            // With no origin from the arguments, a point is made startRadius from the right edge
            // at half the screen height. Example: width 1080, height 2340 and startRadius 132 give
            // centerX 948 and centerY 1170.
            if (centerX <= 0) {
                context?.let {
                    startRadius = dp(it, 44)
                    centerX = it.resources.displayMetrics.widthPixels - startRadius
                    centerY = it.resources.displayMetrics.heightPixels / 2
                }
            }
            ViewAnimationUtils.createCircularReveal(
                view,
                centerX,
                centerY,
                dp(requireView().context, 1000).toFloat(),
                startRadius.toFloat()
            )
        } else {
            ObjectAnimator.ofFloat(
                view, "translationY", 0f,
                2f * requireContext().resources.displayMetrics.heightPixels
            )
        }
        animator.duration = 500
        animator.start()
        // The 500 ms delay matches the animation duration, so the fragment is removed only after
        // it has finished shrinking or sliding.
        handler.postDelayed({
            parentFragmentManager.popBackStack()
        }, 500)
        return true
    }

    // Binds the other user's avatar and name. The follow button shows loading, calls followUser
    // and observes the result for the view's lifetime; success goes to followMatchedUser and
    // failure shows the server message.
    private fun showMatchedUserDisplay(matchedUser: UserProfile) {
        requireView().iv_avatar_other.setUserProfile(matchedUser)
        PremiumUtil.bindNameToView(
            requireView().tv_name_other,
            matchedUser.fullName,
            "#FFFFFF",
            matchedUser.premium
        )
        requireView().btn_follow.setOnClickListener {
            showLoading()
            // The !! throws if the matched profile has no id.
            chatViewModel.followUser(
                matchedUser.id!!,
                "voiceCall_follow_duringCall"
            ).observe(viewLifecycleOwner) {
                hideLoading()
                if (it.isSuccess()) {
                    followMatchedUser(matchedUser)
                    marioViewModel.track(
                        "voiceCall_follow_duringCall",
                        "followeeID",
                        matchedUser.id
                    )
                } else {
                    showToast(it.message)
                }
            }
        }
    }

    // Shared by the follow button and the profile screen's followBlock. It updates the view
    // model's matchedUser, not the argument, treating a null followStatus as 0, then sends the
    // follow message and hides the button.
    private fun followMatchedUser(matchedUser: UserProfile) {
        showToast(
            requireContext().getString(
                R.string.You_are_now_following_s,
                matchedUser.firstName
            )
        )
        marioViewModel.matchedUser?.followStatus =
            LMKFollowCompact.follow(marioViewModel.matchedUser?.followStatus ?: 0)
        marioViewModel.sendFollowMessage()
        requireView().btn_follow.setVisibility(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initMainView runs first, so its observers and listeners are in place before
        // checkMatchStatus may show a dialog.
        initMainView()
        checkMatchStatus()
    }


    // Does something only while matchResponse is null. The loading shown here is hidden when the
    // RTC state reaches 1 or 2. The dialog is skipped if state is already saved, because showing
    // it then would commit a fragment transaction after onSaveInstanceState, which throws.
    private fun checkMatchStatus() {
        if (marioViewModel.matchResponse == null) {
            showLoading()
            handler.postDelayed({
                if (!parentFragmentManager.isStateSaved) {
                    if (marioViewModel.matchProfile?.matchProfile != null) {
                        InstantVoiceMatchProfileDialog().show(
                            requireActivity().supportFragmentManager,
                            null
                        )
                    }
                }
            }, 100)
        }
    }

    private fun initMainView() {
        marioViewModel.matchProfile?.matchProfile?.let {
            showMatchedUserDisplay(it)
        }
        // Acts only on events whose followee is the current user, meaning the other side followed
        // us. The status is set to 2, the button relabelled and a toast shown only if we were not
        // already following.
        marioViewModel.followStateLive.observe(viewLifecycleOwner, {
            if (it?.followeeId == CommonModule.userId) {
                Xlog.d("followStateLive():$it,marioViewModel.getMatchedUser()?.followStatus:${marioViewModel.matchedUser?.followStatus}")
                if (!LMKFollowCompact.isFollowing(
                        marioViewModel.matchedUser?.followStatus ?: 0
                    )
                ) {
                    marioViewModel.matchedUser?.followStatus = 2
                    requireView().btn_follow.text =
                        LMKFollowCompact.getFollowBtnText(
                            requireContext(),
                            2
                        )
                    showToast(
                        getString(
                            R.string.s_just_followed_you_Follow_back_to_stay_in_touch,
                            marioViewModel.matchedUser?.firstName
                        )
                    )
                }

            }

        })
        // With no current profile, the own avatar keeps whatever the layout gives it.
        val me = chatViewModel.me
        if (me != null) {
            requireView().iv_avatar_me.setUserProfile(me)
        }
        requireView().tv_rules.setOnClickListener {
            marioViewModel.track("voiceCall_ruleImpression_duringCall")
            rulesDialog = InstantVoiceCallRulesDialog()
            rulesDialog?.show(parentFragmentManager, null)
        }
        requireView().iv_report.setOnClickListener {
            // The current user is the reporter and the matched user's id fills two fields. The
            // callback tracks the report, marks the user reported and hides the report icon.
            val reportRequest = ReportRequest(
                CommonModule.userId,
                marioViewModel.matchedUser?.id,
                marioViewModel.matchedUser?.id,
                "VoiceCall"
            )
            ReportUserUtil.report(this, reportRequest) {
                marioViewModel.track("voiceCall_duringReport")
                marioViewModel.matchedUser?.isReported = true
                iv_report.visibility = View.GONE
            }
        }
        requireView().iv_heart.setOnClickListener {
            val extendState = marioViewModel.extendStateLive.value ?: 0
            // ifResponding is 1 for extend states 2 and 3 and 0 for states 0 and 1.
            marioViewModel.track("voiceCall_extendTap", "ifResponding", if (extendState >= 2) 1 else 0)
            // The extend request is sent only while the signalling client is active; otherwise a
            // network-error toast is shown and the failure is logged with the match id.
            if (marioViewModel.signallingClient.isActive()) {
                marioViewModel.extendVoiceTime()
            } else {
                showToast(getString(R.string.Network_error_please_try_again))
                Tracker.logEvent(
                    "voiceCall_extendUnconnectedError",
                    "matchId",
                    marioViewModel.matchResponse?.match?.id
                )
            }
        }
        requireView().iv_call_end.setOnClickListener {

            // Short means less than 10 seconds have passed. Example: duration 180000 ms and 175000
            // ms left gives 175000 >= 170000, so it is short; with 120000 ms left it is not.
            val isShortCall = getCountDownTime() >= marioViewModel.matchDuration - 10 * 1000
            if (isShortCall) {
                marioViewModel.track("voiceCall_hangupShortClick")
            } else {
                marioViewModel.track("voiceCall_hangupClick")
            }
            endCallDialog = InstantVoiceEndCallDialog.newInstance(isShortCall)
            endCallDialog?.show(parentFragmentManager, null)

        }
        requireView().iv_avatar_other.setOnClickListener {
            // Once both sides have extended, the full profile opens with follow hooks that feed
            // back into followMatchedUser; before that, only the voice-call profile view opens.
            if (marioViewModel.isBothExtend()) {
                marioViewModel.track("voiceCall_profileClick", "ifExtended", 1)
                addFragment(
                    R.id.container,
                    (UserProfileFragment.newInstance(
                        marioViewModel.matchedUserId,
                        false,
                        ProfileSource.instantVoiceCall,
                        false
                    ) as UserProfileFragment).apply {
                        followOrigin = "voiceCall_follow_profile"
                        // The !! throws if matchedUser is null when the profile's follow fires.
                        followBlock = {
                            followMatchedUser(marioViewModel.matchedUser!!)
                        }
                    }
                )
            } else {
                marioViewModel.track("voiceCall_profileClick", "ifExtended", 0)
                addFragment(
                    R.id.container,
                    VoiceCallUserProfileFragment.newInstance(marioViewModel.matchedUserId)
                )
            }
        }
        // initMediaStatus needs the view, so it runs here after the listeners are set.
        initMediaStatus()
        startHeartAnimation()
        // The floating call view is hidden while this screen shows, and onDestroyView shows it
        // again if the call is still running.
        chatActivity?.hideMarioFloatView()

        // States 0 to 3 pick the description text and heart image; any other value leaves the
        // screen unchanged.
        marioViewModel.extendStateLive.observe(viewLifecycleOwner, Observer {
            when (it) {
                0 -> {
                    requireView().tv_desc.text =
                        getString(R.string.Tap_the_heart_to_extend_the_time)
                    requireView().iv_heart.setImageResource(R.drawable.heart_empty)
                }
                1 -> {
                    requireView().tv_desc.text =
                        getString(
                            R.string.Waiting_for_s_to_tap_the_heart___,
                            marioViewModel.matchedUser?.firstName
                        )
                    requireView().iv_heart.setImageResource(R.drawable.heart_me)
                }
                2 -> {
                    requireView().tv_desc.text =
                        getString(
                            R.string.Tap_the_heart_to_extend_the_time_s_already_did_so,
                            marioViewModel.matchedUser?.firstName
                        )

                    requireView().iv_heart.setImageResource(R.drawable.heart_other)
                }
                // State 3 removes the time limit: the timer shows an infinity icon and no text,
                // and the countdown is cancelled. The heart and description are hidden after 5
                // seconds.
                3 -> {
                    requireView().tv_desc.text =
                        getString(R.string.Heart_is_lit_Time_is_extended)
                    requireView().iv_heart.setImageResource(R.drawable.heart_filled)
                    requireView().tv_time.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_infinite,
                        0,
                        0,
                        0
                    )
                    requireView().tv_time.text = ""
                    // The follow status is fetched again. The button appears only if both sides
                    // have extended and we are not yet following; on failure the cached status is
                    // kept.
                    marioViewModel.matchedUser?.let { matchedUser ->
                        FeedRemote.getFollowStatus(matchedUser.id!!).observe(viewLifecycleOwner, {
                            if (it.isSuccess()) {
                                matchedUser.followStatus =
                                    (it.data as FollowStatusResponse).getFollowStatus()
                            }
                            requireView().btn_follow.visibility =
                                if (marioViewModel.isBothExtend() && !LMKFollowCompact.isFollowing(
                                        matchedUser.followStatus ?: 0
                                    )
                                ) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            requireView().btn_follow.text = LMKFollowCompact.getFollowBtnText(
                                requireContext(),
                                matchedUser.followStatus ?: 0
                            )
                        })
                    }

                    marioViewModel.createVoiceChatMessage()
                    countDownTimer?.cancel()
                    handler.postDelayed({
                        requireView().tv_desc.visibility = View.GONE
                        requireView().iv_heart.visibility = View.GONE
                        cancelHeartAnimation()
                    }, 5000)
                }
            }
        })
        // When the view is rebuilt with the time already extended, the heart and description are
        // hidden at once instead of waiting 5 seconds.
        marioViewModel.extendStateLive.value?.let {
            if (it == 3) {
                requireView().tv_desc.visibility = View.GONE
                requireView().iv_heart.visibility = View.GONE
            }
        }
        // Runs before the RTC observer, so the pool exists by the time the countdown starts
        // ticking.
        initSoundPool()
        marioViewModel.rtcConnectionStateLive.observe(viewLifecycleOwner, Observer {
            Xlog.d("marioViewModel.iceConnectionStateLive():$it")
            when (it) {
                1 -> {
                    hideLoading()
                    matchSuccess()
                }
                2 -> {
                    Xlog.d("marioViewModel.rtcConnectionStateLive CONNECT_STATE_CLOSED:$it")
                    hideLoading()
                    // Flag 1 is POP_BACK_STACK_INCLUSIVE. It pops the entry named after this class
                    // and every entry above it, such as profile screens added on top, before the
                    // end-call fragment is added.
                    parentFragmentManager.popBackStack(javaClass.simpleName, 1)
                    // the post-call feedback (thumbs-up, follow, report, match again) follows
                    addFragment(R.id.container, InstantVoiceEndCallFragment())
                }
            }
        })
        // Once the match is confirmed, a 30-second check runs. If the RTC state is still 0 by
        // then, the failure is tracked with match ids and the call is ended with "UnknownError".
        marioViewModel.matchConfirmStateLive.observe(viewLifecycleOwner, Observer {
            if(it == "MatchConfirmMatched"){
                handler.postDelayed({
                    if(marioViewModel.rtcConnectionStateLive.value == 0){
                        val params = Bundle()
                        params.putString("reason", "webRtcConnectTimeOut30s")
                        params.putString("match_id", marioViewModel.matchProfile?.matchId)
                        params.putString("match_request_id", marioViewModel.matchRequestId)
                        marioViewModel.track("voiceCall_matchFailure", params)
                        marioViewModel.endVoiceCall("UnknownError")
                    }
                }, 30 * 1000)
            }
        })

    }

    private fun matchSuccess() {
        startVoiceCountTime()
    }

    // Allows up to three sounds at once, with sonification attributes. The ticking sample is
    // loaded once per view.
    private fun initSoundPool() {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        soundPool = SoundPool.Builder()
            .setMaxStreams(3)
            .setAudioAttributes(audioAttributes)
            .build()
        tickingId = soundPool!!.load(context, R.raw.ticking, 1)
    }

    private fun playTickingVoice() {
        // Full volume on both channels, priority 1, no loop and normal speed.
        val streamID = soundPool?.play(tickingId, 1F, 1F, 1, 0, 1f)
        Xlog.d("playTickingVoice() streamID:$streamID ")
    }

    // Sets both icons from the current AudioManager state first; selected means speaker on or mic
    // muted.
    private fun initMediaStatus() {
        audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        checkMicrophoneMute()
        checkSpeakerphoneOn()
        requireView().iv_speaker.setOnClickListener {
            switchSpeakerphoneOn()
        }
        requireView().iv_mute.setOnClickListener {
            switchMicrophoneMute()
        }
    }

    // Any running pulse is cancelled first. No pulse starts if both sides have extended. Otherwise
    // the heart scales 0.9 to 1 to 0.9 on both axes every 3 seconds, repeating forever.
    private fun startHeartAnimation() {
        heartAnimator?.cancel()
        if (marioViewModel.isBothExtend()) {
            return
        }
        val scaleXAnimator =
            ObjectAnimator.ofFloat(view?.iv_heart, "scaleX", 0.9f, 1f, 0.9f)
        scaleXAnimator.duration = 3000
        scaleXAnimator.repeatCount = ValueAnimator.INFINITE
        val scaleYAnimator =
            ObjectAnimator.ofFloat(view?.iv_heart, "scaleY", 0.9f, 1f, 0.9f)
        scaleYAnimator.duration = 3000
        scaleYAnimator.repeatCount = ValueAnimator.INFINITE
        val animatorSet = AnimatorSet()
        animatorSet.play(scaleXAnimator).with(scaleYAnimator)
        animatorSet.start()
        heartAnimator = animatorSet
    }

    private fun cancelHeartAnimation() {
        heartAnimator?.cancel()
    }

    // Remaining milliseconds, which can be negative. Example: start 1000000, duration 180000 and
    // now 1100000 give 80000.
    private fun getCountDownTime(): Long {
        return marioViewModel.matchStartTimeStamp + marioViewModel.matchDuration - System.currentTimeMillis()
    }

    // There is no countdown once the time is extended. The timer's length comes from the clock, so
    // a timer restarted after rebuilding the view continues from the true remaining time.
    private fun startVoiceCountTime() {
        countDownTimer?.cancel()
        if (marioViewModel.extendStateLive.value == 3) {
            return
        }
        countDownTimer = object : CountDownTimer(getCountDownTime(), 1000) {
            // Shows 00:00 and ends the call with reason "Timeup".
            override fun onFinish() {
                Xlog.d("countDownTimer onFinish():")
                requireView().tv_time.text = "00:00"
                marioViewModel.endVoiceCall("Timeup")
            }

            override fun onTick(millisUntilFinished: Long) {
                Xlog.d("countDownTimer onTick():millisUntilFinished = [${millisUntilFinished}]")
                // Each tick reads the clock again instead of using millisUntilFinished. Example:
                // 75400 ms gives minute 1 and second 15.
                val time = getCountDownTime()
                val minute = (time / 1000 / 60).toInt()
                val second = (time / 1000 % 60).toInt()
                val minuteStr = StringUtils.getDoublePlace(minute)
                val secondStr = StringUtils.getDoublePlace(second)
                view?.tv_time?.let {
                    it.text = "$minuteStr:$secondStr"
                }
                // ticks once at 59 seconds left and every second during the last 10
                val leftSeconds = (time / 1000).toInt()
                if (leftSeconds == 59 || leftSeconds < 10) {
                    playTickingVoice()
                }
                // The time turns red in the last minute and is white before that.
                if (time < 60 * 1000) {
                    view?.tv_time?.setTextColor(Color.parseColor("#FD3B31"))
                } else {
                    view?.tv_time?.setTextColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
        countDownTimer?.start()
    }

    // Releases everything this view owns. The floating call view comes back only if the call is
    // still running.
    override fun onDestroyView() {
        super.onDestroyView()
        endCallDialog?.dismiss()
        rulesDialog?.dismiss()
        soundPool?.release()
        soundPool = null
        cancelHeartAnimation()
        countDownTimer?.cancel()
        if (marioViewModel.isInstantVoiceCalling()) {
            chatActivity?.showMarioFloatView()
        }
    }

    // Tracks the action being taken, flips the speakerphone and syncs the icon.
    // switchMicrophoneMute below works the same way for the microphone.
    private fun switchSpeakerphoneOn() {
        if (audioManager.isSpeakerphoneOn) {
            marioViewModel.track("voiceCall_unspeakerClick")
        } else {
            marioViewModel.track("voiceCall_speakerClick")
        }
        audioManager.isSpeakerphoneOn = !audioManager.isSpeakerphoneOn
        checkSpeakerphoneOn()
    }

    private fun checkSpeakerphoneOn() {
        requireView().iv_speaker.isSelected = audioManager.isSpeakerphoneOn
    }

    private fun switchMicrophoneMute() {
        if (audioManager.isMicrophoneMute) {
            marioViewModel.track("voiceCall_unmuteClick")
        } else {
            marioViewModel.track("voiceCall_muteClick")
        }
        audioManager.isMicrophoneMute = !audioManager.isMicrophoneMute
        checkMicrophoneMute()
    }

    private fun checkMicrophoneMute() {
        requireView().iv_mute.isSelected = audioManager.isMicrophoneMute
    }

    // Keys for the reveal origin and radius. newInstance defaults all three to -1, which gives the
    // slide-in.
    companion object {
        const val PARAMS_1 = "centerX"
        const val PARAMS_2 = "centerY"
        const val PARAMS_3 = "startRadius"
        @JvmStatic
        fun newInstance(
            centerX: Int = -1,
            centerY: Int = -1,
            startRadius: Int = -1
        ): InstantVoiceDuringCallFragment {
            Xlog.d("newInstance():centerX = [${centerX}], centerY = [${centerY}], startRadius = [${startRadius}]")
            return InstantVoiceDuringCallFragment().apply {
                arguments = Bundle().apply {
                    putInt(PARAMS_1, centerX)
                    putInt(PARAMS_2, centerY)
                    putInt(PARAMS_3, startRadius)
                }
            }
        }
    }
}
