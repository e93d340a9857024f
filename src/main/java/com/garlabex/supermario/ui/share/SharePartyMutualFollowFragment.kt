/*
 * Lists the user's mutual follows as a paged list so any of them can be invited to the current
 * party room. A paged list is built on the network executor and fed to the adapter. Tapping a row
 * copies the user into a new profile and sends a party invite. Two more observers follow the
 * factory's current data source: one passes paging network state to the adapter, the other shows
 * or hides an empty message after the first load. All wiring happens in onActivityCreated, after
 * onCreateView has inflated the layout, and it needs partyRoom to be set.
 */
package com.garlabex.supermario.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.Status
import com.garlabex.supermario.ui.BasePartyFragment

class SharePartyMutualFollowFragment : BasePartyFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_party_invite_user, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val sourceFactory = MutualFollowingDataSourceFactory()
        // The first load asks for 20 items and later pages for 10 each; with placeholders off, the
        // list holds only loaded rows.
        val livePageList =
                sourceFactory.toLiveData(
                        config = Config(pageSize = 10, enablePlaceholders = false, initialLoadSizeHint = 20),
                        fetchExecutor = Repository.NETWORK_IO
                )

        // The click lambda gets the tapped item and builds a fresh UserProfile from its id, first
        // name and avatar, marked followed; the adapter also gets the invited member list.
        val adapter = MutualFollowAdapter({
            val inviteeUser = UserProfile().apply {
                id = it.id
                firstName = it.firstName
                avatarUrl = it.avatarUrl
                followed = true
            }

            partyViewModel.track("room_mutualFollowInvite", "inviteeId", inviteeUser.id)

            // The `!!` throws if no party room is set when a row is tapped; inviteSource is
            // written on the room before the room is passed to sendInviteMessage.
            partyViewModel.partyData.partyRoom!!.apply {
                inviteSource = "mutualFollow"

                partyViewModel.sendInviteMessage(viewLifecycleOwner, inviteeUser, this)
            }
        }, partyViewModel.partyData.invitedMemberList)

        livePageList.observe(viewLifecycleOwner, Observer {
            Xlog.d("FollowerAdapter() live:$it")
            adapter.submitList(it)
        })

        // switchMap moves the observer to each new data source the factory publishes, so state
        // from a replaced source stops arriving.
        sourceFactory.dataSource.switchMap { it.networkState }.observe(viewLifecycleOwner, Observer {
            adapter.setNetworkState(it)
        })

        sourceFactory.dataSource.switchMap { it.firstNetworkState }.observe(viewLifecycleOwner, Observer {
            // A failed first load and one that returns nothing both show the same empty text; any
            // other status hides it.
            if (it.status == Status.FAILED || it.status == Status.NO_DATA) {
                requireView().findViewById<TextView>(R.id.tv_empty).text = getString(R.string.You_do_not_have_any_mutual_followers)
                requireView().findViewById<View>(R.id.tv_empty).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.tv_empty).visibility = View.GONE
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recycleview).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycleview).layoutManager = LinearLayoutManager(context)
    }
}
