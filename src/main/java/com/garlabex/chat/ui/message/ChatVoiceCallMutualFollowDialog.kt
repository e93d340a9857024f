/*
 * Shows the avatars of both sides of a conversation, mine on the left and the other user's on the
 * right, in a centered dialog whose only button dismisses it. The conversation comes in through
 * the constructor instead of the arguments.
 */
package com.garlabex.chat.ui.message

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.db.model.Conversation
import com.garlabex.common.getDp
import com.garlabex.common.setAvatarUrl

class ChatVoiceCallMutualFollowDialog(
    var conversation: Conversation? = null
) : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Asserts dialog is non-null, so this fragment has to be shown as a dialog.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.shape_dialog_bg);
        return inflater.inflate(R.layout.dialog_chat_voice_call_mutual_follow, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The avatar lookups below use safe calls, so a null conversation passes null URLs to
        // setAvatarUrl.
        if (conversation == null) {
            dismiss()
        }
        requireView().findViewById<SimpleDraweeView>(R.id.iv_avatar_left)
            .setAvatarUrl(conversation?.me?.avatarUrl)
        requireView().findViewById<SimpleDraweeView>(R.id.iv_avatar_right)
            .setAvatarUrl(conversation?.other?.avatarUrl)
        requireView().findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        // The width is 295 run through getDp, set before super.onStart.
        dialog!!.window?.attributes?.width = 295.getDp().toInt()
        dialog!!.window?.setGravity(Gravity.CENTER)

        super.onStart()
    }

}
