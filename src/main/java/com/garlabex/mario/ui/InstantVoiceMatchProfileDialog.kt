/*
 * Shows a non-cancelable confirmation dialog for an instant voice match, filling an avatar, a
 * title and interest chips from the match profile held in MarioViewModel. Interests shared with
 * the current user from ChatViewModel are flagged and sorted first. A 5-second countdown confirms
 * with "TIMEUP_ACCEPT" unless the user first taps enter ("ACCEPT") or quit ("REJECT"). The
 * server's answer arrives through matchConfirmStateLive: a reject shows a status line and restarts
 * matching after a second, while a match refreshes the wallet and match config and closes the
 * dialog. A separate 15-second fallback posts to timeOutLiveData, whose observer pops the back
 * stack and dismisses.
 */
package com.garlabex.mario.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.me.InterestsAdapter
import com.garlabex.common.dp
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.Xlog
import com.garlabex.mario.MarioViewModel
import kotlin.comparisons.compareValues

class InstantVoiceMatchProfileDialog : BaseDialogFragment() {
    /**
     * Kept in a field so the enter, quit, reject, dismiss and view-destroy paths can cancel it
     * before onFinish sends a second confirmation.
     */
    var countDownTimer: CountDownTimer? = null
    lateinit var marioViewModel: MarioViewModel
    lateinit var chatViewModel: ChatViewModel
    /**
     * Receives true from both delayed callbacks (the reject retry and the 15-second fallback); its
     * observer closes the dialog, so postValue is used from those runnables.
     */
    var timeOutLiveData = MutableLiveData<Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        // Back presses and outside taps do nothing, so the dialog closes only through quit, a
        // confirm state or the timeout.
        isCancelable = false
        return inflater.inflate(
            R.layout.dialog_instant_voice_match_profile,
            container
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Activity scope gives the dialog the same match and user state as the screen that opened
        // it.
        marioViewModel = ViewModelProvider(activity!!).get(MarioViewModel::class.java)
        chatViewModel = ViewModelProvider(activity!!).get(ChatViewModel::class.java)
        // If either the match or its profile is null, the header and chips keep their inflated
        // content, but the timer and buttons below are still set up.
        marioViewModel.matchProfile?.let { match ->
            match.matchProfile?.let { profile ->
                requireView().findViewById<LMKAvatarView>(R.id.iv_avatar).apply {
                    setUserProfile(profile)
                }
                requireView().findViewById<TextView>(R.id.tv_title).apply {
                    text = getString(
                        R.string.You_ve_matched_with_s,
                        profile.firstName
                    )
                }

                val interests = profile.interests
                val adapter = InterestsAdapter(interests)
                val userInterestMap = chatViewModel.me?.interestMap
                // Flags each interest whose id is a key of the user's interestMap; if the user or
                // the map is null, nothing is flagged.
                interests.forEach {
                    if (userInterestMap?.containsKey(it.id) == true) {
                        it.isCommon = true
                    }
                }
                // The swapped arguments put true before false, e.g. flags [false, true, false]
                // become [true, false, false]; sortWith is stable, so each group keeps its order.
                if (interests.size > 1) {
                    interests.sortWith(kotlin.Comparator { o1, o2 ->
                        compareValues(
                            o2.isCommon,
                            o1.isCommon
                        )
                    })
                }
                adapter.allInterests = interests
                val manager =
                    ChipsLayoutManager.newBuilder(context)
                        .setChildGravity(Gravity.CENTER_VERTICAL)
                        .setScrollingEnabled(false)
                        .setGravityResolver { Gravity.LEFT }
                        .setOrientation(ChipsLayoutManager.HORIZONTAL)
                        .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                        .withLastRow(true)
                        .build()

                requireView().findViewById<RecyclerView>(R.id.rv_interests).apply {
                    layoutManager = manager
                    this.adapter = adapter
                    isFocusable = false
                }
            }
        }
        start5sCountDownTimer()
        requireView().findViewById<TextView>(R.id.btn_enter_call).apply {
            setOnClickListener {
                track("voiceCall_enterClick")
                // Cancelling first stops onFinish from also sending TIMEUP_ACCEPT; the dialog
                // stays open showing the waiting line until matchConfirmStateLive reports.
                countDownTimer?.cancel()
                marioViewModel.confirmMatch("ACCEPT")
                requireView().findViewById<TextView>(R.id.tv_match_status).apply {
                    text = getString(
                        R.string.Waiting_for_s___,
                        marioViewModel.matchProfile?.matchProfile?.firstName
                    )
                }
                requireView().findViewById<View>(R.id.layout_match_status).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.layout_match_action).visibility = View.GONE
            }
        }
        requireView().findViewById<TextView>(R.id.tv_quite).apply {
            setOnClickListener {
                track("voiceCall_quitClick")
                countDownTimer?.cancel()
                marioViewModel.confirmMatch("REJECT")
                chatViewModel.consumeVoiceCallQuote()
                // Quit closes at once without waiting for the server's answer to REJECT.
                dismissDialog()
                popBackAllStack()
            }
        }
        marioViewModel.matchConfirmStateLive.observe(viewLifecycleOwner, Observer {
            Xlog.d("marioViewModel.matchConfirmStateLive:${it}")
            // Only these two states are acted on; any other value is just logged.
            if (it == "MatchConfirmReject") {
                countDownTimer?.cancel()
                requireView().findViewById<TextView>(R.id.tv_match_status).apply {
                    text = getString(
                        R.string.did_not_enter_the_call,
                        marioViewModel.matchProfile?.matchProfile?.firstName
                    )
                }
                requireView().findViewById<View>(R.id.layout_match_status).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.layout_match_action).visibility = View.GONE
                // After one second the dialog closes via timeOutLiveData, the request id is reset
                // and a new match is started; the host must be a ChatActivity for the cast.
                handler.postDelayed({
                    timeOutLiveData.postValue(true)
                    marioViewModel.initMatchRequestId()
                    marioViewModel.startInstantVoiceMatch2(
                        activity as ChatActivity,
                        1,
                        true
                    )
                }, 1000)
            } else if (it == "MatchConfirmMatched") {
                chatViewModel.refreshUserWallet()
                chatViewModel.refreshUserMatchConfig(activity)
                // Going through dismissDialog also removes the pending 15-second fallback, so it
                // cannot pop the back stack later.
                dismissDialog()
            }
        })
        track("voiceCall_matchProfileView")
        // 15000 ms fallback close if no confirm state ends the dialog first; only dismissDialog
        // removes it.
        handler.postDelayed({ timeOutLiveData.postValue(true) }, 1000 * 15)
        timeOutLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                popBackAllStack()
                dismissDialog()
            }
        })
        requireView().findViewById<TextView>(R.id.btn_enter_call).text =
            getString(R.string.enter_call)
    }

    /**
     * Either id may be put as null when no match profile is set.
     */
    fun track(event: String) {
        val bundle = Bundle()
        bundle.putString("match_profile_id", marioViewModel.matchProfile?.matchProfile?.id)
        bundle.putString("match_id", marioViewModel.matchProfile?.matchId)
        marioViewModel.track(event,bundle)
    }

    private fun dismissDialog() {
        countDownTimer?.cancel()
        // A null token removes every pending runnable on handler, both the reject retry and the
        // 15-second fallback.
        handler.removeCallbacksAndMessages(null)
        // The state-loss variant lets this run from delayed callbacks after the activity has saved
        // its state.
        dismissAllowingStateLoss()
    }

    private fun start5sCountDownTimer() {
        countDownTimer?.cancel()
        // Create a new, 5-second-long timer with a 1-second interval
        val countDownTime = 1000L * 5
        // Ticks every 1000 ms and shows whole remaining seconds rounded down, e.g. 4999 ms shows
        // 4.
        countDownTimer = object : CountDownTimer(countDownTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                Xlog.d("countDownTimer onTick():millisUntilFinished = [${millisUntilFinished}]")
                // Uses view? because a tick may arrive when the view is gone.
                view?.findViewById<TextView>(R.id.tv_count_down)?.text =
                    (millisUntilFinished / 1000).toString()
                // Update the TextView every second
            }

            override fun onFinish() {
                track("voiceCall_timeUpEnter")
                Xlog.d("countDownTimer onFinish():")
                requireView().findViewById<TextView>(R.id.tv_count_down).text =
                    "0"
                requireView().findViewById<TextView>(R.id.tv_match_status).apply {
                    text = getString(
                        R.string.Waiting_for_s___,
                        marioViewModel.matchProfile?.matchProfile?.firstName
                    )
                }
                requireView().findViewById<View>(R.id.layout_match_status).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.layout_match_action).visibility = View.GONE
                // Sent without a user action; afterwards the dialog waits on matchConfirmStateLive
                // just as after enter.
                marioViewModel.confirmMatch("TIMEUP_ACCEPT")
            }
        }
        countDownTimer?.start()
    }

    override fun onDestroyView() {
        // Stops further ticks and onFinish, which calls requireView and would throw once the view
        // is destroyed.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        context?.let { ctx ->

            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(ctx) - dp(ctx, 32)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }
}
