/*
 * Shows a read-only preview of the profile collected during mini onboarding, read from the
 * activity-scoped MiniOnboardingViewModel, and saves it through updateUserProfile when Done is
 * tapped. If the save succeeds and the user is in the child-age segment, the app goes straight to
 * chat and finishes the activity. Otherwise it fetches user-specific remote config, applies its
 * A/B values, and then picks the next onboarding screen by viewModel.type and gender. The loading
 * indicator is shown once in done and hidden at the end of each branch of the chained LiveData
 * observers.
 */
package com.garlabex.chat.minionboarding

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.ui.me.InterestsAdapter
import com.garlabex.chat.user.BaseUserViewModel
import com.garlabex.common.CommonModule
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.Interest
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.isHttpUrl
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import java.io.File

class MiniOnboardingPreviewFragment : BaseChatFragment() {
    private lateinit var viewModel: MiniOnboardingViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mini_boarding_preview_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this fragment reads the same onboardingUserProfile instance
        // as any other fragment in that activity that uses the same provider.
        viewModel = ViewModelProvider(activity!!).get(MiniOnboardingViewModel::class.java)
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar)
                .init(null, null, null, null, getString(R.string.Done), { done() })
        // Done is forced enabled, so done can run even when no profile exists; in that case done
        // does nothing.
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).rightButton.isEnabled = true
        viewModel.onboardingUserProfile?.run {
            showUserProfile(this)
        }
        // The content is at least one full screen tall in pixels, so a short profile still fills
        // the page.
        requireView().findViewById<ConstraintLayout>(R.id.layout_content).minHeight = activity!!.resources.displayMetrics.heightPixels
    }

    private fun finishMiniOnboarding(userProfile: UserProfile) {
        // With type "amour", completion is posted first; a gender of exactly "male" then goes to
        // target-gender selection, and any other value, including null, goes to the album upload
        // screen. Other types show the skippable album screen only when the remote flag is on, and
        // otherwise defer to checkRemoteFirstWestVpn.
        if (viewModel.type == "amour") {
            chatViewModel.miniOnboardingDoneLive.postValue(true)
            if (userProfile.gender == "male")
                addFragment(R.id.container, MiniOnboardingTargetGenderFragment(),
                        false, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
            else {
                addFragment(R.id.container,
                        MiniOnboardingAlbumFragment.newInstance(
                                AlbumConfig(source = AlbumConfig.SOURCE_SWIPE_ONBOARDING,
                                        isUploadFromSwipe = true)
                        ),
                        false, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
            }
        } else {
            if (WonderlandRemoteConfig.getSwipePenetrationPhoto()) {
                val albumConfig = AlbumConfig("Add photos", "Upload 2 or more to boost your chances of meeting new friends by 83%!", source = AlbumConfig.SOURCE_OTHER_ONBOARDING)
                albumConfig.leftIcon = null
                addFragment(R.id.container,
                MiniOnboardingAlbumSkipFragment.newInstance(albumConfig),
                false, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
            } else checkRemoteFirstWestVpn()
        }
    }

    /**
     * Copies the in-memory profile fields into updateUserProfile and passes null for the
     * positional arguments it leaves unchanged. Because the observer is tied to
     * viewLifecycleOwner, a result that arrives after the view is destroyed is not delivered.
     */
    fun done() {
        viewModel.onboardingUserProfile?.run {
            showLoading()
            val gender = this.gender
            val birthday = this.birthday
            val interestIds = this.interests
            // Trimming turns a whitespace-only message into an empty string; a null message stays
            // null.
            val about = this.profileMessage?.trim()
            val mediaId = this.avatarUrl
            val avatarConfig = this.avatarConfig
            val age = this.age
            (viewModel as BaseUserViewModel)
                    .updateUserProfile(mediaId, null, null, gender, null, about, null, null, null,
                            interestIds, birthday, avatarConfig, age, true)
                    .observe(viewLifecycleOwner, Observer {
                        // A success flag with null data is treated as a failure and shows
                        // it.message as a toast.
                        if (it.isSuccess && it.data != null) {
                            Tracker.logEvent("match_onboarding_completed")
                            // Child-age users skip the remaining onboarding and go straight to chat
                            if (it.data?.isChildAgeSegment == true) {
                                hideLoading()
                                CommonModule.gotoChat(activity!!, 0, null, null, it.data!!)
                                activity?.finish()
                            } else {
                                fetchSpecificWonderLandRemoteConfig(it.data!!)
                            }
                        } else {
                            hideLoading()

                            showToast(it.message)
                        }
                    })
        }
    }

    /**
     * The loading indicator stays up across both requests. If the config fetch fails, navigation
     * still proceeds and only the A/B update is skipped. The next screen is chosen from the
     * profile the server returned, not from the local copy.
     */
    private fun fetchSpecificWonderLandRemoteConfig(userProfile: UserProfile) {
        chatViewModel.getWonderLandSpecificRemoteConfig(userProfile).observe(viewLifecycleOwner, Observer {
            if (it.isSuccess) {
                WonderlandRemoteConfig.updateABTestAfterMiniOnboarding(it.data!!)
            }
            hideLoading()
            finishMiniOnboarding(userProfile)
        })
    }

    /**
     * A null user leaves the layout untouched.
     */
    private fun showUserProfile(user: UserProfile?) {
        if (user != null) {
            requireView().findViewById<TextView>(R.id.tv_name).text = user.firstName
            requireView().findViewById<TextView>(R.id.tv_age_value).text = getString(R.string.__years_old, user.age)
            // Any gender other than "female", including null, shows the male icon.
            val drawableRes = if (user.gender == "female") R.drawable.ic_female else R.drawable.ic_male
            requireView().findViewById<TextView>(R.id.tv_name).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
            Xlog.d("viewModel.onboardingUserProfile.avatarUrl:" + user.avatarUrl)
            Xlog.d("chatViewModel.myUserProfile?.avatarUrl:" + chatViewModel.me?.avatarUrl)
            if (user.avatarUrl != null) {
                if (user.avatarUrl!!.isHttpUrl()) {
                    requireView().findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(user.avatarUrl)
                } else {
                    val uri = Uri.fromFile(File(user.avatarUrl!!))
                    requireView().findViewById<SimpleDraweeView>(R.id.iv_header).setImageURI(uri)
                }
            } else {
                requireView().findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(chatViewModel.me?.avatarUrl)
            }

            val interests: ArrayList<Interest> = user.interests
            val interestsAdapter = InterestsAdapter(interests)
            // Interest chips are laid out left-aligned in wrapping rows with scrolling disabled,
            // so the list grows with the page instead of scrolling inside it.
            val layoutManager = ChipsLayoutManager.newBuilder(context)
                    .setChildGravity(Gravity.CENTER_VERTICAL)
                    .setScrollingEnabled(false)
                    .setGravityResolver { Gravity.LEFT }
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                    .withLastRow(true)
                    .build()
            // WRAP_CONTENT lets the non-scrolling chip list take the height of all its rows.
            requireView().findViewById<RecyclerView>(R.id.rv_interests).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            requireView().findViewById<RecyclerView>(R.id.rv_interests).layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.rv_interests).adapter = interestsAdapter
            requireView().findViewById<RecyclerView>(R.id.rv_interests).isFocusable = false

            // The about section is visible only for a non-null, non-empty message; its text is set
            // either way.
            requireView().findViewById<View>(R.id.layout_about_me).setVisibility(user.profileMessage != null && user.profileMessage!!.isNotEmpty())
            requireView().findViewById<TextView>(R.id.tv_about_me_content).text = user.profileMessage
        }
    }
}
