/*
 * Shows a ban notice for a user id taken from the fragment arguments. The notice has a sign-out
 * action that pops this fragment and a contact action that logs a tracker event. The contact
 * action also adds FeedbackBandedFragment with the same id into R.id.container. setupDescText
 * builds the description so that its middle phrase is an underlined, coloured, tappable span that
 * opens a WebFragment. onBackPressed always returns true.
 */
package com.garlabex.onboarding.punishment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Tracker
import com.garlabex.onboarding.R
import com.garlabex.onboarding.ui.login.WebFragment

/**
 * 被封处罚
 * A simple [Fragment] subclass.
 * Use the [PunishmentBandedFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PunishmentBandedFragment : BaseFragment() {
    lateinit var userId : String
    companion object {
        /**
         * Argument key written by newInstance and read in onCreate.
         */
        const val PARAMS_1 : String ="PARAMS_1"
        @JvmStatic
        fun newInstance(params1:String) =
            PunishmentBandedFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_1, params1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! makes a missing id fail at creation, not later when contact is tapped.
            userId = it.getString(PARAMS_1)!!
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.punishment_banded_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_sign_out).setOnClickListener {
            popBackStack()
        }
        requireView().findViewById<TextView>(R.id.btn_contact).setOnClickListener {
            Tracker.logEvent("punishment_contact_support")
            // Forwards the same userId so the feedback request is filed for this banned account.
            addFragment(R.id.container,FeedbackBandedFragment.newInstance(userId))
        }
        setupDescText(
            getString(R.string.you_account_is_currently_banned_for_violating_our),
            getString(R.string.community_guidelines),".")

    }

    /**
     * Joins start, underLine and end, then spans only the middle range; for example, start "abc"
     * and underLine "defg" give spans over indices 3 to 7, with 7 excluded. EXCLUSIVE_EXCLUSIVE
     * keeps text inserted at either edge outside the spans.
     */
    fun setupDescText(start:String,underLine:String,end:String) {
        var textView = requireView().findViewById<TextView>(R.id.tv_desc)
        val ssStart = SpannableStringBuilder()
        ssStart.append("$start$underLine$end")
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The two trailing booleans are passed straight through to addFragment.
                addFragment(R.id.container,WebFragment.newInstance("https://community.example/guidelines"),true,false)
            }
        }
        ssStart.setSpan(
            clickableSpan,
            start.length,
            start.length + underLine.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssStart.setSpan(UnderlineSpan(), start.length, (start.length + underLine.length),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssStart.setSpan(ForegroundColorSpan(Color.parseColor("#242A38")),
            start.length,(start.length + underLine.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // ClickableSpan only receives taps with LinkMovementMethod set; the transparent highlight
        // hides the tap background.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
        textView.text = ssStart

    }

    override fun onBackPressed(): Boolean {
        return true
    }


}
