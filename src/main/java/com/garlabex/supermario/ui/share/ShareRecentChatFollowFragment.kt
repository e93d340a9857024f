/*
 * Lists the user's recent chat partners so each can be invited to the current party. It reads all
 * conversations from chatViewModel and keeps one per partner id, skipping anonymous partners and
 * two fixed system accounts. When none remain it shows an empty-state text. RecentChatAdapter
 * raises "invite" events, and these are passed to partyViewModel, which logs them and sends the
 * invite with inviteSource set to "recentChat".
 */
package com.garlabex.supermario.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.db.model.Conversation
import com.garlabex.common.Constants
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.supermario.ui.BasePartyFragment

class ShareRecentChatFollowFragment : BasePartyFragment() {

    lateinit var viewModel: PostFeedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_party_invite_user, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(activity!!).get(PostFeedViewModel::class.java)

        // LinkedHashMap keeps the first position of each key, but a later conversation with the
        // same partner replaces the value. Example: conversations A(user1), B(user2), C(user1)
        // give [C, B].
        val hashMap = LinkedHashMap<String, Conversation>()
        chatViewModel.getAllConversationList()?.forEachIndexed { _, conversation ->
            conversation.other?.let {
                if (it.isAnonymous != true && it.id != Constants.LMK_SARAH_USER_ID && it.id != Constants.LMK_TEAM_USER_ID) {
                    // Throws if a non-anonymous partner has a null id.
                    hashMap[it.id!!] = conversation
                }
            }
        }
        val recentChatList = ArrayList<Conversation>(hashMap.values)
        if (recentChatList.isEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_empty).text = getString(R.string.You_do_not_have_any_recent_chats)
            requireView().findViewById<View>(R.id.tv_empty).visibility = View.VISIBLE
        }

        requireView().findViewById<RecyclerView>(R.id.recycleview).adapter = RecentChatAdapter(this, recentChatList, partyViewModel.partyData.invitedMemberList, object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                Xlog.d("onEvent():event = [$event], param1 = [$param1], param2 = [$param2]")
                when (event) {
                    "invite" -> {
                        // Assumes param1 is a UserProfile for "invite" events; any other event
                        // name is ignored.
                        val inviteeId = (param1 as UserProfile).id
                        partyViewModel.track("room_recentChatInvite", "inviteeId", inviteeId)
                        // apply changes the partyRoom object held by the view model, so
                        // inviteSource stays "recentChat" for later users of it. The !! throws if
                        // no room is set.
                        partyViewModel.sendInviteMessage(viewLifecycleOwner, param1, partyViewModel.partyData.partyRoom!!.apply {
                            inviteSource = "recentChat"
                        })
                    }
                }
            }
        })
        requireView().findViewById<RecyclerView>(R.id.recycleview).layoutManager = LinearLayoutManager(context)
    }

}
