/*
 * Collects the birthday and gender for the onboarding profile, which lives in an activity-scoped
 * MiniOnboardingViewModel so other onboarding screens share it. On first creation the profile is
 * seeded from chatViewModel.me. onActivityCreated wires the action bar, gender buttons and
 * birthdate input, then restores any saved values. Each input change reruns updateContinueEnable,
 * so Next is enabled only when a gender is set and the age is in 9..99. Tapping Next applies a
 * stricter 13..99 check before opening GenderAgeCheckDialog, and shows an alert otherwise.
 */
package com.garlabex.chat.minionboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.db.chat.Birthday
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.heightPixels
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.ui.widget.BirthdateCodeLayout
import com.garlabex.common.ui.widget.BirthdateUpdateListener
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

class MiniOnboardingFragment : BaseChatFragment() {

  private lateinit var viewModel: MiniOnboardingViewModel
  lateinit var type: String
  /**
   * Read from arguments; when true the back icon is blanked and back presses are consumed.
   */
  var isForce = false
  /**
   * Makes onboarding_bdayInput log only once per fragment instance, on the first non-empty input.
   */
  var isTrackBdayInput = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // Non-null is required here; newInstance always puts this key.
      type = it.getString(PARAMS_TYPE)!!
      isForce = it.getBoolean(PARAMS_FORCE)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.mini_boarding_fragment, container, false)
  }

  override fun onKeyboardInVisible() {
    super.onKeyboardInVisible()
    requireView().findViewById<LinearLayout>(R.id.root).translationY = 0f
  }

  override fun onKeyboardVisible(keyboardHeight: Int) {
    super.onKeyboardVisible(keyboardHeight)
    // How far the root overflows the space above the keyboard, e.g. root 1800, screen 2000,
    // keyboard 600 gives 1800 - 1400 = 400, so the root moves up 400 px; if it fits, nothing
    // moves.
    val deltaH = requireView().findViewById<LinearLayout>(R.id.root).height - (heightPixels(requireContext()) - keyboardHeight)
    Xlog.d("onKeyboardVisible():deltaH = [$deltaH]")
    if (deltaH > 0) {
      requireView().findViewById<LinearLayout>(R.id.root).translationY = -deltaH.toFloat()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    Tracker.logEvent("miniOnboarding_ViewBdayAndGender")
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    viewModel = ViewModelProviders.of(requireActivity()).get(MiniOnboardingViewModel::class.java)
    // The view model outlives this fragment, so seeding only when null keeps edits made earlier in
    // the flow.
    if (viewModel.onboardingUserProfile == null) {
      viewModel.onboardingUserProfile = UserProfile()
      chatViewModel.me?.let { user ->
        viewModel.onboardingUserProfile!!.firstName = user.firstName
        viewModel.onboardingUserProfile!!.avatarUrl = user.avatarUrl
        viewModel.onboardingUserProfile!!.gender = user.gender
        viewModel.onboardingUserProfile!!.birthday = user.birthday
      }
    }
    viewModel.type = type
    Xlog.d("onActivityCreated():viewModel.type = [${viewModel.type}]")

    requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(
      rightText = getString(R.string.Next),
      onRightClickListener = {
        val age = viewModel.onboardingUserProfile?.age_2 ?: 0
        val params = Bundle().apply {
          putInt("age", age)
        }
        Tracker.logEvent("onboarding_bod_selected", params, true)

        if (age in 13..99) {
          next()
        } else {
          Tracker.logEvent("onboarding_bdayLimitationPopup")
          showAlertDialog(getString(R.string.It_looks_like_you_are_not_eligible_for_LMK___but_thanks_for_checking_us_out))
        }
      })

    if (isForce) {
      requireView().findViewById<CommonActionBar>(R.id.common_actionbar).leftView.setImageResource(R.drawable.shape_transparent)
      requireView().findViewById<CommonActionBar>(R.id.common_actionbar).leftView.isEnabled = false
    }

    // The selector and birthday steps restore values from the profile, so updateContinueEnable
    // runs last to reflect them.
    initGenderSelector()
    showBirthday()
    initEditBirthday()
    updateContinueEnable()
  }

  override fun onBackPressed(): Boolean {
    // Returning true consumes the back press, so a forced onboarding cannot be left this way.
    return if (isForce) {
      true
    } else {
      super.onBackPressed()
    }
  }

  private fun initEditBirthday() {
    requireView().findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout).setBirthdateUpdateListener(object : BirthdateUpdateListener {
      override fun onBirthdateUpdate(inputLength: Int, birthday: Birthday?) {
        Xlog.d("onBirthdateUpdate():inputLength = [$inputLength], birthday = [$birthday]")
        if (inputLength > 0 && !isTrackBdayInput) {
          Tracker.logEvent("onboarding_bdayInput")
          isTrackBdayInput = true
        }
        // Stored even when null (incomplete input), so the age check below and
        // updateContinueEnable see the current state.
        viewModel.onboardingUserProfile?.birthday = birthday
        updateContinueEnable()

        // The error appears only after 8 characters are entered; a null birthday also counts as
        // outside 9..99 here.
        if (inputLength >= 8 && birthday?.age !in 9..99) {
          requireView().findViewById<View>(R.id.tv_birthday_error).setVisibility(true)
          requireView().findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout).setEditTextErrorState(true)
          Tracker.logEvent("onboarding_bdayInvalidate")
        } else {
          requireView().findViewById<View>(R.id.tv_birthday_error).setVisibility(false)
          requireView().findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout).setEditTextErrorState(false)
        }
      }
    })
  }

  private fun showBirthday() {
    Xlog.d("showBirthday():${viewModel.onboardingUserProfile?.birthday}")
    viewModel.onboardingUserProfile?.birthday?.let {
      // Month and day go through StringUtils.getDoublePlace and the year is appended, building the
      // string initBirthdate expects.
      val birthDate = StringUtils.getDoublePlace(it.month) + StringUtils.getDoublePlace(it.day) + it.year
      requireView().findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout).initBirthdate(birthDate)
    }
  }

  private fun updateContinueEnable() {
    val age = viewModel.onboardingUserProfile?.age_2 ?: 0
    val genderSet = viewModel.onboardingUserProfile?.gender != null
    // Both conditions must hold; changing a gender or a birthday calls this again.
    requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled = genderSet && (age in 9..99)
  }

  override fun onDestroyView() {
    // Lets the birthdate layout tear down its own state while the view still exists.
    requireView().findViewById<BirthdateCodeLayout>(R.id.birthdate_code_layout).onDestroyView()
    super.onDestroyView()
  }

  fun next() {
    GenderAgeCheckDialog.newInstance().show(parentFragmentManager, null)
  }

  private fun initGenderSelector() {
    val items = listOf<TextView>(
      requireView().findViewById<TextView>(R.id.tv_boy),
      requireView().findViewById<TextView>(R.id.tv_girl)
    )
    for (item in items) {
      item.setOnClickListener { itemSelected ->
        Tracker.logEvent("onboarding_genderSelect")
        // Clears every option first so only the tapped one stays selected.
        items.forEach { item -> item.isSelected = false }
        when (itemSelected.id) {
          R.id.tv_boy -> {
            viewModel.onboardingUserProfile?.gender = "male"
          }
          R.id.tv_girl -> {
            viewModel.onboardingUserProfile?.gender = "female"
          }
        }
        itemSelected.isSelected = true
        updateContinueEnable()
      }
    }

    // Restores the saved choice; any other value leaves both options unselected.
    val gender = viewModel.onboardingUserProfile?.gender
    if (gender == "male") {
      requireView().findViewById<TextView>(R.id.tv_boy).isSelected = true
    } else if (gender == "female") {
      requireView().findViewById<TextView>(R.id.tv_girl).isSelected = true
    }
  }

  companion object {
    const val PARAMS_TYPE = "PARAMS_TYPE"
    const val PARAMS_FORCE = "PARAMS_FORCE"

    @JvmStatic
    fun newInstance(
      type: String = "mini",
      isForce:Boolean = false
    ): MiniOnboardingFragment {
      Xlog.d("newInstance():type = [$type]")
      return MiniOnboardingFragment().apply {
        arguments = Bundle().apply {
          putString(PARAMS_TYPE, type)
          putBoolean(PARAMS_FORCE, isForce)
        }
      }
    }
  }
}
