/*
 * Explains why an account recovery failed, choosing the message from the error code passed in
 * through newInstance arguments. onCreate reads the code, and onActivityCreated later builds the
 * text from it. setupText makes one substring of the chosen message a clickable, underlined, black
 * span. For "PhoneExists" and "CanNotRecover" that substring is the support address, and it opens
 * an email composer. Any other code, including null, links the alternative-recovery text to a
 * WebFragment showing the recovery instructions page.
 */
package com.garlabex.onboarding.recovery

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.garlabex.common.Constants
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.onboarding.R
import com.garlabex.onboarding.ui.login.WebFragment

class AccountRecoveryFailFragment : BaseFragment() {

    companion object {

        /**
         * Bundle key under which newInstance stores the error code and onCreate reads it back.
         */
        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        fun newInstance(
            errorCode: String? = null
        ) =
            AccountRecoveryFailFragment().apply {
                // A null errorCode is stored as a null string, so the fragment falls into the
                // generic else branch.
                arguments = Bundle().apply {
                    putString(PARAMS_1, errorCode)
                }
            }
    }

    /**
     * Set only from arguments in onCreate. It stays null when there are no arguments.
     */
    var errorCode: String? = null

    private lateinit var viewModel: AccountRecoveryViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recovery_fail, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            errorCode = it.getString(PARAMS_1)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(AccountRecoveryViewModel::class.java)
        // The left X button pops the whole back stack rather than returning one step.
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(leftIcon = R.drawable.ic_x, onLeftClickListener = View.OnClickListener { popBackAllStack()}, title = getString(R.string.Account_recovery))
        // Exact, case-sensitive string matches. Unknown codes go to the else branch.
        if (errorCode == "PhoneExists") {
            val desc = getString(R.string.we_are_unable_to_recover_this_account_because_this_account_already_has_a_verified_phone_number_associated_with_it_please_try_the_continue_with_phone_option_n_nif_you_have_any_further_questions_you_can_reach_out_to_us_at_recoveraccount_lmk_chat_please_include_your_lmk_name_and_bio_so_that_we_can_help_you_locate_your_account)
            setupText(desc, "recovery@support.example") {
                composeEmail(arrayOf("recovery@support.example"), getString(R.string.Account_recovery))
            }
        }
        else if (errorCode == "CanNotRecover") {
            val desc = getString(R.string.we_were_not_able_to_verify_your_account_n_nif_you_have_any_further_questions_you_can_reach_out_to_us_at_recoveraccount_lmk_chat_please_include_your_lmk_name_and_bio_so_that_we_can_help_you_locate_your_account)
            setupText(desc, "recovery@support.example") {
                composeEmail(arrayOf("recovery@support.example"), getString(R.string.Account_recovery))
            }
        }
        else {
            // The extraDesc text is searched for inside desc and becomes the link. It is expected
            // to appear in that message.
            val extraDesc = getString(R.string.alternative_way_to_recover_account)
            val desc = getString(R.string.we_are_currently_unable_to_recover_this_account_n_nto_recover_your_account_please_follow_the_instructions_in_the_link_below_n_nalternative_way_to_recover_account)
            setupText(desc, extraDesc) {
                // The final two flags are passed to addFragment; the instructions URL is
                // WEB_SERVER_URL with "recover-instruction" appended.
                addFragment(R.id.container,
                    WebFragment.newInstance(Constants.WEB_SERVER_URL + "recover-instruction", ""), true, false)
            }
        }
    }

    /**
     * open new email app to compose new email
     */
    private fun composeEmail(addresses: Array<String?>?, subject: String? = null) {
        // ACTION_SENDTO with a mailto: URI limits the choice to email apps. The recipient and
        // subject go in as extras.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        // Without a matching app, nothing happens. This avoids the ActivityNotFoundException that
        // startActivity would throw.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun setupText(content: String, linkContent: String
                          , linkBlock: () -> Unit) {
        val desc = requireView().findViewById<TextView>(R.id.tv_desc)
        val spannable = SpannableStringBuilder()
        spannable.append(content)
        // Only the first occurrence is linked. For example, content "write to x@y" and linkContent
        // "x@y" give start 9 and end 12.
        val start = content.indexOf(linkContent)
        val end = start + linkContent.length
        // All three spans share the same range. EXCLUSIVE_EXCLUSIVE keeps them from spreading to
        // text inserted at either edge.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                linkBlock()
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        desc.movementMethod = LinkMovementMethod.getInstance()
        // Removes the selection tint that would otherwise flash over the link when it is tapped.
        desc.highlightColor= Color.TRANSPARENT;
        desc.text = spannable
    }

    /**
     * Always returns true to BaseFragment's back handling. Leaving this screen is done through the
     * X button.
     */
    override fun onBackPressed(): Boolean {
        return true
    }
}
