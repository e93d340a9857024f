/*
 * Shows a centered confirmation dialog for joining an anonymous chat described by a WebCodeInfo,
 * which the caller assigns before the dialog is shown. Once the activity exists, the title and
 * avatar are filled from that info. The add button formats the info's web code and asks the
 * activity-scoped ChatViewModel to join. Success dismisses the dialog, while failure reveals the
 * error tip and keeps it open.
 */
package com.garlabex.chat.ui.conversation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.WebCodeInfo
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.StringUtils
import kotlinx.android.synthetic.main.dialog_add_clipboard_webcode.*

class AddClipboardCodeDialog : BaseDialogFragment() {

    private lateinit var viewModel: ChatViewModel
    var webCodeInfo: WebCodeInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
        }
        return inflater.inflate(R.layout.dialog_add_clipboard_webcode, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so the dialog works with the same ChatViewModel instance as the
        // screens hosted there.
        viewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)

        tv_title.text = "Join anonymous chat with\n" + getFullName(webCodeInfo?.firstName, webCodeInfo?.lastName) + "?"
        iv_header.setAvatarUrl(webCodeInfo?.avatarUrl)
        iv_x.setOnClickListener { dismiss() }
        btn_add.setOnClickListener { joinAnonymousChat() }
    }

    // Adds a space only when both parts are present or both are empty. For example, ("Ann", null)
    // gives "Ann", ("Ann", "Lee") gives "Ann Lee", and (null, null) falls through to a single
    // space.
    fun getFullName(firstName: String?, lastName: String?): String? {
        return when {
            firstName.isNullOrEmpty() && !lastName.isNullOrEmpty() -> lastName
            lastName.isNullOrEmpty() && !firstName.isNullOrEmpty() -> firstName
            else -> "${firstName ?: ""} ${lastName ?: ""}"
        }
    }

    override fun onStart() {
        dialog!!.window
            ?.attributes
            ?.apply {
                // Width is the screen width less 56 dp converted to pixels; for example, 1080 px
                // at density 3.0 gives 1080 - 168 = 912.
                width = (resources.displayMetrics.widthPixels - 56 * resources.displayMetrics.density).toInt()
            }
        dialog!!.window?.setGravity(Gravity.CENTER)
        super.onStart()
    }

    private fun joinAnonymousChat() {
        // Without a web code the click returns at once, so no loading indicator is shown.
        val webCode = webCodeInfo?.webCode ?: return
        showLoading()
        val formatted = StringUtils.formatWebCode(webCode)
        viewModel.joinAnonymousChat(formatted).observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                error_tip.visibility = View.GONE
                dismiss()
            } else {
                error_tip.visibility = View.VISIBLE
            }
            hideLoading()
        })
    }


    companion object {
        fun newInstance() = AddClipboardCodeDialog()
    }

}
