/*
 * Asks the user to confirm hanging up a voice call, with an optional warning line. newInstance
 * stores the warning flag in the arguments bundle, onCreate copies it into showWarning, and
 * onActivityCreated reads it to pick the tracking event and the warning's visibility. Confirming
 * tracks the event, ends the call through the shared MarioViewModel with the reason UserHangup,
 * then dismisses; cancelling only dismisses.
 */
package com.garlabex.mario.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.PixUtil
import com.garlabex.mario.MarioViewModel

class InstantVoiceEndCallDialog : BaseDialogFragment() {

    /**
     * Obtained from the activity's ViewModelProvider, so every fragment of that activity asking
     * for MarioViewModel gets this same instance; it is only usable after onActivityCreated
     * assigns it.
     */
    lateinit var marioViewModel: MarioViewModel

    /**
     * Stays false when the dialog is built without newInstance, because onCreate then finds no
     * arguments to read.
     */
    var showWarning: Boolean = false

    companion object {
        const val PARAMS_1 = "PARAMS_1"
        @JvmStatic
        fun newInstance(showWarning: Boolean): InstantVoiceEndCallDialog {
            val fragment = InstantVoiceEndCallDialog()
            val args = Bundle()
            args.putBoolean(PARAMS_1, showWarning)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Restoring the flag from arguments here means it comes back after a configuration change,
     * since the framework keeps a fragment's arguments bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showWarning = it.getBoolean(PARAMS_1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        return inflater.inflate(R.layout.dialog_instant_voice_end_call, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        marioViewModel = ViewModelProvider(requireActivity()).get(MarioViewModel::class.java)

        requireView().findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.btn_end_call).setOnClickListener {
            val trackName = if(showWarning) {
                "voiceCall_hangupShortConfirm"
            } else {
                "voiceCall_hangupConfirm"
            }
            marioViewModel.track(trackName)
            marioViewModel.endVoiceCall("UserHangup")
            dismiss()
        }

        val tvWarnTip = requireView().findViewById<View>(R.id.tv_warn_tip)
        // The tip shows only when showWarning is true, matching the short-call tracking event
        // chosen above.
        tvWarnTip.setVisibility(showWarning)
    }

    /**
     * Sizes the window before super.onStart shows it: for a 1080-pixel-wide display the width
     * becomes 1080 minus it.dp(80), centred; with no context nothing is changed.
     */
    override fun onStart() {
        context?.let {
            val params: WindowManager.LayoutParams? = dialog?.window?.attributes
            params?.width = PixUtil.getDisplayWidth(it) - it.dp(80)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }
}
