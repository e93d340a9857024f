/*
 * Groups a question title with the answer entries to create under it.
 */
package com.garlabex.question.quiz.model

data class QuizQuestionCreation(
    var recommendedQuestionId: String,
    var title: String,
    var answers: List<QuizAnswerCreation>
)
