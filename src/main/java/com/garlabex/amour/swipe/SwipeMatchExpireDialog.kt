/*
 * Shows a titleless dialog with a transparent window and two buttons, then reports the pressed
 * button through one string callback before dismissing itself. The callback receives "send" for
 * the send button and "keepSwiping" for the keep text.
 */
package com.garlabex.amour.swipe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.garlabex.chat.R
import com.garlabex.chat.databinding.DialogMatchExipreTipBinding
import com.garlabex.common.ui.BaseDialogFragment

/**
 * Tip that a new match expires unless a message is sent: the callback gets "send" or
 * "keepSwiping" for the button pressed.
 */
class SwipeMatchExpireDialog : BaseDialogFragment() {
    /**
     * Held only in this fragment instance and not saved, so a recreated fragment starts with no
     * callback and the buttons then only dismiss.
     */
    private var callback: ((String) -> Unit)? = null

    fun setCallback(callback: (String) -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window calls are skipped when dialog is null, and they run before the layout is
        // returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        val binding = DialogMatchExipreTipBinding.inflate(inflater, container, false)
        binding.btnSend.setOnClickListener {
            callback?.invoke("send")
            dismiss()
        }
        binding.tvKeep.setOnClickListener {
            callback?.invoke("keepSwiping")
            dismiss()
        }
        return binding.root
    }
}
