/*
 * Shows another user's profile, created through newInstance, which packs the options into a bundle
 * that onCreate reads back. When the profile loads, onUserProfileUpdate wires the follow, message
 * and gift buttons to that user. The follow and message buttons show a loading indicator, observe
 * a LiveData from a view model, and hide the indicator when a response arrives. The action bar
 * menu offers reporting, and a successful report pops the screen. The source name chosen at
 * creation is logged when the page opens and is mapped to a conversation source when a chat
 * starts.
 */
package com.garlabex.chat.ui.me

import android.os.Bundle
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.garlabex.chat.R
import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.chat.ui.follow.LMKFollowProfile
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.ConversationType
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.common.util.Tracker
import com.garlabex.supermario.ui.gift.UserGiftPanelDialogFragment
import kotlinx.android.synthetic.main.user_profile_fragment.*

open class UserProfileFragment : BaseUserProfileFragment() {

    // Set only in onCreate from the USER_ID argument. Because the property is lateinit, reading
    // userId before then, or when there are no arguments, throws.
    private lateinit var userProfileId: String

    companion object {
        const val USER_ID = "myUserId"
        const val SHOW_ACTION = "showActions"
        const val SOURCE = "source"
        const val NewMessageAction = "NewMessageAction"

        @JvmStatic
        fun newInstance(
                userId: String,
                showActions: Boolean = true,
                source: ProfileSource = ProfileSource.other,
                isNewMessageAction: Boolean = true
        ): BaseUserProfileFragment {
            // The signed-in user's own id gets MyProfileFragment with no arguments. showActions,
            // source and isNewMessageAction therefore affect only other users' profiles.
            return when (userId) {
                CommonModule.getUserId() -> {
                    MyProfileFragment()
                }
                else -> {
                    UserProfileFragment().apply {
                        arguments = Bundle().apply {
                            putString(USER_ID, userId)
                            putBoolean(SHOW_ACTION, showActions)
                            // Stored as the enum name; getConversationProfileSource compares
                            // against these names to turn it back into a ProfileSource.
                            putString(SOURCE, source.name)
                            putBoolean(NewMessageAction, isNewMessageAction)
                        }
                    }
                }
            }
        }
    }

    // Both flags stay true when there are no arguments. If a bundle lacks the key, getBoolean
    // returns false.
    private var showActions = true
    private var isNewMessageAction = true
    var source: String? = null
    override val layoutResourceId: Int
        get() = R.layout.user_profile_fragment

    override val userId: String
        get() = userProfileId

    // Passed to followUser as the origin and also used as the tracker event name after a
    // successful follow, so a subclass that overrides it changes both.
    open var followOrigin = "profile_followUser_onProfilePage"

    var followBlock: (() -> Unit)? = null // will be called only when the user clicked to follow other user

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userProfileId = it.getString(USER_ID)!!
            showActions = it.getBoolean(SHOW_ACTION)
            source = it.getString(SOURCE)
            isNewMessageAction = it.getBoolean(NewMessageAction)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        common_actionbar.init(
                null,
                null,
                null,
                R.drawable.profile_action_menu,
                null,
                { showMenuDialog() }
        )

        // source is null when the fragment has no arguments.
        Tracker.logEvent("profile_openProfile", "source", source)
    }

    private fun showMenuDialog() {
        // Only the entry at index 0 starts a report. Every selection dismisses the dialog at once,
        // before the report finishes.
        ItemSelectorDialog(R.array.report_other_user) { di, which ->
            if (which == 0) {
                UserProfileMenu.reportPostUser(userProfileId, this@UserProfileFragment) {
                    popBackStack()
                }
            }
            di.dismiss()

        }.show(parentFragmentManager, null)
    }

    override fun ifShowEdit(): Boolean {
        return false
    }

    override fun onUserProfileUpdate(user: UserProfile) {
        super.onUserProfileUpdate(user)
        if (showActions) {
            bottom_btns.visibility = View.VISIBLE
        } else {
            bottom_btns.visibility = View.GONE
        }
        // The button is hidden once the status counts as following and shown otherwise, so it can
        // only follow, never unfollow.
        btn_follow.visibility =
                if (LMKFollowCompact.isFollowing(user.followStatus)) View.GONE else View.VISIBLE

        btn_follow.setText(LMKFollowCompact.getFollowBtnText(requireContext(), user.followStatus))
        btn_follow.setOnClickListener {
            showLoading()
            // user.id!! throws if the loaded profile has no id.
            postViewModel.followUser(user.id!!, followOrigin)
                    .observe(viewLifecycleOwner) { response ->
                        if (response.isSuccess()) {
                            // The local status is updated first, so followLive carries the new
                            // status to other observers of that shared LiveData.
                            user.followStatus = LMKFollowCompact.follow(user.followStatus)
                            LMKFollowCompact.followLive.postValue(
                                    LMKFollowProfile(
                                            user.id!!,
                                            user.firstName,
                                            user.followStatus
                                    )
                            )
                            Tracker.logEvent(followOrigin, "followeeID", user.id)
                            followBlock?.invoke()
                            showToast("${getString(R.string.You_are_now_following_s, user.firstName)}")
                        } else {              if(response.errorBody?.error == "FollowUserLimitedExceeded"){
                            val warningText: String = resources.getString(R.string.You_are_following_too_frequently_Please_try_again_later)

                            showAlertDialog(warningText)
                        } else {
                            showToast(response.message)
                        }
                        }
                        // This runs after both branches, so the loading indicator clears on
                        // success and on failure.
                        hideLoading()
                    }
        }

        btn_message.setOnClickListener {
            Tracker.logEvent("click_message_btn_profile")
            // When isNewMessageAction is false, the message button just returns to the previous
            // screen instead of opening a conversation.
            if (!isNewMessageAction) {
                popBackStack()
                return@setOnClickListener
            }
            showLoading()
            chatViewModel.getUserMatchConfig().observe(viewLifecycleOwner) {
                hideLoading()
                if (it.isSuccess()) {
                    (chatViewModel.userMatchConfigLive as MutableLiveData<Any?>).postValue(it.data)
                    // The cast requires the host activity to be a BaseActivity.
                    chatViewModel.createRemoteConversation(
                            activity as BaseActivity,
                            user,
                            ConversationType.TYPE_USER,
                            true,
                            profileSource = getConversationProfileSource()
                    )
                } else {
                    showToast(it.message)
                }
            }
        }

        btn_gift.setOnClickListener {
            Tracker.logEvent("gift_IconClick", "source", "profilePage")
            UserGiftPanelDialogFragment.newInstance(user, 1, 0).show(
                    parentFragmentManager,
                    null
            )
        }
    }

    // Turns the stored source name back into a conversation source. For example, "audioRoom" and
    // "audioRoomChat" both give audioRoomChat, while a null source or an unlisted name such as
    // "other" gives other.
    private fun getConversationProfileSource() = when (source) {
        ProfileSource.feed.name -> ProfileSource.feed
        ProfileSource.audioRoom.name -> ProfileSource.audioRoomChat
        ProfileSource.audioRoomChat.name -> ProfileSource.audioRoomChat
        ProfileSource.instantVoiceCall.name -> ProfileSource.instantVoiceCall
        ProfileSource.instantChat.name -> ProfileSource.instantChat
        ProfileSource.swipeChat.name -> ProfileSource.swipeChat
        ProfileSource.leaderBoard.name -> ProfileSource.leaderBoard
        else -> ProfileSource.other
    }

}
