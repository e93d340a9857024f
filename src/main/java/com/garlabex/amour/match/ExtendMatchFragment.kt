/*
 * Shows a screen where the user spends gems to push back the expiry of the swipe match held in a
 * conversation. The conversation must be set through newInstance before the fragment is attached.
 * onActivityCreated binds the cover image, a profile link, the price text and a one-second
 * countdown of the time left. Tapping extend calls amourViewModel; on success it charges the price
 * locally, stores the returned match in the conversation and replaces this screen with a success
 * screen. onDestroyView cancels the countdown.
 */
package com.garlabex.amour.match

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.amour.swipe.BaseAmourFragment
import com.garlabex.chat.R
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.util.mock.AmourMock
import com.garlabex.common.RemoteConfig
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel

class ExtendMatchFragment : BaseAmourFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.extend_match_fragment, container, false)
    }

    private lateinit var postViewModel: PostFeedViewModel
    var countDownTimer: CountDownTimer? = null
    /**
     * Set only by newInstance and kept in a field, not in arguments, so a fragment the system
     * recreates starts with null and closes itself in the check below.
     */
    var conversation: Conversation? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        postViewModel = ViewModelProviders.of(activity!!).get(PostFeedViewModel::class.java)

        if (conversation == null) {
            popBackStack()
            return
        }

        view!!.findViewById<ImageView>(R.id.ic_x).setOnClickListener {
            popBackStack()
        }
        view!!.findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(conversation?.other?.amourCover)
        view!!.findViewById<SimpleDraweeView>(R.id.iv_header).setOnClickListener {
            Tracker.logEvent("swipe_profileClick_matchExtendPg")
            // Copies the property into a local so the null check smart-casts and the lookup uses
            // that same object.
            val conversation = conversation
            if (conversation != null) {
                conversation.other?.id?.let {
                    addFragment(R.id.container, UserProfileFragment.newInstance(it, false, ProfileSource.swipeChat))
                }
            }
        }
        view!!.findViewById<TextView>(R.id.btn_extend).setOnClickListener {
            Tracker.logEvent("swipe_extendBtnClick")
            showLoading()
            // The match id is forced non-null. The observer is tied to viewLifecycleOwner, so
            // results are not delivered after the view is destroyed.
            amourViewModel.extendSwipeMatch(conversation!!.swipeMatch!!.id!!, conversation?.chatId).observe(viewLifecycleOwner) {
                hideLoading()
                if (it.isSuccess) {
                    // Adjusts the cached gem count by the configured price; a price of 5, for
                    // example, passes -5.
                    chatViewModel.updateUserDeltaGems(-RemoteConfig.extendMatchPrice)

                    val extendMatch = it.data!!
                    amourViewModel.updateExtendedMatchToFirst(extendMatch)
                    conversation!!.swipeMatch = extendMatch

                    chatViewModel.updateConversation(conversation!!)
                    popBackStack()
                    addFragment(R.id.container, SwipeExtentSuccessFragment.newInstance("extend"), animationStyle = ANIMATION_ALPHA)
                } else {
                    // Only the server error code GemsNotEnough opens the gem pay wall. Every other
                    // failure shows the response message as a toast.
                    if (it.errorBody?.error == "GemsNotEnough") {
                        Tracker.logEvent("swipe_extend_cost_gem")
                        showGemPayWall(3, "swipeExtend", true)
                    } else {
                        showToast(it.message)
                    }
                }
            }

            // In mock mode the match is also extended at once, without waiting for the response.
            // 24*60*60*1000 = 86,400,000 ms adds exactly one day to expiryTime.
            if (AmourMock.isMockMode) {
                conversation!!.swipeMatch!!.expiryTime += (24 * 60 * 60 * 1000)
                chatViewModel.updateConversation(conversation!!)
                popBackStack()
                addFragment(R.id.container, SwipeExtentSuccessFragment.newInstance("extend"), animationStyle = ANIMATION_ALPHA)
            }
        }

        view!!.findViewById<TextView>(R.id.extend_desc2).text = getString(R.string.Want_to_wait_longer_You_can_use_to_extend_it_by_one_day, RemoteConfig.extendMatchPrice)

        // Milliseconds until expiry, used only as the timer's total length. An expiry 90,000 ms
        // away gives about 90 ticks of 1000 ms.
        val deltaTime = conversation!!.swipeMatch!!.expiryTime - System.currentTimeMillis()
        view!!.findViewById<TextView>(R.id.tv_expires_time).text = StringUtils.getMatchResidualTime(conversation!!.swipeMatch!!.expiryTime)
        countDownTimer = object : CountDownTimer(deltaTime, 1000) {
            override fun onFinish() {
                Xlog.d("countDownTimer onFinish():")
            }

            // Each tick rebuilds the label from the match's expiryTime, not from
            // millisUntilFinished, so a new expiryTime on the same swipeMatch shows on the next
            // tick.
            override fun onTick(millisUntilFinished: Long) {
                Xlog.d("countDownTimer onTick():millisUntilFinished = [${millisUntilFinished}]")
                view!!.findViewById<TextView>(R.id.tv_expires_time).text = StringUtils.getMatchResidualTime(conversation!!.swipeMatch!!.expiryTime)
            }
        }
        countDownTimer?.start()

        Tracker.logEvent("swipe_extendViewImpression")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops later ticks, which would otherwise call view!! after the view is gone.
        countDownTimer?.cancel()
    }

    companion object {
        fun newInstance(conversation: Conversation) =
                ExtendMatchFragment().apply {
                    this.conversation = conversation
                }
    }
}
