/*
 * Collects free-text feedback and an email for one category and sends them with
 * chatViewModel.contactFeedback. newInstance stores the category code and label in the arguments,
 * and onCreate reads them back. onActivityCreated wires the Send button, the email clear icon and
 * two text watchers. The content watcher gates Send on non-empty content. The watchers are kept in
 * fields so that onDestroyView can detach the same instances.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.remote.bean.ContactFeedbackRequest
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.CommonActionBar

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [FeedbackContentFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FeedbackContentFragment : BaseChatFragment() {
    /**
     * The code is sent as the request's single category; the label is only displayed.
     */
    private var categoryCode: String? = null
    private var categoryLabel: String? = null

    var contentWatcher: TextWatcher? = null
    var emailWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryCode = it.getString(ARG_PARAM1)
            categoryLabel = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_feedback_content, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<TextView>(R.id.tv_label).text = categoryLabel
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(null,
            null,
            null,
            null,
            getString(R.string.Send),
            {
                showLoading()
                // categoryCode!! throws if the fragment was created without its arguments, so it
                // must come from newInstance. Content and email are read untrimmed at tap time,
                // and an empty email is sent as is.
                chatViewModel.contactFeedback(
                    ContactFeedbackRequest(
                        category = mutableListOf(categoryCode!!),
                        content = requireView().findViewById<EditText>(R.id.et_content).text.toString(),
                        email = requireView().findViewById<EditText>(R.id.et_email).text.toString()
                    )
                ).observe(viewLifecycleOwner) {
                    // Loading is hidden before branching, so both outcomes clear it.
                    hideLoading()
                    if (it.isSuccess) {
                        // 弹窗提示
                        popBackStack()
                        // Shown through parentFragmentManager after the pop request, so the dialog
                        // is not tied to this fragment's own child manager.
                        FeedbackSubmittedDialog().show(parentFragmentManager, null)
                    } else {
                        showToast(it.message)
                    }
                }
            })

        emailWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Elvis binds tighter than >=, so a null text counts as length 0. The toast
                // repeats on every change while the email is 2000 characters or longer, and
                // nothing here stops further input.
                if (s?.length ?: 0 >= 2000) {
                    showToast(getString(R.string.You_ve_reached_the_maximum_character_limit))
                }
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The clear icon is visible only while the email field has text.
                    requireView().findViewById<View>(R.id.iv_clear_et).setVisibility(s.isNotEmpty())
                }
            }
        }
        requireView().findViewById<EditText>(R.id.et_email).addTextChangedListener(emailWatcher)
        // Clearing the text fires afterTextChanged, which hides the icon again.
        requireView().findViewById<ImageView>(R.id.iv_clear_et).setOnClickListener {
            requireView().findViewById<EditText>(R.id.et_email).setText("")
        }

        contentWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Send is enabled exactly when content is non-empty; whitespace-only content still
                // counts as non-empty.
                requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled =
                    !s.isNullOrEmpty()
            }
        }
        // From here on, edits drive the Send button. The statement that follows disables it for
        // the empty starting state, because the watcher does not fire until the text changes.
        requireView().findViewById<EditText>(R.id.et_content).addTextChangedListener(contentWatcher)
        // 发送
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled =
            false
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FeedbackContentFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FeedbackContentFragment().apply {
                // Key order matches onCreate: ARG_PARAM1 carries the code and ARG_PARAM2 the
                // label.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onDestroyView() {
        // Runs before super while the view still exists; view? skips removal when no view was
        // created.
        view?.findViewById<EditText>(R.id.et_content)?.removeTextChangedListener(contentWatcher)
        view?.findViewById<EditText>(R.id.et_email)?.removeTextChangedListener(emailWatcher)
        super.onDestroyView()
    }
}
