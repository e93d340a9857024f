/*
 * Shows a centered, full-width dialog offering an instant voice call paid in gems, with close,
 * start and go-premium buttons. The action button dismisses the dialog and compares the user's gem
 * balance with RemoteConfig.instantVoiceCallPrice. When the balance covers the price, the caller's
 * callback runs; otherwise a toast and a gem pay wall appear. The premium button dismisses the
 * dialog and opens the subscription pay wall. Both view models are taken from the activity, so
 * other screens of that activity share them.
 */
package com.garlabex.mario.ui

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
import com.garlabex.chat.ui.journey.GemPayWallDialogFragment
import com.garlabex.common.RemoteConfig
import com.garlabex.common.ui.DrawableCenterTextView
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.Tracker
import com.garlabex.flash.ui.BaseFlashDialogFragment
import com.garlabex.flash.ui.FlashViewModel
import com.garlabex.mario.MarioViewModel

class GemInstantVoiceCallDialog : BaseFlashDialogFragment() {

    lateinit var marioViewModel: MarioViewModel
    lateinit var flashViewModel: FlashViewModel
    /**
     * Set by the caller before the dialog is shown. It is invoked only when the gem balance covers
     * the price; if it is left null, an affordable tap just closes the dialog.
     */
    var callback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        return inflater.inflate(R.layout.dialog_gem_instant_voice_call, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        flashViewModel = ViewModelProvider(requireActivity()).get(FlashViewModel::class.java)
        marioViewModel = ViewModelProvider(requireActivity()).get(MarioViewModel::class.java)
        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }
        // The price is written into the description only once the gem price config has loaded;
        // until then the layout's default text stays.
        if (RemoteConfig.gemPriceConfigLive.value != null) {
            requireView().findViewById<TextView>(R.id.tv_desc)
                .text = getString(R.string.Or_use_to_start_now, RemoteConfig.instantVoiceCallPrice)
        }
        requireView().findViewById<TextView>(R.id.btn_action).setOnClickListener {
            dismiss()
            // A missing user or wallet counts as zero gems, so with a price of 10 a null wallet
            // takes the pay wall branch.
            val gems = chatViewModel.me?.wallet?.gems ?: 0
            if (gems >= RemoteConfig.instantVoiceCallPrice) {
                callback?.invoke()
            } else {
                Tracker.logEvent("instant_voice_call_cost_gem")
                showToast(getString(R.string.You_dont_have_enough_gems))
                val from = javaClass.simpleName
                val type = "instantVoiceCall"
                val dialogFragment = GemPayWallDialogFragment.newInstance(5, from, type)
                dialogFragment.show(parentFragmentManager, null)
            }
        }
        requireView().findViewById<DrawableCenterTextView>(R.id.btn_go_premium).setOnClickListener {
            Tracker.logEvent("go_premium_btn_clicked", "location", "instant_voice_call_popup")
            dismiss()
            showPayWall(2, "instant_voice_call_popup")
        }
    }

    /**
     * On each start, stretches the dialog window to the display width and centers it; this is
     * skipped when the fragment has no context.
     */
    override fun onStart() {
        context?.run {
            dialog?.window?.attributes?.width = (PixUtil.getDisplayWidth(this))
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }

}
