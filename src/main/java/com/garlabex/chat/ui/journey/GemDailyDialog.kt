/*
 * Dialog that announces a daily gem award. newInstance stores the amount string in the arguments,
 * onCreate reads it back, and onActivityCreated puts it into the title. The description is filled
 * from RemoteConfig only if its gem price config already holds a value. The invite button logs an
 * event, closes this dialog, then opens GemInviteFriendDialog. onStart widens the window to the
 * display width.
 */
package com.garlabex.chat.ui.journey

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garlabex.chat.R
import com.garlabex.common.RemoteConfig
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.Tracker

class GemDailyDialog : DialogFragment() {
    /**
     * Set in onCreate from the arguments. The dialog therefore has to be created through
     * newInstance, or reading it later throws.
     */
    lateinit var params1: String

    companion object {

        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        fun newInstance(params1: String) = GemDailyDialog().apply {
            arguments = Bundle().apply {
                putString(PARAMS_1, params1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if the arguments exist but lack PARAMS_1.
            params1 = it.getString(PARAMS_1)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // A transparent window background means only the shapes of the inflated layout are
        // visible.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        return inflater.inflate(R.layout.dialog_earned_daily_gem, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.You_just_earned__gems, params1)

        // The config is read once. If it arrives after this point, the description is not updated
        // and keeps the layout's own text.
        val gemPriceConfigLive = RemoteConfig.gemPriceConfigLive
        if (gemPriceConfigLive.value != null) {
            requireView().findViewById<TextView>(R.id.tv_desc).text = getString(
                R.string.Earn__more_gems_for_each_friend_who_signs_up_with_your_link,
                gemPriceConfigLive.value!!.inviteFriend
            )
        }

        // The event is logged before the dialog closes. The invite dialog is then shown on the
        // same parent fragment manager, with no tag.
        requireView().findViewById<TextView>(R.id.btn_invite).setOnClickListener {
            Tracker.logEvent("share_link_daily_bonus_alert")
            dismiss()
            GemInviteFriendDialog().show(parentFragmentManager, null)
        }
    }

    override fun onStart() {
        context?.let {
            // This runs before super.onStart, which shows the dialog, so the full width and
            // centered gravity apply when it appears.
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(it)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }
}
