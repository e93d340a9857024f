/*
 * Pages the signed-in user's notifications, asking getNotifications with CommonModule.userId and a
 * page number. Both loads share offset: a non-empty page moves it up by one, and an empty one
 * resets it to 0, which stops loadAfter from requesting. Only the initial load updates
 * networkState and itemCountLive, so later pages load without posting any state.
 */
package com.garlabex.feed.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource

import com.garlabex.common.CommonModule
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.feed.remote.Notification
import com.garlabex.feed.remote.NotificationResponse
import com.garlabex.question.paging.NetworkState

class NotificationItemKeyedDataSource(var viewModel: PostFeedViewModel) :
    ItemKeyedDataSource<String, Notification>() {

    val networkState: MutableLiveData<NetworkState> = MutableLiveData()
    // Next page index; reset to 0 once a page comes back empty
    var offset = 0
    /**
     * Holds the size of the first page. It is null when the response has no list and 0 after a
     * failed request.
     */
    val itemCountLive: MutableLiveData<Int?> = MutableLiveData<Int?>()


    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<Notification>
    ) {
        networkState.postValue(NetworkState.LOADING)
        // The !! throws if CommonModule.userId is still null when paging starts.
        FeedRemote.postApi.getNotifications(CommonModule.userId!!, offset)
            .enqueue(object : BaseCallback<NotificationResponse?>() {
                override fun onSuccess(data: NotificationResponse?) {
                    super.onSuccess(data)
                    itemCountLive.postValue(data?.notifications?.size)
                    val responseCount =
                        data?.notifications?.size ?: 0
                    offset = if (responseCount > 0) {
                        offset + 1
                    } else {
                        0
                    }

                    data?.notifications?.let { callback.onResult(it) }
                    networkState.postValue(NetworkState.LOADED)
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    // On failure this posts FAILED and a count of 0, and it passes nothing to
                    // callback.
                    networkState.postValue(NetworkState.FAILED)
                    itemCountLive.postValue(0)
                }
            })

    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<Notification>
    ) {
        // Fetches page offset whatever params.key holds. With offset at 0, nothing is requested.
        if (offset > 0) {
            FeedRemote.postApi.getNotifications(CommonModule.userId!!, offset)
                .enqueue(object : BaseCallback<NotificationResponse?>() {
                    override fun onSuccess(data: NotificationResponse?) {
                        super.onSuccess(data)
                        val responseCount =
                            data?.notifications?.size ?: 0
                        offset = if (responseCount > 0) {
                            offset + 1
                        } else {
                            0
                        }

                        data?.notifications?.let { callback.onResult(it) }
                    }

                    // Failure only runs the base handling, so offset stays the same and callback
                    // gets no result.
                    override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                        super.onFailed(code, errorBody)
                    }
                })

        }
    }


    override fun getKey(item: Notification): String {
        return item.id
    }


    /**
     * This is left empty, so no items are loaded before the first page.
     */
    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<Notification>
    ) {

    }
}
