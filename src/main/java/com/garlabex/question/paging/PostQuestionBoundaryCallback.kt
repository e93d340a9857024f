package com.garlabex.question.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.garlabex.chat.remote.ChatRemote
import com.garlabex.common.db.chat.PostQuestion
import com.garlabex.common.util.Xlog
import com.garlabex.question.MyQuestionListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.Executor

/**
 * Fills the local question store from the server when the paged list runs out: the first page when
 * the store is empty, the next page (older than the last item) at the end. The response body is
 * handed to [webserviceCallback] on [executor], which saves it.
 */
class PostQuestionBoundaryCallback(
    private val webserviceCallback: (MyQuestionListResponse?) -> Unit,
    private val executor: Executor,
    private val pageSize: Int
) : PagedList.BoundaryCallback<PostQuestion>() {

    val helper = PagingRequestHelper(executor)
    val networkState = MutableLiveData<NetworkState>()

    override fun onZeroItemsLoaded() {
        helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) { request(0, it) }
    }

    /** The page after this key was already asked for; saving it rebuilds the list, which must not ask again. */
    private var lastEndKey: Long? = null

    override fun onItemAtEndLoaded(itemAtEnd: PostQuestion) {
        if (itemAtEnd.updatedAt == lastEndKey) return
        helper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) {
            lastEndKey = itemAtEnd.updatedAt
            request(itemAtEnd.updatedAt, it)
        }
    }

    private fun request(lastUpdateTime: Long, callback: PagingRequestHelper.Callback) {
        networkState.postValue(NetworkState.LOADING)
        ChatRemote.getPostQuestionListRemote(lastUpdateTime, pageSize, object : Callback<MyQuestionListResponse> {
            override fun onResponse(call: Call<MyQuestionListResponse>, response: Response<MyQuestionListResponse>) {
                if (!response.isSuccessful) {
                    onFailure(call, RuntimeException("HTTP ${response.code()}"))
                    return
                }
                executor.execute {
                    webserviceCallback(response.body())
                    networkState.postValue(NetworkState.LOADED)
                    callback.recordSuccess()
                }
            }

            override fun onFailure(call: Call<MyQuestionListResponse>, t: Throwable) {
                Xlog.e("PostQuestionBoundaryCallback request failed: ${t.message}")
                networkState.postValue(NetworkState.error(t.message))
                callback.recordFailure(t)
            }
        })
    }
}
