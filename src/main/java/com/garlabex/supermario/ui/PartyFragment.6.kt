package com.garlabex.supermario.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.util.ClipboardUtil
import com.garlabex.common.getDp
import com.garlabex.common.getStatusBarHeight
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.manager.PartyManager
import com.garlabex.supermario.model.PartyMessage
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.ui.level.getLevelBadge
import com.garlabex.supermario.ui.user.PartyUserDialogFragment
import java.util.ArrayDeque

class PartyFragment: BasePartyFragment() {
    var partySpeakerAdapter: PartyBroadcasterAdapter

    private lateinit var audienceAdapter: PartyAudienceAdapter

    var level5PartyUserList: ArrayDeque<PartyUser> = ArrayDeque()

    init {
        partySpeakerAdapter = PartyBroadcasterAdapter(true)
    }

    /**
     * 根据列表能否继续向下滚动判断是否已经滚动到底部
     */
    private fun isMessageScrolledToBottom(): Boolean {
        Xlog.d("isMessageScrolledToBottom():messageAdapter.canScrollVertically  ${requireView().findViewById<RecyclerView>(R.id.rv_messages).canScrollVertically(1)}")
        // canScrollVertically(1) is false when the list cannot move further down. This is also
        // true when the content is shorter than the list.
        return !requireView().findViewById<RecyclerView>(R.id.rv_messages).canScrollVertically(1)
    }

    private fun onNewMessageAdded(it: PartyMessage) {
        Xlog.d("onNewMessageAdded():it = [${it}]")

        if (it.event == "giftMessage") {
            if (partyViewModel.isCreator) {
                updateGiftBoardByCreator()
                updateBoostInfoByCreator()
            }

            // Only the first receiver is used; it is null when the receiver list is null or empty.
            val user = if ((it.giftReceiveUsers?.size ?: 0) > 0)
                it.giftReceiveUsers?.get(0)
            else
                null

            if (it.gift?.special == true) {
                enqueuePartyAnimation(PartyAnimation(gift = it.gift, user = user))
            }

            // Gift type 1 is applied as an avatar frame to the first receiver, and is skipped when
            // there is no receiver.
            if (it.gift != null && it.gift!!.giftType == 1) {
                if (user != null) {
                    partyViewModel.onUserAvatarFrameUpdate(user, it.gift!!.toAvatarFrame())
                }
            }
        } else if (it.event == "userStatus") {
            // 用户状态变化了
            if (it.eventSubtype == "joinRoom") {
                if (it.sender != null) {
                    PartyManager.onUserJoin(it.sender!!)
                }
                // A null sender or null level counts as 0, so the non-null assertion below only
                // runs when the sender is present.
                if ( it.sender?.level?: 0 >= 5 ) {
                    onLevel5UserEnter(it.sender!!)
                }
            }
        } else if (it.event == "actionMessage") {
            if (it.eventSubtype == "levelup") {
                val sender = it.sender
                if (sender != null) {
                    // Your own level-up plays one animation per entry in levelUpList. Other users'
                    // level-ups only update state through the view model.
                    if (sender.uid == partyViewModel.myUid) {
                        sender.levelUpList.forEach { levelUp ->
                            enqueuePartyAnimation(PartyAnimation(levelUp = levelUp))
                        }
                    } else {
                        partyViewModel.onUserLevelUp(sender)
                    }
                }
            }
        }
    }

    private fun onLevel5UserEnter(user: PartyUser) {
        Xlog.d("onLevel5UserEnter():user = [${user}]")
        level5PartyUserList.offer(user)
        Xlog.d("onLevel5UserEnter():level5PartyUserList.size = [${level5PartyUserList.size}]")

        // The head user stays in the queue while its animation runs, so only the first arrival
        // starts playback. Later arrivals wait and are played from onAnimationEnd.
        if (level5PartyUserList.size == 1) {
            playLevel5EnterAnimation()
        }
    }

    private fun playLevel5EnterAnimation() {
        val headUser = level5PartyUserList.peek() ?: return

        val viewLevelEnter =
            view?.findViewById<ConstraintLayout>(R.id.layout_level_enter) ?: return
        viewLevelEnter.visibility = View.VISIBLE
        viewLevelEnter.setOnClickListener {
            onLevel5EnterClick(headUser, this, it)
        }
        viewLevelEnter.findViewById<TextView>(R.id.tv_enter_name).text = headUser.firstName
        viewLevelEnter.findViewById<SimpleDraweeView>(R.id.iv_enter_avatar).setAvatarUrl(headUser.avatarUrl)
        viewLevelEnter.findViewById<ImageView>(R.id.iv_enter_level).setImageResource(getLevelBadge(requireContext(), headUser.level))

        val entranceAlphaVisible =
            ObjectAnimator.ofFloat(viewLevelEnter, "alpha", 0f, 1f)
        entranceAlphaVisible.setDuration(300)

        // The banner starts one screen width to the right and slides in to its resting position;
        // the exit animation moves it one width to the left.
        val entranceInAnim = ObjectAnimator.ofFloat(
            viewLevelEnter, "translationX", requireContext().resources.displayMetrics.widthPixels.toFloat(), 0f
        )
        entranceInAnim.duration = 300
        entranceInAnim.setInterpolator(AccelerateDecelerateInterpolator())

        // Animating alpha from 1 to 1 changes nothing on screen; it only holds the banner in place
        // for 2000 ms inside the sequence.
        val entranceAlphaKeep = ObjectAnimator.ofFloat(viewLevelEnter, "alpha", 1f, 1f)
        entranceAlphaKeep.duration = 2000

        val entranceAlphaGone =
            ObjectAnimator.ofFloat(viewLevelEnter, "alpha", 1f, 0f)
        entranceAlphaGone.duration = 500

        val entranceOutAnim = ObjectAnimator.ofFloat(
            viewLevelEnter, "translationX", 0f, -requireContext().resources.displayMetrics.widthPixels.toFloat()
        )
        entranceOutAnim.duration = 500

        val entranceAnimatorSet = AnimatorSet()
        entranceAnimatorSet.playTogether(entranceAlphaVisible, entranceInAnim)

        val entranceAnimatorSet2 = AnimatorSet()
        entranceAnimatorSet2.playTogether(entranceAlphaGone, entranceOutAnim)

        val superSequentialAnimatorSet = AnimatorSet()
        superSequentialAnimatorSet.addListener(object: android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) {
                // The finished head is removed before the recursive call, so the next queued user
                // plays. When the queue is empty, peek returns null and the chain stops.
                level5PartyUserList.poll()
                val layout = view?.findViewById<ConstraintLayout>(R.id.layout_level_enter)
                layout?.visibility = View.GONE
                playLevel5EnterAnimation()
            }
            // A cancelled run still drops its head user but does not start the next one, so the
            // queue waits for a later arrival to restart it.
            override fun onAnimationCancel(animation: android.animation.Animator) {
                level5PartyUserList.poll()
                val layout = view?.findViewById<ConstraintLayout>(R.id.layout_level_enter)
                layout?.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: android.animation.Animator) {}

        })
        // Full timeline is 300 ms slide-in, 2000 ms hold, then 500 ms slide-out: 2800 ms per user.
        superSequentialAnimatorSet.playSequentially(
            entranceAnimatorSet,
            entranceAlphaKeep,
            entranceAnimatorSet2
        )
        superSequentialAnimatorSet.start()


    }

    private fun showMessageActionMenu(it: View, message: PartyMessage) {
        val popupView = LayoutInflater.from(requireContext()).inflate(R.layout.party_message_popup_window, null)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 设置点击事件
        popupView.findViewById<TextView>(R.id.tv_mention).text = "@${message.sender?.firstName}"
        popupView.findViewById<TextView>(R.id.tv_mention).setOnClickListener {
            onMentionClick(this, message, popupWindow, it)
        }
        popupView.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            onCopyClick(this, message, popupWindow, it)
        }
        popupWindow.isOutsideTouchable = true // 设置为true表示点击外部时关闭
        // 显示PopupWindow在特定位置
        popupWindow.showAsDropDown(it, 0, -(it.height + getDp(48)).toInt())
    }

    private fun copyMessageText(message: PartyMessage) {
        ClipboardUtil.copyTextToClipboard(
            requireContext(),
            message.content
        )
        showToast(getString(R.string.Message_copied))
    }

    private fun initSpeakerListView() {
        (requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).itemAnimator)?.changeDuration = 0
        requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).layoutManager =
            androidx.recyclerview.widget.GridLayoutManager(context, 4)
        partySpeakerAdapter.userSeatMap = partyViewModel.partyData.userSeatMap
        partySpeakerAdapter.viewEventListener = object : ItemViewClickListener {
            override fun onEvent(event: String?, source: Any?, attachment: Any?) {
                if (event == "user") {
                    if (attachment is PartyUser) {
                        partyViewModel.showPartyUserFragment(attachment, this@PartyFragment)
                    }
                } else if (event == "requestOrChangeSeat") {
                    // The seat event carries the tapped position as its source; any other type
                    // throws here.
                    val targetPosition = source as Int
                    if (!partyViewModel.isCreator) {
                        // A negative seat index means you have no seat, so a tap requests a
                        // microphone slot; otherwise it moves your existing seat. The creator's
                        // taps do nothing.
                        val fromPosition = partyViewModel.partyData.getUserSeatIndex(partyViewModel.myUid.toString())
                        if (fromPosition >= 0) {
                            requestChangeSeat(
                                fromPosition,
                                targetPosition
                            )
                        } else {
                            requestOnMic(targetPosition)
                        }
                    }
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_speaker_seats).adapter = partySpeakerAdapter
        partyViewModel.partyData.userSeatMapLive.observe(viewLifecycleOwner) {
            Xlog.d("userSeatMapLive:$it")
            partySpeakerAdapter.userSeatMap = it
            partySpeakerAdapter.notifyDataSetChanged()
        }
        partyViewModel.partyData.userSeatIndexLive.observe(viewLifecycleOwner) {
            Xlog.d("userSeatIndexLive:$it")
            if (it != null) {
                partySpeakerAdapter.userSeatMap = partyViewModel.partyData.userSeatMap
                // A single seat change refreshes only that item, after first reassigning the
                // current map.
                partySpeakerAdapter.notifyItemChanged(it)
            }
        }
    }

    private fun initAudienceListView() {
        val screenHeight = requireContext().resources.displayMetrics.heightPixels
        val containerHeight = getDp(298)
        val statusBar = getStatusBarHeight(requireContext())
        // Height left for the guest list, e.g. 2400 px screen, 72 px status bar, 3x density: 2400
        // - 72 - 894 - 336 = 1098 px.
        val maxListHeight = screenHeight - statusBar - containerHeight - getDp(112)
        val matchConstraintMaxHeight = maxListHeight.toFloat()

        Xlog.d("matchConstraintMaxHeight():$matchConstraintMaxHeight")
        Xlog.d("screenHeight():$screenHeight")
        Xlog.d("statusBar():$statusBar")

        requireView().findViewById<RecyclerView>(R.id.rv_guests).layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(context)
        audienceAdapter.viewEventListener = object : ItemViewClickListener {
            override fun onEvent(event: String?, sender: Any?, attachment: Any?) {
                if (attachment is PartyUser) {
                    partyViewModel.showPartyUserFragment(attachment, this@PartyFragment)
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_guests).adapter = audienceAdapter
        (requireView().findViewById<RecyclerView>(R.id.rv_guests).layoutParams as ConstraintLayout.LayoutParams).matchConstraintMaxHeight = matchConstraintMaxHeight.toInt()
        partyViewModel.partyData.audienceListLive.observe(viewLifecycleOwner) {
            Xlog.d("initAudienceListView():")
            requireView().findViewById<TextView>(R.id.tv_member_count).text =
                "${partyViewModel.partyData.userCount}"
            audienceAdapter.partyUserList = it
            audienceAdapter.notifyDataSetChanged()
        }
        calculateAudienceLayout()
    }

    companion object {

        private fun scrollMessageListToBottom(fragment: PartyFragment) {
            fragment.view?.findViewById<RecyclerView>(R.id.rv_messages)?.smoothScrollToPosition(fragment.partyViewModel.partyData.newMessageList.size)
        }

        private fun onLevel5EnterClick(
            user: PartyUser, fragment: PartyFragment, view: View
        ) {
            val supportFragmentManager = fragment.parentFragmentManager
            val partyUserFragment = PartyUserDialogFragment.newInstance(user)
            partyUserFragment.show(supportFragmentManager, null)
        }

        private fun onMentionClick(
            fragment: PartyFragment,
            message: PartyMessage,
            popupWindow: PopupWindow,
            it: View
        ) {
            // postValue delivers the sender on the main thread; a message without a sender posts
            // null.
            fragment.partyViewModel.remindUserAtLive.postValue(message.sender)
            popupWindow.dismiss()
        }

        private fun onCopyClick(
            fragment: PartyFragment,
            message: PartyMessage,
            popupWindow: PopupWindow,
            it: View
        ) {
            fragment.copyMessageText(message)
            popupWindow.dismiss()
        }
    }
}
