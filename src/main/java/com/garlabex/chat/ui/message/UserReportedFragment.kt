/*
 * Builds a centred white column in code with a thank-you text and two buttons, Block and Done. The
 * block action is handed in through setBlockCallBack before the screen is used. Both buttons pop
 * the fragment.
 */
package com.garlabex.chat.ui.message

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseFragment

/**
 * Shown over the chat after a report: thanks the user and offers to block the reported user too.
 */
class UserReportedFragment : BaseFragment() {
    /**
     * Null until set, and then Block only closes the screen.
     */
    private var blockCallBack: (() -> Unit)? = null

    fun setBlockCallBack(callBack: () -> Unit) {
        blockCallBack = callBack
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 24 dp converted to pixels, e.g. 72 px at density 3.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
            // Clickable, so taps land here and not on the chat underneath.
            isClickable = true
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = getString(R.string.Thank_you_SO_MUCH_for_contributing_to_a_safer_community)
            })
            addView(Button(context).apply {
                text = getString(R.string.Block)
                setOnClickListener {
                    // The pop is requested before the callback runs.
                    popBackStack()
                    blockCallBack?.invoke()
                }
            })
            addView(Button(context).apply {
                text = getString(R.string.Done)
                setOnClickListener { popBackStack() }
            })
        }
    }
}
