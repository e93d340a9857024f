/*
 * Lists the user's recent chat partners so they can be invited to a party event. newInstance
 * stores the event in the arguments, onCreate reads it back, and onActivityCreated runs after the
 * layout from onCreateView exists. It then builds the list with one conversation per partner and
 * hands it to RecentChatAdapter. An invite tap logs a tracking event and calls sendInviteMessage.
 * inviteMap is passed to the adapter and is shared with it.
 */
package com.garlabex.supermario.event.share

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
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.supermario.event.BaseEventFragment
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.ui.share.RecentChatAdapter

/**
 * A simple [Fragment] subclass.
 * Use the [ShareEventRecentChatFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ShareEventRecentChatFragment : BaseEventFragment() {
    lateinit var partyEvent: PartyEvent
    lateinit var viewModel: PostFeedViewModel
    var inviteMap: HashMap<String, Boolean> = HashMap()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the argument is missing. If arguments is null, partyEvent stays
            // uninitialised and the first read of it throws.
            partyEvent = it.getParcelable("PARAMS_1")!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_party_invite_user, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this is the same instance that other fragments in that
        // activity get.
        viewModel = ViewModelProviders.of(activity!!).get(PostFeedViewModel::class.java)


        // Keyed by partner id to remove duplicates. A LinkedHashMap keeps each key at its first
        // position but takes the latest value. For example, A(u1), B(u2), C(u1) gives [C, B].
        val conversationMap = linkedMapOf<String, Conversation>()
        // A null result is treated as an empty list.
        val allConversationList = chatViewModel.getAllConversationList() ?: emptyList()
        for (conversation in allConversationList) {
            val other = conversation.other
            // A null isAnonymous counts as not anonymous, so only an explicit true is skipped.
            if (other == null || other.isAnonymous == true) continue
            if (other.id == Constants.LMK_SARAH_USER_ID || other.id == Constants.LMK_TEAM_USER_ID) continue
            // Throws if a non-anonymous partner has a null id.
            conversationMap[other.id!!] = conversation
        }
        val recentChatList: List<Conversation> = ArrayList(conversationMap.values)
        // The adapter is still attached with the empty list. Only the empty-state text becomes
        // visible.
        if (recentChatList.isEmpty()) {
            // Relies on the view already being inflated. A null view throws here.
            view?.findViewById<TextView>(R.id.tv_empty)!!.text = getString(R.string.You_do_not_have_any_recent_chats)
            (view?.findViewById(R.id.tv_empty) as View).visibility = View.VISIBLE
        }
        view?.findViewById<RecyclerView>(R.id.recycleview)!!.adapter =
                RecentChatAdapter(this, recentChatList, inviteMap, object : ItemViewClickListener() {
                    override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                        Xlog.d("onEvent():event = [${event}], param1 = [${param1}], param2 = [${param2}]")
                        if (event == "invite") {
                            // Throws ClassCastException if the adapter sends an "invite" event
                            // whose param1 is not a UserProfile.
                            val userProfile = param1 as UserProfile
                            val eventName = EventName.event_recentChatInvite.name
                            Tracker.logEvent(eventName, Bundle().apply {
                                putString("inviteeId", userProfile.id)
                                putString("eventId", partyEvent.id)
                            })
                            eventViewModel.sendInviteMessage(viewLifecycleOwner, userProfile, partyEvent)
                        }
                    }
                })

        view?.findViewById<RecyclerView>(R.id.recycleview)!!.layoutManager = LinearLayoutManager(context)

    }

    companion object {
        @JvmStatic
        fun newInstance(partyEvent: PartyEvent) =
                ShareEventRecentChatFragment().apply {
                    // The key must match the one read in onCreate.
                    arguments = Bundle().apply {
                        putParcelable("PARAMS_1", partyEvent)
                    }
                }
    }
}
