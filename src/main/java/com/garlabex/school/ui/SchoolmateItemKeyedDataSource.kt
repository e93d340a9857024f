/*
 * Loads schoolmates page by page from one of two SchoolRemote endpoints, chosen by type, and
 * passes offset to each request as a page counter. loadInitial and loadAfter share offset: each
 * non-empty page raises it by one, and an empty page resets it to zero, which stops further
 * loadAfter requests. networkState tracks every request, while firstNetworkState reports only the
 * initial load as LOADED, NO_DATA or FAILED.
 */
package com.garlabex.school.ui

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource

import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.question.paging.NetworkState
import com.garlabex.school.remote.SchoolMateListResponse
import com.garlabex.school.remote.SchoolRemote

import retrofit2.Call

class SchoolmateItemKeyedDataSource(var type: String) : ItemKeyedDataSource<String, UserProfile>() {


    /**
     * This is a page number, not an item index. getApiCall reads it when building a request, so it
     * must be updated before the next load.
     */
    var offset = 0

    val networkState = MutableLiveData<NetworkState>()
    val firstNetworkState = MutableLiveData<NetworkState>()

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<UserProfile>
    ) {

        networkState.postValue(NetworkState.LOADING)

        getApiCall().enqueue(object : BaseCallback<SchoolMateListResponse?>() {
            override fun onSuccess(data: SchoolMateListResponse?) {
                super.onSuccess(data)
                // Example: a first page of 20 schoolmates sets offset to 1, so the next loadAfter
                // requests page 1. An empty or missing list sets offset to 0.
                if (data?.schoolmates?.size ?: 0 > 0) offset += 1 else offset = 0
                if (offset == 0) {
                    // NO_DATA is posted only when the list arrived and was empty; a missing body
                    // or list still posts LOADED.
                    if (data?.schoolmates?.isEmpty() == true) {
                        firstNetworkState.postValue(NetworkState.NO_DATA)
                    } else firstNetworkState.postValue(
                        NetworkState.LOADED
                    )
                } else firstNetworkState.postValue(NetworkState.LOADED)
                data?.schoolmates?.let {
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

    private fun getApiCall(): Call<SchoolMateListResponse> {
        return if (type == SchoolmateDataSourceFactory.TYPE_DISCOVERY) SchoolRemote.getApi().getSchoolMates(offset)
        else SchoolRemote.getApi().getRoomSchoolMates(offset)
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<UserProfile>
    ) {
        // Zero means the last page came back empty, so no request is made and paging stops.
        if (offset > 0) {
            networkState.postValue(NetworkState.LOADING)
            getApiCall().enqueue(object : BaseCallback<SchoolMateListResponse?>() {
                override fun onSuccess(data: SchoolMateListResponse?) {
                    super.onSuccess(data)
                    if (data?.schoolmates?.size ?: 0 > 0) offset += 1 else offset = 0
                    data?.schoolmates?.let {
                        callback.onResult(it)
                    }
                    networkState.postValue(NetworkState.LOADED)
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    // A failed page leaves offset unchanged, so it does not advance the page
                    // count.
                    networkState.postValue(NetworkState.LOADED)
                }
            })
        }
    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<UserProfile>
    ) {

    }

    /**
     * ItemKeyedDataSource requires this key, but loadAfter ignores it and pages by offset; id!!
     * throws for a profile without an id.
     */
    override fun getKey(item: UserProfile): String {
        return item.id!!
    }
}
