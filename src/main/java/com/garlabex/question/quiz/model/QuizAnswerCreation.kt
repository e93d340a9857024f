/*
 * Holds one answer's text and whether it is marked correct.
 */
package com.garlabex.question.quiz.model

data class QuizAnswerCreation(
    var recommendedAnswerId: String,
    var content: String,
    var correctAnswer: Boolean
)
