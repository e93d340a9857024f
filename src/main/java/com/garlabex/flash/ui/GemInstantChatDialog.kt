/*
 * Offers a gem-paid instant chat: the action button compares the user's gems with the
 * remote-configured price and either starts a match through the activity-scoped FlashViewModel or
 * closes and opens the gem paywall. Starting needs socket status 2. The match response then opens
 * InstantMatchingFragment or shows an alert, paywall or toast. Another button opens the premium
 * paywall.
 */
package com.garlabex.flash.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.chat.ui.journey.GemPayWallDialogFragment
import com.garlabex.common.RemoteConfig
import com.garlabex.common.UserSP
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.DrawableCenterTextView
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.Tracker

class GemInstantChatDialog : BaseFlashDialogFragment() {

    /**
     * Taken from the activity's ViewModelProvider, so it is the same FlashViewModel that fragments
     * of this activity get.
     */
    lateinit var flashViewModel: FlashViewModel

    /**
     * The transparent window background lets the inflated layout's own shape show; back and
     * outside taps both dismiss.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        return inflater.inflate(R.layout.dialog_gem_instant_match, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        flashViewModel = ViewModelProvider(requireActivity()).get(FlashViewModel::class.java)

        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener { dismiss() }

        // The title switches to the price text only once the gem price config has loaded; until
        // then the layout's default text stays.
        if(RemoteConfig.gemPriceConfigLive.value != null) {
            val title = getString(R.string.free_Instant_Chats_left_today_Use_d_to_start_again, RemoteConfig.instantMatchPrice)
            requireView().findViewById<TextView>(R.id.tv_title).text = title
        }

        requireView().findViewById<TextView>(R.id.btn_action).setOnClickListener {
            // A missing profile or wallet counts as 0 gems, so the paywall opens unless the price
            // is 0. The server can still refuse with GemsNotEnough.
            val gemsCount = chatViewModel.me?.wallet?.gems ?: 0
            if(gemsCount >= RemoteConfig.instantMatchPrice) {
                startInstantMatch()
            } else {
                dismiss()
                Tracker.logEvent("instant_chat_cost_gem")
                showToast(getString(R.string.You_dont_have_enough_gems))
                GemPayWallDialogFragment.newInstance(4, this::class.java.simpleName, "instantChat").show(parentFragmentManager, null)
            }
        }
        requireView().findViewById<DrawableCenterTextView>(R.id.btn_go_premium).setOnClickListener {
            Tracker.logEvent("go_premium_btn_clicked", "location", "instant_match_popup")
            dismiss()
            showPayWall(1, "instant_match_popup")
        }
    }

    override fun onStart() {
        context?.let {
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(it)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }


    private fun startInstantMatch() {
        // Any socket status other than 2 just shows the connection toast and sends no request.
        if(SocketIORemote.socketStatus.value != 2) {
            showToast(getString(R.string.Check_your_connection_to_the_internet_and_try_again))
        } else {
            showLoading()
            flashViewModel.startMatchUser()
                .observe(viewLifecycleOwner, object: Observer<MyResponse<Any>> {
                    override fun onChanged(response: MyResponse<Any>) {
                        hideLoading()
                        dismiss()
                        // The dialog is dismissed before branching, so every outcome appears after
                        // it closes. The two limit errors share one alert, GemsNotEnough reopens
                        // the same paywall as the local check, and other failures show the server
                        // message.
                        if (response.isSuccess) {
                            val bundle = Bundle()
                            if(chatViewModel.getMatchRemainCount() > 0) {
                                bundle.putInt("cost", 0)
                            } else {
                                bundle.putInt("cost", RemoteConfig.instantMatchPrice)
                            }
                            val me = chatViewModel.me
                            flashViewModel.track("match_btn_clicked", "ageSegment", me?.ageSegment)
                            addFragment(R.id.container, InstantMatchingFragment.newInstance(),
                                animationStyle = BaseFragment.ANIMATION_RIGHT_TO_LEFT_POP_OUT_LEFT)
                        } else if(response.errorBody?.error == "GemSpendLimitExceeded"
                            || response.errorBody?.error == "MembershipLimitExceeded") {
                            showAlertMessageDialog(getString(R.string.You_are_matching_too_frequently_Please_try_again_tomorrow))
                        } else if(response.errorBody?.error == "GemsNotEnough") {
                            Tracker.logEvent("instant_chat_cost_gem")
                            showToast(getString(R.string.You_dont_have_enough_gems))
                            GemPayWallDialogFragment.newInstance(4, this@GemInstantChatDialog::class.java.simpleName, "instantChat").show(parentFragmentManager, null)
                        } else {
                            showToast(response.message)
                        }
                    }
                })
        }

        // Runs on every click, even when no request was sent; the flag is true only until the
        // first click saves it.
        val isFirstMatch = !UserSP.getBoolean(activity, "isMatchButtonClicked")
        Tracker.trackEventActivities("matchButtonClicked", "FlashFragment", "firstOpen", isFirstMatch)
        if (isFirstMatch) {
            UserSP.saveBoolean(activity, "isMatchButtonClicked", true)
        }
    }
}
