/*
 * Builds a small reward dialog from the earned-gems layout, filling its title, description and
 * button text from string resources in onCreateView. Both the button and the close icon only
 * dismiss it.
 */
package com.garlabex.chat.ui.journey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.common.ui.BaseDialogFragment

/**
 * Shown after a redeem code was accepted: tells how many gems it gave (null counts as 0).
 * Uses the earned-gems dialog layout; its button only closes.
 */
class RedeemSuccessDialog(private val gem: Int? = null) : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window is set untitled and transparent before the content is inflated. dialog is
        // null when the fragment is not shown as a dialog, and then this block is skipped.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        }
        val view = inflater.inflate(R.layout.dialog_earned_daily_gem, container, false)
        view.findViewById<TextView>(R.id.tv_title).text = getString(R.string.Gem_Reward)
        // The count is passed into the string as text: gem = 5 passes "5" and gem = null passes
        // "0".
        view.findViewById<TextView>(R.id.tv_desc).text = getString(R.string.You_just_earned__gems, (gem ?: 0).toString())
        view.findViewById<TextView>(R.id.btn_invite).apply {
            text = getString(R.string.Got_it)
            setOnClickListener { dismiss() }
        }
        view.findViewById<ImageView>(R.id.iv_x).setOnClickListener { dismiss() }
        return view
    }
}
