/*
 * A non-cancellable dialog that offers to start swiping. It can be closed only by its close icon
 * or its main button. The main button logs an event, dismisses the dialog and then runs the
 * caller's `ctaClickBlock`, if one is set. On start, the dialog is centred and sized to the screen
 * width less 32dp.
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
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.Tracker

class SwipingLocationOptimizationDialog : BaseDialogFragment() {

    /**
     * Set by the caller before showing; runs after dismissal on the main button only, not on the
     * close icon.
     */
    var ctaClickBlock: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(false)
            window?.let {
                it.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
            }
        }
        // Together with setCanceledOnTouchOutside(false), this blocks back and outside taps,
        // leaving only the two buttons.
        isCancelable = false
        return inflater.inflate(R.layout.dialog_swiping_location_optimization, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }
        view!!.findViewById<TextView>(R.id.btn_start_swiping).setOnClickListener {
            Tracker.logEvent("swipe_locationPopup_clickedCTA")
            dismiss()
            ctaClickBlock?.invoke()
        }
    }

    override fun onStart() {
        val metrics: DisplayMetrics = resources.displayMetrics
        // For example, 1080px wide at density 3 gives 1080 − 96 = 984px.
        val width = metrics.widthPixels - 32 * metrics.density
        dialog!!.window?.attributes?.width = width.toInt()
        dialog!!.window?.setGravity(Gravity.CENTER)
        // The size and gravity are written to the window attributes before super.onStart.
        super.onStart()
    }

}
