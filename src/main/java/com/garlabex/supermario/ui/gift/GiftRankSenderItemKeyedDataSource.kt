/*
 * Pages the gifts sent in one room from the party API, using the same page-counter scheme as the
 * receiver source. loadInitial fetches page offset and reports LOADING, then LOADED or FAILED.
 * loadAfter keeps requesting pages while the shared offset stays above zero. emptyState is set to
 * true when the first page comes back as an empty list, so the UI can show a no-data view.
 * loadBefore does nothing.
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

class GiftRankSenderItemKeyedDataSource(var roomId: String): ItemKeyedDataSource<String, GiftRank>() {

    // Next page to request; reset to 0 once a page comes back empty
    var offset = 0
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Only ever posted true, and only from loadInitial.
     */
    val emptyState = MutableLiveData<Boolean>()

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<GiftRank>
    ) {
        networkState.postValue(NetworkState.LOADING)
        PartyRemote.partyAPI.getPartySentGifts(roomId, offset).enqueue(
            object : BaseCallback<GiftRankResponse>() {

                override fun onSuccess(data: GiftRankResponse?) {
                    super.onSuccess(data)
                    if ((data?.ranks?.size ?: 0) > 0)
                        offset++
                    else
                        offset = 0
                    // After the branch above, offset is 0 only if the page had no ranks. The
                    // isEmpty check then tells an empty list from a null one, so a null response
                    // does not set emptyState.
                    if (offset == 0) {
                        if (data?.ranks?.isEmpty() == true) {
                            emptyState.postValue(true)
                        }
                    }
                    data?.ranks?.let {
                        callback.onResult(it)
                    }
                    this@GiftRankSenderItemKeyedDataSource.networkState.postValue(NetworkState.LOADED)

                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    // FAILED clears the loading state too.
                    this@GiftRankSenderItemKeyedDataSource.networkState.postValue(NetworkState.FAILED)
                }

            }
        )
    }

    override fun getKey(item: GiftRank): String {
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
        // Stops paging once a page came back empty. Example: full pages 0 and 1 leave offset at 2,
        // and an empty page 2 resets it to 0.
        if (offset <= 0) {
            return
        }
        PartyRemote.partyAPI.getPartySentGifts(roomId, offset).enqueue(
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
