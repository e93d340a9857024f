/*
 * newInstance stores the cooldown's end time, in epoch milliseconds, in the arguments.
 * onCreateView turns it into the time left and starts a one-second CountDownTimer that rewrites
 * the label on each tick. onDestroyView cancels the timer so it stops writing to a discarded view.
 */
package com.garlabex.mario.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.garlabex.chat.R
import com.garlabex.chat.databinding.DialogInstantVoiceCoolDownBinding
import com.garlabex.common.ui.BaseDialogFragment

/**
 * Shown while a hang-up cooldown runs: counts down to coolDownEndTime (ms) and closes itself when
 * it ends or on "Got it".
 */
class InstantVoiceCallCoolDownDialog : BaseDialogFragment() {
    private var timer: CountDownTimer? = null

    companion object {
        /**
         * The end time lives in the arguments bundle rather than in a field, so it survives the
         * fragment being recreated.
         */
        fun newInstance(coolDownEndTime: Long) = InstantVoiceCallCoolDownDialog().apply {
            arguments = Bundle().apply { putLong("coolDownEndTime", coolDownEndTime) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        val binding = DialogInstantVoiceCoolDownBinding.inflate(inflater, container, false)
        binding.btnGotIt.setOnClickListener { dismiss() }
        val left = requireArguments().getLong("coolDownEndTime") - System.currentTimeMillis()
        // An end time already in the past gives 0, so the timer finishes almost at once and the
        // dialog closes.
        timer = object : CountDownTimer(left.coerceAtLeast(0), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val s = millisUntilFinished / 1000
                // With 3725 s left this shows 01:02:05. Hours are not capped, so 100 hours shows
                // as 100:00:00.
                binding.tvCountDown.text = String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
            }

            override fun onFinish() {
                // State loss is allowed because the timer can finish after the host has saved its
                // state.
                dismissAllowingStateLoss()
            }
        }.start()
        return binding.root
    }

    override fun onDestroyView() {
        timer?.cancel()
        super.onDestroyView()
    }
}
