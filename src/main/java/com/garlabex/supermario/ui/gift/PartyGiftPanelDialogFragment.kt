/*
 * Runs the gift-sending panel. onActivityCreated waits for the gift catalogue in partyViewModel if
 * it is not loaded yet; initPanel then builds the pager, the recipient area and the live
 * observers, in that order. The chosen gift and recipients live in selectedGiftLive and
 * selectedRecipientsLive, which are written by the gift pages and the member-list adapter and read
 * by the frame preview, the select-all state and the cost check. onSendClick validates the choice,
 * then sends a frame to one recipient or any other gift to every recipient, lowering the local gem
 * count only after the server succeeds. A gem shortage opens the pay wall, and a refused frame
 * reloads the recipient's current frame.
 */
package com.garlabex.supermario.ui.gift

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.journey.GemPayWallDialogFragment
import com.garlabex.common.CommonModule
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.Gift
import com.garlabex.supermario.remote.LevelUp
import com.garlabex.supermario.remote.SendGiftResponse
import com.garlabex.supermario.ui.BasePartyDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The gift panel of a room: pages of gifts, frames and bag gifts, the recipients (room members, or
 * one target user), the gem balance and the send button. Subclasses send from a profile instead.
 */
open class PartyGiftPanelDialogFragment : BasePartyDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(gift: Gift? = null, user: PartyUser? = null) = PartyGiftPanelDialogFragment().apply {
            initSelectedGift = gift
            targetRecipient = user
        }
    }

    private var initSelectedGift: Gift? = null
    var targetRecipient: PartyUser? = null
    /**
     * The pager page shown when the panel opens. initGiftAdapter reads it only once, so set it
     * before the view is built.
     */
    private var currentPageIndex = 0
    val selectedGiftLive = MutableLiveData<Gift?>()
    /**
     * Holds the recipients chosen so far. It starts empty, and PartyGiftUserListAdapter receives
     * it so taps can change the selection.
     */
    val selectedRecipientsLive = MutableLiveData<MutableList<PartyUser>>(mutableListOf())
    var giftVpAdapter: GiftVpAdapter? = null
    private var userListAdapter: PartyGiftUserListAdapter? = null

    fun setCurrentPageIndex(index: Int) {
        currentPageIndex = index
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.shape_transparent)
        return inflater.inflate(R.layout.fragment_party_gift_panel, container, false)
    }

    override fun onStart() {
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        super.onStart()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The preset gift is posted once, so the pages and the frame preview start with it.
        initSelectedGift?.let { selectedGiftLive.value = it }
        requireView().findViewById<TextView>(R.id.tv_recharge).setOnClickListener { showGiftPayWall() }
        requireView().findViewById<TextView>(R.id.btn_send).setOnClickListener { onSendClick() }
        refreshMyGems()
        selectedGiftLive.observe(viewLifecycleOwner) { refreshFramePreview() }
        if (partyViewModel.localGifts.isEmpty()) {
            // The gift list is fetched once per process; the panel waits for it.
            showLoading()
            partyViewModel.getGiftsRemote().observe(viewLifecycleOwner) {
                hideLoading()
                // If the request fails, the catalogue stays empty and the panel is still built,
                // with empty gift and frame pages.
                if (it.isSuccess) it.data?.gifts?.let { gifts -> partyViewModel.localGifts = ArrayList(gifts) }
                initPanel()
            }
        } else {
            initPanel()
        }
    }

    private fun initPanel() {
        preInitGiftAdapter()
        initGiftAdapter()
        initPartyLiveObserver()
    }

    private fun refreshMyGems() {
        view?.findViewById<TextView>(R.id.tv_my_gems)?.text = chatViewModel.getMyGemsCount().toString()
    }

    open fun getGemPayWallFrom() = "audioRoomGift"

    /** Builds the three pages: paid and free gifts, frames, and the bag (filled when it loads). */
    open fun preInitGiftAdapter() {
        giftVpAdapter = GiftVpAdapter(
            ArrayList(partyViewModel.localGifts.filter { it.giftType == Gift.TYPE_GIFT }),
            ArrayList(partyViewModel.localGifts.filter { it.giftType == Gift.TYPE_FRAME }),
            initSelectedGift = selectedGiftLive
        )
        // The bag page is filled through myBagGiftLive, which initPartyLiveObserver observes. A
        // failed request leaves the bag unchanged.
        partyViewModel.getMyBagGifts().observe(viewLifecycleOwner) {
            if (it.isSuccess && it.data != null) {
                partyViewModel.myBagGiftLive.value = it.data!!.items
            }
        }
    }

    open fun initGiftAdapter() {
        val viewPager = requireView().findViewById<ViewPager2>(R.id.viewpager2)
        viewPager.adapter = giftVpAdapter
        // The titles follow the adapter's page order.
        val titles = arrayOf("Gifts", "Frames", "Bag")
        TabLayoutMediator(requireView().findViewById<TabLayout>(R.id.tabLayout), viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        // Jumps without smooth scrolling, so the panel opens directly on the page chosen through
        // setCurrentPageIndex.
        viewPager.setCurrentItem(currentPageIndex, false)
        initSelectedRecipient()
    }

    /** One fixed recipient, or a choice among the other members of the room. */
    open fun initSelectedRecipient() {
        val root = requireView()
        // The frame pages dim the frames that cost no more than the one recipient's current frame.
        selectedRecipientsLive.observe(viewLifecycleOwner) { giftVpAdapter?.frameAdapter?.onRecipientSelected(it.singleOrNull()) }
        val target = targetRecipient
        if (target != null) {
            root.findViewById<View>(R.id.layout_send_to_target).visibility = View.VISIBLE
            root.findViewById<View>(R.id.layout_recipient_selector).visibility = View.GONE
            root.findViewById<SimpleDraweeView>(R.id.iv_target_recipient_avatar).setAvatarUrl(target.avatarUrl)
            root.findViewById<TextView>(R.id.tv_target_recipient_name).text = target.firstName
            // The list holds only the target, so the frame pages and the preview treat the target
            // as the single recipient.
            selectedRecipientsLive.value = mutableListOf(target)
            return
        }
        root.findViewById<View>(R.id.layout_send_to_target).visibility = View.GONE
        root.findViewById<View>(R.id.layout_recipient_selector).visibility = View.VISIBLE
        // The member list comes from the room data, and the audience observer in
        // initPartyLiveObserver rebuilds it the same way.
        val members = partyViewModel.partyData.getAllOtherPartyMembersSortedBySeat().toMutableList()
        userListAdapter = PartyGiftUserListAdapter(members, selectedRecipientsLive)
        root.findViewById<RecyclerView>(R.id.rv_gift_user).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = userListAdapter
        }
        root.findViewById<View>(R.id.layout_select_all).setOnClickListener {
            val all = userListAdapter?.userList ?: mutableListOf()
            // Selects everyone unless everyone is already selected, in which case it clears the
            // selection. With 4 members and 2 chosen it selects all 4; with all 4 chosen it
            // clears. An empty room always takes the select branch, which sets an empty list.
            val selectAll = selectedRecipientsLive.value?.size != all.size || all.isEmpty()
            selectedRecipientsLive.value = if (selectAll) all.toMutableList() else mutableListOf()
            // Every row is redrawn, because the whole selection may have changed.
            userListAdapter?.notifyDataSetChanged()
        }
        selectedRecipientsLive.observe(viewLifecycleOwner) {
            root.findViewById<ImageView>(R.id.iv_select_all).isSelected =
                it.isNotEmpty() && it.size == userListAdapter?.userList?.size
            refreshFramePreview()
        }
    }

    /** Follows the room: the bag and the member list change while the panel is open. */
    open fun initPartyLiveObserver() {
        partyViewModel.myBagGiftLive.observe(viewLifecycleOwner) { bag ->
            giftVpAdapter?.updateBagGiftList(ArrayList(bag.map { it.giftDetail.copy(bagId = it.id, bagExpiredTime = it.expiredTime) }))
            // Page 2 is the bag page.
            giftVpAdapter?.notifyItemChanged(2)
        }
        partyViewModel.partyData.audienceListLive.observe(viewLifecycleOwner) {
            userListAdapter?.let { adapter ->
                adapter.userList = partyViewModel.partyData.getAllOtherPartyMembersSortedBySeat().toMutableList()
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** A frame for one recipient is previewed on that recipient's avatar. */
    private fun refreshFramePreview() {
        val preview = view?.findViewById<LMKAvatarView>(R.id.layout_frame_preview) ?: return
        val gift = getSelectedGift()
        val recipients = selectedRecipientsLive.value ?: mutableListOf()
        // The preview appears only for a frame with exactly one recipient. With no recipients or
        // several, it is hidden.
        if (gift?.giftType == Gift.TYPE_FRAME && recipients.size == 1) {
            preview.visibility = View.VISIBLE
            preview.previewFrameGift(recipients[0], gift)
        } else {
            preview.visibility = View.GONE
        }
    }

    open fun getSelectedGift(): Gift? = selectedGiftLive.value

    /**
     * A target user always takes precedence over the picker's selection.
     */
    private fun getRecipients(): List<PartyUser> = targetRecipient?.let { listOf(it) } ?: (selectedRecipientsLive.value ?: mutableListOf())

    /** Gems the send costs: nothing for bag or free gifts, else the price for each recipient. */
    open fun getGiftCost(): Int {
        val gift = getSelectedGift() ?: return 0
        if (gift.bagId != null || gift.free) return 0
        // A frame is charged once, because it goes only to the first recipient. Any other gift is
        // charged per recipient, so 50 gems to 3 recipients costs 150.
        return gift.gemPrice * (if (gift.giftType == Gift.TYPE_FRAME) 1 else getRecipients().size)
    }

    open fun onSendClick() {
        val gift = getSelectedGift()
        val recipients = getRecipients()
        Xlog.d("onSendClick():gift = [$gift], recipients = [${recipients.size}]")
        if (gift == null) {
            showToast("Please select a gift")
            return
        }
        if (recipients.isEmpty()) {
            showToast("Please select who to send to")
            return
        }
        // This check runs locally before any request. The server can still refuse with
        // GemsNotEnough, which the send callbacks handle.
        if (getGiftCost() > chatViewModel.getMyGemsCount()) {
            showGiftPayWall()
            return
        }
        if (gift.giftType == Gift.TYPE_FRAME) {
            // A frame goes to one user only: the first recipient in the list.
            sendFrameRemote(gift, recipients[0])
        } else {
            sendGiftRemote(gift, recipients)
        }
    }

    open fun sendGiftRemote(gift: Gift, recipients: List<PartyUser>) {
        // The cost is read before the request, so the local deduction uses the price and recipient
        // count at send time even if the selection changes before the reply.
        val cost = getGiftCost()
        showLoading()
        partyViewModel.sendGift(gift, recipients).observe(viewLifecycleOwner) {
            hideLoading()
            val data = it.data
            if (it.isSuccess && data != null) {
                // Lowers the local gem count by the computed cost, which is 0 for bag and free
                // gifts.
                chatViewModel.updateUserDeltaGems(-cost)
                gift.bagId?.let { bagId -> partyViewModel.consumeBagGift(bagId) }
                // The room message uses the gift from the server's first detail, or the gift that
                // was sent if there is none. It lists the recipients the server returned.
                partyViewModel.sendGiftMessage(data.sendGiftDetails.firstOrNull()?.gift ?: gift, data.sendGiftDetails.map { d -> d.recipient })
                data.levelUp?.let { levelUp -> levelUp(levelUp) }
                dismiss()
            } else if (it.errorBody?.error == "GemsNotEnough") {
                showGiftPayWall()
            } else {
                showToast(it.message)
            }
        }
    }

    open fun sendFrameRemote(gift: Gift, recipient: PartyUser) {
        showLoading()
        partyViewModel.sendFrameFromAudioRoom(gift, recipient).observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess && it.data != null) onFrameSendSuccess(gift, recipient, it) else onFrameSendFail(gift, recipient, it)
        }
    }

    open fun onFrameSendSuccess(gift: Gift, recipient: PartyUser, response: MyResponse<SendGiftResponse>) {
        // A bag frame consumes its bag item, a paid frame deducts its price once, and a free frame
        // changes nothing.
        if (gift.bagId != null) partyViewModel.consumeBagGift(gift.bagId!!) else if (!gift.free) chatViewModel.updateUserDeltaGems(-gift.gemPrice)
        partyViewModel.onUserAvatarFrameUpdate(recipient, gift.toAvatarFrame())
        response.data?.let { data ->
            partyViewModel.sendGiftMessage(gift, data.sendGiftDetails.map { it.recipient })
            data.levelUp?.let { levelUp(it) }
        }
        dismiss()
    }

    open fun onFrameSendFail(gift: Gift, recipient: PartyUser, response: MyResponse<SendGiftResponse>) {
        when (response.errorBody?.error) {
            "GemsNotEnough" -> showGiftPayWall()
            "AvatarFramePriceLowerThanCurrent" -> {
                showToast(getString(R.string.The_frame_must_be_higher_value_than_the_one_the_recipient_is_currently_wearing))
                // Fetches the recipient's current frame again so the preview shows the frame the
                // server compared against.
                refreshUserFrame(recipient)
            }
            else -> showToast(response.message)
        }
    }

    /** Sending to a user with no conversation yet costs the profile-message price unless premium. */
    fun isProfileMessageLimit(userId: String): Boolean {
        // Returns false for the current user, for a premium user and for a user with an existing
        // conversation. A null me counts as not premium.
        return userId != CommonModule.userId && chatViewModel.me?.isPremium != true && chatViewModel.isNewConversation(userId)
    }

    fun levelUp(list: List<LevelUp>) {
        partyViewModel.levelUp(list)
    }

    fun showGiftPayWall() {
        showToast(getString(R.string.You_dont_have_enough_gems))
        // Subclasses change the last argument by overriding getGemPayWallFrom.
        GemPayWallDialogFragment.newInstance(0, javaClass.simpleName, getGemPayWallFrom()).show(parentFragmentManager, null)
    }

    /** Reloads the recipient's current frame, e.g. after a cheaper frame was refused. */
    fun refreshUserFrame(recipient: PartyUser) {
        partyViewModel.getUserListFrame(listOf(recipient.userId)).observe(viewLifecycleOwner) {
            // Only the entry for this recipient is used. An empty or failed reply leaves the
            // recipient's frame and the preview unchanged.
            it.data?.avatarFrames?.firstOrNull { f -> f.userId == recipient.userId }?.let { f ->
                recipient.avatarFrame = f.avatarFrame
                refreshFramePreview()
            }
        }
    }
}
