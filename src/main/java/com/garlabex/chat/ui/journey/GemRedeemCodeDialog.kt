/*
 * Shows a dialog where the user enters or receives a prefilled redeem code, checks its format with
 * StringUtils.isFluencerInvitationCode and, if it passes, sends it through the activity-scoped
 * ChatViewModel's invitationReward. On success it adds the returned gems to the user, runs
 * successCallback, dismisses itself and opens RedeemSuccessDialog; on failure it shows an error
 * tip. Callers set webCodeInfo and successCallback before the view is built, onActivityCreated
 * wires the views, and the add button stays enabled only while the input has text.
 */
package com.garlabex.chat.ui.journey

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.WebCodeInfo
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.ui.BaseDialogFragment
import com.garlabex.common.util.StringUtils

class GemRedeemCodeDialog : BaseDialogFragment() {

    /**
     * Read only once, in onActivityCreated, to prefill the input; assigning it after that has no
     * visible effect.
     */
    var webCodeInfo: WebCodeInfo? = null
    /**
     * Invoked after a successful redeem, before this dialog dismisses and the success dialog
     * opens.
     */
    var successCallback:(() -> Unit)? = null

    companion object {
        fun newInstance(): GemRedeemCodeDialog {
            return GemRedeemCodeDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Title removal and window background are set here because requestWindowFeature must run
        // before the dialog's content is added.
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
            it.window?.setBackgroundDrawableResource(R.drawable.shape_dialog_bg)
        }
        return inflater.inflate(R.layout.dialog_redeem_code, container)
    }

    private lateinit var viewModel: ChatViewModel
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so this dialog shares the same ChatViewModel instance as the
        // host; the activity must be attached at this point.
        viewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)

        requireView().findViewById<ImageView>(R.id.iv_x).setOnClickListener { dismiss() }

        requireView().findViewById<Button>(R.id.btn_add).setOnClickListener {
            // The code is read from the input at click time, so edits made after a prefill are
            // what get verified.
            verifyCode(requireView().findViewById<EditText>(R.id.et_code).text.toString())
        }

        // Prefill a code that was handed in from outside
        webCodeInfo?.webCode?.let {
           val formatCode = StringUtils.formatWebCode(it)

            requireView().findViewById<EditText>(R.id.et_code).setText(formatCode)
            // Enabled by hand because the text watcher is attached afterwards and so does not
            // react to this setText.
            requireView().findViewById<Button>(R.id.btn_add).isEnabled = true
        }

        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text enables the button, including whitespace-only input; format
                // checking happens later in verifyCode.
                requireView().findViewById<Button>(R.id.btn_add).isEnabled = !(s == null || s.isEmpty())
            }

        }
        requireView().findViewById<EditText>(R.id.et_code).addTextChangedListener(textWatcher)
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        showKeyboard(requireView().findViewById<EditText>(R.id.et_code))
    }

    /**
     * Assigned in onActivityCreated and needed again in onDestroyView to detach the same listener
     * instance.
     */
    lateinit var textWatcher: TextWatcher

    override fun onStart() {
        // Dialog width is the screen width minus 56dp; for example 1080px at density 3 gives 1080
        // − 168 = 912px.
        dialog!!.window?.attributes?.width =
            (resources.displayMetrics.widthPixels - resources.displayMetrics.density * 56).toInt()
        dialog!!.window?.setGravity(Gravity.CENTER)
        super.onStart()
    }

    private fun redeemInvitationCode(webCode: String) {
        showLoading()
        // Observed with viewLifecycleOwner, so the result is delivered only while this dialog's
        // view exists; loading is hidden after either branch.
        viewModel.invitationReward(webCode).observe(viewLifecycleOwner) { response ->
            if (response.isSuccess) {
                // A missing data body counts as zero gems added.
                viewModel.updateUserDeltaGems(response.data?.gem ?: 0)
                requireView().findViewById<TextView>(R.id.error_tip).visibility = View.GONE
                successCallback?.invoke()
                dismiss()

                // Shown through parentFragmentManager because this dialog has already been
                // dismissed.
                RedeemSuccessDialog(response.data?.gem).show(parentFragmentManager, null)
            } else {
                // Only the exact error string "AlreadyRedeemed" gets its own message; every other
                // failure shows the generic invalid-code text.
                if (response.errorBody?.error == "AlreadyRedeemed") {
                    requireView().findViewById<TextView>(R.id.error_tip).text = getString(R.string.You_have_redeemed_a_code)
                    requireView().findViewById<TextView>(R.id.error_tip).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.error_tip).text = getString(R.string.Invalid_code)
                    requireView().findViewById<TextView>(R.id.error_tip).visibility = View.VISIBLE
                }
            }
            hideLoading()
        }
    }

    private fun verifyCode(webCode: String) {
        // Codes that fail the local format check never reach the network and show the invalid-code
        // tip directly.
        if (StringUtils.isFluencerInvitationCode(webCode)) {
            redeemInvitationCode(webCode)
        } else {
            requireView().findViewById<TextView>(R.id.error_tip).text = getString(R.string.Invalid_code)
            requireView().findViewById<TextView>(R.id.error_tip).visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view may already be gone here, hence the safe calls.
        view?.findViewById<EditText>(R.id.et_code)?.removeTextChangedListener(textWatcher)
    }
}
