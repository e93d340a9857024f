/*
 * Shows the school tab as a two-column paged grid of party rooms, with a header for school info
 * and upcoming events, a panel for an inactive school and a text for empty or failed loads.
 * onActivityCreated builds the adapter first, then wires pull-to-refresh and the school-info and
 * event-update observers. The school state decides whether initPaging runs. Each run of initPaging
 * swaps in a new data source factory and new LiveData and drops the previous observers. Paging and
 * network results are also pushed into the activity-scoped PartyViewModel as the random-join flag.
 */
package com.garlabex.school.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.paging.Config
import androidx.paging.toLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.SchoolInfo
import com.garlabex.common.getDp
import com.garlabex.common.s
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.EventName
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.Status
import com.garlabex.supermario.event.EventViewModel
import com.garlabex.supermario.event.ui.EventListFragment
import com.garlabex.supermario.remote.RecommendRoom
import com.garlabex.supermario.ui.JoinPartyFlow
import com.garlabex.supermario.ui.PartyViewModel
import com.garlabex.supermario.ui.discover.RecommendPartyDataSourceFactory

class SchoolPartyListFragment : BaseSchoolFragment() {
    /**
     * Cleared in onDestroyView and set in onResume, so paging is started once for each new view.
     */
    var isInit = false
    lateinit var adapter: SchoolPartyItemAdapter
    lateinit var sourceFactory: RecommendPartyDataSourceFactory
    /**
     * Later pages load 10 items; the first load asks for twice this, 20.
     */
    var pageSize = 10
    lateinit var layoutManager: GridLayoutManager
    /**
     * Holds the ids of rooms whose impression was tracked since the last initPaging; each entry
     * uses the room id as both key and value.
     */
    lateinit var roomImpressionCache: HashMap<String, String>
    lateinit var partyViewModel: PartyViewModel
    /**
     * Keeps the LiveData from the previous initPaging so its observers can be removed before new
     * ones attach; otherwise old sources would keep feeding the adapter.
     */
    private var roomsLive: LiveData<*>? = null
    private var networkStateLive: LiveData<*>? = null
    /**
     * Scoped to the activity, so updates posted there by other screens reach this list.
     */
    private val eventViewModel: EventViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_school_party_list, container, false)
    }

    /**
     * The order matters: partyViewModel and adapter must be assigned before the observers and
     * refresh listener are set up, because their callbacks use both.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        partyViewModel = ViewModelProvider(requireActivity()).get(PartyViewModel::class.java)
        adapter = SchoolPartyItemAdapter(activity as BaseActivity)
        initRefreshView()
        initSchoolLive()
        initEventLive()
    }

    private fun initEventLive() {
        // Each action changes only the first event whose id matches. return@observe leaves the
        // observer right after that change, so the loop stops once the list has been changed.
        eventViewModel.updateEventLive.observe(this.viewLifecycleOwner) {
            when (it?.action) {
                "delete" -> run {
                    adapter.events.forEachIndexed { index, event ->
                        if (it.event.id == event.id) {
                            adapter.events.removeAt(index)
                            adapter.notifyDataSetChanged()
                            return@observe
                        }
                    }
                }
                "edit" -> run {
                    adapter.events.forEachIndexed { index, event ->
                        if (it.event.id == event.id) {
                            adapter.events[index] = it.event
                            adapter.notifyDataSetChanged()
                            return@observe
                        }
                    }
                }
                "bell" -> run {
                    // Acts only when the remind flag really differs. It then copies remind and
                    // memberCount into the existing event object rather than replacing it.
                    adapter.events.forEachIndexed { index, event ->
                        if (it.event.id == event.id && adapter.events[index].remind != it.event.remind) {
                            adapter.events[index].remind = it.event.remind
                            adapter.events[index].memberCount = it.event.memberCount
                            adapter.notifyDataSetChanged()
                            return@observe
                        }
                    }
                }
            }
        }
    }

    /**
     * There are three cases. With no school, the get-started mask shows and paging starts. With an
     * active school, paging restarts only when the adapter did not already hold an active school,
     * and the header at position 0 is refreshed. For example, null then active runs initPaging,
     * and a second active emission only refreshes the header. An inactive school shows the
     * progress panel.
     */
    private fun initSchoolLive() {
        chatViewModel.schoolInfoLiveData.observe(this.viewLifecycleOwner) {
            view?.findViewById<View>(R.id.school_masking_get_start)?.visibility =
                if (it.school == null) VISIBLE else GONE
            if (it.school == null) {
                initPaging()
            } else if (it.school?.active == true) {
                view?.findViewById<View>(R.id.layout_school_inactive)?.visibility = GONE
                if (adapter.schoolInfo?.school == null || adapter.schoolInfo?.school?.active != true) {
                    initPaging()
                }
                adapter.schoolInfo = it
                adapter.notifyItemChanged(0)
            } else if (it.school?.active == false) {
                initInActiveSchool(it)
            }
        }
    }

    private fun initInActiveSchool(schoolInfo: SchoolInfo) {
        // The caller passes this only when active is false, which requires a non-null school.
        val school = schoolInfo.school!!
        view?.findViewById<View>(R.id.layout_school_inactive)?.visibility = VISIBLE
        // The share of members needed, such as 30 of 100 giving 0.3. If the screen is 1080 px and
        // getDp(80) is 240, the bar width is 0.3 × 840 = 252 px.
        val percent = school.memberCount * 1f / school.activeThreshold
        (view?.findViewById<View>(R.id.member_percent)?.layoutParams)?.apply {
            width = (percent * (context!!.resources.displayMetrics.widthPixels - getDp(80))).toInt()
            view?.findViewById<View>(R.id.member_percent)?.layoutParams = this
        }
        (view?.findViewById<TextView>(R.id.tv_school_name))?.text = school.name
        (view?.findViewById<TextView>(R.id.tv_desc))?.text =
            "This school will be activated when ${school.activeThreshold} users join. Invite friends from your school to help activate it."
        (view?.findViewById<TextView>(R.id.tv_member_progress))?.text =
            "${school.memberCount} member${school.memberCount.s()} / ${school.activeThreshold} needed"
        // The dialog gets the SchoolInfo captured when this panel was last built.
        view?.findViewById<View>(R.id.btn_invite)?.setOnClickListener {
            run {
                SchoolInviteDialogFragment.newInstance(schoolInfo)
                    .show(parentFragmentManager, null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isInit = false
    }

    /**
     * Paging starts here only when a school exists and either this view has not started it or the
     * adapter is empty. The log line calls isEmpty on every resume, which also posts the
     * random-join flag. School info and events are refreshed on each resume.
     */
    override fun onResume() {
        super.onResume()
        Xlog.d("onResume() isInit:${isInit},isEmpty():${isEmpty()}")
        chatViewModel.schoolInfoLiveData.value.apply {
            if (this?.school != null) {
                if (!isInit || isEmpty()) {
                    isInit = true
                    initPaging()
                }
            }
        }
        refreshMySchoolInfo()
        refreshSchoolEvents()
    }

    private fun refreshMySchoolInfo() {
        // Only a successful result with data is handed to chatViewModel; failures and null data
        // are ignored.
        schoolViewModel.getMySchool().observe(this.viewLifecycleOwner) {
            if (it.isSuccess() && it.data != null)
                chatViewModel.updateUserSchoolInfo(it.data!!)
        }
    }

    private fun refreshSchoolEvents() {
        // Events load only when the remote config flag is on.
        if (WonderlandRemoteConfig.audioRoomEventEnable)
            eventViewModel.getSchoolEvents().observe(this.viewLifecycleOwner) {
                if (it.isSuccess() && it.data != null) {
                    // Replaces the whole event list with a mutable copy of the upcoming events.
                    adapter.events = it.data?.upcoming!!.toMutableList()
                    adapter.notifyDataSetChanged()
                    val layoutParams = view?.findViewById<TextView>(R.id.tv_error_tip)!!.layoutParams as LinearLayout.LayoutParams
                    // The tip's top margin grows with the number of upcoming events: none gives
                    // 160, one gives 240, and two or more give 280, always passed through getDp.
                    val margin = if (it.data?.upcoming!!.size == 0) {
                        getDp(160)
                    } else if (it.data?.upcoming!!.size == 1) {
                        getDp(240)
                    } else {
                        getDp(280)
                    }
                    layoutParams.setMargins(getDp(40).toInt(), margin.toInt(), getDp(40).toInt(), getDp(80).toInt())
                    view?.findViewById<TextView>(R.id.tv_error_tip)?.layoutParams = layoutParams
                }
            }
    }

    private fun initRefreshView() {
        // A pull runs the same three steps as refreshList.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setOnRefreshListener {
            initPaging()
            refreshMySchoolInfo()
            refreshSchoolEvents()

        }
    }

    fun refreshList() {
        Xlog.d("refreshList():${this.isResumed},${this.isVisible},${view}")
        // Does nothing without a view, since initPaging and the observers need findViewById and
        // viewLifecycleOwner.
        if (view != null) {
            initPaging()
            refreshMySchoolInfo()
            refreshSchoolEvents()
        }
    }

    fun isEmpty(): Boolean {
        // Besides answering, it posts whether random join is enabled: true when the adapter has
        // items, false when empty.
        return if (adapter.getDiffItemCount() > 0) {
            partyViewModel.randomJoinEnableLive.postValue(true)
            false
        } else {
            partyViewModel.randomJoinEnableLive.postValue(false)
            true
        }
    }

    private fun initPaging() {
        Xlog.d("initPaging():")
        roomImpressionCache = HashMap() //刷新后取消曝光记录的缓存，使得曝光能再次上报
        // The adapter reports clicks and binds as string events; for the room events param1 is a
        // RecommendRoom.
        adapter.itemViewClickListener = object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                when (event) {
                    "allEventClick" -> {
                        addFragment(R.id.container, EventListFragment())
                        Tracker.logEvent(EventName.event_seeAllClick.name, "entry", "schoolTab")
                    }
                    "inviteCountClick" -> {
                        addFragment(R.id.container, SchoolContactInviteFragment())
                    }
                    "memberCountClick" -> {
                        addFragment(R.id.container, SchoolmatesFragment())
                    }
                    "roomClick" -> {
                        val room = param1 as RecommendRoom
                          partyViewModel.trackPartyClick("School", room)
                            JoinPartyFlow.joinParty(chatActivity!!, room.room, "discovery", room.impressionId, source = 1000)
                    }
                    "onBindViewHolder" -> {
                        val room = param1 as RecommendRoom
                        // Each room id is tracked at most once per paging run, and only after mini
                        // onboarding has finished and when the room has a batchId.
                        if (!roomImpressionCache.containsKey(room.room.id) && chatViewModel.isMiniOnBoardingFinish && room.batchId != null) {
                            partyViewModel.trackPartyImpression("School", room)
                            roomImpressionCache[room.room.id] = room.room.id
                        }
                    }
                }
            }
        }
        // Old observers must go before the new LiveData is built, or the grid and status views
        // would get updates from two sources.
        roomsLive?.removeObservers(viewLifecycleOwner)
        networkStateLive?.removeObservers(viewLifecycleOwner)
        sourceFactory = RecommendPartyDataSourceFactory("School",chatViewModel.isMiniOnBoardingFinish)
        // With no placeholders, the list holds only loaded rooms and grows page by page.
        val config = Config(
            pageSize = pageSize,
            enablePlaceholders = false,
            initialLoadSizeHint = pageSize * 2
        )
        // Pages are fetched on Repository.NETWORK_IO, and the LiveData is kept in roomsLive for
        // removal on the next run.
        sourceFactory.toLiveData(
                config = config,
                fetchExecutor = Repository.NETWORK_IO
            ).also { roomsLive = it }.observe(this.viewLifecycleOwner) {
                Xlog.d("sourceFactory live:${it.size}")
                // A non-empty page hides the empty state; an empty page leaves that choice to the
                // network-state observer.
                if (it.size > 0) {
                    view?.findViewById<View>(R.id.layout_empty_status)?.visibility = GONE
                }
                adapter.submitList(it)
            }
        // switchMap follows firstNetworkState of whichever data source the factory currently
        // exposes, so a new source's state replaces the old one's.
        Transformations.switchMap(sourceFactory.dataSource) { it.firstNetworkState }.also { networkStateLive = it }.observe(viewLifecycleOwner
        ) { network ->
            Xlog.d("initPaging():firstNetworkState ${network?.status},isResumed:${this.isResumed}")
            // FAILED and NO_DATA show the empty layout with different text. LOADED hides it and
            // enables random join only when the adapter has items; any other state just hides it.
            // The shared flag is changed only while this fragment is resumed.
            if (network.status == Status.FAILED) {
                view?.findViewById<TextView>(R.id.tv_error_tip)?.text =
                    "Something went wrong. Pull down to refresh."

                view?.findViewById<View>(R.id.layout_empty_status)?.visibility = VISIBLE
                if(isResumed) {
                    partyViewModel.randomJoinEnableLive.postValue(false)
                }
            } else if (network.status == Status.NO_DATA) {
                view?.findViewById<TextView>(R.id.tv_error_tip)?.text =
                    "No rooms live right now. Invite more friends or create your own room."
                view?.findViewById<View>(R.id.layout_empty_status)?.visibility = VISIBLE
                if(isResumed) {
                    partyViewModel.randomJoinEnableLive.postValue(false)
                }
            }else if (network.status == Status.LOADED) {
                view?.findViewById<View>(R.id.layout_empty_status)?.visibility = GONE
                if(isResumed) {
                    partyViewModel.randomJoinEnableLive.postValue(adapter.getDiffItemCount() > 0)
                }
            } else {
                view?.findViewById<View>(R.id.layout_empty_status)?.visibility = GONE
            }
            // The refresh spinner shows only while the first load is RUNNING.
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing =
                network.status == Status.RUNNING
        }

        // Two columns; getItemViewType returns layout ids here, so discover room cards take one
        // column and every other row spans both.
        layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.getItemViewType(position)) {
                    R.layout.item_party_discover -> 1
                    else -> 2
                }
            }

        }
        // The layout manager and adapter are reattached on every run of initPaging.
        view?.findViewById<RecyclerView>(R.id.recycleview)?.apply {
            layoutManager = this@SchoolPartyListFragment.layoutManager
            adapter = this@SchoolPartyListFragment.adapter
        }
    }
}
