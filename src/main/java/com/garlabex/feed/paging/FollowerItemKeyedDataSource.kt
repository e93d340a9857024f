/*
 * Loads a user's followers page by page for the paging library. It picks the next page with an
 * offset counter, not with item keys. loadInitial fetches the page at the current offset and
 * reports through both networkState and firstNetworkState. loadAfter fetches more pages only while
 * offset is positive. A non-empty response moves offset up by one, and an empty one sets it back
 * to zero, which stops later loadAfter calls.
 */
package com.garlabex.feed.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.feed.remote.Follower
import com.garlabex.feed.remote.FollowerListResponse
import com.garlabex.question.paging.NetworkState

class FollowerItemKeyedDataSource(
    var viewModel: PostFeedViewModel,
    var userId: String
) : ItemKeyedDataSource<String, Follower>() {
    /**
     * This is the page index sent to getMyFollowers. It is 0 before the first load and after any
     * empty page.
     */
    var offset = 0

    val networkState = MutableLiveData<NetworkState>()
    val firstNetworkState = MutableLiveData<NetworkState>()

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<Follower>
    ) {
        networkState.postValue(NetworkState.LOADING)
        FeedRemote.postApi.getMyFollowers(userId, offset)
            .enqueue(object : BaseCallback<FollowerListResponse>() {
                override fun onSuccess(data: FollowerListResponse?) {
                    super.onSuccess(data)
                    if ((data?.followers?.size ?: 0) > 0) {
                        offset++
                    } else {
                        offset = 0
                    }
                    // offset is zero here only when the page was empty or missing. An empty list
                    // posts NO_DATA, while a null body or a null list falls through to LOADED.
                    if (offset == 0) {
                        if (data?.followers?.isEmpty() == true) {
                            firstNetworkState.postValue(NetworkState.NO_DATA)
                        } else {
                            firstNetworkState.postValue(NetworkState.LOADED)
                        }
                    } else {
                        firstNetworkState.postValue(NetworkState.LOADED)
                    }

                    data?.followers?.apply {
                        callback.onResult(this)
                    }
                    networkState.postValue(NetworkState.LOADED)
                }

                // On failure, firstNetworkState reports FAILED and networkState leaves LOADING,
                // but offset stays as it was.
                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    networkState.postValue(NetworkState.LOADED)
                    firstNetworkState.postValue(NetworkState.FAILED)
                }
            })
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<Follower>) {
        // A zero offset means the last page came back empty, so no request is made and callback is
        // not called.
        if (offset > 0) {
            networkState.postValue(NetworkState.LOADING)
            FeedRemote.postApi.getMyFollowers(userId, offset)
                .enqueue(object : BaseCallback<FollowerListResponse>() {
                    override fun onSuccess(data: FollowerListResponse?) {
                        super.onSuccess(data)
                        if ((data?.followers?.size ?: 0) > 0) {
                            offset++
                        } else {
                            offset = 0
                        }
                        data?.followers?.apply {
                            callback.onResult(this)
                        }
                        networkState.postValue(NetworkState.LOADED)
                    }

                    // A failed later page only ends the loading state. offset is unchanged, so a
                    // later loadAfter asks for the same page again.
                    override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                        super.onFailed(code, errorBody)
                        networkState.postValue(NetworkState.LOADED)
                    }
                })
        }
    }

    /**
     * Keys are follower ids, but the loaders ignore params.key and use offset instead.
     */
    override fun getKey(item: Follower): String {
        return item.id
    }

    /**
     * Paging only moves forward, so pages before the loaded ones are never requested.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<Follower>) {
    }
}
