/*
 * Holds the quiz API clients and wraps single quiz calls as LiveData. quizAPI comes from the
 * shared Retrofit instance, and mockQuizAPI wraps a client built from the mock Retrofit instance.
 * quizApiImpl returns quizAPI, so every request here and in the paging data source goes through
 * it. Each fetch method creates a new MutableLiveData, enqueues the call with a BaseCallback bound
 * to it, and returns at once. The LiveData gets its value when the callback runs.
 */
package com.garlabex.question.quiz.remote

import androidx.lifecycle.MutableLiveData
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.repository.MyResponse
import com.garlabex.question.quiz.model.CreateQuizRemoteResponse
import com.garlabex.question.quiz.model.CreateQuizRequest
import com.garlabex.question.quiz.model.Quiz
import com.garlabex.question.quiz.model.QuizRemoteResponse
import com.garlabex.question.quiz.model.QuizResponseListRemoteResponse
import com.garlabex.question.quiz.model.RecommendQuizzesRemoteResponse

object QuizRemote {

    /**
     * Declared as var, so it can be replaced at runtime.
     */
    var quizAPI = CommonRemote.retrofit.create(QuizAPI::class.java)
    var mockQuizAPI: MockQuizAPI
    /**
     * The getter reads quizAPI on every access, so replacing quizAPI changes the client used by
     * all later requests.
     */
    val quizApiImpl: QuizAPI
        get() {
            return quizAPI
        }

    init {
        // This client is only stored inside mockQuizAPI; quizApiImpl never returns it.
        val delegate = CommonRemote.mockRetrofit.create(QuizAPI::class.java)
        mockQuizAPI = MockQuizAPI(delegate)
    }

    /**
     * Each call returns a new LiveData, so several calls start several independent requests.
     */
    fun getRecommendQuizzes(): MutableLiveData<MyResponse<RecommendQuizzesRemoteResponse>> {
        val data = MutableLiveData<MyResponse<RecommendQuizzesRemoteResponse>>()
        quizApiImpl.getRecommendQuizzes().enqueue(BaseCallback(data))
        return data
    }

    fun createQuiz(createRequest: CreateQuizRequest): MutableLiveData<MyResponse<CreateQuizRemoteResponse>> {
        val data = MutableLiveData<MyResponse<CreateQuizRemoteResponse>>()
        quizApiImpl.createQuiz(createRequest).enqueue(BaseCallback(data))
        return data
    }

    fun getQuizRemoteResponse(responseId: String): MutableLiveData<MyResponse<QuizRemoteResponse>> {
        val data = MutableLiveData<MyResponse<QuizRemoteResponse>>()
        quizApiImpl.getQuizResponse(responseId).enqueue(BaseCallback(data))
        return data
    }

    fun getQuizResponseList(quizId: String): MutableLiveData<MyResponse<QuizResponseListRemoteResponse>> {
        val data = MutableLiveData<MyResponse<QuizResponseListRemoteResponse>>()
        quizApiImpl.getQuizResponseList(quizId).enqueue(BaseCallback(data))
        return data
    }

    fun getQuizRemote(quizId: String): MutableLiveData<MyResponse<Quiz>> {
        val data = MutableLiveData<MyResponse<Quiz>>()
        quizApiImpl.getQuiz(quizId).enqueue(BaseCallback(data))
        return data
    }
}
