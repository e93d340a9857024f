/*
 * Wraps a list of QuizSummary items in a single object.
 */
package com.garlabex.question.quiz.model

data class QuizListRemoteResponse(
    var quizzes: List<QuizSummary>
)
