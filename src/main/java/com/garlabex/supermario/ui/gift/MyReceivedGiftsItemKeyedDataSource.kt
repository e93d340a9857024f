/*
 * Gives the paging library the received gift records, fetched through
 * PartyRemote.partyAPI.getMyReceivedGift with a running offset and a count of 20. loadInitial
 * posts LOADING and sends the request. On success it passes the records on, flags emptyState for
 * an empty first reply and posts LOADED. On failure it posts FAILED. loadAfter fetches more only
 * while offset is above zero. Both loads share offset, which counts pages rather than items.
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

class MyReceivedGiftsItemKeyedDataSource : ItemKeyedDataSource<String, GiftRecord>() {
    /**
     * Page index sent to the API. For example, a first reply with 20 items sets it to 1, so the
     * next request is (1, 20). A non-empty reply then makes it 2, and an empty reply resets it to
     * 0, which stops loadAfter.
     */
    var offset = 0
    /**
     * Written only by loadInitial.
     */
    val networkState = MutableLiveData<NetworkState>()
    /**
     * Only ever posted true.
     */
    val emptyState = MutableLiveData<Boolean>()

    override fun loadInitial(
        params: LoadInitialParams<String>, callback: LoadInitialCallback<GiftRecord>
    ) {
        networkState.postValue(NetworkState.LOADING)

        // The params are not used. A freshly created source starts at offset 0.
        PartyRemote.partyAPI.getMyReceivedGift(offset, 20)
            .enqueue(object : BaseCallback<GiftRecordListResponse>() {
                override fun onSuccess(data: GiftRecordListResponse?) {
                    super.onSuccess(data)
                    // isNullOrEmpty treats a null reply and a null list the same as an empty list.
                    offset = if (!data?.giftDetails.isNullOrEmpty()) {
                        offset + 1
                    } else {
                        0
                    }
                    // Checked after offset is updated. A null reply also leaves offset at 0, but
                    // isEmpty() == true fails for it, so no empty state is flagged.
                    if (offset == 0 && data?.giftDetails?.isEmpty() == true) {
                        emptyState.postValue(true)
                    }
                    data?.giftDetails?.let {
                        callback.onResult(it)
                    }
                    // postValue is used because this callback may not run on the main thread.
                    networkState.postValue(NetworkState.LOADED)
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    // FAILED ends the loading state too, so the progress bar hides.
                    networkState.postValue(NetworkState.FAILED)
                }
            })
    }

    override fun loadAfter(
        params: LoadParams<String>, callback: LoadCallback<GiftRecord>
    ) {
        // Zero here means the last reply was empty, so no request is sent.
        if (offset > 0) {
            PartyRemote.partyAPI.getMyReceivedGift(offset, 20)
                .enqueue(object : BaseCallback<GiftRecordListResponse>() {
                    override fun onSuccess(data: GiftRecordListResponse?) {
                        super.onSuccess(data)
                        offset = if (!data?.giftDetails.isNullOrEmpty()) {
                            offset + 1
                        } else {
                            0
                        }
                        data?.giftDetails?.let {
                            callback.onResult(it)
                        }
                    }

                    // Failure leaves offset as it is and posts no network state.
                    override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                        super.onFailed(code, errorBody)
                    }
                })
        }
    }

    override fun loadBefore(
        params: LoadParams<String>, callback: LoadCallback<GiftRecord>
    ) {
        // ignored, since we only ever append to our initial load
    }

    /**
     * A new random UUID is made on every call, so an item's key is not stable. loadAfter ignores
     * params.key and pages by offset alone.
     */
    override fun getKey(item: GiftRecord): String {
        return UUID.randomUUID().toString()
    }
}
