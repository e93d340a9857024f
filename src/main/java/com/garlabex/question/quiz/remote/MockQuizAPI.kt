/*
 * Implements QuizAPI without a server: each method builds its response objects in memory and hands
 * them to the Retrofit mock BehaviorDelegate. The delegate's returningResponse proxy wraps that
 * value in a Call, so delays and failures come from how the delegate's network behavior was set
 * up. No state is kept between calls, and every invocation generates fresh UUIDs, so ids differ
 * each time the same method is called.
 */
package com.garlabex.question.quiz.remote

import com.garlabex.common.db.chat.UserProfile
import com.garlabex.question.quiz.model.CreateQuizRemoteResponse
import com.garlabex.question.quiz.model.CreateQuizRequest
import com.garlabex.question.quiz.model.Quiz
import com.garlabex.question.quiz.model.QuizAnswer
import com.garlabex.question.quiz.model.QuizListRemoteResponse
import com.garlabex.question.quiz.model.QuizQuestion
import com.garlabex.question.quiz.model.QuizRemoteResponse
import com.garlabex.question.quiz.model.QuizResponse
import com.garlabex.question.quiz.model.QuizResponseListRemoteResponse
import com.garlabex.question.quiz.model.QuizSummary
import com.garlabex.question.quiz.model.RecommendQuizzesRemoteResponse
import retrofit2.Call
import retrofit2.mock.BehaviorDelegate
import java.util.UUID

/**
 * Each override follows the same order: build the body, pass it to returningResponse, then invoke
 * the matching method on the returned proxy.
 */
class MockQuizAPI (var delegate: BehaviorDelegate<QuizAPI>) : QuizAPI {

    override fun createQuiz(createRequest: CreateQuizRequest): Call<CreateQuizRemoteResponse> {
        // A random UUID string gives each create call a new quiz id.
        val quizId = UUID.randomUUID().toString()
        val ret = CreateQuizRemoteResponse(quizId, "www.google.com")
        return delegate.returningResponse(ret).createQuiz(createRequest)
    }

    override fun getRecommendQuizzes(): Call<RecommendQuizzesRemoteResponse> {
        val recommendQuizzesRemoteResponse = ArrayList<QuizQuestion>()
        // The range 0..50 is inclusive, giving 51 questions, each with four answers labelled by
        // question index, e.g. Answer_7_1 through Answer_7_4 for i = 7.
        for (i in 0..50) {
            val quizQuestion = QuizQuestion(
                UUID.randomUUID().toString(),
                "Question_$i",
                ArrayList<QuizAnswer>().apply {
                    add(QuizAnswer(UUID.randomUUID().toString(), "Answer_${i}_1"))
                    add(QuizAnswer(UUID.randomUUID().toString(), "Answer_${i}_2"))
                    add(QuizAnswer(UUID.randomUUID().toString(), "Answer_${i}_3"))
                    add(QuizAnswer(UUID.randomUUID().toString(), "Answer_${i}_4"))
                }
            )
            recommendQuizzesRemoteResponse.add(quizQuestion)
        }
        val ret =  RecommendQuizzesRemoteResponse(recommendQuizzesRemoteResponse)
        return delegate.returningResponse(ret).getRecommendQuizzes()
    }

    override fun getQuiz(quizId: String): Call<Quiz> {
        val questions = ArrayList<QuizQuestion>()
        for (i in 0..50) {
            val quizQuestion = QuizQuestion(
                UUID.randomUUID().toString(),
                "Question_$i",
                ArrayList<QuizAnswer>().apply {
                    add(QuizAnswer(UUID.randomUUID().toString(), "Answer_${i}_1"))
                    add(QuizAnswer(UUID.randomUUID().toString(), "Answer_${i}_2"))
                    // Unlike the other builders, the third answer of each question here gets an
                    // extra true argument.
                    add(QuizAnswer(UUID.randomUUID().toString(), "Answer_${i}_3", true))
                    add(QuizAnswer(UUID.randomUUID().toString(), "Answer_${i}_4"))
                }
            )
            questions.add(quizQuestion)
        }
        val responses = ArrayList<QuizResponse>()
        for (x in 0..30) {
            // The loop builds 31 responses; x fills the id string, both Int fields and the name,
            // the flag is true only for even x, and the last argument is always 8, so x = 3 gives
            // ("3", 3, "playName3", false, 3, 8).
            responses.add(QuizResponse(x.toString(), x, "playName$x", x.rem(2) == 0, x, 8))
        }
        // The quiz gets a random id, an owner profile with a random id, a separate player response
        // built like entry 11 of the list, and the current time as its creation time.
        val ret = Quiz(UUID.randomUUID().toString(), "name",
            UserProfile().apply {
                id = UUID.randomUUID().toString()
                firstName = "TestUser" } ,
            playerResponse = QuizResponse((11).toString(), 11, "playName"+11, false, 11, 8),
            createdTime = System.currentTimeMillis(),
            responses = responses,
            questions = questions
        )
        return delegate.returningResponse(ret).getQuiz(quizId)
    }

    override fun getQuizResponse(responseId: String): Call<QuizRemoteResponse> {
        val questions = ArrayList<QuizQuestion>()
        for (i in 0..50) {
            val quizQuestion = QuizQuestion(
                UUID.randomUUID().toString(),
                "Question_$i",
                ArrayList<QuizAnswer>().apply {
                    add(QuizAnswer(UUID.randomUUID().toString(), "Answer_${i}_1"))
                    add(QuizAnswer(UUID.randomUUID().toString(), "Answer_${i}_2"))
                    add(QuizAnswer(UUID.randomUUID().toString(), "Answer_${i}_3"))
                    add(QuizAnswer(UUID.randomUUID().toString(), "Answer_${i}_4"))
                }
            )
            questions.add(quizQuestion)
        }
        val responses = ArrayList<QuizResponse>()
        for (x in 0..30) {
            responses.add(QuizResponse(x.toString(), x, "playName$x", x.rem(2) == 0, x, 8))
        }
        val ret = Quiz(UUID.randomUUID().toString(), "name",
            UserProfile().apply {
                id = UUID.randomUUID().toString()
                firstName = "TestUser"
                // This profile also sets an avatar URL, which the profile in getQuiz leaves unset.
                avatarUrl =  "https://avatars.example/render/panel/test-avatar.png?transparent=1&palette=1"
                 } ,
            playerResponse = QuizResponse((11).toString(), 11, "playName"+11, false, 11, 8),
            createdTime = System.currentTimeMillis(),
            responses = responses,
            questions = questions
        )
        // The Quiz is wrapped in QuizRemoteResponse because this endpoint's Call type is that
        // wrapper, not Quiz itself.
        return delegate.returningResponse(QuizRemoteResponse(ret)).getQuizResponse(responseId)
    }

    override fun getMyQuizzes(offset: Int, limit: Int): Call<QuizListRemoteResponse> {
        val quizzes = ArrayList<QuizSummary>()
        // The inclusive range gives 31 summaries; each passes i for the last two fields, with the
        // third fixed at "123" and the current time as timestamp.
        for (i in 0..30) {
            quizzes.add(QuizSummary(
                UUID.randomUUID().toString(),
                "name_$i",
                "123",
                System.currentTimeMillis(),
                i,
                i))
        }
        val ret = QuizListRemoteResponse(quizzes)
        return delegate.returningResponse(ret).getMyQuizzes()
    }

    override fun getQuizResponseList(quizId: String): Call<QuizResponseListRemoteResponse> {
        val responses = ArrayList<QuizResponse>()
        for (x in 0..30) {
            responses.add(QuizResponse(x.toString(), x, "playName$x", x.rem(2) == 0, x, 8))
        }
        val ret = QuizResponseListRemoteResponse(responses)
        // These are the same 31 responses built inside getQuiz, here wrapped in
        // QuizResponseListRemoteResponse.
        return delegate.returningResponse(ret).getQuizResponseList(quizId)
    }
}
