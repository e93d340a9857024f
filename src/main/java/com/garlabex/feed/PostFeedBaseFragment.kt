/*
 * Hosts one feed tab. Subclasses supply postType and finish setup in initPostListView, which runs
 * last in onActivityCreated. That method takes the activity-scoped PostFeedViewModel, builds the
 * adapter, and observes the paged list for postType, passing each update to both the adapter and
 * the ExoPlayerRecyclerView's media list. Refreshing clears the stored posts for this type.
 * Stopping at the bottom of the list pulls one more page, with the adapter's load-more state set
 * around the request.
 */
package com.garlabex.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlabex.chat.R
import com.garlabex.chat.ui.BaseFollowFragment
import com.garlabex.common.RemoteConfig
import com.garlabex.common.db.feed.PostType
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import com.garlabex.feed.remote.PostFeedsResponse
import com.garlabex.feed.ui.ExoPlayerRecyclerView
import com.garlabex.question.paging.NetworkState

abstract class PostFeedBaseFragment : BaseFollowFragment() {

    abstract fun initPostListView()
    /**
     * Assigned in onActivityCreated; reading it or postFeedAdapter before then throws.
     */
    protected lateinit var viewModel: PostFeedViewModel
    lateinit var postFeedAdapter: PostFeedAdapter
    abstract val postType: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.post_feed_content_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so every feed fragment in the same activity shares one view
        // model instance.
        viewModel = ViewModelProvider(activity!!).get(PostFeedViewModel::class.java)
        postFeedAdapter = PostFeedAdapter(this, viewModel)

        requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).layoutManager = LinearLayoutManager(activity!!)
        requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).adapter = postFeedAdapter

        this.viewModel.getPostFeedPagedLiveList(postType).observe(viewLifecycleOwner, Observer {
            Xlog.d("PostFeedPagedLiveList update():${it.size}")
            postFeedAdapter.submitList(it)
            requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).setMediaObjects(it)
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            refreshPostFeed()
        }

        requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager?
                val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition()!!
                val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition()!!
                val lastItem = postFeedAdapter.getItem(lastVisiblePosition)
                Xlog.d("onScrollStateChanged():lastVisiblePosition = [$lastVisiblePosition], firstVisibleItemPosition = [$firstVisibleItemPosition]")
                Xlog.d("rv_hmu onScrollStateChanged():lastVisiblePosition = [$lastVisiblePosition], firstVisibleItemPosition = [$firstVisibleItemPosition]")

                /* 滑到底，而且是最后一条，加载下一页 */
                if (postFeedAdapter.itemCount > 1 && newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisiblePosition + 1 == postFeedAdapter.itemCount) {
                    // Runs when scrolling has stopped and the last row is visible. With 21 rows
                    // and row 20 last visible, 20 + 1 == 21, so the next page is requested from
                    // that row's createdAt. The itemCount > 1 test keeps a lone row from
                    // triggering a load, and a null item skips it.
                    lastItem?.let { loadMorePostFeed(it.createdAt) }
                }
            }
        })

        // Clears the stored posts for postType and shows the spinner each time this runs, before
        // the subclass hook.
        refreshPostFeed()

        initPostListView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list's video player is set up only when the remote auto-play flag is on.
        if (RemoteConfig.postVideoAutoPlay) {
            requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).init(requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).context)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).releasePlayer()
    }

    open fun refreshPostFeed() {
        // Empties PostFeedModel's posts for this postType.
        PostFeedModel.removeAllPosts(postType)

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
    }

    private fun loadMorePostFeed(lastTime: Long) {
        // Ignores a request while one is already marked as loading, so repeated idle events at the
        // bottom do not stack requests.
        if (postFeedAdapter.loadMoreNetworkState == NetworkState.LOADING) {
            return
        }

        // Posted to the handler, so the state change lands after the current scroll callback
        // returns rather than during it.
        handler.post {
            postFeedAdapter.setLoadingNetworkState(NetworkState.LOADING)
        }

        pullPostFeed(lastTime).observe(this, Observer {
            // Every emission from the pull, success or not, resets the state to LOADED after one
            // second; the response itself is not inspected here.
            handler.postDelayed({
                postFeedAdapter.setLoadingNetworkState(NetworkState.LOADED)
            }, 1000)
        })
    }

    fun pullPostFeed(lastTime: Long): MutableLiveData<MyResponse<PostFeedsResponse>> {
        // Only the follow feed pages by time; the recommendation pull ignores lastTime.
        return if (postType == PostType.TYPE_FOLLOW) viewModel.pullFollowingPostFeed(lastTime)
        else viewModel.pullRecommendPostFeed()
    }
}
