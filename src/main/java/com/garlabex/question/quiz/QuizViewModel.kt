/*
 * Backs the quiz screens by keeping shared question lists and building share messages, while every
 * fetch and create method just returns the LiveData that QuizRemote gives back. Sharing logs a
 * Tracker event, builds a URL with getShareWebUrl and passes the text to AppUtil.
 * recommendQuestionList is the pool, and it must be filled before initCreationQuestionList draws
 * up to 8 questions into creationQuestionList. getReplacementQuestionList then offers the pool
 * entries that have not been chosen. Both methods shuffle the pool in place.
 */
package com.garlabex.question.quiz

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.SingleEventLiveData
import com.garlabex.common.util.Tracker
import com.garlabex.question.quiz.model.CreateQuizRemoteResponse
import com.garlabex.question.quiz.model.CreateQuizRequest
import com.garlabex.question.quiz.model.Quiz
import com.garlabex.question.quiz.model.QuizQuestion
import com.garlabex.question.quiz.model.QuizRemoteResponse
import com.garlabex.question.quiz.model.QuizResponse
import com.garlabex.question.quiz.model.QuizResponseListRemoteResponse
import com.garlabex.question.quiz.model.RecommendQuizzesRemoteResponse
import com.garlabex.question.quiz.remote.QuizRemote
import java.util.Collections

class QuizViewModel : ViewModel() {

    companion object {
        /**
         * 链接来源
         */
        const val ORIGIN_LINK = "directLink"
        const val ORIGIN_SNAPCHAT = "snapchat"

        /**
         * Passed by shareLinkDirect as the segment query value: the leaderboard segment when
         * responses exist, the quiz segment otherwise.
         */
        const val SEGMENT_QUIZ = "quiz"
        const val SEGMENT_LEADERBOARD = "leaderboard"
    }

    fun getQuizRemoteResponse(responseId: String): MutableLiveData<MyResponse<QuizRemoteResponse>> {
        return QuizRemote.getQuizRemoteResponse(responseId)
    }

    fun getQuizRemote(quizId: String): MutableLiveData<MyResponse<Quiz>> {
        return QuizRemote.getQuizRemote(quizId)
    }

    fun getQuizResponseList(quizId: String): MutableLiveData<MyResponse<QuizResponseListRemoteResponse>> {
        return QuizRemote.getQuizResponseList(quizId)
    }

    val quizCreatedLive by lazy { SingleEventLiveData<String>() }

    fun getRecommendQuizzes(): MutableLiveData<MyResponse<RecommendQuizzesRemoteResponse>> {
        return QuizRemote.getRecommendQuizzes()
    }

    fun createQuiz(createRequest: CreateQuizRequest): MutableLiveData<MyResponse<CreateQuizRemoteResponse>> {
        return QuizRemote.createQuiz(createRequest)
    }

    /**
     * 分享测验链接; 有回应时分享排行榜, 否则分享测验本身
     */
    fun shareLinkDirect(
        context: Context,
        quizId: String,
        webUrl: String,
        responseList: List<QuizResponse>? = null
    ) {
        // A null list and an empty list both take the plain quiz-share branch.
        if (responseList?.isNotEmpty() == true) {
            val bundle = Bundle()
            bundle.putString("quizId", quizId)
            bundle.putString("target", "Link")
            Tracker.logEvent("quiz_shareResponses", bundle)
            val shareWebUrl = getShareWebUrl(webUrl, ORIGIN_LINK, SEGMENT_LEADERBOARD)
            var message = "This is how well my friends know me!\n"
            // Lists at most the first three responses in the order given, since nothing is sorted
            // here; two responses give "1. A 3/5" and "2. B 4/5".
            responseList.take(3).forEachIndexed { index, response ->
                val playerName = response.playerName
                val score = response.score
                val totalScore = response.totalScore
                message += "${index + 1}. $playerName $score/$totalScore\n"
            }
            message += "Can you beat their score? \n$shareWebUrl"
            AppUtil.shareTextToOtherApps(context, message)
        } else {
            val bundle = Bundle()
            bundle.putString("quizId", quizId)
            bundle.putString("target", "Link")
            Tracker.logEvent("quiz_shareQuiz", bundle)
            val shareWebUrl = getShareWebUrl(webUrl, ORIGIN_LINK, SEGMENT_QUIZ)
            AppUtil.shareTextToOtherApps(
                context,
                "How well do you know me? Take this quiz and find out!\n" + shareWebUrl
            )
        }
    }

    /**
     * 获取quiz网页的URL
     *
     * @param origin 来源 从哪里发起的quiz请求
     * @param segment 要打开的页面分段
     */
    fun getShareWebUrl(webUrl: String, origin: String, segment: String): String {
        // Values are not encoded, so webUrl "W" with ORIGIN_LINK and SEGMENT_QUIZ gives
        // "W?origin=directLink&segment=quiz".
        return "$webUrl?origin=$origin&segment=$segment"
    }

    /**
     * Both list methods reorder this pool in place, so its order changes after every call.
     */
    var recommendQuestionList: ArrayList<QuizQuestion> = ArrayList()

    var creationQuestionList: ArrayList<QuizQuestion> = ArrayList()

    /**
     * 获取可替换的问题列表
     */
    fun getReplacementQuestionList(): List<QuizQuestion> {
        // Matching is by id, so any pool entry sharing an id with a chosen question is left out.
        val creationQuestionIds = creationQuestionList.map { it.id }
        Collections.shuffle(recommendQuestionList)
        return recommendQuestionList.filter {
            !creationQuestionIds.contains(it.id)
        }
    }

    /**
     * 初始化创建页面的问题列表, 从可推荐的问题列表中随机出 8 个
     */
    fun initCreationQuestionList(): List<QuizQuestion> {
        Collections.shuffle(recommendQuestionList)
        // Draws all questions when the pool has fewer than 8, and none when it is empty; the copy
        // is a separate ArrayList, so later shuffles of the pool leave it unchanged.
        creationQuestionList = ArrayList(recommendQuestionList.take(8))
        return creationQuestionList
    }

}
