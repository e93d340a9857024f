/*
 * Holds a question's title and its list of answers.
 */
package com.garlabex.question.quiz.model

data class QuizQuestion(
    var id: String,
    var title: String,
    var answers: List<QuizAnswer>
) {
    /**
     * True when any answer has correctAnswer set, so an empty list gives false.
     */
    fun isAnswered(): Boolean = answers.any { it.correctAnswer }
}
