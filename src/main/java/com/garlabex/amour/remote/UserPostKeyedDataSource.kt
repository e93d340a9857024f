/*
 * Pages through one user's posts. The first page comes from the posts already on the profile, and
 * later pages come from the remote feed by offset. Every post goes through filterPost, which drops
 * ids already seen in postIdMap and, when censorship is on, posts whose description contains a
 * keyword.
 */
package com.garlabex.amour.remote

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource

import com.garlabex.chat.util.KeywordCensorship
import com.garlabex.common.RemoteConfig
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.feed.FeedPost
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.feed.remote.UserPostResponse
import com.garlabex.question.paging.NetworkState

class UserPostKeyedDataSource(var user: UserProfile, var viewModel: PostFeedViewModel) :
		ItemKeyedDataSource<String, FeedPost>() {

	var offset = 0
	val networkState = MutableLiveData<NetworkState>()
	val loadMoreState = MutableLiveData<NetworkState>()
	var postIdMap: HashMap<String, String> = java.util.HashMap()


	override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<FeedPost>) {

		val data: List<FeedPost>? = user.posts?.filter { filterPost(it) }
		if (data != null) {
			callback.onResult(data)
		}

	}

	fun filterPost(post: FeedPost): Boolean {
		// Duplicates are rejected before the keyword scan, and only posts that pass are recorded.
		if (postIdMap.containsKey(post.id))
			return false

		if (RemoteConfig.getKeywordCensorship()) {
			for (keyword in KeywordCensorship.keywords) {
				if (post.description?.contains(keyword) == true) {
					Xlog.w("filterPost():text=${post.description},keyword=$keyword")
					return false
				}
			}
		}

		postIdMap[post.id] = post.id
		return true
	}

	override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<FeedPost>) {
		Xlog.d("loadAfter():(user.posts?.size?:0) = [${user.posts?.size ?: 0}], (user.posts?.size?:0)<4 = [${(user.posts?.size ?: 0) < 4}]")
		// With fewer than 4 posts on the profile, the initial page is treated as complete.
		if ((user.posts?.size ?: 0) < 4) {
			//如果帖子数量小于4，不加载下一页
			return
		}

		loadMoreState.postValue(NetworkState.LOADING)
		FeedRemote.postApi
				.pullUserPostFeed(user.id!!, offset)
				.enqueue(object : BaseCallback<UserPostResponse>() {
					override fun onSuccess(data: UserPostResponse?) {
						super.onSuccess(data)
						val list = data?.posts?.filter { filterPost(it) } ?: emptyList()
						callback.onResult(list)
						if (list.isNotEmpty()) {
							// offset counts fetched pages, not items, and each non-empty page adds
							// one.
							offset++
							loadMoreState.postValue(NetworkState.LOADED)
						} else {
							// A page whose posts were all filtered out also counts as empty and
							// ends paging.
							offset = 0
							loadMoreState.postValue(NetworkState.ALL_LOADED)
						}
					}

					override fun onFailed(code: Int?, errorBody: ErrorBody?) {
						super.onFailed(code, errorBody)
						// A failure reports LOADED rather than a separate error state.
						loadMoreState.postValue(NetworkState.LOADED)
					}
				})

	}

	override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<FeedPost>) {

	}

	override fun getKey(item: FeedPost): String {
		return item.id
	}

	override fun invalidate() {
		super.invalidate()
		// Clearing the offset and the seen ids lets a reload start again from the first page.
		offset = 0
		postIdMap.clear()

		loadMoreState.postValue(NetworkState.LOADED)
	}


}
