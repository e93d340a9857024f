/*
 * A centred dialog that prompts the user to begin swiping. Back and outside taps close it. Its
 * close icon only dismisses it. Its main button logs an event, calls `popBackAllStack`, and, when
 * the host is a `ChatActivity`, switches that activity to its `TAB_AMOUR` tab before dismissing.
 * Its width is set in `onStart` to the screen width less 32dp.
 */
package com.garlabex.amour.view

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.Tracker

class SwipingStartDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.let {
                it.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
            }
        }
        return inflater.inflate(R.layout.dialog_start_swiping, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }
        // The order is: log, popBackAllStack, tab switch, and dismiss last, so the dialog is still
        // attached while the host is changed.
        view!!.findViewById<TextView>(R.id.btn_start_swiping).setOnClickListener {
            Tracker.logEvent("addAlbum_swipeDrive_ctaClicked")
            popBackAllStack()
            // Under any other host the button only logs, pops and dismisses, with no tab change.
            if (activity is ChatActivity) {
                val act = activity as ChatActivity
                act.setCurrentTab(act.TAB_AMOUR)
            }
            dismiss()
        }
    }

    override fun onStart() {
        val metrics: DisplayMetrics = resources.displayMetrics
        // Screen width minus 32dp in pixels; at density 2 on a 720px screen this is 656px.
        val width = metrics.widthPixels - 32 * metrics.density
        dialog!!.window?.attributes?.width = width.toInt()
        dialog!!.window?.setGravity(Gravity.CENTER)
        super.onStart()
    }

}
