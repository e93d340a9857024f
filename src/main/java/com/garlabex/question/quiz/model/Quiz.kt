package com.garlabex.question.quiz.model

import com.garlabex.common.db.chat.UserProfile

/**
 * 一次测验对应一次的问题列表 和 一次自己的答题记录（如果没有自己的答题记录则 playerResponse = null ）
 *
 * @param playerResponse 玩家的详细答题记录
 */
data class Quiz(
    var id: String,
    var name: String,
    var creator: UserProfile? = null,
    var webUrl: String? = null,
    var playerResponse: QuizResponse? = null,
    var createdTime: Long? = null,
    var badgeCount: Int? = null,
    var responses: List<QuizResponse>? = null,
    var questions: List<QuizQuestion>? = null
)
