/*
 * Wraps a list of QuizResponse entries in a single object.
 */
package com.garlabex.question.quiz.model

data class QuizResponseListRemoteResponse(
    var responses: List<QuizResponse>
)
