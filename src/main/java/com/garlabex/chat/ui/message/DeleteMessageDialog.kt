/*
 * Shows a confirmation dialog for deleting one chat message. The caller sets `message` before
 * showing it. The delete button passes that message's id to the activity-scoped ChatViewModel and
 * then closes, while cancel only closes. The window has no title, can be dismissed by tapping
 * outside, and gets its width and centring in onStart.
 */
package com.garlabex.chat.ui.message

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.ui.BaseDialogFragment

public class DeleteMessageDialog : BaseDialogFragment() {

    companion object {

        public fun newInstance() : DeleteMessageDialog {
            return DeleteMessageDialog()
        }
    }

    lateinit var chatViewModel: ChatViewModel
    /**
     * Read only when delete is tapped. If it or its id is null, delete just dismisses without
     * deleting anything.
     */
    public var message : ChatMessage? = null

    override public fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)

        return inflater.inflate(R.layout.dialog_delete_message, container)
    }

    override public fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so the dialog gets the same ChatViewModel instance as the chat
        // screen that hosts it.
        chatViewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)

        view!!.findViewById<TextView>(R.id.btn_cancel)!!.setOnClickListener {
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.btn_delete)!!.setOnClickListener {
            message?.id?.let {
                chatViewModel.deleteMessage(it)
            }
            dismiss()
        }
    }

    public override fun onStart() {
        val params = dialog?.window?.attributes
        params?.run {
            // Width is 320 dp converted to pixels, for example 960 px at density 3.0.
            width = (320 * resources.displayMetrics.density).toInt()
        }
        dialog?.window?.setGravity(Gravity.CENTER)

        super.onStart()
    }

}
