/*
 * Routes the mini onboarding past the contact step from a screen with no content of its own. On
 * creation it checks contact permission. If permission is granted, it hands off to
 * requestContactsPermission. If permission is permanently denied, it goes straight to
 * onContactUploadFinished. Otherwise it shows the contact request screen. onContactUploadFinished
 * fetches recommended users and opens the recommend-user screen in contact mode when the list is
 * non-empty, or in intro mode otherwise. Each screen opened here is added through
 * gotoNextFragment, which logs the permission status first.
 */
package com.garlabex.chat.minionboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.remote.recommend.RecommendRemote
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Tracker

class MiniOnboardingContactSkipFragment : BaseChatFragment() {

    lateinit var miniOnboardingViewModel: MiniOnboardingViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The transparent layout lets the routing decision run without showing a page of its own.
        return inflater.inflate(R.layout.fragment_transparent, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this instance is shared with other fragments hosted by the
        // same activity.
        miniOnboardingViewModel = ViewModelProvider(activity!!).get(MiniOnboardingViewModel::class.java)
        checkContactRequestFlow()
    }

    private fun checkContactRequestFlow() {
        if (hasContactPermission()) {
            requestContactsPermission("onboardingCheckedContactAccess", false, true)
        } else if (isContactPermissionAlwaysDenied()) {
            onContactUploadFinished(false)
        } else {
            gotoNextFragment(MiniOnboardingContactRequestFragment())
        }
    }

    override fun onContactUploadFinished(isSuccess: Boolean) {
        showLoading()
        // Observing with the view lifecycle owner stops delivery if this view is destroyed before
        // the response arrives.
        RecommendRemote.getNewRecommendedUserList(RecommendedUserEntry.AfterMiniOnboardingContact).observe(viewLifecycleOwner) { response ->
            hideLoading()
            // A null body or list counts as size 0, so a successful call with no users leads to
            // the intro screen, as does a failed call.
            if (response.isSuccess && (response.data?.recommendedUsers?.size ?: 0) > 0) {
                gotoNextFragment(MiniOnboardingRecommendUserFragment.newInstance(MiniOnboardingRecommendUserFragment.RECOMMEND_CONTACT).apply { contactRecommendUserList = response.data?.recommendedUsers })
            } else {
                gotoNextFragment(MiniOnboardingRecommendUserFragment.newInstance(MiniOnboardingRecommendUserFragment.RECOMMEND_INTRO))
            }
        }
    }

    private fun gotoNextFragment(fragment: BaseFragment) {
        // The permission status is read at navigation time, so it reflects the state when the next
        // screen is opened.
        Tracker.logEvent("contacts_onboardingCheckedContactAccess", "source", getContactPermissionStatus())
        addFragment(R.id.container, fragment, animation = ANIMATION_BOTTOM_TO_TOP)
    }

}
