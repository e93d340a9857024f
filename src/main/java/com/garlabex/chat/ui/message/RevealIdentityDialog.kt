/*
 * Asks the user whether to reveal their real identity in a conversation. It shows the real profile
 * from `user` beside the anonymous one from `conversation.me`. The reveal button dismisses the
 * dialog and then calls onRevealClickListener, while the other button only dismisses. When no
 * listener is set, the dialog dismisses itself as soon as its activity is created. Width, height
 * and centring are applied in onStart.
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
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.CommonHeaderView

class RevealIdentityDialog(
    var conversation: Conversation? = null,
    var user: UserProfile? = null,
    var onRevealClickListener: View.OnClickListener? = null
) : DialogFragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
        return inflater.inflate(R.layout.dialog_reveal_identity, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The rest of this method still runs after dismiss(), so the buttons and profile views are
        // bound even when the dialog is closing.
        if (onRevealClickListener == null) {
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.btn_reveal).setOnClickListener {
            // The dialog is dismissed before the listener runs, and the tapped button view is
            // passed to the listener as its argument.
            dismiss()
            onRevealClickListener?.onClick(it)
        }

        view!!.findViewById<TextView>(R.id.btn_dont_reveal).setOnClickListener {
            dismiss()
        }

        // A null user or conversation passes null through to these views instead of skipping them.
        view!!.findViewById<SimpleDraweeView>(R.id.iv_avatar_real).setAvatarUrl(user?.avatarUrl)
        view!!.findViewById<CommonHeaderView>(R.id.iv_avatar_anonymous)
            .setUserProfile(conversation?.me)
        view!!.findViewById<TextView>(R.id.tv_real_name).text = user?.fullName
        view!!.findViewById<TextView>(R.id.tv_anonymous_name).text = conversation?.me?.fullName
    }

    override fun onStart() {
        val params = dialog!!.window?.attributes
        params?.run {
            // Width is 320 dp converted to pixels, for example 960 px at density 3.0.
            width = (320 * resources.displayMetrics.density).toInt()
        }
        val params2 = dialog!!.window?.attributes
        params2?.run {
            // Height is fixed at 244 dp, for example 732 px at density 3.0.
            height = (244 * resources.displayMetrics.density).toInt()
        }
        dialog!!.window?.setGravity(Gravity.CENTER)
        super.onStart()
    }

}
