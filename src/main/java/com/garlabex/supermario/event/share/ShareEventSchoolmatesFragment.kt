/*
 * Shows a paged list of schoolmates who can be invited to a party event, reusing the parent
 * schoolmate-sharing fragment and its layout. newInstance puts the event in the arguments and
 * onCreate restores it. onActivityCreated wires a paged data source, fetched on
 * Repository.NETWORK_IO, into SchoolmateAdapter and feeds the adapter a network-state stream. An
 * invite tap logs a tracking event and sends the invite through the activity-scoped
 * EventViewModel.
 */
package com.garlabex.supermario.event.share

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.Config
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.school.ui.SchoolmateDataSourceFactory
import com.garlabex.supermario.event.EventViewModel
import com.garlabex.supermario.event.remote.PartyEvent
import com.garlabex.supermario.ui.share.SchoolmateAdapter
import com.garlabex.supermario.ui.share.SharePartySchoolmatesFragment

/**
 * A simple [Fragment] subclass.
 * Use the [ShareEventSchoolmatesFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
open class ShareEventSchoolmatesFragment : SharePartySchoolmatesFragment() {
    lateinit var partyEvent: PartyEvent
    var inviteMap: HashMap<String, Boolean> = HashMap()
    /**
     * Resolved lazily from the host activity, so it is only usable once the fragment is attached.
     * It is shared with other fragments of that activity.
     */
    val eventViewModel by activityViewModels<EventViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Throws if the argument is missing, as in the recent-chat variant.
            partyEvent = it.getParcelable("PARAMS_1")!!
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val factory = SchoolmateDataSourceFactory("room")
        // The first load asks for 40 items, which is two pages of 20. With placeholders off, the
        // list grows only as pages arrive.
        val livePagedList = factory.toLiveData(
                config = Config(
                        pageSize = 20,
                        enablePlaceholders = false,
                        initialLoadSizeHint = 40),
                fetchExecutor = Repository.NETWORK_IO)
        val schoolmateAdapter = SchoolmateAdapter(this, inviteMap, object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                Xlog.d("onEvent():event = [${event}], param1 = [${param1}], param2 = [${param2}]")
                if (event == "invite") {
                    val userProfile = param1 as UserProfile
                    val eventName = EventName.event_fromSchoolInvite.name
                    Tracker.logEvent(eventName, Bundle().apply {
                        putString("inviteeId", userProfile.id)
                        putString("eventId", partyEvent.id)
                    })
                    eventViewModel.sendInviteMessage(viewLifecycleOwner, userProfile, partyEvent)
                }
            }
        })
        // Both observers are bound to the view lifecycle, so they stop delivering when the view is
        // destroyed.
        livePagedList.observe(viewLifecycleOwner, Observer {
            schoolmateAdapter.submitList(it)
        })

        // switchMap follows whichever data source the factory currently exposes. If a new source
        // replaces the old one, the adapter gets that source's network state instead.
        Transformations.switchMap(factory.dataSource) { it.networkState }.observe(viewLifecycleOwner) {
            schoolmateAdapter.setLoadingNetworkState(it)
        }
        // Assumes the inherited layout contains a RecyclerView with this id. A null view or a
        // missing id throws.
        view?.findViewById<RecyclerView>(R.id.recycleview)!!.adapter = schoolmateAdapter
        view?.findViewById<RecyclerView>(R.id.recycleview)!!.layoutManager = LinearLayoutManager(context)
    }

    companion object {
        @JvmStatic
        fun newInstance(partyEvent: PartyEvent) =
                ShareEventSchoolmatesFragment().apply {
                    // Uses the same key that onCreate reads.
                    arguments = Bundle().apply {
                        putParcelable("PARAMS_1", partyEvent)
                    }
                }
    }
}
