/*
 * Loads lucky-draw history in pages from the remote API, using a page counter held in this source
 * rather than the item key. loadInitial requests the current page and moves networkState from
 * LOADING to LOADED or FAILED. loadAfter requests more only while page is above 0. A non-empty
 * response moves page forward by one, and an empty one resets it to 0, which stops further
 * loadAfter requests.
 */
package com.garlabex.supermario.ui.gift.lucky.remote

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource

import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.question.paging.NetworkState
import com.garlabex.supermario.remote.LuckyDrawHistory
import com.garlabex.supermario.remote.LuckyDrawHistoryResponse
import com.garlabex.supermario.remote.PartyRemote

class LuckyDrawHistoryItemKeyedDataSource : ItemKeyedDataSource<String, LuckyDrawHistory>() {
    val networkState = MutableLiveData<NetworkState>()
    /**
     * The next page to request, shared by loadInitial and loadAfter; every new source starts at 0.
     */
    var page = 0
    var limit = 10
    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<LuckyDrawHistory>
    ) {
        networkState.postValue(NetworkState.LOADING)
        PartyRemote.partyAPI.getLuckDrawHistory(page, limit).enqueue(
            object : BaseCallback<LuckyDrawHistoryResponse>() {
                override fun onSuccess(data: LuckyDrawHistoryResponse?) {
                    super.onSuccess(data)
                    // Example: a first load with 10 draws moves page from 0 to 1, so loadAfter
                    // asks for page 1; if page 1 comes back empty, page returns to 0.
                    if ((data?.draws?.size ?: 0) > 0) {
                        page += 1
                    } else {
                        page = 0
                    }
                    // When draws is null the callback is never called for this load.
                    data?.draws?.let {
                        callback.onResult(it)
                    }
                    networkState.postValue(NetworkState.LOADED)
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    // FAILED clears the loading state too.
                    networkState.postValue(NetworkState.FAILED)
                }
            })
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<LuckyDrawHistory>
    ) {
        // A page of 0 means the last response was empty, so nothing is requested and the callback
        // is not called.
        if (page > 0) {
            PartyRemote.partyAPI.getLuckDrawHistory(page, limit).enqueue(
                object : BaseCallback<LuckyDrawHistoryResponse>() {
                    override fun onSuccess(data: LuckyDrawHistoryResponse?) {
                        super.onSuccess(data)
                        if ((data?.draws?.size ?: 0) > 0) {
                            page += 1
                        } else {
                            page = 0
                        }
                        data?.draws?.let {
                            callback.onResult(it)
                        }
                    }

                    override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                        super.onFailed(code, errorBody)
                    }
                })
        }

    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<LuckyDrawHistory>
    ) {

    }

    /**
     * The key is the creation time as text; requests are driven by page, not by this key.
     */
    override fun getKey(item: LuckyDrawHistory): String {
        return java.lang.String.valueOf(item.createdTime)
    }
}
