/*
 * Shows a paged two-column grid of recommended rooms for one category, loaded through
 * RecommendPartyDataSourceFactory into DiscoverPartyItemAdapter. initPaging builds a fresh
 * adapter, factory and LiveData pipeline each time it runs. It runs from onResume when the list is
 * empty, one second after mini onboarding reports done, and on pull-to-refresh. Network-state
 * streams from the current data source drive the empty/error layout, the refresh spinner, the
 * adapter's footer state and partyViewModel.randomJoinEnableLive. Bound items record one
 * impression per room per pipeline, and clicks start JoinPartyFlow.
 */
package com.garlabex.supermario.ui.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.paging.Config
import androidx.paging.toLiveData
import androidx.recyclerview.widget.GridLayoutManager
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState
import com.garlabex.question.paging.Status
import com.garlabex.supermario.remote.RecommendRoom
import com.garlabex.supermario.ui.BasePartyFragment
import com.garlabex.supermario.ui.JoinPartyFlow
import kotlinx.android.synthetic.main.fragment_discover_party_list.*

class DiscoverPartyListFragment : BasePartyFragment() {
    // Null means no category filter: an argument of "All" becomes null in onCreate, and tracking
    // then reports it as "All" again.
    var category: String? = null
    var pageSize = 10

    lateinit var adapter: DiscoverPartyItemAdapter
    lateinit var layoutManager: GridLayoutManager
    // Room ids already tracked as impressions; replaced by an empty map in each initPaging, so a
    // refresh tracks every room again.
    lateinit var roomImpressionCache: HashMap<String, String>
    lateinit var sourceFactory: RecommendPartyDataSourceFactory
    // Keeps the onboarding observer from being registered twice for one view; onDestroyView resets
    // it so a recreated view registers again with its new viewLifecycleOwner.
    var isInit = false
    // LiveData from the latest initPaging; their observers are removed before a new pipeline is
    // attached, so an old data source can no longer update the adapter or the views.
    private val pagingLives = mutableListOf<LiveData<*>>()

    companion object {
        const val PARAMS_1 = "PARAMS_1"

        @JvmStatic
        fun newInstance(params1: String? = null) =
            DiscoverPartyListFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAMS_1, params1)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            category = it.getString(PARAMS_1)
            // Mapping "All" to null means the factory gets no category, and
            // getSourceFromCategory(null) falls through to its else branch.
            if (category == "All") {
                category = null
            }
        }
        Xlog.d("category:$category onCreate():savedInstanceState = [${savedInstanceState}]")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Xlog.d("category:$category onCreateView():inflater = [${inflater}], container = [$container], savedInstanceState = [${savedInstanceState}]")
        return inflater.inflate(R.layout.fragment_discover_party_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Xlog.d("category:$category onActivityCreated():savedInstanceState = [${savedInstanceState}]")
        initRefreshView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isInit = false
    }

    override fun onResume() {
        super.onResume()
        Xlog.d("category:$category onResume():")
        // Registers only if onboarding is not done at resume time; when it later emits true,
        // paging is rebuilt after 1000 ms. If it is already done, the isEmpty check below decides
        // whether to load.
        if (!isInit && chatViewModel.miniOnboardingDoneLive.value != true) {
            isInit = true
            chatViewModel.miniOnboardingDoneLive.observe(viewLifecycleOwner) { done ->
                Xlog.d("chatViewModel.myMiniOnboardingLive.observe():${done}")
                if (done == true){
                    handler.postDelayed({
                        initPaging()
                    }, 1000)
                }
            }
        }
        if (isEmpty()) {
            initPaging()
        }
    }

    private fun initRefreshView() {
        swipe_refresh_layout.setOnRefreshListener {
            refreshDataSource()
        }
    }

    private fun refreshDataSource() {
        Xlog.d("refreshDataSource():")
        initPaging()
    }

    // True when the adapter is not yet created or holds zero items; as a side effect posts true or
    // false to randomJoinEnableLive, so every call from onResume refreshes that flag.
    fun isEmpty(): Boolean {
        if (::adapter.isInitialized) {
            Xlog.d("$this category:$category isEmpty(): ::adapter.isInitialized:${::adapter.isInitialized},adapter.itemCount:${adapter.itemCount}")
            if (adapter.itemCount > 0) {
                partyViewModel.randomJoinEnableLive.postValue(true)
                return false
            }
        }
        Xlog.d("$this category:$category isEmpty():true,::adapter.isInitialized ${::adapter.isInitialized}")
        partyViewModel.randomJoinEnableLive.postValue(false)
        return true
    }

    // Maps a category label to the numeric source passed to JoinPartyFlow, e.g. "Music" gives 303;
    // null and any unlisted label give 200, the same as "All".
    private fun getSourceFromCategory(category: String?): Int {
        return when (category) {
            "All" -> 200
            "Following" -> 100
            "Interests" -> 301
            "Discussion" -> 302
            "Music" -> 303
            "Gaming" -> 304
            "Motivational" -> 305
            "Casual" -> 306
            "Relationships" -> 307
            else -> 200
        }
    }

    private fun initPaging() {
        Xlog.d("initPaging():")
        roomImpressionCache = HashMap()
        adapter = DiscoverPartyItemAdapter().apply {
            itemViewClickListener = object : ItemViewClickListener() {
                override fun onEvent(
                    event: String?,
                    param1: Any?,
                    param2: Any?
                ) {
                    Xlog.d("onEvent():category = [${category}],event = [$event], param1 = [$param1], param2 = [$param2], isResumed = [${isResumed}]")
                    if (event == "onBindViewHolder") {
                        val data = param1 as RecommendRoom
                        // An impression is sent once per room id per pipeline, and only when mini
                        // onboarding is finished and the item carries a batchId.
                        if (!roomImpressionCache.containsKey(data.room.id)
                            && chatViewModel.isMiniOnBoardingFinish && data.batchId != null
                        ) {
                            partyViewModel.trackPartyImpression(category ?: "All", data)
                            val key = data.room.id
                            roomImpressionCache[key] = key
                        }
                    } else if (event == "click") {
                        val data = param1 as RecommendRoom
                        partyViewModel.trackPartyClick(category ?: "All", data)
                        // chatActivity!! throws if the fragment is not attached to a chat activity
                        // when the click arrives.
                        JoinPartyFlow.joinParty(
                            chatActivity!!, data.room,
                            "discovery", data.impressionId,
                            source = getSourceFromCategory(category)
                        )
                    }
                }
            }
        }
        // The onboarding flag is read once here; if it changes later, the factory keeps the old
        // value until initPaging runs again.
        sourceFactory = RecommendPartyDataSourceFactory(
            category,
            chatViewModel.isMiniOnBoardingFinish
        )

        // With pageSize 10 the first load hints 20 items and later pages load 10; without
        // placeholders the list size equals the loaded item count.
        val config = Config(
            pageSize = pageSize,
            enablePlaceholders = false,
            initialLoadSizeHint = pageSize * 2
        )
        pagingLives.forEach { it.removeObservers(viewLifecycleOwner) }
        pagingLives.clear()
        // Passes no boundary callback or initial key, and runs fetches on Repository.NETWORK_IO.
        val livePagedList = sourceFactory.toLiveData(config, null, null,Repository.NETWORK_IO).also { pagingLives.add(it) }
        livePagedList.observe(viewLifecycleOwner) {
            Xlog.d("sourceFactory live:${it.size}")
            // A non-empty list hides the empty layout; an empty list leaves it as the
            // first-network-state observer set it.
            if (it.size > 0) {
                layout_empty_status.visibility = View.GONE
            }
            adapter.submitList(it)
        }
        // 当远程数据源为空，或者请求远程出错时，展示空白页
        Transformations.switchMap(sourceFactory.dataSource) { it.firstNetworkState }.also { pagingLives.add(it) }.observe(
            viewLifecycleOwner
        ) {
            Xlog.d("initPaging():firstNetworkState ${it?.status},isResumed:$isResumed")
            // Reacts only to the first load: FAILED and NO_DATA show the empty layout with
            // different messages and disable random join only while resumed, so a fragment that is
            // not resumed leaves the shared flag alone, while LOADED always enables it.
            when (it.status) {
                Status.FAILED -> {
                    tv_error_tip.text =
                        getString(R.string.Something_went_wrong_Pull_down_to_refresh)
                    layout_empty_status.visibility = View.VISIBLE
                    if (isResumed) {
                        partyViewModel.randomJoinEnableLive.postValue(false)
                    }
                }
                Status.NO_DATA -> {
                    tv_error_tip.text = getString(R.string.There_are_no_Rooms_that_are_live_right_now)
                    if (isResumed) {
                        partyViewModel.randomJoinEnableLive.postValue(false)
                    }
                    layout_empty_status.visibility = View.VISIBLE
                }
                Status.LOADED -> {
                    layout_empty_status.visibility = View.GONE
                    partyViewModel.randomJoinEnableLive.postValue(true)
                }
                else -> {
                    layout_empty_status.visibility = View.GONE
                }
            }
            // The pull-to-refresh spinner stays visible only while the first load is RUNNING.
            swipe_refresh_layout.isRefreshing = it.status == Status.RUNNING
        }
        // 当数据全部加载完的时候，给出footer
        Transformations.switchMap(sourceFactory.dataSource) { it.networkState }.also { pagingLives.add(it) }.observe(
            viewLifecycleOwner
        ) {
            // Compared before assignment, so the out-of-rooms event fires once on entering
            // ALL_LOADED, not on repeated ALL_LOADED emissions.
            if (it == NetworkState.ALL_LOADED && it != adapter.networkState) {
                partyViewModel.track("room_outofRoom")
            }
            adapter.networkState = it
        }
        layoutManager = GridLayoutManager(context, 2)
        // Rows of type item_party_discover take one of the two columns; every other view type
        // spans both.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (adapter.getItemViewType(position) == R.layout.item_party_discover) {
                    1
                } else {
                    2
                }
            }
        }
        // A new adapter replaces the previous one, dropping the old list from the view.
        recycleview.layoutManager = layoutManager
        recycleview.adapter = adapter
    }
}
