package com.garlabex.mario.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.garlabex.chat.R
import com.garlabex.chat.databinding.DialogInstantVoiceCallRulesBinding
import com.garlabex.common.ui.BaseDialogFragment

/**
 * The rules of instant voice calls; "Got it" closes it and runs the callback (the caller goes on
 * with the call flow).
 */
class InstantVoiceCallRulesDialog : BaseDialogFragment() {
    private var callback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        val binding = DialogInstantVoiceCallRulesBinding.inflate(inflater, container, false)
        binding.btnGotIt.setOnClickListener {
            callback?.invoke()
            dismiss()
        }
        return binding.root
    }
}
