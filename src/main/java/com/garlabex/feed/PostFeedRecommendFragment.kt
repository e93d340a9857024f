/*
 * Feeds the recommend tab of the post feed and splices a card of recommended users into it. Each
 * refresh clears the user's just-sent post and pulls the feed. When remote config enables it and
 * posts came back, it fetches recommended users and stores a synthetic FeedPost with a fixed id
 * beside the real posts. After a contacts upload, that stored card is looked up by its id and
 * given a new user list. Both the feed pull and the user fetch stop the swipe-refresh spinner when
 * they answer.
 */
package com.garlabex.feed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.garlabex.chat.R
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.remote.recommend.RecommendedUsersResponse
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.feed.Creator
import com.garlabex.common.db.feed.FeedPost
import com.garlabex.common.db.feed.PostType
import com.garlabex.common.util.Xlog
import com.garlabex.feed.remote.PostFeedsResponse

import kotlin.math.min

class PostFeedRecommendFragment : PostFeedBaseFragment() {

    override val postType: String get() {
        return PostType.TYPE_RECOMMEND
    }

    override fun initPostListView() {
        // The adapter takes whatever post the view model publishes, including the null that
        // refreshPostFeed sets, and then redraws the whole list.
        viewModel.mySentPostLive.observe(viewLifecycleOwner, {
            Xlog.d("mySentPostLive():$it")
            postFeedAdapter.mySentPost = it
            postFeedAdapter.notifyDataSetChanged()
        })
    }

    override fun refreshPostFeed() {
        super.refreshPostFeed()

        // Reset before pulling, so the adapter's sent post is cleared before the new feed arrives.
        viewModel.mySentPostLive.postValue(null)
        pullPostFeed(System.currentTimeMillis()).observe(viewLifecycleOwner, {
            val recommendEnable = WonderlandRemoteConfig.recommendFollowEnable

            if (recommendEnable) {
                val postFeedsResponse = it.data as PostFeedsResponse?
                if (!postFeedsResponse?.posts.isNullOrEmpty()) {
                    // The non-empty check above guarantees postList has at least one item, which
                    // keeps minIndex at zero or more.
                    getRecommendedUserList(postFeedsResponse?.posts!!)
                }
            }
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
    }

    private fun getRecommendedUserList(postList: List<FeedPost>) {
        chatViewModel.getNewRecommendedUserList(
            RecommendedUserEntry.ForYouFeed,
            hasContactPermission()
        ).observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                val recommendedUsers = it.data!!.recommendedUsers
                if (recommendedUsers.isNotEmpty()) {
                    // Place the recommended-users card right after one of the first few posts
                    val minIndex = min(3, postList.size - 1)

                    val feedPost = FeedPost()
                    // This fixed id lets onContactUploadFinished find the card again through
                    // getPost.
                    feedPost.id = "recommendUserInForYouFeed"
                    feedPost.type = PostType.TYPE_RECOMMEND
                    feedPost.createdAt = System.currentTimeMillis()
                    feedPost.recommendUserList = recommendedUsers
                    feedPost.creator = Creator(null, "", "", "", false, null,null, null)
                    // joinedAt is set one above the chosen post's value, which ties the card's
                    // position to that post.
                    feedPost.joinedAt = postList[minIndex].joinedAt + 1

                    viewModel.updatePost(feedPost)
                }
            }
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
        })
    }

    override fun onContactUploadFinished(isSuccess: Boolean) {
        super.onContactUploadFinished(isSuccess)

        showLoading()
        chatViewModel.getNewRecommendedUserList(
            RecommendedUserEntry.ForYouFeed,
            hasContactPermission()
        ).observe(viewLifecycleOwner, {
            hideLoading()
            if (it.isSuccess) {
                val recommendedUsers = (it.data as RecommendedUsersResponse?)?.recommendedUsers
                if(!recommendedUsers.isNullOrEmpty()) {
                    // Only a card that already exists is refreshed; if no refresh has stored one
                    // yet, the new list is dropped.
                    val feedPost = viewModel.getPost("recommendUserInForYouFeed")
                    if (feedPost != null) {
                        feedPost.recommendUserList = it.data!!.recommendedUsers
                        feedPost.createdAt = System.currentTimeMillis()
                        viewModel.updatePost(feedPost)
                    }
                }
            }
        })
    }

    companion object {
        fun newInstance(): PostFeedRecommendFragment {
            return PostFeedRecommendFragment()
        }
    }
}
