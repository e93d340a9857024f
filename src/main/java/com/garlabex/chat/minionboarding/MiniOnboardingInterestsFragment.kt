/*
 * Interest-picking step of onboarding, built on InterestSelectorFragment and sharing the
 * activity-scoped MiniOnboardingViewModel. On creation it posts the profile's saved interests,
 * keyed by id, into selectedInterestLive. Next copies the current selection back into the profile
 * and adds MiniOnboardingBioFragment. Back simply pops the stack.
 */
package com.garlabex.chat.minionboarding

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.garlabex.chat.R
import com.garlabex.chat.ui.me.InterestSelectorFragment
import com.garlabex.common.db.chat.Interest
import com.garlabex.common.ui.CommonActionBar

class MiniOnboardingInterestsFragment: InterestSelectorFragment() {

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val viewModel = ViewModelProviders.of(requireActivity()).get(MiniOnboardingViewModel::class.java)

    requireView().findViewById<CommonActionBar>(R.id.common_actionbar).init(
      leftIcon = R.drawable.ic_back,
      rightText = getString(R.string.Next),
      onRightClickListener = {
        val items = ArrayList<Interest>().apply {
          // Assumes selectedInterestLive already holds a value; the map's insertion order is kept
          // in the list.
          addAll(selectedInterestLive.value!!.values)
        }
        viewModel.onboardingUserProfile?.interests = items
        addFragment(R.id.container, MiniOnboardingBioFragment())
      }
    )

    // Keyed by id, so duplicate ids collapse to the last one while profile order is kept.
    val interests = LinkedHashMap<String, Interest>()
    viewModel.onboardingUserProfile?.interests?.forEach {
      interests[it.id] = it
    }
    // postValue delivers on the main thread later, not immediately.
    selectedInterestLive.postValue(interests)
  }

  override fun onBackPressed(): Boolean {
    // Always handles back itself by popping, returning true so the event goes no further.
    popBackStack()
    return true
  }
}
