/*
 * Shows the signed-in user's own profile screen. It builds on the shared profile fragment and adds
 * editing, badge counts, action-bar navigation and avatar updates. When the activity is created,
 * it observes view-model badge data and writes the view and like counts into adapter position 0.
 * It also wires the action-bar buttons and refreshes the premium layout whenever the promotion
 * data changes. A new avatar can come from photo selection or from a Snapchat login callback.
 * Either way the header is updated first, the change is sent through the view model, and if the
 * update reports failure the adapter's profile is restored from curUserProfile.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.bilibili.boxing.model.entity.BaseMedia
import com.garlabex.chat.R
import com.garlabex.chat.minionboarding.MiniOnboardingFragment
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.premium.IntroOfferLayout
import com.garlabex.chat.user.BaseUserViewModel
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.CreatePostFragment

open class MyProfileFragment : BaseUserProfileFragment() {

    companion object {

        fun newInstance(): MyProfileFragment {
            return MyProfileFragment()
        }
    }

    override fun ifShowEdit(): Boolean {
        return true
    }

    override val layoutResourceId: Int
        get() = R.layout.my_user_profile_fragment

    /**
     * The non-null assertion throws if CommonModule returns no user id, so this screen needs a
     * signed-in user.
     */
    override val userId: String
        get() = CommonModule.getUserId()!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        chatViewModel.appBadgeLiveData.observe(viewLifecycleOwner) {
            Xlog.d("AppBadgeLiveData", "it():$it")
            // The adapter is notified only when the count actually differs, so repeated emissions
            // of the same value do not redraw position 0, which carries both counts.
            if (null != it && adapter.viewsCount != it.profileViewCount) {
                adapter.viewsCount = it.profileViewCount
                adapter.notifyItemChanged(0)
            }
        }
        //Likes Badge
        chatViewModel.swipeBadgeLiveData.observe(viewLifecycleOwner) {
            Xlog.d("AppBadgeLiveData", "it():$it")
            if (null != it && adapter.likesCount != it.swipeLikeBadgeCount) {
                adapter.likesCount = it.swipeLikeBadgeCount
                adapter.notifyItemChanged(0)
            }
        }
        // Starts the fetch of the badge counts that the two observers above consume.
        chatViewModel.refreshAppBadgeCounts(activity)

        requireView().findViewById<ImageView>(R.id.iv_actionbar_right)!!.setOnClickListener {
            addFragment(R.id.container, SettingsFragment.newInstance(), true)
        }
        // Visibility of the left icon comes from showLeftIcon, which subclasses can override;
        // clicking it pops the back stack.
        requireView().findViewById<View>(R.id.iv_actionbar_left).setVisibility(showLeftIcon())
        requireView().findViewById<ImageView>(R.id.iv_actionbar_left).setOnClickListener {
            popBackStack()
        }

        // The emitted value is ignored; each emission just recomputes the premium layout with the
        // "meTab" tag.
        chatViewModel.firstMembershipPromotionLive.observe(viewLifecycleOwner) {
            val layout = requireView().findViewById<View>(R.id.layout_my_premium)
            val introLayout = requireView().findViewById<IntroOfferLayout>(R.id.layout_my_premium_intro)
            updatePremiumLayout(layout, introLayout, "meTab")
        }
    }

    /**
     * The loading indicator stays up until the result arrives. On failure, the avatar that
     * onPhotoSelected set early is rolled back by restoring curUserProfile, and a toast is shown.
     */
    private fun uploadHeaderPhoto(path: String) {
        showLoading()
        Xlog.d("uploadHeaderPhoto():path = [$path]")
        (viewModel as BaseUserViewModel).updateUserProfile(path)
                .observe(this) {
                    if (!it.isSuccess) {
                        adapter.profile = curUserProfile
                        adapter.notifyItemChanged(0)
                        showToast(getString(R.string.Upload_avatar_picture_fail))
                    }
                    hideLoading()
                }
    }

    /**
     * Only the last two arguments, external id and url, are set, and every other profile field is
     * passed as null. Unlike the photo upload, no loading indicator is shown here.
     */
    private fun updateBitmojiAvatar(externalId: String?, url: String) {
        Xlog.d("updateBitmojiAvatar():url = [$url]")
        (viewModel as BaseUserViewModel).updateUserProfile(null, null, null, null, null,
                null, null, externalId, url)
                .observe(this) {
                    if (!it.isSuccess) {
                        adapter.profile = curUserProfile
                        adapter.notifyItemChanged(0)
                        showToast(getString(R.string.Upload_avatar_picture_fail))
                    }
                }
    }

    /**
     * A null avatar leaves the profile untouched; otherwise the header shows the new url before
     * the update is sent.
     */
    override fun onSnapChatLoginSucceeded(avatar: String?, displayName: String?, externalId: String?) {
        if (null != avatar) {
            val headerView = requireView().findViewById<LMKAvatarView>(R.id.common_header)
            headerView.avatarView.setAvatarUrl(avatar)
            updateBitmojiAvatar(externalId, avatar)
        }
    }

    override fun onSnapChatLoginFailed() {
        Xlog.d("onSnapChatLoginFailed():")

    }

    /**
     * The adapter's avatar is set to the local path and redrawn before the upload starts. If
     * adapter.profile is null, only the redraw and the upload happen.
     */
    override fun onPhotoSelected(media: BaseMedia, uri: String, path: String) {
        adapter.profile?.avatarUrl = path
        adapter.notifyItemChanged(0)
        uploadHeaderPhoto(path)
    }

    /**
     * The floating button's target is chosen from the onboarding flag on each profile update: the
     * mini onboarding until user info has been uploaded, and the post composer after that.
     */
    override fun onUserProfileUpdate(userProfile: UserProfile) {
        super.onUserProfileUpdate(userProfile)
        val miniOnboardingUserInfoUploaded = chatViewModel.isMiniOnboardingUserInfoUploaded
        if (!miniOnboardingUserInfoUploaded) {
            requireView().findViewById<ImageButton>(R.id.fab)!!.setOnClickListener {
                addFragment(R.id.container, MiniOnboardingFragment.newInstance(), false, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
            }
        } else {
            requireView().findViewById<ImageButton>(R.id.fab)!!.setOnClickListener {
                addFragment(R.id.container, CreatePostFragment.newInstance(), false, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
            }
        }

        // Both branches open MyPremiumFragment and differ only in the tracking event they log;
        // isPremium is read from the profile passed to this update.
        requireView().findViewById<TextView>(R.id.layout_my_premium)!!.setOnClickListener {
            if (userProfile.isPremium()) {
                Tracker.logEvent("premium_my_premium_button_click")
                addFragment(R.id.container, MyPremiumFragment())
            } else {
                Tracker.logEvent("profile_page_get_premium_btn_clicked")
                addFragment(R.id.container, MyPremiumFragment())
            }
        }
        if (userProfile.isPremium()) {
            requireView().findViewById<TextView>(R.id.layout_my_premium)!!.setText(getString(R.string.my_premium))
        } else {
            requireView().findViewById<TextView>(R.id.layout_my_premium)!!.setText(getString(R.string.premium))
        }
        val layout = requireView().findViewById<View>(R.id.layout_my_premium)
        val introLayout = requireView().findViewById<IntroOfferLayout>(R.id.layout_my_premium_intro)
        updatePremiumLayout(layout, introLayout, "meTab")
    }

    /**
     * Returns true by default; a subclass overrides it to hide the left action-bar icon.
     */
    open fun showLeftIcon():Boolean {
        return true
    }
}
