/*
 * Shows the feedback screen after a voice call ends, for the user matched by MarioViewModel.
 * onViewCreated waits for the first layout pass to place the thumbs-up animation over the thumb
 * icon and fade in the background. onActivityCreated then fills in the matched user and wires the
 * thumbs-up, report and match-again buttons, all of which act through the shared MarioViewModel.
 * Reporting, whether done earlier or on this screen, funnels into afterUserReported, which
 * replaces the feedback controls with a reported notice.
 */
package com.garlabex.mario.ui

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.garlabex.chat.R
import com.garlabex.chat.moderation.ReportUserUtil
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.follow.LMKFollowButton
import com.garlabex.common.CommonModule
import com.garlabex.common.dp
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.DrawableCenterTextView
import com.garlabex.common.util.Xlog

class InstantVoiceEndCallFragment : BaseMarioFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_instant_voice_end_call, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_thumb).let {
            // Positions depend on the thumb's laid-out x, y, width and height, which are only
            // known after layout, hence the global layout listener.
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Global layout fires on every layout pass, so removing the listener first
                    // makes the placement and fade-in run just once.
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Center the thumb animation over the thumb icon
                    requireView().findViewById<LottieAnimationView>(R.id.thumb_animation_view).apply {
                        // Subtracts fixed offsets from the thumb icon's centre point, so the
                        // animation view lands at the same place relative to the icon on any
                        // screen.
                        x = (it.x + it.width.div(2) - requireContext().dp(180))
                        y = (it.y + it.height.div(2) - requireContext().dp(320))
                    }
                    Xlog.d("onGlobalLayout() iv_thumb.y:${it.y} x:${requireView().findViewById<LottieAnimationView>(R.id.thumb_animation_view).x} y:${requireView().findViewById<LottieAnimationView>(R.id.thumb_animation_view).y}")

                    // The background fades from transparent to opaque over 500 ms, starting only
                    // once positions are settled.
                    ObjectAnimator.ofFloat(requireView().findViewById<View>(R.id.background), "alpha", 0f, 1f).apply {
                        duration = 500
                    }.start()
                }
            })
        }
        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            onBackPressed()
        }
    }

    private fun showMatchedUserDisplay(matchedUser: UserProfile) {
        requireView().findViewById<LMKAvatarView>(R.id.iv_avatar).setUserProfile(matchedUser)
        matchedUser.bindNameToView(requireView().findViewById<TextView>(R.id.tv_other_name))
        requireView().findViewById<View>(R.id.btn_lmk_follow).let {
            // Follow is offered only when isBothExtend is true; otherwise the button takes no
            // space.
            it.visibility = if (marioViewModel.isBothExtend()) View.VISIBLE else View.GONE
        }
        requireView().findViewById<LMKFollowButton>(R.id.btn_lmk_follow).messageOrigin = ConversationType.ORIGIN_INSANT_VOICE
        requireView().findViewById<LMKFollowButton>(R.id.btn_lmk_follow).bindUser(requireActivity() as BaseActivity,matchedUser,"voiceCall_follow_feedback", 2)

        // A user already reported skips straight to the reported state, so thumbs-up and follow
        // are not offered again.
        if(matchedUser.isReported) {
            afterUserReported()
        }

        requireView().findViewById<TextView>(R.id.tv_thumbup_desc).text = getString(R.string.Enjoyed_the_call_Send_a_thumbs_up, matchedUser.firstName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no matched user the profile area stays unfilled, but the button listeners below are
        // still attached.
        val matchedUser = marioViewModel.matchedUser
        matchedUser?.let {
            showMatchedUserDisplay(it)
        }

        requireView().findViewById<ImageView>(R.id.iv_thumb).setOnClickListener { view ->
            view.isClickable = false

            requireView().findViewById<LottieAnimationView>(R.id.thumb_animation_view).playAnimation()
            // The 400 ms delay lets the animation play before the text and icon switch to their
            // received state.
            handler.postDelayed({
                requireView().findViewById<TextView>(R.id.tv_thumbup_desc).text = getString(R.string.Thumbs_up_received)
                requireView().findViewById<ImageView>(R.id.iv_thumb).setImageResource(R.drawable.thumbup_on)
                requireView().findViewById<ImageView>(R.id.iv_thumb).setBackgroundResource(R.drawable.shape_transparent)
            }, 400)

            // The like is only sent when a match id exists; the event below is tracked either way.
            marioViewModel.matchId?.let {
                marioViewModel.likeUser(marioViewModel.matchedUserId, it)
            }

            marioViewModel.track("voiceCall_thumbUp")

        }
        requireView().findViewById<TextView>(R.id.tv_report).setOnClickListener {
            // The matched user's id serves as both violator and item, with the item type
            // VoiceCall.
            val request = ReportRequest(
                reporterId = CommonModule.getUserId(),
                violatorId = marioViewModel.matchedUser?.id,
                itemId = marioViewModel.matchedUser?.id,
                itemType = "VoiceCall"
            )

            // The lambda given to ReportUserUtil.report tracks the report and switches the screen
            // to its reported state.
            ReportUserUtil.report(this, request, {
                marioViewModel.track("voiceCall_feedbackReport")
                afterUserReported()
            })

        }
        requireView().findViewById<DrawableCenterTextView>(R.id.btn_match_again).setOnClickListener {
            // A fresh match request id is set up before starting the next match.
            marioViewModel.initMatchRequestId()
            val me = chatViewModel.me
            marioViewModel.track("voiceCall_feedbackMatchAgain", "score", me?.score)
            // The block passed here calls onBackPressed, so this feedback screen is left when
            // startInstantVoiceMatch invokes it.
            marioViewModel.startInstantVoiceMatch(chatActivity!!, origin = 2, addLoadingPage = true, block = {
                onBackPressed()
            })
        }
    }

    /**
     * Used both for users reported before this screen opened and for reports made on it: hides
     * report, follow and thumbs-up controls and shows the reported notice instead.
     */
    private fun afterUserReported() {
        requireView().findViewById<View>(R.id.tv_report).setVisibility(false)
        requireView().findViewById<View>(R.id.btn_lmk_follow).setVisibility(false)
        requireView().findViewById<View>(R.id.iv_thumb).setVisibility(false)
        requireView().findViewById<View>(R.id.tv_thumbup_desc).setVisibility(false)
        requireView().findViewById<View>(R.id.tv_report_desc).setVisibility(true)
    }
}
