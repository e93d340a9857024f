/*
 * Routes string-keyed click events from chat message views to actions on the owning
 * BaseChatMessageFragment. Depending on the event, it opens a profile, resends a message, shares
 * to Snapchat, switches a ChatActivity tab, pushes a fragment into R.id.container, or shows a
 * dialog. Events that need data read it from the clicked view's tag. The listener keeps no state
 * of its own: it reads the owner's viewModel, chatViewModel and adapter at the moment the event
 * arrives, so results follow whatever the fragment holds then.
 */
package com.garlabex.chat.ui.message

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.garlabex.amour.match.ExtendMatchFragment
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.ui.journey.GemInviteFriendDialog
import com.garlabex.chat.ui.journey.GemPayWallDialogFragment
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.ui.me.UserViewsFragment
import com.garlabex.chat.ui.premium.PremiumFragment
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.CreatePostFragment
import com.garlabex.onboarding.ui.login.WebFragment

class ChatMessageEventListener(
    private val owner: BaseChatMessageFragment,
) : MessageEventClickListener {
    override fun onEvent(view: View, event: String?) {
        Xlog.d("onEvent():view = [$view], event = [$event]")

        // A null or unrecognised event matches the empty else branch and does nothing.
        when (event) {
            "headerClick" -> {
                // Without a tag there is no profile to open; a tag of any other type falls out of
                // the when with no action.
                view.tag ?: return
                if (view.tag is UserProfile) {
                    val userProfile: UserProfile = (view.tag as UserProfile)
                    // Anonymous senders cannot be opened, and neither can any profile while the
                    // current user is in the child age segment; both cases return silently.
                    if (userProfile.isAnonymous == true) {
                        return
                    }
                    if (owner.chatViewModel.me?.isChildAgeSegment == true) {
                        return
                    }
                    // The profile id is asserted non-null, and without a current conversation the
                    // source falls back to ProfileSource.other.
                    owner.addFragment(
                        R.id.container,
                        UserProfileFragment.newInstance(
                            userProfile.id!!,
                            false,
                            owner.viewModel.curConversation?.getEnumProfileSource() ?: ProfileSource.other,
                            false
                        ),
                        verticalAnimation = false
                    )
                    return
                }
            }
            "shareMessage" -> {
                owner.shareMessageToSnapChat()
            }
            "systemLocal" -> {
                owner.shareProfileToSnapChat()
            }
            "resendMessage" -> {
                view.tag ?: return
                // The tag is assumed to be a ChatMessage. The result is observed with the
                // fragment's view lifecycle as owner.
                owner.viewModel.resendMessage(view.tag as ChatMessage)
                    .observe(owner.viewLifecycleOwner, Observer {
                        // On success the returned message is handed back to the fragment exactly
                        // as a normal send would be.
                        if (it.isSuccess) {
                            owner.onMessageSendSuccess(it.data as ChatMessage)
                        } else {
                            // Failures are matched by the error string in errorBody; any other
                            // error, including a null body, shows the result's own message as a
                            // toast.
                            if (it.errorBody?.error == "GemsNotEnough") {
                                Tracker.logEvent("message_cost_gem")
                                owner.showToast(owner.getString(R.string.You_dont_have_enough_gems))
                                // The second argument is this listener's simple class name,
                                // because this inside the lambda still refers to
                                // ChatMessageEventListener.
                                GemPayWallDialogFragment.newInstance(
                                    6,
                                    this.javaClass.simpleName,
                                    "message"
                                ).show(owner.parentFragmentManager, null)
                            } else if (it.errorBody?.error == "MessageLimitExceeded" || it.errorBody?.error == "MembershipLimitExceeded") {
                                owner.showAlertDialog(owner.getString(R.string.You_are_sending_messages_too_frequently_Please_try_again_tomorrow))
                            } else {
                                owner.showToast(it.message)
                            }
                        }
                    })
            }
            "introduceSarah" -> {
                // Each Sarah button logs sara_msg_btn_clicked with its own event name as the type
                // parameter.
                Tracker.logEvent("sara_msg_btn_clicked", "type", "introduceSarah")
                // The back stack is cleared first so the selected tab is not covered by pushed
                // fragments; the cast requires the owner to be attached to a ChatActivity,
                // otherwise it throws.
                owner.popBackAllStack()
                (owner.activity as ChatActivity).apply {
                    setCurrentTab(TAB_FLASH)
                }
            }

            "feedSarah" -> {
                Tracker.logEvent("sara_msg_btn_clicked", "type", "feedSarah")
                owner.popBackAllStack()
                (owner.activity as ChatActivity).apply {
                    setCurrentTab(TAB_POST)
                    // It is added after the tab switch, so the post composer opens on top of the
                    // post tab.
                    owner.addFragment(
                        R.id.container,
                        CreatePostFragment.newInstance(),
                        animation = BaseFragment.ANIMATION_BOTTOM_TO_TOP
                    )
                }
            }
            "voiceCallSarah" -> {
                Tracker.logEvent("sara_msg_btn_clicked", "type", "voiceCallSarah")
                owner.popBackAllStack()
                (owner.activity as ChatActivity).apply {
                    setCurrentTab(TAB_FLASH)
                }
            }

            "swipeSarah" -> {
                Tracker.logEvent("sara_msg_btn_clicked", "type", "swipeSarah")
                owner.popBackAllStack()
                (owner.activity as ChatActivity).apply {
                    setCurrentTab(TAB_AMOUR)
                }
            }

            "promoCreateQuestion" -> {
                owner.gotoMyQuestionFragment()
            }

            "swipeMatchExpireTip" -> {
                // The last chat message in the list decides who has messaged
                var ifMsg = "noMsg"
                // Only the three message events count, and each match overwrites ifMsg. For
                // example, [newMessage from me, matchMessage from the other user] yields
                // subjectMsged, while a null list or no matching events leaves noMsg.
                owner.adapter.currentList?.forEach {
                    Xlog.d("adapter.currentList?.forEach event:${it.event},senderId:${it.senderId}")
                    if (it.event in arrayOf(
                            "newMessage",
                            "matchMessage",
                            "superMatchMessage"
                        )
                    ) {
                        ifMsg = if (it.senderId == owner.chatViewModel.myUserId) {
                            "actorMsged"
                        } else {
                            "subjectMsged"
                        }
                    }
                }

                val params = Bundle().apply {
                    putString("ifMsg", ifMsg)
                    // The chat id is put even when null, although the fragment pushed below
                    // asserts that the conversation is non-null.
                    putString("chatId", owner.viewModel.curConversation?.chatId)
                }

                Tracker.logEvent(
                    "swipe_extendClick_chatPg",
                    params
                )

                owner.addFragment(
                    R.id.container,
                    ExtendMatchFragment.newInstance(owner.viewModel.curConversation!!),
                    animation = BaseFragment.ANIMATION_ALPHA
                )
            }

            "gemSarah" -> {
                Tracker.logEvent("sara_msg_btn_clicked", "type", "gemSarah")
                GemInviteFriendDialog().show(owner.parentFragmentManager, null)
            }

            "messageLongClick" -> {
                // The view itself is passed here, not its tag.
                owner.showMessageActionMenu(view)
            }

            "ViolationWarning" -> {
                Tracker.logEvent("sara_msg_btn_clicked", "type", "ViolationWarning")
                owner.showPunishmentAlterDialog()
            }

            "ReportWarning" -> {
                Tracker.logEvent("sara_msg_btn_clicked", "type", "ReportWarning")
                // This opens the same guidelines page, with the same flags, as the audio-room
                // title warning.
                owner.addFragment(
                    R.id.container,
                    WebFragment.newInstance("https://chatapp.example/guidelines"),
                    true,
                    false
                )
            }

            "welcomeGetAnonymousMessages" -> {
                owner.shareProfileToSnapChat()
            }

            "AudioRoomTitleViolationWarning" -> {
                Tracker.logEvent(
                    "sara_msg_btn_clicked",
                    "type",
                    "AudioRoomTitleViolationWarning"
                )
                owner.addFragment(
                    R.id.container,
                    WebFragment.newInstance("https://chatapp.example/guidelines"),
                    true,
                    false
                )
            }

            "instantmatchSarah" -> {
                Tracker.logEvent("sara_msg_btn_clicked", "type", "instantmatchSarah")
                owner.popBackAllStack()
                (owner.activity as ChatActivity).apply {
                    setCurrentTab(TAB_FLASH)
                }
            }

            "subscriptionSarah" -> {
                Tracker.logEvent("sara_msg_btn_clicked", "type", "subscriptionSarah")
                Tracker.logEvent(
                    "go_premium_btn_clicked",
                    "location",
                    "sara_msg"
                )

                // Both events are logged before this check, so premium users are counted too but
                // see an alert instead of the premium screen.
                if (owner.chatViewModel.isPremium) {
                    owner.showAlertDialog(owner.getString(R.string.You_are_already_on_Premium))
                } else {
                    owner.addFragment(
                        R.id.container,
                        PremiumFragment.newInstance(
                            4,
                            "sara_msg",
                            "saraMessage"
                        ),
                        verticalAnimation = true
                    )
                }
            }

            "subscriptionProfileviewSarah" -> {
                Tracker.logEvent(
                    "sara_msg_btn_clicked",
                    "type",
                    "subscriptionProfileviewSarah"
                )
                owner.addFragment(
                    R.id.container,
                    UserViewsFragment.newInstance()
                )
            }

            "tryInstantMatch" -> {
                // This uses the same navigation as the Sarah flash-tab buttons but logs no
                // tracking event.
                owner.popBackAllStack()
                (owner.activity as ChatActivity).apply {
                    setCurrentTab(TAB_FLASH)
                }
            }
            else -> {}
        }
    }
}
