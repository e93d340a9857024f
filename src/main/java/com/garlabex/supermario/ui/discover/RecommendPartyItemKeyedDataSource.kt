/*
 * Feeds a paging list from the recommended-rooms endpoint. The item key (the room id) is never
 * sent to the server, only the action string. loadInitial and loadAfter share one seenRoomIds set
 * and one allLoaded flag, so each room id appears once across all pages and loading stops after a
 * batch that is empty once filtered. First-page progress goes to firstNetworkState and later pages
 * report to networkState, so the screen can show the two differently.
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

/**
 * Recommended rooms of one category. The server keeps the paging position: the first load asks with
 * action "refresh", later loads with "loadMore". Rooms already listed are dropped, and a batch
 * with no new room ends the list.
 */
class RecommendPartyItemKeyedDataSource(
    private val category: String?,
    private val miniOnboarding: Boolean
) : ItemKeyedDataSource<String, RecommendRoom>() {

    val networkState = MutableLiveData<NetworkState>()
    val firstNetworkState = MutableLiveData<NetworkState>()
    private var allLoaded = false
    /**
     * Holds the room ids already handed to the list. add returns false for a repeat, which is how
     * both filters drop duplicates.
     */
    private val seenRoomIds = HashSet<String>()

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<RecommendRoom>) {
        firstNetworkState.postValue(NetworkState.LOADING)
        PartyRemote.partyAPI.getRecommendedRooms(category, "refresh", miniOnboarding)
            .enqueue(object : BaseCallback<RecommendRoomListResponse>() {
                override fun onSuccess(data: RecommendRoomListResponse?) {
                    super.onSuccess(data)
                    val rooms = (data?.rooms ?: emptyList()).filter { seenRoomIds.add(it.room.id) }
                    // An empty first page ends the list at once, so loadAfter never asks the
                    // server.
                    allLoaded = rooms.isEmpty()
                    firstNetworkState.postValue(if (rooms.isEmpty()) NetworkState.NO_DATA else NetworkState.LOADED)
                    callback.onResult(rooms)
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    firstNetworkState.postValue(NetworkState.FAILED)
                }
            })
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<RecommendRoom>) {
        // Once a batch has come back empty, the server is not asked again and this callback is
        // never called.
        if (allLoaded) return
        networkState.postValue(NetworkState.LOADING)
        PartyRemote.partyAPI.getRecommendedRooms(category, "loadMore", miniOnboarding)
            .enqueue(object : BaseCallback<RecommendRoomListResponse>() {
                override fun onSuccess(data: RecommendRoomListResponse?) {
                    super.onSuccess(data)
                    val rooms = (data?.rooms ?: emptyList()).filter { seenRoomIds.add(it.room.id) }
                    allLoaded = rooms.isEmpty()
                    // A batch whose rooms were all seen before counts as the end. For example,
                    // five rooms that repeat earlier ids leave an empty list, which posts
                    // ALL_LOADED.
                    networkState.postValue(if (allLoaded) NetworkState.ALL_LOADED else NetworkState.LOADED)
                    callback.onResult(rooms)
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    networkState.postValue(NetworkState.FAILED)
                }
            })
    }

    /**
     * Only forward paging is offered, so pages before the first one are never requested.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<RecommendRoom>) {}

    override fun getKey(item: RecommendRoom): String = item.room.id
}
