/*
 * Shows a non-cancelable notice explaining why a party event's name was flagged, choosing the
 * title, messages and buttons from the moderation category and subcategory carried by the event.
 * The event arrives as a parcelable argument built by newInstance and is unpacked in onCreate into
 * the category fields. onActivityCreated then fills the inflated layout and wires the buttons. For
 * the self-harm case, setupSelfHarmText rebuilds the fourth message with two clickable ranges: one
 * opens the dialer and one opens a WebFragment. onStart sizes and centres the window before the
 * base class shows it.
 */
package com.garlabex.supermario.event.ui

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.util.PixUtil
import com.garlabex.onboarding.ui.login.WebFragment
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.ui.BasePartyDialogFragment

class EventNameModerationDialog: BasePartyDialogFragment() {
    /**
     * Assigned only in onCreate from the arguments bundle, then read by onActivityCreated and by
     * the right button, which passes it to the edit screen.
     */
    lateinit var event: PartyEvent
    /**
     * Empty when the event has no moderation data; an empty value matches no branch in
     * onActivityCreated.
     */
    lateinit var category: String
    lateinit var subCategory: String
    // 是否显示编辑
    private var showEdit = true

    companion object {
        @JvmStatic
        fun newInstance(partyEvent: PartyEvent) = EventNameModerationDialog().apply {
            arguments = Bundle().apply {
                // This key must match the one read back in onCreate.
                putParcelable("PARAMS_1", partyEvent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the bundle lacks this key. If arguments is null nothing is
            // assigned, and the first read of event or category throws
            // UninitializedPropertyAccessException, so instances must come from newInstance.
            event = it.getParcelable("PARAMS_1")!!
            category = event.eventModeration?.category ?: ""
            subCategory = event.eventModeration?.subCategory ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With cancel and outside-touch dismissal disabled, only the buttons or the links in the
        // fourth message close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        return inflater.inflate(R.layout.dialog_audio_room_name_moderation, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Matching is exact and case-sensitive. Any other category leaves every text and
        // visibility as the layout defines it, while the buttons below are still wired.
        when (category) {
            "Inappropriate" -> {
                // tv_message4 is first given the plain hotline string. setupSelfHarmText then
                // replaces it with a spanned copy built from the same resource.
                if (subCategory == "Self-harm") {
                    requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.Violation_of_guidelines)
                    requireView().findViewById<TextView>(R.id.tv_message1).text = getString(R.string.After_review_we_have_determined_that_the_name_of_your_event_violates_our_community_guidelines_for_the_following_reason)
                    requireView().findViewById<TextView>(R.id.tv_message2).text = getString(R.string.Inappropriate_content_self_harm)
                    requireView().findViewById<TextView>(R.id.tv_message3).text = getString(R.string.as_a_result_your_event_will_not_be_visible_to_other_users_until_you_edit_the_name_to_something_appropriate_remember_multiple_violations_of_our_community_guidelines_can_lead_to_account_suspension)
                    requireView().findViewById<TextView>(R.id.tv_message4).text = getString(R.string.if_you_are_in_crisis_please_call_the_national_suicide_prevention_lifeline_at_1_800_237_8255_or_click_here)
                    setupSelfHarmText()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.Violation_of_guidelines)
                    requireView().findViewById<TextView>(R.id.tv_message1).text = getString(R.string.After_review_we_have_determined_that_the_name_of_your_event_violates_our_community_guidelines_for_the_following_reason)
                    // The subcategory is inserted into the formatted message, so any value other
                    // than "Self-harm" lands here.
                    requireView().findViewById<TextView>(R.id.tv_message2).text = getString(R.string.Inappropriate_content_s, subCategory)
                    // showEdit selects between wording that asks the user to edit the name and
                    // wording that says the name was reverted.
                    requireView().findViewById<TextView>(R.id.tv_message3).text = if (showEdit) getString(R.string.As_a_result__your_event_will_not_be_visible_to_other_users_until_you_edit_the_name_to_something_appropriate_Remember_multiple_violations_of_our_community_guidelines_can_lead_to_account_suspension) else getString(R.string.As_a_result_your_event_name_is_reverted_back_to_the_previous_one_Remember_multiple_violations_of_our_community_guidelines_can_lead_to_account_suspension)
                    requireView().findViewById<TextView>(R.id.tv_message4).visibility = View.GONE
                }
            }
            "Meaningless" -> {
                requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.Edit_event_name)
                // This case only asks for a better name: one recoloured title and one message,
                // with the other three messages hidden.
                requireView().findViewById<TextView>(R.id.tv_title).setTextColor(Color.BLACK)
                requireView().findViewById<TextView>(R.id.tv_message1).text = if (showEdit) getString(R.string.To_attract_more_users_to_join_your_event_we_recommend_you_come_up_with_a_more_descriptive_title) else getString(R.string.After_review_we_have_determined_that_the_name_of_your_event_is_not_descriptive_enough_As_a_result_your_event_name_is_reverted_back_to_the_previous_one)
                requireView().findViewById<TextView>(R.id.tv_message2).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_message3).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_message4).visibility = View.GONE
            }
            "Indecent" -> {
                requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.Warning)
                requireView().findViewById<TextView>(R.id.tv_message1).text = getString(R.string.After_review_we_have_determined_that_the_name_of_your_event_may_lead_to_unhealthy_conversations_for_the_following_reason)
                // The raw subcategory is shown as is, without a format string.
                requireView().findViewById<TextView>(R.id.tv_message2).text = subCategory
                requireView().findViewById<TextView>(R.id.tv_message3).text = if (showEdit) getString(R.string.As_a_result_your_event_will_not_be_visible_to_other_users_until_you_edit_the_name_to_something_appropriate) else getString(R.string.As_a_result_your_event_name_is_reverted_back_to_the_previous_one)
                requireView().findViewById<TextView>(R.id.tv_message4).visibility = View.GONE
            }
        }
        // Every button dismisses the dialog; only the right one also opens the editor.
        requireView().findViewById<TextView>(R.id.btn_middle).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btn_left).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btn_right).setOnClickListener {
            dismiss()
            // The edit screen is added to R.id.container through the base class after the dialog
            // is dismissed.
            addFragment(R.id.container, EditEventFragment.newInstance(event))
        }
        // If showEdit is true, the left and right buttons show and the middle one is hidden; if it
        // is false, only the middle button remains.
        requireView().findViewById<View>(R.id.btn_left).visibility = if(showEdit) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.btn_right).visibility = if(showEdit) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.btn_middle).visibility = if(showEdit) View.GONE else View.VISIBLE
    }

    /**
     * Needs the view to exist, so it is only called from onActivityCreated once the self-harm
     * texts are set.
     */
    fun setupSelfHarmText() {
        val tvMessage4 = requireView().findViewById<TextView>(R.id.tv_message4)
        val spannableString = SpannableStringBuilder()
        val hotline = getString(R.string.if_you_are_in_crisis_please_call_the_national_suicide_prevention_lifeline_at_1_800_237_8255_or_click_here)
        spannableString.append(hotline)
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                dismiss()
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:+1-800-237-8255")
                startActivity(intent)
            }
        }
        // Offsets are counted back from the end of hotline, assuming hotline ends with these
        // suffix strings. Example: with hotline length 120, the longer suffix length 30 and the
        // shorter 16, the dial link spans [90,104). If a suffix is longer than hotline, the start
        // goes negative and setSpan throws.
        spannableString.setSpan(
            clickableSpan1,
            hotline.length - getString(R.string._18002378255_or_click_here).length,
            hotline.length - getString(R.string._or_click_here_).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Underlines exactly the same range as the dial link so the clickable part is visible.
        spannableString.setSpan(
            UnderlineSpan(),
            hotline.length - getString(R.string._18002378255_or_click_here).length,
            hotline.length - getString(R.string._or_click_here_).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Colours the same range black, matching the underline and click ranges.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#000000")),
            hotline.length - getString(R.string._18002378255_or_click_here).length,
            hotline.length - getString(R.string._or_click_here_).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The second link closes the dialog before opening the web page inside the onboarding
        // container.
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                dismiss()
                addFragment(com.garlabex.onboarding.R.id.container, WebFragment.newInstance("https://suicidepreventionlifeline.org", ""), true, false)
            }
        }
        // The end stops at length minus one, leaving the last character outside the link. Example:
        // with hotline length 120 and click_here_ length 11, the link spans [109,119).
        spannableString.setSpan(
            clickableSpan2,
            hotline.length - getString(R.string.click_here_).length,
            hotline.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            UnderlineSpan(),
            hotline.length - getString(R.string.click_here_).length,
            hotline.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#000000")),
            hotline.length - getString(R.string.click_here_).length,
            hotline.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Without LinkMovementMethod, the ClickableSpans would never receive taps. The transparent
        // highlight hides the press highlight over the link.
        tvMessage4.movementMethod = LinkMovementMethod.getInstance()
        tvMessage4.highlightColor = Color.TRANSPARENT
        tvMessage4.text = spannableString
    }

    override fun onStart() {
        context?.let {
            dialog?.window?.attributes?.apply {
                // The window width is the display width minus it.dp(80), and the dialog is centred
                // horizontally.
                width = PixUtil.getDisplayWidth(it) - it.dp(80)
            }
            dialog?.window?.setGravity(Gravity.CENTER)
        }

        // Runs after the window is sized and positioned, so the dialog is shown with these
        // settings in place.
        super.onStart()
    }
}
