/*
 * One answer option with its text and a flag for correctness.
 */
package com.garlabex.question.quiz.model

data class QuizAnswer(
    var id: String,
    var content: String,
    // 此答案是否是正确答案
    var correctAnswer: Boolean = false
)
