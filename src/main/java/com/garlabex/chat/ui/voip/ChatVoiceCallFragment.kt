/*
 * Drives the call UI from the activity-scoped VoipViewModel. Button taps call its remote accept,
 * decline, cancel and end methods, and its voipEventLive status stream switches the menus, sets
 * the status text and closes the screen. Which menu shows first depends on whether this side is
 * the caller or a call is already connected. A self-rescheduling task on the fragment's handler
 * updates the call time once per second and is removed when the call ends or the view goes away.
 */
package com.garlabex.chat.ui.voip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.databinding.FragmentChatVoiceCallBinding
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Xlog
import com.garlabex.mario.remote.VoipEndReason

/**
 * The 1:1 voice call screen of a chat, for both sides: the caller sees "calling" with hang-up,
 * the callee accept/decline; once connected it shows the running time, mute and speaker. The
 * screen closes when the call is cancelled, declined, times out or ends; the back arrow only
 * hides it while the call goes on.
 */
class ChatVoiceCallFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ChatVoiceCallFragment()
    }

    private var binding: FragmentChatVoiceCallBinding? = null
    private lateinit var voipViewModel: VoipViewModel
    /**
     * Posts itself again every second until removed, and changes nothing before the start
     * timestamp is set. With 125 seconds elapsed, the minute part is 2 and the second part is 5,
     * each passed to getDoublePlace.
     */
    private val timeTask = object : Runnable {
        override fun run() {
            val start = voipViewModel.getVoipStartTimeStamp()
            if (start > 0) {
                val seconds = ((System.currentTimeMillis() - start) / 1000).toInt()
                binding?.tvTime?.text = StringUtils.getDoublePlace(seconds / 60) + ":" + StringUtils.getDoublePlace(seconds % 60)
            }
            handler.postDelayed(this, 1000L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentChatVoiceCallBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val b = binding ?: return
        // The call state lives in this activity-scoped view model, not in the fragment.
        voipViewModel = ViewModelProvider(requireActivity()).get(VoipViewModel::class.java)
        val other = voipViewModel.recipient
        b.ivAvatarOther.setUserProfile(other)
        b.tvNameOther.text = other?.firstName ?: ""
        // The calling menu shows for the caller and for a call whose connection is already up;
        // otherwise the accept/decline menu shows.
        showMenu(voipViewModel.isCaller() || voipViewModel.isVoipRtcCalling())

        // Back only pops this screen; the call is not ended.
        b.ivActionbarLeft.setOnClickListener { popBackStack() }
        b.ivAccept.setOnClickListener {
            voipViewModel.acceptVoipCallRemote()
            showMenu(true)
        }
        b.ivDecline.setOnClickListener {
            voipViewModel.declineVoipCallRemote()
            popBackStack()
        }
        b.ivCallEnd.setOnClickListener { hangUp() }
        b.ivMute.setOnClickListener {
            val audioManager = voipViewModel.audioManager
            // The toggled value is read back from AudioManager to set the icon's selected state.
            audioManager.isMicrophoneMute = !audioManager.isMicrophoneMute
            it.isSelected = audioManager.isMicrophoneMute
        }
        b.ivSpeaker.setOnClickListener {
            val audioManager = voipViewModel.audioManager
            audioManager.isSpeakerphoneOn = !audioManager.isSpeakerphoneOn
            it.isSelected = audioManager.isSpeakerphoneOn
        }

        voipViewModel.voipEventLive.observe(viewLifecycleOwner, Observer { event ->
            Xlog.d("ChatVoiceCallFragment", "voipEventLive:${event?.status}")
            when (event?.status) {
                VoipStatus.VoipCallRequesting -> b.tvTime.text = "Calling…"
                VoipStatus.VoipCallInComming -> showMenu(false)
                VoipStatus.VoipCallAccepted -> {
                    showMenu(true)
                    b.tvTime.text = "Connecting…"
                }
                VoipStatus.VoipRtcConnected -> {
                    // Removing the task before posting keeps a single timer running even if the
                    // connected event arrives twice.
                    handler.removeCallbacks(timeTask)
                    handler.post(timeTask)
                }
                VoipStatus.VoipCallCanceled, VoipStatus.VoipCallDecline, VoipStatus.VoipCallTimeOut,
                VoipStatus.VoipRtcDisconnected, VoipStatus.VoipSignallingClientError -> {
                    handler.removeCallbacks(timeTask)
                    b.tvTime.text = "Call ended"
                    // The close is delayed one second so "Call ended" stays visible, and it is
                    // skipped if the fragment is no longer added.
                    handler.postDelayed({ if (isAdded) popBackStack() }, 1000L)
                }
                null -> {}
            }
        })
    }

    /**
     * true shows the calling menu and hides the incoming-call menu; false does the reverse.
     */
    private fun showMenu(isCalling: Boolean) {
        binding?.layoutCallingMenu?.visibility = if (isCalling) View.VISIBLE else View.GONE
        binding?.layoutComingCallMenu?.visibility = if (isCalling) View.GONE else View.VISIBLE
    }

    /**
     * Chooses the end action by state: a connected call is ended, a caller still waiting cancels,
     * and a callee declines. The screen closes in each case.
     */
    private fun hangUp() {
        when {
            voipViewModel.isVoipRtcCalling() -> voipViewModel.endVoiceCall(VoipEndReason.USER_END)
            voipViewModel.isCaller() -> voipViewModel.cancelVoipCallRemote(VoipEndReason.CANCEL)
            else -> voipViewModel.declineVoipCallRemote()
        }
        popBackStack()
    }

    override fun onDestroyView() {
        // Removed here so the timer stops together with the view.
        handler.removeCallbacks(timeTask)
        super.onDestroyView()
        binding = null
    }
}
