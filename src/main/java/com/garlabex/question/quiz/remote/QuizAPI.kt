/*
 * Declares the quiz endpoints for Retrofit, which generates the implementation. Each method
 * returns a Call that does nothing until it is enqueued or executed. Path parameters are placed
 * into the URL, and getMyQuizzes pages its results through offset and limit query values.
 */
package com.garlabex.question.quiz.remote

import com.garlabex.question.quiz.model.CreateQuizRemoteResponse
import com.garlabex.question.quiz.model.CreateQuizRequest
import com.garlabex.question.quiz.model.Quiz
import com.garlabex.question.quiz.model.QuizListRemoteResponse
import com.garlabex.question.quiz.model.QuizRemoteResponse
import com.garlabex.question.quiz.model.QuizResponseListRemoteResponse
import com.garlabex.question.quiz.model.RecommendQuizzesRemoteResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface QuizAPI {

    @POST("/quiz")
    fun createQuiz(@Body createRequest: CreateQuizRequest) : Call<CreateQuizRemoteResponse>

    @GET("/recommended-quizzes")
    fun getRecommendQuizzes() : Call<RecommendQuizzesRemoteResponse>

    @GET("/quizzes/{quizId}")
    fun getQuiz(@Path("quizId") quizId: String) : Call<Quiz>

    @GET("/quiz-responses/{responseId}")
    fun getQuizResponse(@Path("responseId") responseId: String) : Call<QuizRemoteResponse>

    @GET("/quizzes/{quizId}/responses")
    fun getQuizResponseList(@Path("quizId") quizId: String) : Call<QuizResponseListRemoteResponse>

    /**
     * With no arguments this requests offset 0 and limit 10, which is how loadInitial gets its
     * first page.
     */
    @GET("/quizzes")
    fun getMyQuizzes(
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10
    ) : Call<QuizListRemoteResponse>

}
