/*
 * Feeds a paged list with gift records fetched twenty at a time from
 * PartyRemote.partyAPI.getMySentGift, using the mutable offset field as the page number that
 * loadInitial and loadAfter share. loadInitial reports its progress through firstNetworkState and
 * loadAfter through networkState, so observers can tell the first load apart from later appends.
 * Each successful non-empty page advances offset by one, and an empty page resets it to 0, which
 * makes loadAfter stop requesting. Loading only runs forward.
 */
package com.garlabex.supermario.ui.gift

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.question.paging.NetworkState
import com.garlabex.supermario.remote.GiftRecord
import com.garlabex.supermario.remote.GiftRecordListResponse
import com.garlabex.supermario.remote.PartyRemote
import java.util.UUID

class MySentGiftsItemKeyedDataSource : ItemKeyedDataSource<String, GiftRecord>() {

    /**
     * Page number sent to the API. It starts at 0, rises by one after each non-empty response and
     * drops back to 0 after an empty one; loadAfter only sends a request while it is above 0.
     */
    var offset = 0

    val networkState: MutableLiveData<NetworkState> = MutableLiveData<NetworkState>()
    val firstNetworkState: MutableLiveData<NetworkState> = MutableLiveData<NetworkState>()

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<GiftRecord>
    ) {
        firstNetworkState.postValue(NetworkState.LOADING)
        PartyRemote.partyAPI.getMySentGift(page = offset, limit = 20)
            .enqueue(object : BaseCallback<GiftRecordListResponse>() {

                override fun onSuccess(data: GiftRecordListResponse?) {
                    super.onSuccess(data)
                    // For example, if page 0 returns items, offset becomes 1, so the first
                    // loadAfter asks for page 1.
                    if (data?.giftDetails?.isNotEmpty() == true) {
                        offset += 1
                    } else {
                        offset = 0
                    }
                    // NO_DATA is posted only when the list came back empty; a null giftDetails
                    // makes this check false and falls through to LOADED.
                    if (offset == 0 && data?.giftDetails?.isEmpty() == true) {
                        firstNetworkState.postValue(NetworkState.NO_DATA)
                    } else {
                        firstNetworkState.postValue(NetworkState.LOADED)
                    }
                    // When giftDetails is null, callback.onResult is never called.
                    data?.giftDetails?.also { callback.onResult(it) }
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    firstNetworkState.postValue(NetworkState.FAILED)
                }
            })
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<GiftRecord>
    ) {
        networkState.postValue(NetworkState.LOADING)
        // With offset at 0, meaning the last page came back empty, no request is sent and the
        // callback is not invoked.
        if (offset > 0) {
            PartyRemote.partyAPI.getMySentGift(page = offset, limit = 20)
                .enqueue(object : BaseCallback<GiftRecordListResponse>() {
                    override fun onSuccess(data: GiftRecordListResponse?) {
                        super.onSuccess(data)
                        // A non-empty page means more may follow; an empty one posts ALL_LOADED
                        // and resets offset.
                        if (data?.giftDetails?.isNotEmpty() == true) {
                            offset += 1
                            networkState.postValue(NetworkState.LOADED)
                        } else {
                            offset = 0
                            networkState.postValue(NetworkState.ALL_LOADED)
                        }
                        data?.giftDetails?.also { callback.onResult(it) }
                    }

                    override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                        super.onFailed(code, errorBody)
                        networkState.postValue(NetworkState.FAILED)
                    }
                })
        }
    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<GiftRecord>
    ) {
    }

    /**
     * Returns a new random string on every call. loadAfter ignores params.key and pages by offset
     * instead.
     */
    override fun getKey(item: GiftRecord): String {
        return UUID.randomUUID().toString()
    }

}
