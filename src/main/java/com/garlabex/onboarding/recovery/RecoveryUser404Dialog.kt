/*
 * Shows a centered, cancelable dialog. Its underlined link closes the dialog and opens the
 * recovery instruction page in a WebFragment, and its confirm button only closes it. The window is
 * styled in onCreateView and sized in onStart.
 */
package com.garlabex.onboarding.recovery

import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.garlabex.common.Constants
import com.garlabex.common.getDp
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.onboarding.R
import com.garlabex.onboarding.ui.login.WebFragment

class RecoveryUser404Dialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog is null when this fragment is not shown as a dialog, and the window setup is
        // skipped in that case.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window!!.run {
                setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
            }
        }
        return inflater.inflate(R.layout.dialog_recover_user_404, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ORs the underline into the existing paint flags instead of replacing them, so the text's
        // other flags stay set.
        requireView().findViewById<TextView>(R.id.tv_desc2).paintFlags =
            (requireView().findViewById<TextView>(R.id.tv_desc2)).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.tv_desc2).setOnClickListener {
            dismiss()
            addFragment(R.id.container, WebFragment.newInstance(Constants.WEB_SERVER_URL + "recover-instruction", ""), true, false)
        }
        requireView().findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        val dialogWindow: Window = dialog!!.window!!
        // Width is the screen width minus getDp(80). For example, a 1080-pixel-wide screen where
        // getDp(80) is 240 gives 840 pixels. This is set before super.onStart() shows the dialog.
        val windowHeight = resources.displayMetrics.widthPixels
        dialogWindow.attributes.width = (windowHeight - getDp(80)).toInt()
        dialogWindow.setGravity(Gravity.CENTER)
        super.onStart()
    }

    companion object {
        @JvmStatic
        fun newInstance(): RecoveryUser404Dialog {
            return RecoveryUser404Dialog()
        }
    }
}
