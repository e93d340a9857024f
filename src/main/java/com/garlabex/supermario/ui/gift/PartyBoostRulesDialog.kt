package com.garlabex.supermario.ui.gift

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
 * Explains how a room Boost works; opened from the boost help icon in the room.
 */
class PartyBoostRulesDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_white_8)
        return inflater.inflate(R.layout.dialog_audio_room_boost_rules, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<TextView>(R.id.btn_got_it)?.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        context?.let {
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(it) - it.dp(80)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }
}
