/*
 * Shows a dismissible dialog saying the daily message limit is reached, with a close icon, an
 * action button and a go-premium button. onCreateView makes the window untitled, cancelable and
 * transparent, then inflates the layout. onActivityCreated wires the clicks once the view exists.
 * onStart then widens the window. Callers set onActionClickListener before the user taps the
 * action button.
 */
package com.garlabex.flash.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.common.RemoteConfig
import com.garlabex.common.ui.DrawableCenterTextView
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.Tracker

class GemMessageDialog : BaseFlashDialogFragment() {
    /**
     * Runs after the dialog is dismissed when the action button is tapped; if it is null, the
     * button only closes the dialog.
     */
    var onActionClickListener: View.OnClickListener? = null
    lateinit var flashViewModel: FlashViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        return inflater.inflate(R.layout.dialog_message_gem, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        flashViewModel = ViewModelProvider(requireActivity()).get(FlashViewModel::class.java)

        view!!.findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }
        // The title is filled with the profile message price only once the price config holds a
        // value; until then the layout's own title text stays.
        if (RemoteConfig.gemPriceConfigLive.value != null) {
            view!!.findViewById<TextView>(R.id.tv_title).text = getString(
                R.string.You_ve_reached_the_daily_limit_for_sending_messages_Use_to_send,
                RemoteConfig.getProfileMessagePrice())
        }
        view!!.findViewById<DrawableCenterTextView>(R.id.btn_action).setOnClickListener {
            // Dismissing first means the dialog is closed before the caller's listener starts any
            // follow-up screen.
            dismiss()
            onActionClickListener?.onClick(it)
        }
        view!!.findViewById<DrawableCenterTextView>(R.id.btn_go_premium).setOnClickListener {
            // Logs the tap before the dialog closes and the paywall opens.
            Tracker.logEvent("go_premium_btn_clicked", "location", "profile_msg_popup")
            dismiss()
            showPayWall(3, "profile_msg_popup")
        }
    }

    override fun onStart() {
        context?.let {
            // Stretch the dialog to the full display width
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(it)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }

    companion object {
        @JvmStatic
        fun newInstance(): GemMessageDialog {
            val fragment = GemMessageDialog()
            return fragment
        }
    }
}
