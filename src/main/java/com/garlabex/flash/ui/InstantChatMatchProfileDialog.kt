/*
 * Shows a dialog with a newly matched user's profile, taken from FlashRemote. The user can accept
 * or reject the match, and a five-second countdown accepts it on their behalf. All the wiring
 * happens in onActivityCreated: it renders the avatar, title and sorted interests, starts the
 * timer, sets the click handlers and observes the match-end response. Two things post true to
 * timeOutLiveData: a fifteen-second delayed task and a failed response. Its observer then pops the
 * back stack and dismisses. dismissDialog cancels the timer and clears pending handler callbacks,
 * so no delayed step runs afterwards.
 */
package com.garlabex.flash.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.me.InterestsAdapter
import com.garlabex.common.dp
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.Tracker
import com.garlabex.flash.FlashRemote

class InstantChatMatchProfileDialog : BaseDialogFragment() {

    lateinit var flashViewModel: FlashViewModel

    lateinit var chatViewModel: ChatViewModel

    /**
     * Set to true by the fifteen-second task or by the failure path. Any true value closes the
     * dialog and pops the back stack.
     */
    var timeOutLiveData = MutableLiveData<Boolean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(STYLE_NO_TITLE);
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        // Back presses and outside touches cannot close the dialog, so it ends only through
        // accept, reject, the countdown, a match-end response or the timeout.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_instant_voice_match_profile, container)
    }

    /**
     * Cancelled on accept, on reject, on a failed response, in dismissDialog and in onDestroyView,
     * so TIMEUP_ACCEPT is not sent after any of these.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        flashViewModel = ViewModelProvider(activity!!).get(FlashViewModel::class.java)
        chatViewModel = ViewModelProvider(activity!!).get(ChatViewModel::class.java)
        val matchedUserProfile = FlashRemote.instantChatMatchProfileLive.value?.profile
        // With no profile, nothing else is wired: no timer, listeners or observers.
        if (matchedUserProfile == null) {
            Tracker.logEvent("matchedUserProfileNull")
            dismissDialog()
            return
        }

        this.view?.findViewById<LMKAvatarView>(R.id.iv_avatar)?.setUserProfile(matchedUserProfile)
        this.view?.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.You_ve_matched_with_s, matchedUserProfile.firstName)

        //兴趣部分


        val interests = matchedUserProfile.interests

        val adapter = InterestsAdapter(interests)
        val me = chatViewModel.me
        val myInterests = me?.interestMap
        // Marks as common each of the matched user's interests whose id is a key in the current
        // user's interestMap. If me or its map is null, no interest is marked.
        interests.forEach {
            if (myInterests?.containsKey(it.id) == true) {
                it.isCommon = true
            }
        }
        // Interests shared with the current user come first
        if (interests.size > 1) {
            // Comparing o2 before o1 puts true ahead of false. The sort is stable, so interests
            // keep their incoming order within each group.
            interests.sortWith(kotlin.Comparator { o1, o2 ->
                compareValues(o2.isCommon, o1.isCommon)
            })
        }
        adapter.allInterests = interests

        val lm = ChipsLayoutManager.newBuilder(context)
                .setChildGravity(Gravity.CENTER_VERTICAL)
                .setScrollingEnabled(false)
                .setGravityResolver { position -> Gravity.LEFT }
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(1)
                .withLastRow(true)
                .build()
        this.view?.findViewById<RecyclerView>(R.id.rv_interests)?.layoutManager = lm
        this.view?.findViewById<RecyclerView>(R.id.rv_interests)?.adapter = adapter
        this.view?.findViewById<RecyclerView>(R.id.rv_interests)?.isFocusable = false

        // The timer starts before the buttons are wired, so the countdown runs from the moment the
        // profile is shown.
        start5sCountDownTimer(matchedUserProfile)
        this.view?.findViewById<TextView>(R.id.btn_enter_call)?.setOnClickListener {
            track("instantChat_enterClick", matchedUserProfile)
            countDownTimer?.cancel()
            // An id of null is sent as an empty string. The action buttons are then hidden and the
            // waiting status is shown in their place.
            flashViewModel.confirmMatch(matchedUserProfile.id
                    ?: "", "ACCEPT")
            this.view?.findViewById<TextView>(R.id.tv_match_status)?.text = getString(R.string.Waiting_for_s___, matchedUserProfile.firstName)
            this.view?.findViewById<View>(R.id.layout_match_status)?.visibility = View.VISIBLE
            this.view?.findViewById<View>(R.id.layout_match_action)?.visibility = View.GONE
        }
        this.view?.findViewById<TextView>(R.id.tv_quite)?.setOnClickListener {
            track("instantChat_quitClick", matchedUserProfile)
            countDownTimer?.cancel()
            flashViewModel.confirmMatch(matchedUserProfile.id
                    ?: "", "REJECT")
            chatViewModel.consumeInstantChatQuote()
            this.dismissDialog()
            popBackAllStack()
        }

        FlashRemote.instantMatchEndResponseLive.observe(viewLifecycleOwner) {
            if (it != null) {
                // On code 200 the wallet is refreshed only when quoteCount is zero or below. For
                // example, a quoteCount of 0 refreshes the wallet and a quoteCount of 2 skips it.
                // The match config is refreshed and the dialog closes in both cases.
                if (it.code == 200) {
                    if (it.quoteCount <= 0) {
                        chatViewModel.refreshUserWallet()
                    }
                    chatViewModel.refreshUserMatchConfig(activity)
                    dismissDialog()
                } else {
                    countDownTimer?.cancel()
                    this.view?.findViewById<TextView>(R.id.tv_match_status)?.text = getString(R.string._did_not_enter_the_call, matchedUserProfile.firstName)
                    this.view?.findViewById<View>(R.id.layout_match_status)?.visibility = View.VISIBLE
                    this.view?.findViewById<View>(R.id.layout_match_action)?.visibility = View.GONE
                    handler.postDelayed({
                        timeOutLiveData.postValue(true)
                        flashViewModel.startMatchUser()
                        addFragment(R.id.container, InstantMatchingFragment.newInstance(), animationStyle = BaseFragment.ANIMATION_RIGHT_TO_LEFT_POP_OUT_LEFT)
                    }, 1000)
                }
            }
        }
        // Fires fifteen seconds after setup unless dismissDialog has removed it first.
        handler.postDelayed({ timeOutLiveData.postValue(true) }, 15000)
        track("instantChat_matchProfileView", matchedUserProfile)
        val enterButton = this.view?.findViewById<TextView>(R.id.btn_enter_call)
        enterButton?.text = getString(R.string.Enter_chat)
        // postValue delivers on a later main-thread pass, so this observer is in place before any
        // value posted above arrives.
        timeOutLiveData.observe(viewLifecycleOwner, {
            if (it == true) {
                popBackAllStack()
                dismissDialog()
            }
        })
    }

    private fun dismissDialog() {
        countDownTimer?.cancel()
        handler.removeCallbacksAndMessages(null)
        dismissAllowingStateLoss()
    }

    /**
     * Adds the matched profile id and the view model's current matchRequestId to each logged
     * event.
     */
    fun track(event: String, matchedUserProfile: UserProfile) {
        val bundle = Bundle()
        bundle.putString("match_profile_id", matchedUserProfile.id)
        bundle.putString("match_request_id", flashViewModel.matchRequestId)
        Tracker.logEvent(event, bundle, true)
    }

    private fun start5sCountDownTimer(matchedUserProfile: UserProfile) {
        countDownTimer?.cancel()
        // 5000 ms total with 1000 ms ticks. Integer division shows whole seconds, so 4600 ms
        // remaining displays "4".
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                this@InstantChatMatchProfileDialog.view?.findViewById<TextView>(R.id.tv_count_down)?.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                track("instantChat_timeUpEnter", matchedUserProfile)
                // Written explicitly because the last tick can stop above zero.
                this@InstantChatMatchProfileDialog.view?.findViewById<TextView>(R.id.tv_count_down)?.text = "0"
                this@InstantChatMatchProfileDialog.view?.findViewById<TextView>(R.id.tv_match_status)?.text = getString(R.string.Waiting_for_s___, matchedUserProfile.firstName)
                this@InstantChatMatchProfileDialog.view?.findViewById<View>(R.id.layout_match_status)?.visibility = View.VISIBLE
                this@InstantChatMatchProfileDialog.view?.findViewById<View>(R.id.layout_match_action)?.visibility = View.GONE
                // Same status switch as the accept click, but the action sent is TIMEUP_ACCEPT.
                flashViewModel.confirmMatch(matchedUserProfile.id ?: "", "TIMEUP_ACCEPT")
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroyView() {
        // Cancelling here keeps the timer from sending TIMEUP_ACCEPT after the view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        context?.let { context ->
            dialog?.window?.attributes?.apply {
                // Display width minus 32 dp, which leaves 16 dp each side when centred. On a 1080
                // px screen at density 3, 1080 − 96 = 984 px.
                width = PixUtil.getDisplayWidth(context) - context.dp(32)
            }
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }

}
