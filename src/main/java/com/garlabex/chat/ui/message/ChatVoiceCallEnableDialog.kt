/*
 * Asks the user to enable a voice call with a named person, in a centered dialog. newInstance
 * stores the name in the arguments under PARAMS_1, and onCreate reads it back into userName.
 * onActivityCreated then formats the title with that name and wires both buttons. Each button
 * dismisses the dialog before calling the callback the caller set, if there is one.
 */
package com.garlabex.chat.ui.message

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.garlabex.chat.R
import com.garlabex.common.ui.BaseDialogFragment

class ChatVoiceCallEnableDialog : BaseDialogFragment() {

    companion object {
        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        fun newInstance(params1: String) =
            ChatVoiceCallEnableDialog().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_1, params1)
                }
            }
    }

    /**
     * Assigned only in onCreate from the arguments, so the dialog must be built with newInstance
     * or the title lookup throws.
     */
    lateinit var userName: String
    /**
     * Both callbacks are optional; with null, a button only dismisses.
     */
    var confirmBlock: (() -> Unit)? = null
    var cancelBlock: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userName = it.getString(PARAMS_1)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog is null when the fragment is not shown as a dialog, and the window styling is
        // then skipped.
        dialog?.let { da ->
            da.requestWindowFeature(Window.FEATURE_NO_TITLE)
            da.setCancelable(true)
            da.setCanceledOnTouchOutside(true)
            da.window!!.setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        }
        return inflater.inflate(R.layout.dialog_chat_voice_call_enable, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.Enable_voice_call_with_s, userName)
        requireView().findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
            cancelBlock?.invoke()
        }
        requireView().findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            dismiss()
            confirmBlock?.invoke()
        }
    }

    override fun onStart() {
        // Converts 295 dp to pixels, for example 590 px at density 2.0, and sets it before
        // super.onStart.
        dialog!!.window!!.attributes.width =
            (295 * resources.displayMetrics.density).toInt()
        dialog!!.window!!.setGravity(Gravity.CENTER)

        super.onStart()
    }
}
