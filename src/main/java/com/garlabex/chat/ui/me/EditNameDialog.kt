/*
 * Edits the user's first name in a small dialog and saves it through the activity-scoped
 * ChatViewModel. onActivityCreated prefills the field from viewModel.me, wires the close, save and
 * clear actions, attaches textWatcher and opens the keyboard. onDestroyView detaches that same
 * watcher. updateName rejects a blank trimmed name locally; otherwise it sends the name and
 * observes the result, dismissing on success and showing a toast on failure.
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.ChatResponseObserver
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseDialogFragment

import kotlin.math.min

class EditNameDialog : BaseDialogFragment() {

    private lateinit var viewModel: ChatViewModel
    lateinit  var textWatcher: TextWatcher

    companion object {

        fun newInstance(): EditNameDialog {
            return EditNameDialog()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.window!!.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
        return inflater.inflate(R.layout.dialog_edit_name, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)

        viewModel.me?.let {
            it.firstName?.let {
                requireView().findViewById<EditText>(R.id.et_first_name).setText(it)
                // Places the cursor after the text but no further than index 30: a 12-character
                // name puts it at 12, and a 45-character name at 30.
                requireView().findViewById<EditText>(R.id.et_first_name).setSelection(min(it.length, 30))
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btn_save).setOnClickListener {
            updateName()
        }

        // Save and the clear icon follow the trimmed text, so "  " counts as empty and turns both
        // off. The prefill above runs before this watcher is attached, so the prefill does not
        // trigger it.
        textWatcher = object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.btn_save).isEnabled = !(s?.trim()?.isNullOrEmpty() ?: true)
                requireView().findViewById<View>(R.id.iv_clear_et).setVisibility(!(s?.trim()?.isNullOrEmpty() ?: true))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
        requireView().findViewById<ImageView>(R.id.iv_clear_et).setOnClickListener {
            // Clearing the text fires the watcher, which then disables save and hides this icon.
            requireView().findViewById<EditText>(R.id.et_first_name).setText("")
        }
        requireView().findViewById<EditText>(R.id.et_first_name).addTextChangedListener(textWatcher)

        showKeyboard(requireView().findViewById<EditText>(R.id.et_first_name))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the same watcher instance that was attached in onActivityCreated.
        view?.findViewById<EditText>(R.id.et_first_name)?.apply {
            removeTextChangedListener(textWatcher)
        }
    }

    override fun onStart() {
        // The width is 320 dp converted to pixels, for example 960 px at a density of 3.0.
        dialog!!.window!!.attributes.width = (320 * resources.displayMetrics.density).toInt()
        dialog!!.window!!.setGravity(Gravity.CENTER)
        super.onStart()
    }

    private fun updateName() {
        val firstName = requireView().findViewById<EditText>(R.id.et_first_name).text.toString().trim()
        // Blank or whitespace-only input stops here with a prompt, and no request is sent.
        if (firstName.isNullOrEmpty()) {
            showToast(getString(R.string.Please_write_your_first_name))
            return
        }
        showLoading()

        val data =viewModel.updateUserProfile(firstName = firstName)

        data.observe(viewLifecycleOwner, object : ChatResponseObserver<MyResponse<UserProfile>>(requireActivity()) {
            override fun onResponse(it: MyResponse<UserProfile>) {
                if (it.isSuccess()) {
                    dismiss()
                } else {
                    showToast(BaseCallback.DEFAULT_ERROR_MESSAGE)
                }
                // Runs after either the dismiss or the toast, so loading closes in both cases.
                hideLoading()
            }
        })

    }
}
