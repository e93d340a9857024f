/*
 * Shows the trending YouTube list for the party room, with a search bar that opens
 * YoutubeSearchFragment and swipe-to-refresh. onActivityCreated obtains the activity-scoped
 * PartyViewModel before calling initYouTubeVideos, which reads its roomId. Each call to
 * initYouTubeVideos builds a fresh data source factory, paged LiveData and adapter. It also
 * removes observers from the previous LiveData pair held in pageLive and stateLive. It then feeds
 * pages and network state into the new adapter.
 */
package com.garlabex.supermario.ui.menu

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.paging.Config
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.remote.PartyVideo
import com.garlabex.supermario.ui.PartyViewModel

class YoutubeTrendingFragment:BaseYoutubeListFragment(){

    /**
     * The previous paged and state LiveData are kept only so the next rebuild can remove their
     * observers.
     */
    private var pageLive: LiveData<*>? = null
    private var stateLive: LiveData<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_party_youtube_trending,container,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoping to the activity, not the fragment, returns the instance held by that activity's
        // ViewModelStore.
        partyViewModel = ViewModelProvider(requireActivity()).get(PartyViewModel::class.java)
        requireView().findViewById<CommonActionBar>(R.id.common_actionbar).getTitleView().setTextColor(Color.WHITE)
        requireView().findViewById<RelativeLayout>(R.id.layout_search_bar).setOnClickListener {
            addFragment(R.id.container, YoutubeSearchFragment())
        }
        initYouTubeVideos()
        // A refresh rebuilds everything from the first page. The spinner is cleared at once rather
        // than when loading ends, so progress then shows only in the list's footer row.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            initYouTubeVideos()
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        }
    }

    private fun initYouTubeVideos(){
        // Without this, the replaced LiveData would keep pushing pages and states into the
        // discarded adapter.
        pageLive?.removeObservers(viewLifecycleOwner)
        stateLive?.removeObservers(viewLifecycleOwner)
        var dataSource = YoutubeTrendingDataSource(partyViewModel.roomId)
        // Pages hold 12 items, the first load is hinted at 24, and work runs on
        // Repository.NETWORK_IO. With placeholders disabled, the list grows only as pages arrive.
        val livePageData = dataSource.toLiveData(
            config = Config(pageSize = 12, enablePlaceholders = false, initialLoadSizeHint = 24),
            fetchExecutor = Repository.NETWORK_IO
        )
        pageLive = livePageData
        var adapter = YoutubeVideoAdapter(VideoType.TRENDING,  object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                if(param1 is PartyVideo) {
                    selectVideo(param1)
                }
            }
        })
        livePageData.observe(viewLifecycleOwner, Observer {
            Xlog.d("initYouTubeVideos() live:"+it)
            adapter.submitList(it)
        })
        // switchMap follows the latest source published in dataSource and forwards that source's
        // networkState to the adapter. The LiveData is stored in stateLive for the next rebuild.
        Transformations.switchMap(dataSource.dataSource) { it.networkState }.also { stateLive = it }.observe(viewLifecycleOwner, Observer {
            adapter.setNetworkState(it)
        })
        // A new adapter replaces the old one on every rebuild, so the list restarts from empty.
        requireView().findViewById<RecyclerView>(R.id.recycle_view).setAdapter(adapter)
        requireView().findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(context)
    }
}
