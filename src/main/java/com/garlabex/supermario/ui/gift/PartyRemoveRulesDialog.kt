/*
 * Shows a centered rules dialog that back presses and outside taps cannot close. Its got-it button
 * runs the optional callback, then dismisses the dialog. Window settings are applied when the view
 * is created, and the width is set each time the dialog starts.
 */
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

class PartyRemoveRulesDialog : BaseDialogFragment() {

    var callback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_white_8)
        return inflater.inflate(R.layout.dialog_audio_room_remove_rules, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The `!!` throws if the inflated layout has no btn_got_it; the callback runs before
        // dismiss.
        view?.findViewById<TextView>(R.id.btn_got_it)!!.setOnClickListener {
            callback?.invoke()
            dismiss()
        }
    }

    override fun onStart() {
        val context = context
        if (context != null) {
            // Width is the display width minus dp(80); if dp(80) gives 240 px, a 1080 px display
            // yields 840 px.
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(context) - context.dp(80)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }
}
