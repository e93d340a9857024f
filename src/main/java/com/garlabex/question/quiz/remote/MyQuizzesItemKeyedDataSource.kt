/*
 * Pages the current user's quizzes for the Paging library: items are keyed by quiz id, but pages
 * are fetched by a running count of received items. loadInitial requests the first page and
 * records its size in offset. Each loadAfter then requests from that offset and moves it forward,
 * and an empty page resets it to 0 and ends paging. firstNetworkState reports progress for the
 * first page and networkState for the pages after it. loadBefore does nothing, so the list only
 * grows forward.
 */
package com.garlabex.question.quiz.remote

import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemKeyedDataSource
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.question.paging.NetworkState
import com.garlabex.question.quiz.model.QuizListRemoteResponse
import com.garlabex.question.quiz.model.QuizSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyQuizzesItemKeyedDataSource : ItemKeyedDataSource<String, QuizSummary>() {

    /**
     * Number of quizzes received so far, sent as the offset query; while it is 0, loadAfter makes
     * no request.
     */
    var offset = 0
    val networkState = MutableLiveData<NetworkState>()
    val firstNetworkState = MutableLiveData<NetworkState>()

    /**
     * Delayed LOADED post started by loadAfter, cancelled when the next loadAfter begins so an
     * older LOADED cannot arrive after the newer LOADING.
     */
    @Volatile
    private var loadedJob: Job? = null

    /**
     * The key is never sent to the server; loadAfter ignores params.key and pages by offset.
     */
    override fun getKey(item: QuizSummary): String = item.id

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<QuizSummary>
    ) {
        firstNetworkState.postValue(NetworkState.LOADING)

        QuizRemote.quizApiImpl.getMyQuizzes()
            .enqueue(object: BaseCallback<QuizListRemoteResponse>() {
                override fun onSuccess(data: QuizListRemoteResponse?) {
                    super.onSuccess(data)

                    // Example: offset 0 and a first page of 10 quizzes give offset 10, while a
                    // null or empty list sets it to 0.
                    offset = if (data?.quizzes != null && data.quizzes.isNotEmpty()) {
                        offset + data.quizzes.size
                    } else {
                        0
                    }

                    // Offset is 0 here only for a null body, a null list or an empty list, and
                    // only the empty list posts NO_DATA.
                    if (offset == 0) {
                        if (data != null && data.quizzes != null && data.quizzes.isEmpty()) {
                            firstNetworkState.postValue(NetworkState.NO_DATA)
                        } else {
                            firstNetworkState.postValue(NetworkState.LOADED)
                        }
                    } else {
                        firstNetworkState.postValue(NetworkState.LOADED)
                    }
                    // If the body or its list is null, onResult is not called.
                    data?.quizzes?.let { callback.onResult(it) }
                }

                override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                    super.onFailed(code, errorBody)
                    firstNetworkState.postValue(NetworkState.FAILED)
                }
            })
    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<QuizSummary>
    ) {
    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<QuizSummary>
    ) {
        loadedJob?.cancel()
        networkState.postValue(NetworkState.LOADING)

        // Offset 0 means the last page was empty or the first page had nothing, so no request is
        // made.
        if (offset > 0) {
            QuizRemote.quizApiImpl.getMyQuizzes(offset)
                .enqueue(object : BaseCallback<QuizListRemoteResponse>() {
                    override fun onSuccess(data: QuizListRemoteResponse?) {
                        super.onSuccess(data)

                        // Example: offset 10 and a page of 10 quizzes advance offset to 20 for the
                        // next loadAfter.
                        if (data != null && data.quizzes != null && data.quizzes.isNotEmpty()) {
                            offset += data.quizzes.size
                            // Post LOADED after a short delay
                            loadedJob = GlobalScope.launch {
                                withContext(Dispatchers.IO) {
                                    // LOADED is posted 500 ms after the page arrives.
                                    delay(500)
                                    networkState.postValue(NetworkState.LOADED)
                                }
                            }

                        } else {
                            // An empty or missing page ends paging, and the next loadAfter will
                            // skip the request.
                            offset = 0
                            networkState.postValue(NetworkState.ALL_LOADED)
                        }
                        data?.quizzes?.let { callback.onResult(data.quizzes) }
                    }

                    override fun onFailed(code: Int?, errorBody: ErrorBody?) {
                        super.onFailed(code, errorBody)
                        networkState.postValue(NetworkState.FAILED)
                    }
                })
        }
    }
}
