package com.garlabex.supermario.ui.moderation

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
 * Daily room rules shown before joining a room (the day is marked by SPUtil.isTodayConsumed in the
 * caller). Got it answers true; closing it otherwise answers nothing, so the join does not start.
 * Uses the same rules layout as [AudioRoomCreatorRulesDialog].
 */
class AudioRoomRulesDialog : BaseDialogFragment() {

    var callback: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        return inflater.inflate(R.layout.dialog_audio_room_creator_rules, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<TextView>(R.id.btn_got_it)?.setOnClickListener {
            dismiss()
            callback?.invoke(true)
        }
    }

    override fun onStart() {
        context?.let {
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(it) - it.dp(32)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }
}
