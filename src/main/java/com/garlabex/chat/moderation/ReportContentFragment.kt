/*
 * Lets the user type a description for a ReportRequest passed in through newInstance, then submits
 * it through CommonRepository. The Submit button in the action bar is enabled only while the text
 * field holds text. A LiveData response drives the result. On success, popBackStack is called
 * twice, then reportCallback runs, then a thank-you dialog appears for items that are not
 * conversations. On failure, a toast shows the response message. The window's soft-input mode is
 * switched to pan while this fragment lives and set back to resize in onDestroy.
 */
package com.garlabex.chat.moderation

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.repository.CommonRepository
import com.garlabex.common.ui.CommonActionBar

class ReportContentFragment : BaseChatFragment() {
    /**
     * Read from the PARAMS_1 argument; the !! throws if the bundle lacks it, so create this
     * fragment through newInstance.
     */
    lateinit var reportRequest: ReportRequest
    /**
     * Runs after every successful report, including conversation reports.
     */
    var reportCallback: (() -> Unit)? = null
    /**
     * Runs only when the user taps OK on the thank-you dialog, which conversation reports never
     * show.
     */
    var reportOKCallback: (() -> Unit)?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            reportRequest = it.getParcelable("PARAMS_1")!!
        }
        // With pan, the window shifts instead of resizing when the keyboard opens; onDestroy
        // restores resize.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.garlabex.chat.R.layout.fragment_report_content, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val actionBar = requireView().findViewById<CommonActionBar>(R.id.common_actionbar)
        actionBar.init(
            null, null, "", null, getString(R.string.Submit), {
                submit()
            })
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Looks up the action bar again on each change; null or empty text disables
                // Submit.
                requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled = s != null && s.isNotEmpty()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        requireView().findViewById<EditText>(R.id.et_content).addTextChangedListener(textWatcher)
        showKeyboard(requireView().findViewById<EditText>(R.id.et_content))
    }

    private fun submit() {
        hideKeyboard()
        // The description is taken at submit time and overwrites any value the request arrived
        // with.
        reportRequest.description = requireView().findViewById<EditText>(R.id.et_content).text.toString()
        showLoading()
        // Observed with viewLifecycleOwner, so the result is dropped if the view goes away before
        // the response arrives.
        CommonRepository.reportContent(reportRequest).observe(viewLifecycleOwner, Observer { response ->
            hideLoading()
            if (response.isSuccess) {
                popBackStack()
                popBackStack()
                reportCallback?.invoke()
                reportSuccess(this)
            } else {
                showToast(response.message)
            }
        })
    }

    /**
     * Kept as a field so that onDestroyView can remove the same listener instance that was added.
     */
    private lateinit var textWatcher: TextWatcher

    override fun onDestroyView() {
        view?.findViewById<EditText>(R.id.et_content)?.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    private fun reportSuccess(fragment: Fragment) {
        // Conversation reports end with no dialog and no reportOKCallback.
        if (reportRequest.itemType == "conversation") return
        fragment.activity?.let {
            AlertDialog.Builder(it)
                .setTitle(getString(R.string.Thank_you_SO_MUCH_for_contributing_to_a_safer_community))
                .setMessage(getString(R.string.We_heavily_rely_on_people_like_you_to_help_us_create_a_safe_community_Our_support_team_will_take_immediate_action))
                .setPositiveButton(getString(R.string.OK)) { di, i ->
                    di.dismiss()
                    reportOKCallback?.invoke()
                }
                .create().show()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ReportContentFragment.
         */
        @JvmStatic
        fun newInstance(params1: ReportRequest) =
            ReportContentFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("PARAMS_1", params1)
                }
            }

    }
}
