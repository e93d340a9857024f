/*
 * Holds the quiz id and web URL returned after creation.
 */
package com.garlabex.question.quiz.model

data class CreateQuizRemoteResponse(
    var quizId: String,
    var webUrl: String
)
