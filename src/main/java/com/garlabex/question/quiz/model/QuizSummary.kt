/*
 * Holds a quiz's name, web link, creation time and badge and response counts.
 */
package com.garlabex.question.quiz.model

data class QuizSummary(
    var id: String,
    var name: String,
    var webUrl: String,
    var createdTime: Long,
    var badgeCount: Int,
    var responseCount: Int
)
