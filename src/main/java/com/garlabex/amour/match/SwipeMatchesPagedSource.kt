/*
 * Loads the user's swipe matches from the amour API ten per page and exposes them through
 * LiveData. loadMore either restarts from page 0 or continues from the current page and blocks
 * overlapping requests. On success it appends only matches whose profile id has not been seen.
 * pagedListLive holds the growing list and networkState the load status. initLikesResponse and the
 * optional callback report the outcome of a first load only.
 */
package com.garlabex.amour.match

import androidx.lifecycle.MutableLiveData

import com.garlabex.amour.remote.AmourRemote
import com.garlabex.amour.remote.SwipeMatchListResponse
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState

class SwipeMatchesPagedSource {
    /**
     * Next page index to request; it advances only when a response contains matches and falls back
     * to 0 when a page comes back empty.
     */
    var page = 0
    /**
     * Set before the request and cleared in both callbacks; it is needed besides networkState
     * because postValue delivers LOADING later, so an immediate second call would otherwise pass
     * the guard.
     */
    @Volatile
    private var loading = false
    /**
     * Keyed by profile id and kept across pages so a repeated profile is skipped; a first load
     * replaces it with an empty map.
     */
    var listKeyMap = LinkedHashMap<String, SwipeMatch>()
    val networkState = MutableLiveData<NetworkState>()
    val initLikesResponse = MutableLiveData<MyResponse<SwipeMatchListResponse>>()
    var pagedListLive = MutableLiveData<ArrayList<SwipeMatch>>()

    companion object {
        fun newInstance() =
            SwipeMatchesPagedSource()
    }


    @Synchronized
    fun loadMore(isFirst: Boolean = false, callback: ((Boolean) -> Unit)? = null) {
        Xlog.d("loadMore():page = [" + page + "],networkState = " + networkState.value)
        if (loading || networkState.value == NetworkState.LOADING) {
            return
        }
        loading = true
        if (isFirst) {
            page = 0
            listKeyMap = LinkedHashMap<String, SwipeMatch>()
        }
        networkState.postValue(NetworkState.LOADING)
        AmourRemote.amourAPI
            .getSwipeMatches(page, 10)
            .enqueue(object : BaseCallback<SwipeMatchListResponse>() {
                override fun onSuccess(data: SwipeMatchListResponse?) {
                    super.onSuccess(data)
                    loading = false
                    // A later page appends to the list object already in pagedListLive and sets it
                    // again so observers are notified; a first load starts a new list.
                    val temp = if (isFirst) {
                        arrayListOf<SwipeMatch>()
                    } else {
                        pagedListLive.value ?: arrayListOf<SwipeMatch>()
                    }

                    val addNum = data?.matches?.size ?: 0
                    if (addNum > 0) {
                        // The page advances on any non-empty response, even if every match in it
                        // is a duplicate: ten new matches give page 1 and ten items, then a page
                        // of four with one repeated profile gives page 2 and thirteen items.
                        page++
                        data?.matches?.forEach {
                            if (!listKeyMap.containsKey(it.profile!!.id!!)) {
                                listKeyMap[it.profile!!.id!!] = it
                                temp.add(it)
                            }
                        }
                        pagedListLive.value = temp
                        networkState.postValue(NetworkState.LOADED)
                    } else {
                        // An empty page resets page to 0 but keeps listKeyMap, so the next call
                        // fetches page 0 again and the dedupe drops matches already shown.
                        page = 0
                        if (isFirst) {
                            pagedListLive.value = temp
                        }
                        networkState.postValue(NetworkState.NO_DATA)
                    }

                    if (isFirst) {
                        callback ?.invoke(true)
                        initLikesResponse.postValue(MyResponse(true, data))
                    }
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    loading = false
                    networkState.postValue(NetworkState.FAILED)
                    if (isFirst) {
                        callback ?.invoke(false)
                        initLikesResponse.postValue(MyResponse(false, null))
                    }
                }
            })
    }
}
