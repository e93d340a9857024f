/*
 * Shows a non-cancelable notice that an audio room name was flagged, worded by category,
 * subCategory and showEdit. newInstance stores these under fixed keys, onCreate reads them back,
 * and onActivityCreated uses them to fill up to four message lines and pick the buttons. When
 * showEdit is true, the left and right buttons appear, and the right one opens one of two party
 * settings screens chosen by an A/B variant. When it is false, only a middle dismiss button
 * appears. The self-harm case turns the end of the crisis text into two clickable links.
 */
package com.garlabex.supermario.ui.moderation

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
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.dp
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.PixUtil
import com.garlabex.onboarding.ui.login.WebFragment
import com.garlabex.supermario.ui.BasePartyDialogFragment
import com.garlabex.supermario.ui.menu.PartySettingFragment
import com.garlabex.supermario.ui.menu.PartySettingFragmentV2
import kotlin.jvm.JvmStatic

class AudioRoomNameModerationDialog : BasePartyDialogFragment() {

  /**
   * Only the three literal values in the `when` below change the texts, so any other value leaves
   * the layout's default texts. Both lateinit fields stay unset if no arguments were given, and
   * reading them then throws.
   */
  lateinit var category: String // Inappropriate、Meaningless、Indecent
  lateinit var subCategory: String
  /**
   * This default only holds without arguments, because getBoolean yields false for an absent key.
   */
  var showEdit = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // Throws if the key is absent, so the dialog must be built through newInstance.
      category = it.getString("PARAMS_1")!!
      subCategory = it.getString("PARAMS_2")!!
      showEdit = it.getBoolean("PARAMS_3") // true 可以编辑，false 不可以
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    // Back presses and outside taps cannot close it, so the user has to press one of the buttons.
    dialog?.setCancelable(false)
    dialog?.setCanceledOnTouchOutside(false)
    dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent);
    return inflater.inflate(R.layout.dialog_audio_room_name_moderation, container)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    when (category) {
      "Inappropriate" -> {
        // Self-harm ignores showEdit for its wording and is the only case that keeps tv_message4
        // visible.
        if (subCategory == "Self-harm") {
          view?.findViewById<TextView>(R.id.tv_title)!!.text = getString(R.string.Violation_of_guidelines)
          view?.findViewById<TextView>(R.id.tv_message1)!!.text = getString(R.string.After_review_we_have_determined_that_the_name_of_your_audio_room_violates_our_community_guidelines_for_the_following_reason)
          view?.findViewById<TextView>(R.id.tv_message2)!!.text = getString(R.string.Inappropriate_content_self_harm)
          view?.findViewById<TextView>(R.id.tv_message3)!!.text = getString(R.string.as_a_result_your_audio_room_will_not_be_visible_to_other_users_until_you_edit_the_name_to_something_appropriate_remember_multiple_violations_of_our_community_guidelines_can_lead_to_account_suspension)
          view?.findViewById<TextView>(R.id.tv_message4)!!.text = getString(R.string.if_you_are_in_crisis_please_call_the_national_suicide_prevention_lifeline_at_1_800_237_8255_or_click_here)
          // This replaces the plain text just set on tv_message4 with a spanned copy of the same
          // string.
          setupSelfHarmText()
        } else {
          view?.findViewById<TextView>(R.id.tv_title)!!.text = getString(R.string.Violation_of_guidelines)
          view?.findViewById<TextView>(R.id.tv_message1)!!.text = getString(R.string.After_review_we_have_determined_that_the_name_of_your_audio_room_violates_our_community_guidelines_for_the_following_reason)
          // The sub-category is formatted into the string's placeholder, while the Indecent branch
          // below shows it raw.
          view?.findViewById<TextView>(R.id.tv_message2)!!.text = getString(R.string.Inappropriate_content_s, subCategory)
          view?.findViewById<TextView>(R.id.tv_message3)!!.text =
            if (showEdit) {
              getString(R.string.As_a_result__your_audio_room_will_not_be_visible_to_other_users_until_you_edit_the_name_to_something_appropriate_Remember_multiple_violations_of_our_community_guidelines_can_lead_to_account_suspension)
            } else {
              getString(R.string.As_a_result_your_audio_room_name_is_reverted_back_to_the_previous_one_Remember_multiple_violations_of_our_community_guidelines_can_lead_to_account_suspension)
            }
          // Hiding the unused line keeps an empty gap out of the layout.
          view?.findViewById<View>(R.id.tv_message4)!!.visibility = View.GONE
        }
      }
      "Meaningless" -> {
        view?.findViewById<TextView>(R.id.tv_title)!!.text = getString(R.string.Edit_room_name)
        // Only this branch sets a black title color, so the other branches keep the layout's
        // color.
        view?.findViewById<TextView>(R.id.tv_title)!!.setTextColor(Color.BLACK)
        view?.findViewById<TextView>(R.id.tv_message1)!!.text =
          if (showEdit) {
            getString(R.string.To_attract_more_users_to_join_your_audio_room_we_recommend_you_come_up_with_a_more_descriptive_title)
          } else {
            getString(R.string.After_review_we_have_determined_that_the_name_of_your_audio_room_is_not_descriptive_enough_As_a_result_your_audio_room_name_is_reverted_back_to_the_previous_one)
          }
        view?.findViewById<View>(R.id.tv_message2)!!.visibility = View.GONE
        view?.findViewById<View>(R.id.tv_message3)!!.visibility = View.GONE
        view?.findViewById<View>(R.id.tv_message4)!!.visibility = View.GONE
      }
      "Indecent" -> {
        view?.findViewById<TextView>(R.id.tv_title)!!.text = getString(R.string.Warning)
        view?.findViewById<TextView>(R.id.tv_message1)!!.text =
          getString(R.string.After_review_we_have_determined_that_the_name_of_your_audio_room_may_lead_to_unhealthy_conversations_for_the_following_reason)
        view?.findViewById<TextView>(R.id.tv_message2)!!.text = subCategory
        view?.findViewById<TextView>(R.id.tv_message3)!!.text =
          if (showEdit) {
            getString(R.string.As_a_result_your_audio_room_will_not_be_visible_to_other_users_until_you_edit_the_name_to_something_appropriate)
          } else {
            getString(R.string.As_a_result_your_audio_room_name_is_reverted_back_to_the_previous_one)
          }
        view?.findViewById<View>(R.id.tv_message4)!!.visibility = View.GONE
      }
    }

    // The middle and left buttons only dismiss the dialog.
    view?.findViewById<TextView>(R.id.btn_middle)!!.setOnClickListener {
      dismiss()
    }

    view?.findViewById<TextView>(R.id.btn_left)!!.setOnClickListener {
      dismiss()
    }
    view?.findViewById<TextView>(R.id.btn_right)!!.setOnClickListener {
      dismiss()

      // If creationQuota or abtest is null, the comparison is false and the original
      // PartySettingFragment opens.
      if (partyViewModel.creationQuota?.abtest?.FE_FT_suggestedTitles == WonderlandRemoteConfig.variantA) {
        addFragment(R.id.container, PartySettingFragmentV2(), false, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
      } else {
        addFragment(R.id.container, PartySettingFragment(), false, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
      }
    }
    // showEdit true shows the left and right buttons and hides the middle one, and false shows
    // only the middle one.
    view?.findViewById<View>(R.id.btn_left)!!.visibility = if (showEdit) View.VISIBLE else View.GONE
    view?.findViewById<View>(R.id.btn_right)!!.visibility = if (showEdit) View.VISIBLE else View.GONE
    view?.findViewById<View>(R.id.btn_middle)!!.visibility = if (showEdit) View.GONE else View.VISIBLE
  }

  // Turns the phone number and the "click here" tail of the crisis text into links
  fun setupSelfHarmText() {
    val contactText = view?.findViewById<TextView>(R.id.tv_message4)!!
    val ssb = SpannableStringBuilder()
    val text = getString(R.string.if_you_are_in_crisis_please_call_the_national_suicide_prevention_lifeline_at_1_800_237_8255_or_click_here)
    ssb.append(text)
    // Span bounds come from suffix lengths, so the full string must end with these suffix strings.
    // For example, a 100-character text with suffixes of 30 and 16 characters gives a span from 70
    // to 84.
    var start = text.length - getString(R.string._18002378255_or_click_here).length
    var end = text.length - getString(R.string._or_click_here_).length
    ssb.setSpan(
      object : ClickableSpan() {
        override fun onClick(widget: View) {
          dismiss()
          // 拨打电话
          val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "+1-800-237-8255"))
          startActivity(intent)
        }
      },
      start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    ssb.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    ssb.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    start = text.length - getString(R.string.click_here_).length
    // The end stops one short of the length, so the final character stays outside the link. For
    // example, a length of 100 with an 11-character suffix spans 89 to 99.
    end = text.length - 1
    ssb.setSpan(
      object : ClickableSpan() {
        override fun onClick(widget: View) {
          dismiss()
          // The dialog is dismissed first, then the web page opens in the onboarding container as
          // a fragment.
          addFragment(com.garlabex.onboarding.R.id.container, WebFragment.newInstance("https://suicidepreventionlifeline.org", ""), true, false)
        }
      },
      start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    ssb.setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    ssb.setSpan(ForegroundColorSpan(Color.parseColor("#000000")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    // ClickableSpan only receives taps with LinkMovementMethod set, and the transparent highlight
    // hides the tap flash.
    contactText.movementMethod = LinkMovementMethod.getInstance()
    contactText.highlightColor = Color.TRANSPARENT
    contactText.text = ssb
  }

  override fun onStart() {
    context?.let {
      // The window is made 80dp narrower than the display and is centered before the base onStart
      // runs.
      dialog?.window?.attributes?.width = PixUtil.getDisplayWidth(it) - dp(it, 80)
      dialog?.window?.setGravity(Gravity.CENTER)
    }
    super.onStart()
  }

  companion object {

    /**
     * The three parameters are stored under the keys that onCreate reads into category,
     * subCategory and showEdit.
     */
    @JvmStatic
    fun newInstance(params1: String, params2: String, params3: Boolean) =
      AudioRoomNameModerationDialog().apply {
        arguments = Bundle().apply {
          putString("PARAMS_1", params1)
          putString("PARAMS_2", params2)
          putBoolean("PARAMS_3", params3)
        }
      }
  }
}
