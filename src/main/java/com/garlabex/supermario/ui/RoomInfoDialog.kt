/*
 * Base class for simple info dialogs. onCreateView removes the title bar and sets a rounded white
 * background before inflating the given layout. onActivityCreated wires the close button once the
 * view exists, and onStart sizes and centres the window before the base class shows it.
 */
package com.garlabex.supermario.ui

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
 * A centred dialog of the room screens that shows one explaining [layout] and closes from its [closeId] button.
 */
open class RoomInfoDialog(private val layout: Int, private val closeId: Int) : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_white_8)
        return inflater.inflate(layout, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.findViewById<TextView>(closeId)?.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        context?.let {
            // The width is the display width minus 80 dp, which leaves a 40 dp margin on each
            // side.
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(it) - it.dp(80)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }
}
