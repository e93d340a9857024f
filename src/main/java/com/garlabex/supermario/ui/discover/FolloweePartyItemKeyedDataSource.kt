/*
 * Loads the followee party list page by page for the paging library, tracking position with an
 * offset counter rather than item keys. loadInitial and loadAfter both request ten rooms at the
 * current offset, advance the offset by the number returned, and reset it to zero on an empty or
 * missing page, which stops further appends. Progress goes out through two LiveData streams:
 * firstNetworkState for the first page and for list completion, networkState for later pages.
 */
package com.garlabex.supermario.ui.discover

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.question.paging.NetworkState
import com.garlabex.supermario.remote.PartyRemote
import com.garlabex.supermario.remote.RecommendRoom
import com.garlabex.supermario.remote.RecommendRoomListResponse

class FolloweePartyItemKeyedDataSource : ItemKeyedDataSource<String, RecommendRoom>() {

    /**
     * State of each append request: LOADING, then LOADED, ALL_LOADED or FAILED.
     */
    val networkState = MutableLiveData<NetworkState>()
    val firstNetworkState = MutableLiveData<NetworkState>()
    /**
     * Number of rooms received so far and the start of the next request; zero means nothing is
     * loaded yet or the end was reached. Both loaders share it, and it persists across calls on
     * the same instance.
     */
    var offset: Int = 0

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<RecommendRoom>) {
        firstNetworkState.postValue(NetworkState.LOADING)

        // Starts from the current offset, not from zero, with a fixed page size of ten.
        PartyRemote.partyAPI.getFolloweeRoomPaging(offset, 10)
            .enqueue(object : BaseCallback<RecommendRoomListResponse>() {
                override fun onSuccess(data: RecommendRoomListResponse?) {
                    super.onSuccess(data)
                    if (data != null && data.rooms?.isNotEmpty() == true) {
                        offset += data.rooms.size
                    } else {
                        offset = 0
                    }

                    // Example: a first page of 10 rooms moves offset from 0 to 10 and posts
                    // LOADED; an empty room list posts NO_DATA; a null body or null room list
                    // posts ALL_LOADED.
                    if (offset == 0) {
                        if (data != null && data.rooms?.isEmpty() == true) {
                            firstNetworkState.postValue(NetworkState.NO_DATA)
                        } else {
                            firstNetworkState.postValue(NetworkState.ALL_LOADED)
                        }
                    } else {
                        firstNetworkState.postValue(NetworkState.LOADED)
                    }

                    // Nothing is passed to the callback when the body or its room list is null.
                    data?.rooms?.let { callback.onResult(it) }
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    firstNetworkState.postValue(NetworkState.FAILED)
                }
            })
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<RecommendRoom>) {
        networkState.postValue(NetworkState.LOADING)

        // Offset 0 follows an empty or missing page, so no request is made here.
        if (offset > 0) PartyRemote.partyAPI.getFolloweeRoomPaging(offset,10).enqueue(object : BaseCallback<RecommendRoomListResponse>() {
            override fun onSuccess(data: RecommendRoomListResponse?) {
                super.onSuccess(data)
                if (data != null && data.rooms?.isNotEmpty() == true) {
                    offset += data.rooms.size
                    networkState.postValue(NetworkState.LOADED)
                } else {
                    // The end of the list is posted to both streams, so observers of the first
                    // page learn of it too.
                    offset = 0
                    networkState.postValue(NetworkState.ALL_LOADED)
                    firstNetworkState.postValue(NetworkState.ALL_LOADED)
                }

                data?.rooms?.let { callback.onResult(it) }
            }

            override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                super.onFailed(code, errorBody)
                networkState.postValue(NetworkState.FAILED)
            }
        })
    }


    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<RecommendRoom>) {

    }

    override fun getKey(item: RecommendRoom): String {
        // The key is the room id, but loadAfter pages by offset and does not read params.key.
        return item.room.id
    }
}
