/*
 * Shows a paged list of followers for the user whose id and display name arrive in the fragment
 * arguments. newInstance puts both into a Bundle, and onCreate reads them into lateinit fields.
 * onActivityCreated then builds the paging pipeline. A FollowerDataSourceFactory tied to the
 * activity-scoped PostFeedViewModel feeds a LiveData of PagedList, fetched on
 * Repository.NETWORK_IO, into FollowAdapter. Two switchMaps over the factory's current data source
 * drive the adapter's loading state and the empty-state text.
 */
package com.garlabex.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Xlog
import com.garlabex.feed.paging.FollowerDataSourceFactory
import com.garlabex.question.paging.Status

open class FollowerFragment : BaseFragment() {

    lateinit var viewModel: PostFeedViewModel
    lateinit var userId : String
    lateinit var firstName : String
    companion object {
        /**
         * PARAMS_1 holds the user id, and PARAMS_2 holds the name inserted into the empty-state
         * message.
         */
        const val PARAMS_1 = "PARAMS_1"
        const val PARAMS_2 = "PARAMS_2"
        @JvmStatic
        fun newInstance(userId : String,firstName : String): FollowerFragment {
            val fragment = FollowerFragment()
            val args = Bundle()
            args.putString(PARAMS_1, userId)
            args.putString(PARAMS_2, firstName)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both values are required: !! throws if either is missing, and with no arguments at
            // all the lateinit fields stay unset until onActivityCreated reads userId and fails.
            userId = it.getString(PARAMS_1)!!
            firstName = it.getString(PARAMS_2)!!

        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_follow, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so fragments in the same activity get the same PostFeedViewModel
        // instance.
        viewModel = ViewModelProvider(requireActivity()).get(PostFeedViewModel::class.java)
        val followerDataSourceFactory = FollowerDataSourceFactory(viewModel,userId)

        // Pages hold 10 items and the initial load hint is 20, so the first load asks for two
        // pages' worth. Without placeholders, the list grows only as data arrives.
        val config = PagedList.Config.Builder()
                .setPageSize(10)
                .setEnablePlaceholders(false)
                .setInitialLoadSizeHint(20)
                .build()

        val followerList = followerDataSourceFactory.toLiveData(
                config = config,
                fetchExecutor = Repository.NETWORK_IO
        )

        val followAdapter = FollowAdapter(this, viewModel,userId)
        followerList.observe(viewLifecycleOwner) { live ->
            Xlog.d("FollowerAdapter() live:$live")
            followAdapter.submitList(live)
        }

        // switchMap resubscribes whenever the factory publishes a new data source, so only the
        // current source's network state reaches the adapter.
        Transformations.switchMap(followerDataSourceFactory.dataSource) { input ->
            input.networkState
        }.observe(viewLifecycleOwner) { netState ->
            followAdapter.setLoadingNetworkState(netState)
        }

        // firstNetworkState tracks the initial load. FAILED or NO_DATA shows tv_empty with
        // firstName filled in, and any other status hides it.
        Transformations.switchMap(followerDataSourceFactory.dataSource) { input ->
            input.firstNetworkState
        }.observe(viewLifecycleOwner) { netState ->
            if (netState.status == Status.FAILED
                || netState.status == Status.NO_DATA
            ) {
                requireView().findViewById<TextView>(R.id.tv_empty).text = getString(R.string.s_have_no_followers, firstName)
                requireView().findViewById<View>(R.id.tv_empty).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(R.id.tv_empty).visibility = View.GONE
            }
        }

        // The RecyclerView gets the adapter and a vertical LinearLayoutManager here, after all
        // observers are registered.
        requireView().findViewById<RecyclerView>(R.id.recycleview).apply {
            adapter = followAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.recycleview).apply {
            layoutManager = LinearLayoutManager(this@FollowerFragment.context)
        }
    }
}
