/*
 * Wraps a single Quiz in one object.
 */
package com.garlabex.question.quiz.model

data class QuizRemoteResponse(
    var quiz: Quiz
)
