/*
 * Asks for final confirmation of account deletion. The reason codes and optional free text arrive
 * through the argument bundle written by newInstance and are read back in onCreate. Delete sends
 * them as a ContactFeedbackRequest through the activity-scoped ChatViewModel and observes the
 * result. On success it dismisses the dialog and logs out; on failure it shows the returned
 * message. Cancel, tapping outside and back all close the dialog without sending anything.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.ChatModule
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.ContactFeedbackRequest
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.dp
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.PixUtil
import com.garlabex.common.util.Tracker

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class DeletionAccountDialog : BaseDialogFragment() {
    /**
     * Null until onCreate reads the bundle; the Delete handler's !! requires that newInstance was
     * used, so the list is present.
     */
    private var categoryCodes: List<String>? = null
    private var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryCodes = it.getStringArrayList(ARG_PARAM1)
            content = it.getString(ARG_PARAM2)
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment DeletionAccountDialog.
         */
        @JvmStatic
        fun newInstance(param1: List<String>, param2: String? = null) =
            DeletionAccountDialog().apply {
                arguments = Bundle().apply {
                    // Copied into an ArrayList because the bundle stores string lists only as
                    // ArrayList.
                    putStringArrayList(ARG_PARAM1, ArrayList(param1))
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        return inflater.inflate(R.layout.dialog_delete_account, container)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            dismiss()
        }
        // Taken from the activity, so the dialog shares the ChatViewModel instance held there.
        val chatViewModel = ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
        requireView().findViewById<TextView>(R.id.btn_delete).setOnClickListener {
            Tracker.logEvent("final_popup_delete_account_clicked")
            showLoading()
            chatViewModel.deletionFeedback(ContactFeedbackRequest(categoryCodes!!.toMutableList(), content)).observe(viewLifecycleOwner) {
                // The loading state is cleared on each result, success or not, before branching.
                hideLoading()
                if (it.isSuccess) {
                    dismiss()
                    logout()
                } else {
                    showToast(it.message)
                }
            }
        }
    }

    private fun logout() {
        ChatModule.onUserLogout(requireActivity())
    }

    override fun onStart() {
        context?.let {
            // Width is the display width less dp(it, 16 * 2), leaving 16 on each side of the
            // centered dialog; for example, on a 1080-pixel display where that margin comes to 96
            // pixels, the width is 984.
            dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(it) - dp(it, 16 * 2)
            dialog?.window?.setGravity(Gravity.CENTER)
        }
        super.onStart()
    }
}
