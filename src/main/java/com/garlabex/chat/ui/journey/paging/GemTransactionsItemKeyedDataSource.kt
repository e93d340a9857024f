/*
 * Loads gem transactions from chatApi page by page, using its own page counter and a limit of 10
 * rather than the paging keys or sizes. loadInitial posts the network state and an item count
 * around its request. loadAfter fetches only while page is above 0, and an empty response resets
 * page to 0, which stops further loads. loadBefore does nothing, so the list only grows forward.
 */
package com.garlabex.chat.ui.journey.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import com.garlabex.chat.remote.ChatRemote
import com.garlabex.chat.remote.bean.GemTransaction
import com.garlabex.chat.remote.bean.GemTransactionListResponse
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.question.paging.NetworkState

class GemTransactionsItemKeyedDataSource : ItemKeyedDataSource<String, GemTransaction>() {

    /**
     * Page starts at 0 and each non-empty response advances it; for example, an initial load of 10
     * items sets it to 1, so the next loadAfter asks for page 1.
     */
    var page = 0

    var limit = 10

    val networkState = MutableLiveData<NetworkState>()

    val itemCountLive = MutableLiveData<Int>()

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<GemTransaction>
    ) {
        networkState.postValue(NetworkState.LOADING)


        ChatRemote.chatApi.getGemTransactions(
            page, limit
        ).enqueue(object : BaseCallback<GemTransactionListResponse>() {
            override fun onSuccess(data: GemTransactionListResponse?) {
                super.onSuccess(data)

                // This posts null when either the response or its list is null.
                itemCountLive.postValue(data?.walletTransactions?.size)

                val count = if (data != null && data.walletTransactions != null) {
                    data.walletTransactions.size
                } else {
                    0
                }

                // If the first load is empty, page stays at 0 and loadAfter never makes a request.
                if (count > 0) {
                    page++
                } else {
                    page = 0
                }

                data?.walletTransactions?.let {
                    callback.onResult(
                        it
                    )
                }
                // LOADED is posted after the results are handed to the callback, and the fragment
                // then reads the adapter's count to decide on the tip.
                networkState.postValue(NetworkState.LOADED)
            }

            // Failure reports FAILED with a count of 0; the loader hides all the same.
            override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                super.onFailed(code, errorBody)
                networkState.postValue(NetworkState.FAILED)
                itemCountLive.postValue(0)
            }
        })

    }

    /**
     * ItemKeyedDataSource needs a key for each item, taken here from createdTime as text. Paging
     * passes it to loadAfter as params.key, but the request does not send it.
     */
    override fun getKey(item: GemTransaction): String = item.createdTime.toString()

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<GemTransaction>) {

        // Page 0 here means the last response was empty, so no request is made and the list ends.
        if (page > 0) {

            ChatRemote.chatApi.getGemTransactions(
                page,
                limit
            ).enqueue(object : BaseCallback<GemTransactionListResponse>() {
                override fun onSuccess(data: GemTransactionListResponse?) {
                    super.onSuccess(data)
                    val count = if (data != null && data.walletTransactions != null) {
                        data.walletTransactions.size
                    } else {
                        0
                    }
                    // Example: a request for page 2 that returns 0 items sets page to 0, and later
                    // loadAfter calls then skip the request.
                    if (count > 0) {
                        page++
                    } else {
                        page = 0
                    }
                    data?.walletTransactions?.let {
                        callback.onResult(
                            it
                        )
                    }

                }

                // A failed next-page load posts no network state, so the fragment's loader and tip
                // stay as they were.
                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                }
            })
        }
    }

    /**
     * With this left empty, items are never added in front of the first loaded page.
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<GemTransaction>
    ) {

    }
}
