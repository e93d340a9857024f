package com.garlabex.question.quiz.model

/**
 * 创建测验请求
 */
data class CreateQuizRequest(
    var questions: List<QuizQuestionCreation>
)
