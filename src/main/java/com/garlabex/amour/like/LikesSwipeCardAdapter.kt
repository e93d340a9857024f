/*
 * Shows a single liked profile as one card that holds a vertical list of that profile's posts.
 * Each bind builds a SwipePostUserAdapter carrying the profile and a SwipeProfile. The post list
 * is then either marked empty at once or fed by a paged list loaded over the network and observed
 * for the fragment's view lifecycle.
 */
package com.garlabex.amour.like

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.amour.remote.SwipeLike
import com.garlabex.amour.remote.SwipeProfile
import com.garlabex.amour.remote.UserPostDataSourceFactory
import com.garlabex.amour.swipe.SwipePostUserAdapter
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.question.paging.NetworkState

class LikesSwipeCardAdapter(
    var baseFragment: BaseFragment,
    var postViewModel: PostFeedViewModel,
    var chatViewModel: ChatViewModel,
    var swipeLike: SwipeLike
) : RecyclerView.Adapter<ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val context = holder.itemView.context
        val rvPosts = holder.itemView.findViewById<RecyclerView>(R.id.rv_post_feed)

        // A fresh nested adapter is made on every bind, so no post list or state carries over from
        // an earlier bind.
        val postFeedAdapter = SwipePostUserAdapter(baseFragment, postViewModel, chatViewModel)
        val profile = swipeLike.profile
        postFeedAdapter.profile = profile

        // prevent making unnecessary call to internet
        val hasNoPosts = !profile.showPost || (profile.posts?.size ?: 0) == 0
        // Example: with showPost true but posts null, the size counts as 0, so the card shows
        // empty and no data source is built.
        if (hasNoPosts) {
            // no posts will be fetched, so show the empty state right away
            postFeedAdapter.setLoadingNetworkState(NetworkState.EMPTY)
        }

        val likeType = swipeLike.likeType
        // pass tier4 as a default value
        val tier = swipeLike.tier ?: "tier4"
        val swipeProfile = SwipeProfile(likeType, profile, tier)
        postFeedAdapter.swipeProfile = swipeProfile

        rvPosts.layoutManager = LinearLayoutManager(context)
        rvPosts.adapter = postFeedAdapter

        if (!hasNoPosts) {
            // Pages hold 2 posts, with a first-load hint of 4, fetched on Repository.NETWORK_IO.
            // The observer follows viewLifecycleOwner, so updates stop once the fragment's view is
            // destroyed, and each bind adds one more observer.
            val factory = UserPostDataSourceFactory(profile, postViewModel)
            factory.toLiveData(
                config = PagedList.Config.Builder().setPageSize(2).setEnablePlaceholders(false)
                    .setInitialLoadSizeHint(4).build(), fetchExecutor = Repository.NETWORK_IO
            ).observe(baseFragment.viewLifecycleOwner, Observer { postFeedAdapter.submitList(it) })

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_swipe_card, parent, false)
        return ViewHolder(view)

    }

    /**
     * There is exactly one card, built from swipeLike, so onBindViewHolder never reads position.
     */
    override fun getItemCount() = 1

}
