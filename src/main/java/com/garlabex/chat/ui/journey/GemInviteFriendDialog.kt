/*
 * Shows a dismissible, full-width invite dialog that builds a personal invitation link from the
 * web server address and the signed-in user's invitation code. The window is set up when the view
 * is created, the widgets are wired once the activity exists, and the width is set on start. The
 * same link string is shown and captured by the copy and share listeners. The share and Snapchat
 * buttons close the dialog before handing off.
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

import com.garlabex.chat.R
import com.garlabex.chat.util.ClipboardUtil
import com.garlabex.common.CommonModule
import com.garlabex.common.Constants
import com.garlabex.common.RemoteConfig
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.ui.DrawableCenterTextView
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.PixUtil
import java.util.Locale

class GemInviteFriendDialog : BaseDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        // The transparent window background lets the inflated layout's own shape act as the
        // visible dialog outline.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)

        return inflater.inflate(R.layout.dialog_invite_friend, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every later lookup force-unwraps the view, so this relies on onCreateView having
        // returned the inflated layout.
        view!!.findViewById<ImageView>(R.id.iv_x).setOnClickListener { dismiss() }

        // If the remote gem price config has not loaded yet, the title keeps the text from the
        // layout.
        val gemPriceConfig = RemoteConfig.gemPriceConfigLive.value
        if (gemPriceConfig != null) view!!.findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.Get_for_each_friend_who_joins_with_your_invite, gemPriceConfig.inviteFriend)

        // Locale.ROOT keeps the upper-casing independent of the device language, so the code in
        // the link is the same on every device.
        val link =
            Constants.WEB_SERVER_URL + "invitations?code=" + CommonModule.getUserSession()?.user?.invitationCode?.toUpperCase(Locale.ROOT)
        view!!.findViewById<TextView>(R.id.tv_link).text = link

        view!!.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            ClipboardUtil.copyTextToClipboard(context!!, link)
            showToast(getString(R.string.Link_copied))
        }

        view!!.findViewById<TextView>(R.id.btn_share_invite).setOnClickListener {
            // Dismissing first means the share sheet opens over the screen beneath, not over this
            // dialog.
            dismiss()
            AppUtil.shareTextToOtherApps(context!!, link)
        }

        view!!.findViewById<DrawableCenterTextView>(R.id.btn_invite_snap).setOnClickListener {
            dismiss()
            ShareMyLinkFragment.shareMyLinkToSnapChat(parentFragmentManager)
        }
    }

    override fun onStart() {
        context?.let { ctx ->
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(ctx)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }
}
