/*
 * Shows a paged list loaded through MutualFollowingDataSourceFactory and displays an empty-state
 * message when the first load fails or returns nothing. The factory is turned into LiveData of
 * paged lists, which feeds FollowAdapter. Two switchMaps follow the load state of whichever data
 * source the factory currently exposes.
 */
package com.garlabex.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.paging.Config
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.CommonModule
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState
import com.garlabex.question.paging.Status
import com.garlabex.supermario.ui.share.MutualFollowItemKeyedDataSource
import com.garlabex.supermario.ui.share.MutualFollowingDataSourceFactory

class MutualFollowFragment : BaseFragment() {

    lateinit var viewModel: PostFeedViewModel
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_follow, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so this fragment shares one instance with other fragments of the
        // same activity.
        viewModel = ViewModelProvider(requireActivity()).get(PostFeedViewModel::class.java)

        val factory = MutualFollowingDataSourceFactory()
        // Loads pages of 10 items after a first load of 20, with no placeholder rows for items not
        // yet loaded.
        val config = Config(
                10,
                enablePlaceholders = false,
                initialLoadSizeHint = 20
        )
        // Page loads run on Repository.NETWORK_IO, and each new paged list is handed to observers
        // on the main thread.
        val data = factory.toLiveData(
                config =config,
                fetchExecutor = Repository.NETWORK_IO
        )

        // A null user id is passed as an empty string.
        val adapter = FollowAdapter(this,viewModel,CommonModule.userId?:"")
        data.observe(viewLifecycleOwner, Observer {
            Xlog.d("FollowerAdapter() live:" + it)
            adapter.submitList(it)
        })

        // switchMap moves to the networkState of each new data source the factory publishes, so
        // the adapter's loading row follows the current source rather than an old one.
        Transformations.switchMap<MutualFollowItemKeyedDataSource, NetworkState>(factory.dataSource) { it.networkState }
                .observe(viewLifecycleOwner, Observer(adapter::setLoadingNetworkState))


        // firstNetworkState drives the empty view: FAILED or NO_DATA shows the message, and any
        // other status hides it.
        Transformations.switchMap<MutualFollowItemKeyedDataSource, NetworkState>(factory.dataSource) { it.firstNetworkState }
                .observe(viewLifecycleOwner, Observer {
                    if(it.status == Status.FAILED || it.status == Status.NO_DATA){
                        requireView().findViewById<TextView>(R.id.tv_empty).text = getString(R.string.You_do_not_have_any_mutual_followers)
                        requireView().findViewById<View>(R.id.tv_empty).visibility = View.VISIBLE
                    }else{
                        requireView().findViewById<View>(R.id.tv_empty).visibility = View.GONE
                    }
                })
        requireView().findViewById<RecyclerView>(R.id.recycleview).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycleview).layoutManager = LinearLayoutManager(context)
    }

}
