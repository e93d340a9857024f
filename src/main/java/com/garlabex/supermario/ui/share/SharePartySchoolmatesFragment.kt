/*
 * Lists schoolmates in a paged list so the user can invite them to the current party room. The
 * paged list comes from a schoolmate data source factory and runs on the network executor; the
 * adapter gets this fragment, the invited member list and a click listener. When a row reports an
 * "invite" event, its profile is sent a party invite. The room is first tagged with the source and
 * the user's school. Only the data source's paging network state is observed, and it goes to the
 * adapter's loading indicator.
 */
package com.garlabex.supermario.ui.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.question.paging.NetworkState
import com.garlabex.school.ui.SchoolmateDataSourceFactory
import com.garlabex.supermario.ui.BasePartyFragment

open class SharePartySchoolmatesFragment : BasePartyFragment() {

    lateinit var viewModel: PostFeedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_party_invite_user, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The string "room" is passed to the factory as given.
        val sourceFactory = SchoolmateDataSourceFactory("room")
        val livePageList =
                sourceFactory.toLiveData(config = Config(pageSize = 20, enablePlaceholders = false, initialLoadSizeHint = 40),
                        fetchExecutor = Repository.NETWORK_IO
                )

        val adapter = SchoolmateAdapter(this, partyViewModel.partyData.invitedMemberList, object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                Xlog.d("onEvent():event = [$event], param1 = [$param1], param2 = [$param2]")
                // Events other than "invite" are only logged; param1 must be a UserProfile for an
                // invite, or the cast throws.
                if (event == "invite") {
                    (param1 as UserProfile).apply profile@{
                        partyViewModel.track("room_fromSchoolInvite", "inviteeId", id)

                        // The room's inviteSource and school are set before the room is handed to
                        // sendInviteMessage along with the invitee.
                        partyViewModel.partyData.partyRoom!!.apply {
                            inviteSource = "fromSchool"
                            school = chatViewModel.mySchool

                            // this@profile is the invitee profile; this is the party room.
                            partyViewModel.sendInviteMessage(viewLifecycleOwner, this@profile, this)
                        }
                    }
                }
            }
        })

        livePageList.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })

        // switchMap follows whichever data source the factory currently exposes.
        sourceFactory.dataSource.switchMap {
            it.networkState
        }.observe(viewLifecycleOwner, Observer<NetworkState> {
            adapter.setLoadingNetworkState(it)
        })

        requireView().findViewById<RecyclerView>(R.id.recycleview).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycleview).layoutManager = LinearLayoutManager(context)
    }
}
