/*
 * Pages the gift ranks received in one room from the party API into an ItemKeyedDataSource. It
 * chooses what to fetch with a page counter, not with item keys. loadInitial requests page offset
 * and reports LOADING, then LOADED or FAILED, through networkState. loadAfter continues from the
 * counter that each non-empty page advanced. Both callbacks change the shared offset, so once a
 * page returns no ranks, later loadAfter calls send no request. loadBefore does nothing, so the
 * list only grows forward.
 */
package com.garlabex.supermario.ui.gift

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource

import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.question.paging.NetworkState
import com.garlabex.supermario.remote.GiftRank
import com.garlabex.supermario.remote.GiftRankResponse
import com.garlabex.supermario.remote.PartyRemote

class GiftRankReceiverItemKeyedDataSource(var roomId: String): ItemKeyedDataSource<String, GiftRank>() {

    // Next page to request; reset to 0 once a page comes back empty
    var offset = 0
    /**
     * Posted to only by loadInitial; loadAfter never updates it.
     */
    val networkState = MutableLiveData<NetworkState>()

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<GiftRank>
    ) {
        networkState.postValue(NetworkState.LOADING)
        PartyRemote.partyAPI.getPartyReceivedGifts(roomId, offset).enqueue(
            object : BaseCallback<GiftRankResponse>() {

                override fun onSuccess(data: GiftRankResponse?) {
                    super.onSuccess(data)
                    // Example: a first page with ranks moves offset from 0 to 1, so loadAfter next
                    // asks for page 1. An empty or null list sets offset to 0, which ends paging.
                    if ((data?.ranks?.size ?: 0) > 0)
                        offset++
                    else
                        offset = 0
                    // If data or ranks is null, onResult is not called.
                    data?.ranks?.let {
                        callback.onResult(it)
                    }
                    this@GiftRankReceiverItemKeyedDataSource.networkState.postValue(NetworkState.LOADED)

                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    // FAILED clears the loading state too.
                    this@GiftRankReceiverItemKeyedDataSource.networkState.postValue(NetworkState.FAILED)
                }

            }
        )
    }

    override fun getKey(item: GiftRank): String {
        // The profile id is the key, but loadAfter ignores params.key and pages by offset.
        return item.profile.id
    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<GiftRank>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<GiftRank>
    ) {
        // Zero means the last response was empty, so no further page is requested.
        if (offset <= 0) {
            return
        }
        PartyRemote.partyAPI.getPartyReceivedGifts(roomId, offset).enqueue(
            object : BaseCallback<GiftRankResponse>() {

                override fun onSuccess(data: GiftRankResponse?) {
                    super.onSuccess(data)
                    if ((data?.ranks?.size ?: 0) > 0)
                        offset++
                    else
                        offset = 0
                    data?.ranks?.let {
                        callback.onResult(it)
                    }
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                }

            }
        )

    }
}
