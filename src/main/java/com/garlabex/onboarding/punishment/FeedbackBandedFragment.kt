/*
 * Shows a feedback form for a banned account and sends its content and email text through
 * Repository.contactFeedback when the action bar's right button is tapped. The user id comes from
 * the arguments that newInstance writes, and onCreate reads it before any view work. The send
 * button starts disabled and follows the content field: it is enabled only while that field has
 * text. While the email field has text, a clear icon is shown. On success the fragment pops itself
 * and shows FeedbackSubmittedDialog; on failure the response message is shown as a toast. Both
 * watchers are kept in fields so onDestroyView can detach the same instances.
 */
package com.garlabex.onboarding.punishment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.garlabex.chat.ui.me.FeedbackSubmittedDialog
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.onboarding.R
import com.garlabex.onboarding.remote.request.ContactFeedbackRequest
import com.garlabex.onboarding.repository.Repository

/**
 * Bundle key shared by newInstance, which writes it, and onCreate, which reads it, so the two must
 * stay in step.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 被封处罚——反馈
 * A simple [Fragment] subclass.
 * Use the [FeedbackBandedFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FeedbackBandedFragment : BaseFragment() {
    /**
     * Set only in onCreate from arguments, so reading it earlier, or on an instance built without
     * newInstance, throws.
     */
    lateinit var userId: String
    /**
     * Held as a field so onDestroyView can remove the exact listener instance added to the email
     * field.
     */
    var emailWatcher : TextWatcher? = null
    var contentWatcher : TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! makes a missing id fail at creation instead of sending a request with no
            // user.
            userId = it.getString(ARG_PARAM1)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_feedback_content, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_label).text =
            getString(R.string.Account_banned)
        // Observing with viewLifecycleOwner ties the result callback to this view's lifetime.
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar)
            .init(rightText = getString(R.string.Send),
                onRightClickListener = {
                    showLoading()
                    Repository.contactFeedback(userId,
                        ContactFeedbackRequest(listOf("C106"),requireView().findViewById<EditText>(R.id.et_content).text.toString(),
                        requireView().findViewById<EditText>(R.id.et_email).text.toString())).observe(
                        viewLifecycleOwner){
                        // Runs before the branch so the loading state clears on both success and
                        // failure.
                        hideLoading()
                        if (it.isSuccess){
                            // The dialog goes on parentFragmentManager because this fragment has
                            // just been popped.
                            popBackStack()
                            var dialog = FeedbackSubmittedDialog()
                            dialog.show(parentFragmentManager,null)
                        }else{
                            showToast(it.message)
                        }
                    }
                })
        emailWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The clear icon is visible only while the email field has at least one
                    // character.
                    setVisibility(requireView().findViewById(R.id.iv_clear_et), it.isNotEmpty())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The toast repeats on every change once the length reaches 2000; for example,
                // typing the 2000th character and each one after it shows it again, but input is
                // not blocked.
                if ((s?.length ?: 0) >= 2000){
                    showToast(getString(R.string.reached_the_maximum_character_limit))
                }
            }
        }
        requireView()
            .findViewById<EditText>(R.id.et_email).addTextChangedListener(emailWatcher)
        requireView()
            .findViewById<ImageView>(R.id.iv_clear_et).setOnClickListener {
                // Clearing the text fires emailWatcher, which hides the clear icon again.
                requireView().findViewById<EditText>(R.id.et_email).setText("")
            }
       contentWatcher = object : TextWatcher{
           override fun afterTextChanged(s: Editable?) {
               // Only the content field controls sending; an empty email does not disable the
               // button.
               requireView().findViewById<CommonActionBar>(R.id.common_actionbar)
                   .rightButton.isEnabled=!s.isNullOrEmpty()
           }

           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
           }

           override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
           }

       }
        requireView()
            .findViewById<EditText>(R.id.et_content).addTextChangedListener(contentWatcher)
        // Sets the starting state, since the content watcher only runs when the text changes.
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled =
            false
    }

    override fun onDestroyView() {
        // Runs before super so the view is still reachable; the view? calls skip the cleanup if
        // there is no view.
        view?.findViewById<EditText>(R.id.et_content)?.removeTextChangedListener (contentWatcher)
        view?.findViewById<EditText>(R.id.et_email)?.removeTextChangedListener (emailWatcher)
        super.onDestroyView()
    }
    companion object {
        /**
         * Passing the id through arguments lets onCreate recover it when the fragment is
         * recreated.
         */
        @JvmStatic
        fun newInstance(param1:String) =
            FeedbackBandedFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
