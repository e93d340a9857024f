/*
 * Dialog for editing the user's profile message. It pre-fills the text from the activity-scoped
 * ChatViewModel's current user, shows a character count while the user types, and sends the text
 * with updateUserProfile when the add button is pressed. One TextWatcher instance is stored in a
 * field, attached in onActivityCreated and detached in onDestroyView. A failed response keeps the
 * dialog open and reveals the error view. A successful one hides that view and dismisses the
 * dialog.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.ChatResponseObserver
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.BaseDialogFragment

class EditProfileMessageDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): EditProfileMessageDialog {
            return EditProfileMessageDialog()
        }
    }

    private lateinit var viewModel: ChatViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window!!.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)

        }
        //设置dialog内容
        return inflater.inflate(R.layout.dialog_edit_message, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Taken from the host activity's store, so this is the same instance other fragments of
        // that activity receive.
        viewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)
        viewModel.me?.let {
            val profileMessage = it.profileMessage

            if (profileMessage != null) {
                requireView().findViewById<EditText>(R.id.et_code).apply {
                    setText(profileMessage)
                    // Places the cursor after the loaded text, e.g. index 12 for a 12-character
                    // message.
                    setSelection(profileMessage.length)
                }

            }
        }
        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btn_add).setOnClickListener {
            val code = requireView().findViewById<EditText>(R.id.et_code).text.toString()
            // Only emptiness is checked here. The 50 shown by the counter is not enforced in this
            // method.
            if (code.isEmpty()) {
                showToast("Please write your profile message")
            } else {
                updateMessage()
            }
        }
        // Kept in a field so onDestroyView can remove exactly the listener added below.
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the field's current length over a fixed 50, e.g. "hello" displays "5/50".
                // The watcher is attached after setText, so pre-filling does not update the
                // counter; it changes only on the first edit.
                requireView().findViewById<TextView>(R.id.edit_count).apply {
                    text =
                        "${requireView().findViewById<EditText>(R.id.et_code).length()}/50"
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        }
        requireView().findViewById<EditText>(R.id.et_code).addTextChangedListener(textWatcher)
    }

    var textWatcher: TextWatcher? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the watcher registered in onActivityCreated, so it no longer refers to this
        // fragment.
        requireView().findViewById<EditText>(R.id.et_code)?.apply {
            removeTextChangedListener(textWatcher)
        }
    }

    override fun onStart() {
        dialog!!.window!!.attributes.run {
            // 320 dp converted to pixels, e.g. 960 px at density 3.0. This is set before
            // super.onStart shows the dialog.
            width = (resources.displayMetrics.density * 320).toInt()
        }
        dialog!!.window!!.setGravity(Gravity.CENTER)
        super.onStart()

    }

    private fun updateMessage() {
        val code = requireView().findViewById<EditText>(R.id.et_code).text.toString()

        viewModel.updateUserProfile(
            message = code
        ).observe(this, object : ChatResponseObserver<MyResponse<UserProfile>>(requireActivity()) {
            override fun onResponse(response: MyResponse<UserProfile>) {
                if (response.isSuccess) {
                    requireView().findViewById<TextView>(R.id.error_tip).visibility = View.GONE
                    dismiss()
                } else {
                    requireView().findViewById<TextView>(R.id.error_tip).visibility = View.VISIBLE
                }

            }
        })
    }
}
