/*
 * Lets the user type or confirm a chat code and join the matching chat. A WebCodeInfo set before
 * creation seeds the field with its formatted code, and a text watcher keeps the add button
 * enabled only while the field holds text. Pressing add first queries the code's info through the
 * activity-scoped ChatViewModel. A room-type result just dismisses, and any other successful
 * result goes on to joinAnonymousChat with the formatted field text. The watcher is attached
 * during setup and removed in onDestroyView.
 */
package com.garlabex.chat.ui.conversation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.StringUtils
import kotlinx.android.synthetic.main.dialog_add_code.*

class AddCodeDialog : BaseDialogFragment() {

    private lateinit var viewModel: ChatViewModel
    // Kept as a field so onDestroyView removes the same instance that was added.
    var textWatcher: TextWatcher? = null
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
        return inflater.inflate(R.layout.dialog_add_code, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        viewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)

        iv_x.setOnClickListener { dismiss() }
        btn_add.setOnClickListener { verifyCode(et_code.text.toString()) }
        // The button is enabled explicitly because the watcher is attached only afterwards and
        // does not see this setText.
        webCodeInfo?.webCode?.let {
            val formatedWebCode = StringUtils.formatWebCode(it)
            et_code.setText(formatedWebCode)
            btn_add.isEnabled = true
        }
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                btn_add.isEnabled = s.isNullOrEmpty().not()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
        et_code.addTextChangedListener(textWatcher)
        showKeyboard(et_code)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        et_code?.removeTextChangedListener(textWatcher)
    }

    override fun onStart() {
        dialog!!.window
            ?.attributes
            ?.apply {
                width = (resources.displayMetrics.widthPixels - 56 * resources.displayMetrics.density).toInt()
            }
        dialog!!.window?.setGravity(Gravity.CENTER)
        super.onStart()
    }

    private fun joinAnonymousChat() {
        // The loading indicator started here is hidden in the observer whether joining succeeds or
        // fails.
        showLoading()
        val formatted = StringUtils.formatWebCode(et_code.text.toString())
        viewModel.joinAnonymousChat(formatted).observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                error_tip.visibility = View.GONE
                dismiss()
            } else {
                // A failed join sets the invalid-code message, whereas a failed info query only
                // reveals the tip with whatever text it already has.
                error_tip.setText(getString(R.string.Invalid_code_Try_again))
                error_tip.visibility = View.VISIBLE
            }

            hideLoading()
        })
    }

    private fun getChatCodeInfo(code: String) {
        showLoading()
        viewModel.queryCodeInfo(code).observe(viewLifecycleOwner, Observer {
            // Hidden before branching because the non-room branch immediately calls
            // joinAnonymousChat, which shows loading again.
            hideLoading()
            if (it.isSuccess) {
                val data = it.data as WebCodeInfo?
                if (data?.type == ConversationType.TYPE_ROOM) {
                    dismiss()
                } else {
                    joinAnonymousChat()
                }
                error_tip.visibility = View.GONE
            } else {
                error_tip.visibility = View.VISIBLE
            }
        })
    }

    // The raw field text is queried; formatting is applied only later, in joinAnonymousChat.
    private fun verifyCode(code: String) {
        getChatCodeInfo(code)
    }

    companion object {
        fun newInstance() = AddCodeDialog()
    }

}
