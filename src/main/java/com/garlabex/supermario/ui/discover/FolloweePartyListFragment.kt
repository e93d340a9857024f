/*
 * Shows a two-column grid of rooms hosted by followed users, together with upcoming-event cards
 * and recommended users. The list is rebuilt from scratch by pull-to-refresh or refreshList.
 * initPaging creates a new adapter and data source factory, detaches the observers of the previous
 * paging LiveData, then observes the paged list, the first-load state and the ongoing network
 * state. The first-load state drives the empty/error panel, the refresh spinner, the badge reset
 * and the recommended-user request. Event updates from the activity-scoped EventViewModel patch
 * the adapter's event list in place, and room impressions are counted once per room id until the
 * next initPaging.
 */
package com.garlabex.supermario.ui.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.Config
import androidx.paging.toLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.SyncBadgeRequest
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.recommend.RecommendUserWidgetView
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.getDp
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.Status
import com.garlabex.supermario.event.EventViewModel
import com.garlabex.supermario.event.ui.EventListFragment
import com.garlabex.supermario.remote.RecommendRoom
import com.garlabex.supermario.ui.BasePartyFragment
import com.garlabex.supermario.ui.JoinPartyFlow

class FolloweePartyListFragment : BasePartyFragment() {
    /**
     * Replaced on every initPaging call, so any reference to an earlier adapter goes stale.
     * Reading it before onActivityCreated throws, because it is lateinit.
     */
    lateinit var adapter: FolloweePartyItemAdapter
    private val eventViewModel: EventViewModel by activityViewModels()
    /**
     * Holds the LiveData observed by the current initPaging call so the next call can detach them.
     * The observers read the adapter field each time they fire, so observers left on an old
     * factory would push that factory's lists into the new adapter.
     */
    private val pagingLives = mutableListOf<LiveData<*>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discover_party_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // initPaging runs first because initEventLive and the refresh flow both read adapter,
        // which only initPaging assigns.
        initPaging()
        initRefreshView()
        initEventLive()
    }

    private fun initEventLive() {
        // Each branch scans adapter.events for the first matching id and returns at once; if no id
        // matches, nothing changes.
        eventViewModel.updateEventLive.observe(viewLifecycleOwner) { eventUpdate ->
            when (eventUpdate?.action) {
                "bell" -> {
                    for ((index, event) in adapter.events.withIndex()) {
                        if (eventUpdate.event.id == event.id) {
                            // Only a change of remind counts; memberCount is copied along with it,
                            // but a memberCount change on its own is ignored.
                            if (adapter.events[index].remind != eventUpdate.event.remind) {
                                adapter.events[index].remind = eventUpdate.event.remind
                                adapter.events[index].memberCount = eventUpdate.event.memberCount
                                // Redraws adapter position 0.
                                adapter.notifyItemChanged(0)
                                return@observe
                            }
                        }
                    }
                }
                "edit" -> {
                    for ((index, event) in adapter.events.withIndex()) {
                        if (eventUpdate.event.id == event.id) {
                            // Swaps in the whole updated event object rather than copying single
                            // fields.
                            adapter.events[index] = eventUpdate.event
                            adapter.notifyItemChanged(0)
                            return@observe
                        }
                    }
                }
                "delete" -> {
                    for ((index, event) in adapter.events.withIndex()) {
                        if (eventUpdate.event.id == event.id) {
                            // Removing while iterating is only harmless because the return on the
                            // next lines ends the loop immediately.
                            adapter.events.removeAt(index)
                            adapter.notifyDataSetChanged()
                            return@observe
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    private fun initRefreshView() {
        // A pull gesture rebuilds the adapter and data source instead of invalidating the existing
        // source.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            initPaging()
        }
    }

    fun refreshList() {
        Xlog.d("refreshList():${isResumed},${isVisible},${view}")
        // initPaging needs requireView and viewLifecycleOwner, which would throw while the
        // fragment has no view, so the call is skipped then.
        if(view != null) {
            initPaging()
        }
    }

    private fun refreshEvents() {
        if (WonderlandRemoteConfig.audioRoomEventEnable) {
            eventViewModel.getFollowingEvents().observe(viewLifecycleOwner) {
                if (it.isSuccess && it.data != null) {
                    // Stored as a mutable list so the bell, edit and delete handlers can replace
                    // or remove entries.
                    adapter.events = it.data!!.upcoming.toMutableList()
                    adapter.notifyItemChanged(1)

                    // The tip is pushed below the event cards: 0 upcoming gives an 80dp top
                    // margin, 1 gives 214dp, and 2 or more give 280dp.
                    var margin = when (it.data!!.upcoming.size) {
                        0 -> 80.getDp()
                        1 -> 214.getDp()
                        else -> 280.getDp()
                    }
                    val layoutParams = requireView().findViewById<TextView>(R.id.tv_error_tip).layoutParams as LinearLayout.LayoutParams
                    layoutParams.setMargins(40.getDp().toInt(), margin.toInt(), 40.getDp().toInt(), 80.getDp().toInt())
                    // The LayoutParams are assigned back because setLayoutParams requests a new
                    // layout; only mutating the object would not.
                    requireView().findViewById<TextView>(R.id.tv_error_tip).layoutParams = layoutParams
                }
            }
        }
    }

    private fun initPaging() {
        Xlog.d("initPaging():")
        // A fresh map on every load, so rooms already seen before a refresh are reported again.
        roomImpressionCache = HashMap()
        adapter = FolloweePartyItemAdapter(this)
        adapter.itemViewClickListener = object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                Xlog.d("onEvent():event = [${event}], param1 = [${param1}], param2 = [${param2}]")
                when (event) {
                    "click" -> {
                        val party = param1 as RecommendRoom
                        partyViewModel.trackPartyClick("Following", party)
                        JoinPartyFlow.joinParty(chatActivity!!, party.room, "follow", impressionId = party.impressionId, source = 100)
                    }
                    "onBindViewHolder" -> {
                        Xlog.d("onEvent():event = [${event}], param1 = [${param1}], param2 = [${param2}],isResumed:${isResumed}")
                        val party = param1 as RecommendRoom
                        // Impressions count only while the fragment is resumed, so rows bound
                        // while it is off screen are not reported.
                        if (isResumed) {
                            postImpressionRemote(party)
                        }
                    }
                    "allEventClick" -> {
                        addFragment(R.id.container, EventListFragment())
                        Tracker.logEvent(EventName.event_seeAllClick.name, "entry", "followTab")
                    }
                }
            }
        }

        // With pageSize 10, the first load asks for 20 items and later pages for 10. Without
        // placeholders, the list size equals the number of loaded items.
        val pagedListConfig = Config(
                pageSize = pageSize,
                enablePlaceholders = false,
                initialLoadSizeHint = pageSize * 2
        )
        val sourceFactory = FolloweePartyDataSourceFactory()

        // Observers are removed before the list is cleared, because otherwise the previous
        // LiveData could not be reached again.
        pagingLives.forEach { it.removeObservers(viewLifecycleOwner) }
        pagingLives.clear()
        sourceFactory.toLiveData(pagedListConfig, fetchExecutor = Repository.NETWORK_IO).also { pagingLives.add(it) }.observe(viewLifecycleOwner, {
            Xlog.d("sourceFactory live:${it.size}")
            adapter.submitList(it)
        })
        // switchMap follows whichever data source the factory currently exposes, so the state
        // always belongs to the live source.
        Transformations.switchMap(sourceFactory.dataSource) {
            it.firstNetworkState
        }.also { pagingLives.add(it) }.observe(viewLifecycleOwner, Observer {

            if (it.status == Status.FAILED) {

                requireView().findViewById<TextView>(R.id.tv_error_tip).text = getString(R.string.something_went_wrong_pull_down_to_refresh)
                requireView().findViewById<View>(R.id.layout_empty_status).visibility = View.VISIBLE
            } else if (it.status == Status.NO_DATA) {
                requireView().findViewById<TextView>(R.id.tv_error_tip).text = getString(R.string.When_someone_you_follow_is_in_an_Audio_Room_the_Room_will_be_shown_here)
                requireView().findViewById<View>(R.id.layout_empty_status).visibility = View.VISIBLE
                // An empty follow tab resets its app badge count to 0.
                chatViewModel.syncAppBadge(SyncBadgeRequest(audioRoomFollowTabBadgeCount = 0))

            } else {
                requireView().findViewById<View>(R.id.layout_empty_status).visibility = View.GONE

            }
            // Recommendations load only in terminal states and only when the remote flag is on.
            // For example, NO_DATA shows them inside the empty panel, while ALL_LOADED with rooms
            // puts them in the adapter's last row.
            if ((it.status == Status.NO_DATA || it.status == Status.ALL_LOADED || it.status == Status.FAILED) && WonderlandRemoteConfig.recommendFollowEnable) {
                getRecommendedUserList()
            }
            Xlog.d("party follow tab badge initPaging() it.status :${it.status}")
            // The spinner stays on only while the first load is RUNNING.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = it.status == Status.RUNNING
        })

        Transformations.switchMap(sourceFactory.dataSource) {
            it.networkState
        }.also { pagingLives.add(it) }.observe(viewLifecycleOwner, Observer { networkState ->
            adapter.setNetworkState(networkState)
        })
        val gridLayoutManager = GridLayoutManager(context, 2)
        // A room item takes one of the two columns, so two rooms share a row; every other row
        // spans the full width.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.isRoomItem(position)) {
                    1
                } else {
                    2
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycleview).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycleview).adapter = adapter
        // Events are requested after the new adapter is in place because their callback writes
        // adapter.events.
        refreshEvents()
    }

    private fun tryImpressionRooms() {
    }

    private fun getRecommendedUserList(showLoading: Boolean = false) {
        Xlog.d("getRecommendedUserList():showLoading = [${showLoading}]")
        // showLoading is true only on the path that follows a contact upload.
        if (showLoading) {
            showLoading()
        }
        chatViewModel.getNewRecommendedUserList(RecommendedUserEntry.AudioRoomFollowTab, hasContactPermission()).observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                // data is read with !! whenever isSuccess is true.
                val list = it.data!!.recommendedUsers
                val view = requireView().findViewById<View>(R.id.layout_empty_status)
                // The visibility of the empty panel picks the target. When the panel is showing,
                // the widget inside it is used and hidden if the list is empty; otherwise the list
                // goes to the adapter's last position.
                if (view.visibility == View.VISIBLE) {
                    requireView().findViewById<View>(R.id.recommend_user_list_view).visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                    requireView().findViewById<RecommendUserWidgetView>(R.id.recommend_user_list_view).bindData(this, list, RecommendedUserEntry.AudioRoomFollowTab)
                } else {
                    adapter.recommendUserList = list
                    adapter.notifyItemChanged(adapter.itemCount - 1)
                }
            }
            // The spinner and loading indicator are cleared whether or not the request succeeded.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false

            hideLoading()
        })
    }

    override fun onResume() {
        super.onResume()
        // Any exception here, for example requireView throwing when there is no view, is printed
        // instead of crashing onResume.
        try {
            requireView().findViewById<RecommendUserWidgetView>(R.id.recommend_user_list_view).tryImpressionUsers()
            tryImpressionRooms()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun postImpressionRemote(party: RecommendRoom) {
        // Only rooms that have a batchId and have not been recorded since the last initPaging are
        // tracked. The map stores the id as both key and value, so it works as a set.
        if (!roomImpressionCache.containsKey(party.room.id) && party.batchId != null) {
            partyViewModel.trackPartyImpression("Following", party)
            roomImpressionCache[party.room.id] = party.room.id
        }
    }

    override fun onContactUploadFinished(isSuccess: Boolean) {
        super.onContactUploadFinished(isSuccess)
        // Reloads recommendations with the loading indicator shown, since hasContactPermission is
        // read again for the request.
        getRecommendedUserList(true)
    }

    /**
     * Assigned first inside initPaging; any read before that throws.
     */
    lateinit var roomImpressionCache: HashMap<String, String>
    /**
     * Drives both the page size and the initial load hint, which is double this value.
     */
    var pageSize = 10

    companion object {
        @JvmStatic
        fun newInstance(): FolloweePartyListFragment {
            return FolloweePartyListFragment()
        }
    }
}
