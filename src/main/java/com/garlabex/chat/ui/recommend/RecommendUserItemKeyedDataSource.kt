/*
 * Pages recommended users from a remote endpoint for the Paging library, keying each item by its
 * user id while the requests move forward by a numeric offset. loadInitial fetches the first page
 * and reports progress on firstNetworkState. loadAfter fetches later pages from the same offset
 * and reports on networkState. Both share profileCache, so a user already delivered is dropped
 * from later pages, and loadBefore is empty, so the list only grows forward.
 */
package com.garlabex.chat.ui.recommend

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource

import com.garlabex.chat.remote.recommend.RecommendRemote
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.remote.recommend.RecommendedUsersResponse
import com.garlabex.common.db.recommend.RecommendUser
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.question.paging.NetworkState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecommendUserItemKeyedDataSource(var entry: RecommendedUserEntry,
        var userId: String? = null, var reason: String? = null)
    : ItemKeyedDataSource<String, RecommendUser>() {

    /**
     * Takes the key from the item's user id and throws if that id is null.
     */
    override fun getKey(item: RecommendUser): String = item.user.id!!

    /**
     * Counts the users received so far and is sent as the start of the next request. It is set
     * back to 0 when a response has no users, which also stops loadAfter from requesting again.
     */
    var offset: Int = 0
    val networkState = MutableLiveData<NetworkState>()
    val firstNetworkState = MutableLiveData<NetworkState>()
    var profileCache: HashMap<String, RecommendUser> = HashMap()
    /**
     * Each loadAfter call takes a new number from this counter, so a delayed LOADED post can tell
     * whether a newer request has started since.
     */
    @Volatile
    private var loadAfterCount: Int = 0

    override fun loadInitial(params: LoadInitialParams<String>,
            callback: LoadInitialCallback<RecommendUser>) {
        firstNetworkState.postValue(NetworkState.LOADING)
        // Emptied on every initial load so that duplicate filtering starts over with the new list.
        profileCache.clear()
        RecommendRemote.recommendAPI.getNewRecommendedUsers(entry.apiPath, true, offset,
                userId, reason).enqueue(object : BaseCallback<RecommendedUsersResponse>() {
            override fun onSuccess(data: RecommendedUsersResponse?) {
                super.onSuccess(data)
                val items = data?.recommendedUsers
                if (items?.isNotEmpty() == true) {
                    // For example, an offset of 0 with 20 returned users becomes 20, and the next
                    // page is asked for from 20.
                    offset += items.size
                } else {
                    offset = 0
                }

                // After the update, offset is 0 only when the list was null or empty. NO_DATA is
                // posted only for a present but empty list, and a null list still gets LOADED.
                if (offset == 0) {
                    if (items?.isEmpty() == true) {
                        firstNetworkState.postValue(NetworkState.NO_DATA)
                    } else {
                        firstNetworkState.postValue(NetworkState.LOADED)
                    }
                } else {
                    firstNetworkState.postValue(NetworkState.LOADED)
                }
                // With a null list the callback is never called, so the initial load receives no
                // result.
                if (items != null) {
                    // Skip users already delivered by an earlier page
                    val newUsers: MutableList<RecommendUser> = ArrayList()
                    for (user in items) {
                        val isExist = profileCache.containsKey(user.user.id)
                        if (!isExist) {
                            profileCache[user.user.id ?: ""] = user
                        }
                        if (!isExist) {
                            newUsers.add(user)
                        }
                    }
                    callback.onResult(newUsers)
                }
            }

            override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                super.onFailed(code, errorBody)
                firstNetworkState.postValue(NetworkState.FAILED)
            }
        })
    }

    override fun loadAfter(params: LoadParams<String>,
            callback: LoadCallback<RecommendUser>) {
        // Taken before the request so that the check inside the delayed coroutine compares against
        // the latest call.
        val request = ++loadAfterCount
        networkState.postValue(NetworkState.LOADING)
        // An offset of 0 means the last page came back empty. No request is made and the callback
        // is not called.
        if (offset > 0) {
            RecommendRemote.recommendAPI.getNewRecommendedUsers(entry.apiPath, true, offset,
                    userId, reason)
                .enqueue(object : BaseCallback<RecommendedUsersResponse>() {
                    override fun onSuccess(data: RecommendedUsersResponse?) {
                        super.onSuccess(data)
                        val items = data?.recommendedUsers
                        if (items?.isNotEmpty() == true) {
                            offset += items.size
                            // Waits 500 ms on the IO dispatcher, then posts LOADED only if no
                            // later loadAfter has begun in the meantime.
                            GlobalScope.launch {
                                withContext(Dispatchers.IO) {
                                    delay(500)
                                    if (request == loadAfterCount) {
                                        networkState.postValue(NetworkState.LOADED)
                                    }
                                }
                            }
                        } else {
                            offset = 0
                            networkState.postValue(NetworkState.ALL_LOADED)
                        }
                        if (items != null) {
                            val newUser: MutableList<RecommendUser> = ArrayList()
                            for (user in items) {
                                val isExist = profileCache.containsKey(user.user.id)
                                if (!isExist) {
                                    profileCache[user.user.id ?: ""] = user
                                }
                                if (!isExist) {
                                    newUser.add(user)
                                }
                            }
                            // When every returned user was already delivered, it requests the next
                            // page with the advanced offset rather than pass on an empty list,
                            // which would mark the end of the data.
                            if (newUser.isEmpty() && items.isNotEmpty()) {
                                loadAfter(params, callback)
                            } else {
                                callback.onResult(newUser)
                            }
                        }
                    }

                    // On failure only the state is posted, and both the offset and the callback
                    // are left untouched.
                    override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                        super.onFailed(code, errorBody)
                        networkState.postValue(NetworkState.FAILED)
                    }
                })
        }
    }

    /**
     * Left empty, so no items are ever loaded before the first one.
     */
    override fun loadBefore(params: LoadParams<String>,
            callback: LoadCallback<RecommendUser>) {

    }

}
