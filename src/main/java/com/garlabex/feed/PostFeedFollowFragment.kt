/*
 * Shows the follow feed. Each refresh clears the following-notification badge and pulls posts.
 * When the remote switch is on, it either adds a recommended-users card to the post list or, if
 * there are no posts, swaps the list's adapter for a recommended-user adapter.
 * recommendUserAdapter is shared state: only the empty-feed path sets it, and follow changes,
 * impression tracking and contact-upload refreshes all use it. The added card is found later by
 * its fixed id, so it must exist before a contact upload can update it.
 */
package com.garlabex.feed

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.SyncBadgeRequest
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.remote.recommend.RecommendedUsersResponse
import com.garlabex.chat.ui.recommend.AllRecommendUserFragment
import com.garlabex.chat.ui.recommend.RecommendUserWidgetView
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.feed.Creator
import com.garlabex.common.db.feed.FeedPost
import com.garlabex.common.db.feed.PostType
import com.garlabex.common.db.recommend.RecommendUser
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.common.repository.MyResponse
import com.garlabex.feed.remote.PostFeedsResponse
import com.garlabex.feed.ui.ExoPlayerRecyclerView
import kotlin.math.min

class PostFeedFollowFragment : PostFeedBaseFragment() {

    companion object {
        fun newInstance(): PostFeedFollowFragment {
            return PostFeedFollowFragment()
        }
    }

    override val postType: String get() {
        return PostType.TYPE_FOLLOW
    }

    override fun initPostListView() {
        // Mirrors follow changes made elsewhere into the recommended-user rows. The adapter row
        // for userList[index] is treated as index + 1, which is why that position is notified.
        chatViewModel.followUserLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                recommendUserAdapter?.userList?.forEachIndexed { index, user ->
                    if (user.user.id == it.id && user.user.followed != it.followed) {
                        user.user.followStatus = it.followStatus
                        recommendUserAdapter?.notifyItemChanged(index + 1)
                        return@forEachIndexed
                    }
                }
            }
        }
    }

    /**
     * Stays null until the empty-feed path builds it. While it is null, impression tracking does
     * nothing.
     */
    var recommendUserAdapter: FollowRecommendUserAdapter? = null

    override fun refreshPostFeed() {
        super.refreshPostFeed()
        // 清除badge
        val appBadge = chatViewModel.appBadgeLiveData.value
        // A missing badge counts as 1, so the sync is still sent. For example, null gives 1 > 0
        // and syncs, while a count of 0 skips it.
        if ((appBadge?.followingNotificationCount ?: 1) > 0) {
            chatViewModel.syncAppBadge(
                SyncBadgeRequest(
                    followingNotification = 0,
                )
            )
            // Zeroes the locally held badge and posts it again so observers see 0 at once. Nothing
            // is posted when no badge value is held.
            val currentBadge = chatViewModel.appBadgeLiveData.value
            if (currentBadge != null) {
                currentBadge.followingNotificationCount = 0
                chatViewModel.appBadgeLiveData.postValue(currentBadge)
            }
        }
        pullPostFeed(System.currentTimeMillis()).observe(viewLifecycleOwner) {
            if (WonderlandRemoteConfig.recommendFollowEnable) {
                // True only when both the response and its post list are non-null and the list is
                // non-empty. Null data and an empty list both take the no-post path.
                val hasData = (it.data as PostFeedsResponse?)?.posts?.isNullOrEmpty() == false
                if (hasData) {
                    val dataList = (it.data as PostFeedsResponse?)?.posts!!
                    getRecommendedUserWithPosts(dataList)
                } else {
                    geRecommendedUserWithOutPost()
                }
            } else {
                // The tip shows only for a non-null empty list. A null response hides it.
                requireView().findViewById<View>(R.id.no_follow_tip).apply {
                    visibility = if ((it.data as PostFeedsResponse?)?.posts?.isEmpty() == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }

            // Runs on every emission, whichever branch ran, so the pull-to-refresh spinner always
            // stops.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing =
                false
        }
    }

    /**
     * 在动态列表中插入推荐用户卡片
     */
    private fun getRecommendedUserWithPosts(postList: List<FeedPost>) {
        val recommendedUserObserver: Observer<MyResponse<RecommendedUsersResponse>> =
            Observer {
                if (it.isSuccess &&
                    it.data!!.recommendedUsers.isNotEmpty()
                ) {
                    // Puts the card near the fourth post, or by the last one for short feeds. With
                    // 10 posts pos is 3, and with 2 posts it is 1. The caller only arrives here
                    // with a non-empty list, so pos is never negative.
                    val pos = min(3, postList.size - 1)
                    val feedPostObj = FeedPost()
                    // onContactUploadFinished uses this fixed id to find the card again.
                    feedPostObj.id = "recommendUserInFollowFeed"
                    feedPostObj.type = PostType.TYPE_FOLLOW
                    feedPostObj.createdAt = System.currentTimeMillis()
                    feedPostObj.recommendUserList = it.data!!.recommendedUsers
                    // Placeholder creator with empty fields, since the card has no real author.
                    feedPostObj.creator =
                        Creator("", "", "", "", false, null, null, null, null)
                    // Replaces the time set above with one millisecond before the post at pos, so
                    // by creation time the card comes right after that post.
                    feedPostObj.createdAt = postList[pos].createdAt - 1
                    viewModel.updatePost(feedPostObj)
                }
            }

        // Each refresh adds a new observation tied to the view lifecycle.
        chatViewModel.getNewRecommendedUserList(
            RecommendedUserEntry.FollowFeed,
            hasContactPermission()
        ).observe(viewLifecycleOwner, recommendedUserObserver)
    }

    /**
     * 无关注动态时，推荐用户接口返回后直接作为rv的adapter
     */
    private fun geRecommendedUserWithOutPost() {
        val recommendedUserObserver: Observer<MyResponse<RecommendedUsersResponse>> =
            Observer { recommendedUserResponse ->
                if (recommendedUserResponse.isSuccess &&
                    (recommendedUserResponse.data?.recommendedUsers?.isNotEmpty() == true)
                ) {
                    // Built only when the recommendation call succeeds with a non-empty list.
                    // Failures and empty lists leave the current adapter in place.
                    recommendUserAdapter = FollowRecommendUserAdapter(
                        chatViewModel,
                        this,
                        hasContactPermission(),
                        recommendedUserResponse.data?.recommendedUsers,
                        object : ItemViewClickListener() {
                            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                                Xlog.d("onEvent():event = [$event], param1 = [$param1], param2 = [$param2]")
                                // Dispatches on the event string. Any other event is only logged.
                                when (event) {
                                    "ProfileClick" -> {
                                        // param1 must be a RecommendUser and param2 an Int, or the
                                        // casts throw.
                                        RecommendUserWidgetView.avatarClick(
                                            chatViewModel,
                                            this@PostFeedFollowFragment,
                                            param1 as RecommendUser,
                                            (param2 as Int),
                                            RecommendedUserEntry.FollowFeedEmpty,
                                            false,
                                        )
                                    }

                                    "SeeAllClick" -> {
                                        addFragment(
                                            R.id.container,
                                            AllRecommendUserFragment.newInstance(
                                                RecommendedUserEntry.FollowFeedEmpty
                                            )
                                        )
                                        Tracker.logEvent(
                                            "recommendation_seeAllClick", "source",
                                            RecommendedUserEntry.FollowFeedEmpty.name
                                        )
                                    }
                                    "FindClick" -> {
                                        Tracker.logEvent(
                                            "contacts_clickFindFriends", "source",
                                            RecommendedUserEntry.FollowFeedEmpty.name
                                        )
                                        // Asks for contacts permission with upload and a popup
                                        // enabled.
                                        requestContactsPermission(
                                            RecommendedUserEntry.FollowFeedEmpty.name,
                                            needUpload = true,
                                            needPop = true
                                        )
                                    }
                                }
                            }
                        }
                    )

                    // Replaces whatever adapter the recycler had, so the screen shows
                    // recommendations instead of posts.
                    requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed)
                        .setAdapter(recommendUserAdapter)
                }
            }

        chatViewModel.getNewRecommendedUserList(
            RecommendedUserEntry.FollowFeedEmpty,
            hasContactPermission()
        ).observe(viewLifecycleOwner, recommendedUserObserver)
    }

    override fun onResume() {
        super.onResume()
        // Logs impressions again each time the fragment returns to the foreground.
        tryImpressionUsers()
    }

    // 捕获impression事件
    fun tryImpressionUsers() {
        if (recommendUserAdapter != null) {
            // Assumes the recycler uses a LinearLayoutManager. Any other manager makes this cast
            // throw.
            val layoutManager =
                requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            recommendUserAdapter?.userList?.forEachIndexed { index, user ->
                if (firstVisibleItemPosition <= index + 1 && index + 1 <= lastVisibleItemPosition) {
                    recommendUserAdapter!!.trackRecommendUserImpression(user)
                }
            }
        }
    }

    override fun onContactUploadFinished(isSuccess: Boolean) {
        super.onContactUploadFinished(isSuccess)

        // The loading indicator is hidden on the first emission, before the data is checked.
        showLoading()
        chatViewModel.getNewRecommendedUserList(
            RecommendedUserEntry.FollowFeed,
            hasContactPermission(),
        ).observe(viewLifecycleOwner) {
            hideLoading()
            // A response without data leaves both the list and the card unchanged.
            val recommendedUsers = it.data?.recommendedUsers ?: return@observe
            // The adapter now in place decides the update path: the full recommendation list, or
            // the card inside the post feed.
            if (requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).adapter is FollowRecommendUserAdapter) {
                // The permission flag is refreshed together with the users so the rows reflect the
                // new contact access.
                recommendUserAdapter?.hasPermission = hasContactPermission()
                recommendUserAdapter?.userList = recommendedUsers
                recommendUserAdapter?.notifyDataSetChanged()
            } else if (requireView().findViewById<ExoPlayerRecyclerView>(R.id.rv_post_feed).adapter is PostFeedAdapter) {
                // If the feed never got the card, for example because recommendations were empty
                // at refresh, nothing is updated.
                val post = viewModel.getPost("recommendUserInFollowFeed")
                if (post != null) {
                    post.recommendUserList = recommendedUsers
                    viewModel.updatePost(post)
                }
            }
        }
    }
}
