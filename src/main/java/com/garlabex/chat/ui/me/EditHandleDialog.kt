/*
 * Dialog for editing the user's profile handle. It pre-fills the field from the current user held
 * by the activity-scoped ChatViewModel and checks the entered text locally. It then sends the text
 * through updateUserProfile and stays open with an inline error if the server refuses it. The view
 * model is assigned in onActivityCreated, so updateHandle, which the add button triggers, depends
 * on that having run first. Window width and gravity are applied in onStart.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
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

class EditHandleDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): EditHandleDialog {
            return EditHandleDialog()
        }
    }

    /**
     * Lateinit and assigned only in onActivityCreated, so any read before that throws.
     */
    private lateinit var viewModel: ChatViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When dialog is null the window styling is skipped and only the layout is inflated.
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window?.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)

        }
        return inflater.inflate(R.layout.dialog_edit_handle, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Taken from the host activity's store, so this is the same instance other fragments of
        // that activity receive.
        viewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)
        viewModel.me?.let {
            val handle = it.handle

            if (handle != null) {
                requireView().findViewById<EditText>(R.id.et_code).apply {
                    setText(handle)
                    // Moves the cursor to the end of the pre-filled handle, e.g. index 7 for a
                    // seven-character handle.
                    setSelection(handle.length)
                }

            }
        }

        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_add).setOnClickListener {
            val handle = requireView().findViewById<EditText>(R.id.et_code).text.toString()
            // The checks run in order: empty text first, then length. "abcde" (5 characters) is
            // rejected by the length check, and "abcdef" (6) passes on to updateHandle.
            if (handle.isEmpty()) {
                showToast("Please write your profile handle.")
            } else if (requireView().findViewById<EditText>(R.id.et_code).text.toString().length < 6) {
                showToast("Sorry, handle has to be more than 6 characters.")
            } else {
                updateHandle()
            }
        }
    }

    override fun onStart() {
        dialog!!.window?.attributes?.apply {
            // 320 dp converted to pixels and truncated by toInt, e.g. 640 px at density 2.0 or 880
            // px at density 2.75.
            width = (resources.displayMetrics.density * 320).toInt()
        }
        dialog!!.window?.setGravity(Gravity.CENTER)
        super.onStart()
    }

    private fun updateHandle() {
        val handle = requireView().findViewById<EditText>(R.id.et_code).text.toString()
        // Observed with the fragment as lifecycle owner, so the callback stops arriving once the
        // dialog is destroyed.
        viewModel.updateUserProfile(
            handle = handle
        ).observe(this, object : ChatResponseObserver<MyResponse<UserProfile>>(requireActivity()) {
            override fun onResponse(response: MyResponse<UserProfile>) {
                if (response.isSuccess) {
                    requireView().findViewById<TextView>(R.id.error_tip).visibility = View.GONE
                    dismiss()
                } else {
                    // HTTP 409 (Conflict) is reported as a taken handle. Every other failure shows
                    // the allowed-characters hint in the same view, and the dialog stays open for
                    // another attempt.
                    if (response.responseCode == 409) {
                        requireView().findViewById<TextView>(R.id.error_tip).apply {
                            text = "Sorry, this handle is taken."
                            visibility = View.VISIBLE
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.error_tip).apply {
                            text = "Use only letters, numbers, or '-'"
                            visibility = View.VISIBLE
                        }
                    }
                }

            }
        })
    }
}
