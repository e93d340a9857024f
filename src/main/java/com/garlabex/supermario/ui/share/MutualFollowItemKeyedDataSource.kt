/*
 * Loads the current user's mutual follows from FeedRemote page by page, using an integer offset as
 * the page cursor rather than item keys. loadInitial and loadAfter share that offset. Each
 * non-empty response advances it by one, and an empty or missing list resets it to 0, which stops
 * further loadAfter requests. networkState reports progress of the initial load, while
 * firstNetworkState tells whether that first load failed, returned nothing or succeeded.
 */
package com.garlabex.supermario.ui.share

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource

import com.garlabex.common.CommonModule
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.feed.remote.Follower
import com.garlabex.feed.remote.MutualFollowerListResponse
import com.garlabex.question.paging.NetworkState

class MutualFollowItemKeyedDataSource :
    ItemKeyedDataSource<String, Follower>() {


    /**
     * Page index sent to getMutualFollowList, where 0 both starts paging and marks that no further
     * page is requested.
     */
    var offset: Int = 0
    val networkState = MutableLiveData<NetworkState>()
    val firstNetworkState = MutableLiveData<NetworkState>()


    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<Follower>
    ) {
        networkState.postValue(NetworkState.LOADING)
        FeedRemote.postApi
            .getMutualFollowList(CommonModule.getUserId()!!, offset).enqueue(object :
                BaseCallback<MutualFollowerListResponse>() {
                override fun onSuccess(data: MutualFollowerListResponse?) {
                    super.onSuccess(data)
                    // Example: 20 items received at offset 0 move offset to 1 for the next
                    // loadAfter, and an empty list sets it back to 0.
                    if ((data?.mutualFollows?.size ?: 0) > 0) {
                        offset++
                    } else {
                        offset = 0
                    }
                    // offset is 0 here only when the response had no items, and a null body or
                    // list still posts LOADED because the check needs an actual empty list.
                    if (offset == 0) {
                        if (data?.mutualFollows?.isEmpty() == true) {
                            firstNetworkState.postValue(NetworkState.NO_DATA)
                        } else {
                            firstNetworkState.postValue(NetworkState.LOADED)
                        }
                    } else {
                        firstNetworkState.postValue(NetworkState.LOADED)
                    }
                    // A null list leaves onResult uncalled.
                    data?.mutualFollows?.let {
                        callback.onResult(it)
                    }
                    networkState.postValue(NetworkState.LOADED)
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    // On failure the loading indicator is cleared, and firstNetworkState carries
                    // FAILED.
                    networkState.postValue(NetworkState.LOADED)
                    firstNetworkState.postValue(NetworkState.FAILED)
                }
            })
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<Follower>) {
        // offset 0 means the previous response was empty, so no request is made and the list stops
        // growing.
        if (offset > 0) {
            FeedRemote.postApi
                .getMutualFollowList(CommonModule.getUserId()!!, offset).enqueue(object :
                    BaseCallback<MutualFollowerListResponse>() {
                    override fun onSuccess(data: MutualFollowerListResponse?) {
                        super.onSuccess(data)
                        if ((data?.mutualFollows?.size ?: 0) > 0) {
                            offset++
                        } else {
                            offset = 0
                        }
                        data?.mutualFollows?.let {
                            callback.onResult(it)
                        }
                    }

                    override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                        super.onFailed(code, errorBody)
                    }
                })
        }
    }

    /**
     * Item keys are follower ids, though page loading ignores params.key and relies on offset.
     */
    override fun getKey(item: Follower): String = item.id

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<Follower>) {
    }
}
