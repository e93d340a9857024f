package com.garlabex.supermario.ui.user

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.PixUtil

/**
 * Explains the gift value shown on a room user's card.
 */
class UserGiftHelpDialogFragment : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_white_8)
        return inflater.inflate(R.layout.dialog_party_user_gift_help, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<TextView>(R.id.btn_middle)?.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        context?.let {
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(it) - it.dp(80)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }
}
