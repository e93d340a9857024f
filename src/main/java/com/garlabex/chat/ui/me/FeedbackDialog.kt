/*
 * Collects free-text feedback in a titleless, cancelable dialog and submits it through the
 * activity-scoped ChatViewModel. onCreateView styles the window and inflates the layout.
 * onActivityCreated obtains the view model and wires the close and send buttons, and onStart fixes
 * the width and centres the window. Sending needs non-empty text; feedback() then shows loading
 * and observes the returned response, revealing a thank-you line on success or toasting its
 * message, and hides the keyboard and loading either way.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Nullable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.BaseDialogFragment

class FeedbackDialog : BaseDialogFragment() {
    private lateinit var viewModel: ChatViewModel

    companion object {
        fun newInstance(): FeedbackDialog {
            return FeedbackDialog()
        }
    }

    @Nullable
    override fun onCreateView(inflater: LayoutInflater, @Nullable container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            window!!.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
        }
        return inflater.inflate(R.layout.dialog_feedback, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keyed to the host activity, so this dialog gets the same ChatViewModel instance as other
        // fragments of that activity.
        viewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)
        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.btn_send).setOnClickListener {
            val content = requireView().findViewById<EditText>(R.id.et_code).text.toString()
            // Only an empty string is rejected; text made only of whitespace still goes to
            // feedback().
            if (content.isEmpty()) {
                showToast("Please write your feedback")
            } else {
                feedback()
            }
        }
    }

    override fun onStart() {
        dialog!!.window!!.apply {
            attributes.apply {
                // Converts 320 dp to pixels, e.g. at density 2.0 the window becomes 640 px wide.
                width = (320 * resources.displayMetrics.density).toInt()
            }
            setGravity(Gravity.CENTER)
        }
        super.onStart()
    }

    private fun feedback() {
        viewModel.feedback(requireView().findViewById<EditText>(R.id.et_code).text.toString()).let {
            showLoading()
            // Bound to viewLifecycleOwner, so updates stop once the dialog's view is destroyed.
            it.observe(viewLifecycleOwner, Observer<MyResponse<Void>> { response ->
                if (response.isSuccess) {
                    requireView().findViewById<TextView>(R.id.tv_thank).visibility = View.VISIBLE
                } else {
                    showToast(response.message)
                }
                hideKeyboard()
                hideLoading()
            })
        }
    }
}
