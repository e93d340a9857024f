/*
 * A plain confirmation dialog, declared open so that other dialogs, such as VideoSubmittedDialog,
 * can reuse it unchanged. The window gets no title and the dialog background shape before the
 * binding is inflated.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.garlabex.chat.R
import com.garlabex.chat.databinding.DialogFeedbackSubmitedBinding
import com.garlabex.common.ui.BaseDialogFragment

/**
 * Tells the user their feedback was sent (settings feedback and the banned-account contact form);
 * OK closes it.
 */
open class FeedbackSubmittedDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
        }
        val binding = DialogFeedbackSubmitedBinding.inflate(inflater, container, false)
        // OK only dismisses; nothing is sent from here.
        binding.btnOk.setOnClickListener { dismiss() }
        return binding.root
    }
}
