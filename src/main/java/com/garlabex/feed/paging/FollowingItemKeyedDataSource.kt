/*
 * Loads the accounts a user follows in pages for the Paging library, asking getMyFollowing for one
 * page number at a time. loadInitial and loadAfter share the offset counter: each non-empty page
 * moves it up by one, and an empty page sets it to 0, which makes later loadAfter calls skip the
 * request. Request progress goes to networkState, while firstNetworkState reports only the initial
 * load's outcome, including NO_DATA.
 */
package com.garlabex.feed.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource

import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.feed.remote.Follower
import com.garlabex.feed.remote.FollowingListResponse
import com.garlabex.question.paging.NetworkState

class FollowingItemKeyedDataSource(var viewModel: PostFeedViewModel, var userId: String) :
    ItemKeyedDataSource<String, Follower>() {

    /**
     * LOADING is posted before each request and LOADED when it ends, on success or failure, so
     * this tracks activity rather than errors.
     */
    val networkState: MutableLiveData<NetworkState> = MutableLiveData()
    // Next page index; reset to 0 once a page comes back empty
    var offset = 0
    /**
     * Only loadInitial sets this, and its FAILED value is the only place a failed request is
     * reported.
     */
    val firstNetworkState: MutableLiveData<NetworkState> = MutableLiveData()

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<Follower>
    ) {
        networkState.postValue(NetworkState.LOADING)
        // Uses the current offset, so a freshly created source asks for page 0.
        FeedRemote.postApi.getMyFollowing(userId, offset).enqueue(object :
            BaseCallback<FollowingListResponse?>() {
            override fun onSuccess(data: FollowingListResponse?) {
                super.onSuccess(data)
                val responseCount = data?.following?.size ?: 0
                offset = if ((responseCount) > 0) {
                    offset + 1
                } else {
                    0
                }

                // After the update, offset is 0 only when the page had no items. An empty list
                // gives NO_DATA, while a missing list still counts as LOADED. For example, 10
                // items move offset from 0 to 1 and post LOADED.
                if (offset == 0) {
                    if (data?.following?.isEmpty() == true) {
                        firstNetworkState.postValue(NetworkState.NO_DATA)
                    } else {
                        firstNetworkState.postValue(NetworkState.LOADED)
                    }
                } else {
                    firstNetworkState.postValue(NetworkState.LOADED)
                }
                data?.following?.let {
                    callback.onResult(it)
                }
                networkState.postValue(NetworkState.LOADED)
            }

            override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                super.onFailed(code, errorBody)
                networkState.postValue(NetworkState.LOADED)
                firstNetworkState.postValue(NetworkState.FAILED)
            }
        })

    }

    /**
     * Fetches by offset and ignores params.key. Once offset is 0, this returns without making a
     * request.
     */
    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<Follower>
    ) {
        if (offset > 0) {
            networkState.postValue(NetworkState.LOADING)
            FeedRemote.postApi.getMyFollowing(userId, offset).enqueue(object :
                BaseCallback<FollowingListResponse?>() {
                override fun onSuccess(data: FollowingListResponse?) {
                    super.onSuccess(data)
                    val responseCount =
                        data?.following?.size ?: 0
                    offset = if ((responseCount) > 0) {
                        offset + 1
                    } else {
                        0
                    }

                    data?.following?.let { callback.onResult(it) }
                    networkState.postValue(NetworkState.LOADED)
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    networkState.postValue(NetworkState.LOADED)
                }
            })

        }
    }


    override fun getKey(item: Follower): String {
        return item.id
    }


    /**
     * This is empty, so paging only moves forward from the initial page.
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<Follower>
    ) {

    }
}
