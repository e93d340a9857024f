/*
 * Lists the user's mutual followers page by page and lets each one be invited to the party event.
 * onActivityCreated connects a MutualFollowingDataSourceFactory to paged LiveData loaded on
 * Repository.NETWORK_IO and feeds each list into a MutualFollowAdapter. It also follows the
 * current data source's network states to update the adapter and an empty-list message. Tapping
 * invite on a row builds a UserProfile from the follower, logs the invite and asks eventViewModel
 * to send the invite message for partyEvent.
 */
package com.garlabex.supermario.event.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.Status
import com.garlabex.supermario.event.BaseEventFragment
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.ui.share.MutualFollowAdapter
import com.garlabex.supermario.ui.share.MutualFollowingDataSourceFactory

class ShareEventMutualFollowFragment : BaseEventFragment() {

    companion object {

        @JvmStatic
        fun newInstance(partyEvent: PartyEvent): ShareEventMutualFollowFragment {
            val fragment = ShareEventMutualFollowFragment()
            val bundle = Bundle()
            bundle.putParcelable("PARAMS_1", partyEvent)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var partyEvent: PartyEvent
    /**
     * Handed to each new adapter. It belongs to the fragment, not the view, so the same map
     * instance is reused when the view is rebuilt.
     */
    var inviteMap: HashMap<String, Boolean> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            partyEvent = it.getParcelable("PARAMS_1")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_party_invite_user, container, false)
    }

    /**
     * Runs once per view creation, so every rebuilt view gets a new factory, list, adapter and
     * observers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val factory = MutualFollowingDataSourceFactory()
        // The first load asks for 20 items, two pages of 10. After that, items arrive 10 at a
        // time. With placeholders off, the list grows only as pages load.
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .build()
        val data = factory.toLiveData(config, fetchExecutor = Repository.NETWORK_IO)

        // The follower's id, first name and avatar are copied into a new UserProfile, marked as
        // followed, before it is sent.
        val adapter = MutualFollowAdapter({ follower ->
            var profile = UserProfile()
            profile.id = follower.id
            profile.firstName = follower.firstName
            profile.avatarUrl = follower.avatarUrl
            profile.followed = true
            Tracker.logEvent(EventName.event_mutualFollowInvite.name, Bundle().apply {
                    putString("inviteeId", profile.id)
                    putString("eventId", partyEvent.id)
                }
            )
            // The view's lifecycle owner is passed, tying the send to this view's lifetime.
            eventViewModel.sendInviteMessage(viewLifecycleOwner, profile, partyEvent)
        }, inviteMap)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // rebuilt views do not stack duplicates.
        data.observe(viewLifecycleOwner) { live ->
            Xlog.d("FollowerAdapter() live:$live")
            adapter.submitList(live)
        }
        // switchMap follows factory.dataSource. When a new data source replaces the old one,
        // states come from the new source only.
        Transformations.switchMap(factory.dataSource) { it.networkState }
            .observe(viewLifecycleOwner) { networkState ->
                adapter.setNetworkState(networkState)
            }
        Transformations.switchMap(factory.dataSource) { it.firstNetworkState }
            .observe(viewLifecycleOwner) { networkState ->
                if (networkState.status == Status.FAILED || networkState.status == Status.NO_DATA) {
                    requireView().findViewById<TextView>(R.id.tv_empty).text =
                        getString(R.string.You_do_not_have_any_mutual_followers)
                    requireView().findViewById<View>(R.id.tv_empty).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<View>(R.id.tv_empty).visibility = View.GONE
                }
            }
        // The RecyclerView is looked up again on each line; both the adapter and the layout
        // manager are set on the same view.
        requireView().findViewById<RecyclerView>(R.id.recycleview).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycleview).layoutManager =
            LinearLayoutManager(context)
    }
}
