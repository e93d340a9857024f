/*
 * Fetches the likes list in pages of 10 and merges each page into one list with no repeated
 * profiles, published through `pagedListLive`. `networkState` reports progress.
 * `initLikesResponse` reports only the outcome of a `loadMore(true)` call, which resets the page
 * and the merged list. Calls made while a request is in flight are ignored.
 */
package com.garlabex.amour.like

import androidx.lifecycle.MutableLiveData

import com.garlabex.amour.remote.AmourRemote
import com.garlabex.amour.remote.SwipeLike
import com.garlabex.amour.remote.SwipeLikesResponse
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState

class LikesPagedSource {
    /**
     * Zero-based page index. It advances after a non-empty page and goes back to 0 after an empty
     * one.
     */
    private var page = 0
    @Volatile
    private var isLoading = false
    /**
     * Profile id mapped to its first like, used to skip repeats across pages.
     */
    private var listKeyMap = LinkedHashMap<String, SwipeLike>()
    private var pagedList = ArrayList<SwipeLike>()
    val networkState = MutableLiveData<NetworkState>()
    val initLikesResponse = MutableLiveData<MyResponse<SwipeLikesResponse>>()
    var pagedListLive = MutableLiveData<ArrayList<SwipeLike>>()

    fun loadMore(isFirst: Boolean = false) {
        Xlog.d("loadMore():page = [$page],networkState = ${networkState.value}")
        // Both flags are checked because `postValue` updates `networkState` asynchronously, so its
        // value may still be stale just after this call.
        if (isLoading || networkState.value == NetworkState.LOADING) {
            return
        }

        if (isFirst) {
            page = 0
            // New instances rather than clearing, so a list already posted to observers is not
            // emptied.
            listKeyMap = LinkedHashMap()
            pagedList = ArrayList()
        }
        isLoading = true
        networkState.postValue(NetworkState.LOADING)
        AmourRemote.amourAPI.getSwipeLikes(page, 10).enqueue(object : BaseCallback<SwipeLikesResponse>() {
            override fun onSuccess(data: SwipeLikesResponse?) {
                super.onSuccess(data)
                isLoading = false
                if ((data?.matchLikes?.size ?: 0) > 0) {
                    page++
                    networkState.postValue(NetworkState.LOADED)
                } else {
                    // After an empty page the next `loadMore` asks for page 0 again. Profiles it
                    // returns that are already known are dropped by `listKeyMap`.
                    page = 0
                    networkState.postValue(NetworkState.NO_DATA)
                }
                // skip profiles already loaded on an earlier page
                data?.matchLikes?.forEach {
                    // A like whose profile id is null throws here.
                    if (!listKeyMap.containsKey(it.profile.id!!)) {
                        listKeyMap[it.profile.id!!] = it
                        pagedList.add(it)
                    }
                }
                // Later pages post the same list instance again, now grown.
                pagedListLive.postValue(pagedList)
                if (isFirst) {
                    initLikesResponse.postValue(MyResponse(true, data))
                }
            }

            // `page` is left unchanged, so the next call retries the same page.
            override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                super.onFailed(code, errorBody)
                isLoading = false
                networkState.postValue(NetworkState.FAILED)
                if (isFirst) {
                    initLikesResponse.postValue(MyResponse(false, null))
                }
            }
        })
    }

}
