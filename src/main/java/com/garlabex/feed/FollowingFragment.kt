/*
 * Shows a paged list of the users a given user follows, wired the same way as the follower screen.
 * When the remote flag recommendFollowEnable is set, it also loads recommended users into the same
 * adapter. Arguments flow from newInstance through onCreate into lateinit fields.
 * onActivityCreated connects FollowingDataSourceFactory, the PagedList LiveData and FollowAdapter.
 * Recommendations are requested through chatViewModel once the first load stops running, and again
 * after a contact upload finishes.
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
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.remote.recommend.RecommendedUsersResponse
import com.garlabex.chat.repository.Repository
import com.garlabex.common.CommonModule
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.util.Xlog
import com.garlabex.feed.paging.FollowingDataSourceFactory
import com.garlabex.question.paging.Status

open class FollowingFragment : BaseChatFragment() {


    lateinit var userId: String
    lateinit var firstName: String
    lateinit var viewModel: PostFeedViewModel
    /**
     * Kept as a field because getRecommendedUserList later sets recommendUserList on it. It is
     * assigned only in onActivityCreated, so anything touching it earlier throws.
     */
    lateinit var adapter: FollowAdapter

    companion object {
        const val PARAMS_1 = "PARAMS_1"
        const val PARAMS_2 = "PARAMS_2"

        @JvmStatic
        fun newInstance(userId: String, firstName: String): FollowingFragment {
            val fragment = FollowingFragment()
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
            // Both arguments are required, and !! throws if either key is absent.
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
        viewModel = ViewModelProvider(requireActivity()).get(PostFeedViewModel::class.java)

        // The factory shares the activity-scoped PostFeedViewModel and loads the list for userId,
        // which may be someone other than the current user.
        val followingDataSourceFactory = FollowingDataSourceFactory(viewModel, userId)

        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(20)
            .build()

        val followingList = followingDataSourceFactory.toLiveData(
            config = config,
            fetchExecutor = Repository.NETWORK_IO
        )
        adapter = FollowAdapter(this, viewModel, userId)
        followingList.observe(viewLifecycleOwner) { live ->
            Xlog.d("FollowerAdapter() live:$live")
            adapter.submitList(live)

        }

        // switchMap follows whichever data source the factory currently exposes, so the loading
        // state comes from the live source only.
        Transformations.switchMap(followingDataSourceFactory.dataSource) { input ->
            input.networkState
        }.observe(viewLifecycleOwner) { netState ->
            adapter.setLoadingNetworkState(netState)

        }




        // With recommendations disabled, this matches the follower screen: FAILED or NO_DATA shows
        // the empty text. With them enabled, the empty text is never touched. Every emission that
        // is not RUNNING (success, failure or no data) triggers a recommendation request instead.
        Transformations.switchMap(followingDataSourceFactory.dataSource) { input ->
            input.firstNetworkState
        }.observe(viewLifecycleOwner) { netState ->
            if (!WonderlandRemoteConfig.recommendFollowEnable) {
                if (netState.status == Status.FAILED
                    || netState.status == Status.NO_DATA
                ) {
                    requireView().findViewById<TextView>(R.id.tv_empty).text =
                        getString(R.string._are_not_following_anyone, firstName)
                    requireView().findViewById<View>(R.id.tv_empty).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<View>(R.id.tv_empty).visibility = View.GONE
                }
            } else {
                if (netState.status != Status.RUNNING) {
                    getRecommendedUserList()
                }
            }
        }

        // The qualified name is needed because, inside apply, a bare "adapter" resolves to the
        // RecyclerView's own property.
        requireView().findViewById<RecyclerView>(R.id.recycleview).apply {
            adapter = this@FollowingFragment.adapter
        }
        requireView().findViewById<RecyclerView>(R.id.recycleview).apply {
            layoutManager = LinearLayoutManager(this@FollowingFragment.context)
        }
    }

    // Recommendations are only loaded on the current user's own following list
    private fun getRecommendedUserList(showLoading : Boolean = false) {
        if (userId != CommonModule.userId) {
            return
        }
        if (showLoading) {
            showLoading()
        }

        // Each call observes a new LiveData tied to viewLifecycleOwner. The request carries the
        // MeProfileFollowing entry and whether contact permission is granted.
        chatViewModel.getNewRecommendedUserList(
            RecommendedUserEntry.MeProfileFollowing,
            hasContactPermission()
        )
            .observe(viewLifecycleOwner) { resp ->
                if (resp.isSuccess) {
                    // The cast to a nullable type lets a null payload clear recommendUserList.
                    // notifyDataSetChanged redraws everything because this list sits outside the
                    // PagedList diffing.
                    val recommendUserList =
                        resp.data as RecommendedUsersResponse?
                    adapter.recommendUserList = recommendUserList?.recommendedUsers
                    adapter.notifyDataSetChanged()
                }
                // hideLoading runs on every response, successful or not. showLoading runs only
                // when showLoading is true, which only the contact-upload path passes.
                hideLoading()
            }
    }

    override fun onContactUploadFinished(isSuccess: Boolean) {
        super.onContactUploadFinished(isSuccess)
        // Once contacts are uploaded, recommendations are fetched again with the loading indicator
        // shown.
        getRecommendedUserList( true)
    }
}
