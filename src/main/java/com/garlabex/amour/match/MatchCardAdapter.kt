/*
 * Supplies a single card for one swipe match. The card holds a nested vertical list whose adapter
 * shows the matched profile and, when the profile has posts, pages them in from the network. Each
 * bind builds a new post adapter. For profiles that are not empty, it also builds a new paged
 * LiveData, observed on the fragment's view lifecycle, that passes each page list to submitList.
 */
package com.garlabex.amour.match

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.paging.Config
import androidx.paging.toLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.amour.remote.SwipeProfile
import com.garlabex.amour.remote.UserPostDataSourceFactory
import com.garlabex.amour.swipe.SwipePostUserAdapter
import com.garlabex.chat.R
import com.garlabex.chat.repository.Repository
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.util.mock.AmourMock
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.question.paging.NetworkState

class MatchCardAdapter(
        var baseFragment: BaseFragment,
        var postViewModel: PostFeedViewModel,
        var chatViewModel: ChatViewModel,
        var swipeMatch: SwipeMatch
) : RecyclerView.Adapter<ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_swipe_card, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The whole match is drawn as one card, so the count is fixed at 1.
     */
    override fun getItemCount(): Int = 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val rvPostFeed = holder.itemView.findViewById<RecyclerView>(R.id.rv_post_feed)
        val postAdapter = SwipePostUserAdapter(baseFragment, postViewModel, chatViewModel)
        val profile = swipeMatch.profile!!
        postAdapter.profile = profile

        // A profile counts as empty when showPost is false or its posts list is null or empty. In
        // that case the adapter gets the EMPTY state and no paging source is created.
        val isEmpty = !profile.showPost || (profile.posts?.size ?: 0) == 0
        if (isEmpty) {
            postAdapter.setLoadingNetworkState(NetworkState.EMPTY)
        }
        if (AmourMock.isMockMode) {
            // The first argument labels how the match was made. Mock mode always uses
            // superMatched; otherwise superLikedMatch chooses between superLike and like.
            postAdapter.swipeProfile = SwipeProfile("superMatched", profile, "")
        } else {
            postAdapter.swipeProfile = SwipeProfile(if (swipeMatch.superLikedMatch) "superLike" else "like", profile, "")
        }


        rvPostFeed.layoutManager = LinearLayoutManager(context)
        rvPostFeed.adapter = postAdapter

        if (!isEmpty) {
            val postDataSourceFactory = UserPostDataSourceFactory(profile, postViewModel)
            // Loads pages of 2 posts, with a first request of 4 and no placeholders, on the shared
            // network executor.
            postDataSourceFactory.toLiveData(Config(2, enablePlaceholders = false, initialLoadSizeHint = 2 * 2), fetchExecutor = Repository.NETWORK_IO).observe(
                    baseFragment.viewLifecycleOwner,
                    Observer {
                        postAdapter.submitList(it)
                    }
            )
        }
    }

}
