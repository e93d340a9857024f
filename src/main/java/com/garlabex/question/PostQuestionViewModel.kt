/*
 * Backs the question screens with a paged question list read from the local store and topped up
 * from the server, plus helpers that pass answer, read-mark and block calls on to ChatRemote,
 * Model and Repository. postsOfQuestion builds a Listing and posts it into repoResult, and the
 * posts, networkState and refreshState streams follow whichever Listing was posted last. Server
 * pages reach the store through insertResultIntoDb, which both the boundary callback and refresh
 * use.
 */
package com.garlabex.question

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.ChatRemote
import com.garlabex.chat.repository.Repository
import com.garlabex.common.db.chat.PostAnswer
import com.garlabex.common.db.chat.PostQuestion
import com.garlabex.common.remote.BlockRequest
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.Listing
import com.garlabex.question.paging.NetworkState
import com.garlabex.question.paging.PostQuestionBoundaryCallback
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostQuestionViewModel : ViewModel() {
    var curQuestion: PostQuestion? = null
    var curAnswer: PostAnswer? = null
    private val repoResult = MutableLiveData<Listing<PostQuestion>>()

    /**
     * Each stream stays empty until postsOfQuestion has posted a Listing; a later call switches
     * all three to the new Listing's sources.
     */
    val posts = Transformations.switchMap(repoResult) { it.pagedList }!!
    val networkState = Transformations.switchMap(repoResult) { it.networkState }!!
    val refreshState = Transformations.switchMap(repoResult) { it.refreshState }!!

    /**
     * A single thread runs the boundary callback's work one task at a time, so those saves never
     * overlap. The thread ends once idle, so late responses after onCleared can still be saved.
     */
    private val DISK_IO = ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, LinkedBlockingQueue()).apply { allowCoreThreadTimeOut(true) }

    /**
     * Does nothing before postsOfQuestion has run; otherwise asks the boundary callback's helper
     * to rerun its failed requests.
     */
    fun retry() {
        val listing = repoResult.value
        listing?.retry?.invoke()
    }


    var questionImpressionTimeLive: MutableLiveData<Int> = MutableLiveData()
    /**
     * Holds the newest count, because postValue updates questionImpressionTimeLive only later on
     * the main thread.
     */
    private var pendingImpressionTime: Int? = null

    fun getPostAnswers(id: String) = Model.getPostAnswers(id)

    fun getAllPostAnswers() = Model.getAllPostAnswers()

    fun pullRecommendPostQuestionList() =
        ChatRemote.getRecommendPostQuestionList()

    fun deleteAnswer(answer: PostAnswer) = ChatRemote.deleteAnswer(answer)

    fun replayAnswer() {
        // Sends nothing if there is no current question or answer, or if either lacks an id.
        if (curQuestion?.id == null || curAnswer?.id == null) return
        ChatRemote.replayPostAnswer(curQuestion?.id!!, curAnswer!!)
    }

    fun markReadQuestionList(questionIds: List<String>) =
        ChatRemote.markReadQuestionList(questionIds)

    fun pullPostAnswerList(questionId: String) =
        ChatRemote.pullPostAnswerList(Model.getPostQuestion(questionId), 0, 20)

    fun pullPostAnswerList(questionId: String, offset: Int, limit: Int) =
        ChatRemote.pullPostAnswerList(Model.getPostQuestion(questionId), offset, limit)

    /**
     * Blocks the answer's author for the signed-in user; a null answer.id makes the !! throw
     * before any request is built.
     */
    private fun blockUser(answer: PostAnswer): MutableLiveData<MyResponse<Void>> {
        val userId = Repository.userSession.userId
        return Repository.blockUser(
            userId, BlockRequest(
                answer.webSessionId,
                2,
                answer.id!!
            )
        )
    }

    private fun insertResultIntoDb(body: MyQuestionListResponse?) {
        val lt = body?.questions
        // A missing or empty question list writes nothing and marks nothing read.
        if (body != null && lt != null && lt.isNotEmpty()) {
            Model.savePostQuestionList(body.toPostQuestionList())

            //标记为已下载成功
            val l = mutableListOf<String>()
            // Every question in the response must carry an id, since !! throws on a null one.
            lt.forEach { l.add(it.id!!) }
            ChatRemote.markReadQuestionList(l)
        }
    }

    fun postsOfQuestion(pageSize: Int): Listing<PostQuestion> {
        val boundaryCallback = PostQuestionBoundaryCallback(
            webserviceCallback = this::insertResultIntoDb,
            executor = DISK_IO,
            pageSize = pageSize
        )

        // create a data source factory from the local store
        val dataSourceFactory = Model.getPostQuestionSourceFactory()
        // Pages are read from the local store; the boundary callback is handed insertResultIntoDb
        // and DISK_IO to save what it fetches.
        val builder = LivePagedListBuilder(dataSourceFactory, pageSize)
            .setInitialLoadKey(null)
            .setBoundaryCallback(boundaryCallback)
            .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())

        val data = builder.build()
        val refreshTrigger = MutableLiveData<Unit>()
        // Each refresh from the Listing sets refreshTrigger, and switchMap then calls refresh()
        // again and follows its new LiveData. refreshState emits nothing before the first trigger,
        // and the lambda uses setValue, so it must run on the main thread.
        val refreshState = Transformations.switchMap(refreshTrigger) { refresh() }
        val listing = Listing(
            pagedList = data,
            networkState = boundaryCallback.networkState,
            retry = {
                boundaryCallback.helper.retryAllFailed()
            },
            refresh = {
                refreshTrigger.value = Unit
            },
            refreshState = refreshState
        )
        // postValue delivers the Listing to the streams later on the main thread, while the caller
        // gets it at once.
        repoResult.postValue(listing)
        return listing
    }

    fun refresh(networkPageSize: Int = 5): LiveData<NetworkState> {

        val networkState = MutableLiveData<NetworkState>()
        // Because setValue is used here, refresh must be called on the main thread; the callbacks
        // below use postValue instead.
        networkState.value = NetworkState.LOADING


        ChatRemote.getPostQuestionListRemote(0, networkPageSize, object : Callback<MyQuestionListResponse> {
            override fun onResponse(
                call: Call<MyQuestionListResponse>,
                response: Response<MyQuestionListResponse>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // Clearing before inserting leaves only this response's questions in the
                        // store, at most 5 with the default page size, or none if its list is
                        // empty.
                        Model.removeAllPostQuestion()
                        insertResultIntoDb(body)
                    }
                    // A successful reply with a null body still reports LOADED and leaves the
                    // store unchanged.
                    networkState.postValue(NetworkState.LOADED)
                } else {
                    // A non-2xx reply becomes an error message such as "HTTP 500".
                    networkState.postValue(NetworkState.error("HTTP ${response.code()}"))
                }
            }

            override fun onFailure(call: Call<MyQuestionListResponse>, t: Throwable) {
                networkState.postValue(NetworkState.error(t.message))
            }


        })


        return networkState
    }


    fun getSpecialQuestions() = Model.getSpecialQuestionsLive()

    @Synchronized
    fun onQuestionImpression(bundle: Bundle) {
        Tracker.logEvent("question_impression", bundle, true)
        // Example: with the live value at 3, two quick calls read 3 and then the pending 4,
        // posting 4 and 5; reading only the live value would post 4 twice.
        var i = pendingImpressionTime ?: questionImpressionTimeLive.value
        if (i == null) i = 0

        pendingImpressionTime = i + 1
        questionImpressionTimeLive.postValue(i + 1)
        Xlog.d("onQuestionImpression():questionImpressionTimeLive.value = [${questionImpressionTimeLive.value}]")
    }



    fun blockAnswer(answer: PostAnswer, fragment: BaseFragment, blockCallback: () -> Unit) {
        // The block action sits on the negative button and Cancel on the positive one.
        val dialog = AlertDialog.Builder(fragment.context)
            .setTitle("Block this user? This will delete the message.")
            .setNegativeButton("Block") { dialogInterface, i ->
                // The success dialog and blockCallback wait for the server to accept the block.
                blockUser(answer).observe(fragment) {
                    // The observer is bound to the fragment's lifecycle, so it stops once the
                    // fragment is destroyed.
                    if (it.isSuccess) {
                        blockSuccess(fragment)
                        blockCallback()
                    } else {
                        fragment.showToast(it.message)
                    }
                }
                dialogInterface.dismiss()
            }.setPositiveButton(fragment.getString(com.garlabex.chat.R.string.Cancel)) { dialogInterface, i ->
                dialogInterface.dismiss()
            }.create()
        // getButton returns the button only after the dialog is shown, so the red tint is applied
        // in the show listener.
        dialog.setOnShowListener {
            val nagativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            nagativeButton.setTextColor(Color.parseColor("#FFFE3A35"))
        }
        dialog.show()

    }

    private fun blockSuccess(fragment: BaseFragment) {
        AlertDialog.Builder(fragment.context)
            .setTitle("You won’t receive messages from this user again.")
            .setPositiveButton("Dismiss"){
                di,w->
                di.dismiss()

            }.create().show()
    }

}
