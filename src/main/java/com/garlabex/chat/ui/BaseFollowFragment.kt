/*
 * Follows and unfollows a user profile through the chat view model, showing a loading indicator
 * while each request runs and reacting to the observed response. Unfollowing first asks for
 * confirmation in a dialog, and only its right button starts the remote call. On success both
 * paths flip profile.followed and call onFollowStateChange, which publishes the profile on
 * followUserLiveData and restyles the button; subclasses can override that hook.
 */
package com.garlabex.chat.ui

import android.widget.TextView
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.util.Xlog

open class BaseFollowFragment : BaseChatFragment() {
    fun followUser(profile: UserProfile, followBtn: TextView) {
        showLoading()
        // The observer is bound to the view lifecycle, so a response that arrives after the view
        // is destroyed is not delivered; profile.id must be non-null or the call throws.
        chatViewModel.followUser(profile.id!!, "").observe(
            viewLifecycleOwner
        ) { resp ->
            hideLoading()
            if (resp.isSuccess) {
                profile.followed = true
                onFollowStateChange(profile, followBtn)
            } else {
                // Only the follow-limit error code gets a blocking alert dialog; any other failure
                // shows the server message as a toast.
                if (resp.errorBody?.error == "FollowUserLimitedExceeded") {
                    val msg = getString(R.string.You_are_following_too_frequently_Please_try_again_later)
                    showAlertDialog(msg)
                } else {
                    showToast(resp.message)
                }
            }
        }
    }

    fun unfollowUser(profile: UserProfile, followBtn: TextView) {
        val confirmDialog = LmkBaseDialog.newInstance(
            LmkDialogConfig(
                message = getString(
                    R.string.Do_you_want_to_unfollow_s,
                    profile.firstName
                ),
                leftBtn = getString(R.string.Cancel),
                rightBtn = getString(R.string.Unfollow),
            )
        )
        // Cancelling the dialog leaves both the profile and the button unchanged.
        confirmDialog.rightBtnBlock = {
            unfollowUserRemote(profile, followBtn)
        }
        confirmDialog.show(parentFragmentManager, null)
    }

    private fun unfollowUserRemote(profile: UserProfile, followBtn: TextView) {
        showLoading()
        chatViewModel.cancelFollowUser(profile.id!!).observe(
            viewLifecycleOwner
        ) { resp ->
            hideLoading()
            if (resp.isSuccess) {
                profile.followed = false
                onFollowStateChange(profile, followBtn)
            } else {
                showToast(resp.message)
            }
        }
    }

    open fun onFollowStateChange(profile: UserProfile, followBtn: TextView) {
        Xlog.d("updateFollowStatus():profile = [$profile], followBtn = [$followBtn]")
        chatViewModel.followUserLiveData.postValue(profile)
        // Activated is the inverse of followed, so a followed profile shows an inactive button
        // labelled following.
        followBtn.isActivated = profile.followed.not()
        followBtn.text = if (profile.followed)
            getString(R.string.following)
        else
            getString(R.string.follow)
    }
}
