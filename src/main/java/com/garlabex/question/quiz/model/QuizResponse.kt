/*
 * Holds one player's rank, name, read flag and score against totalScore.
 */
package com.garlabex.question.quiz.model

data class QuizResponse(
    var id: String,
    var rank: Int,
    var playerName: String,
    var creatorRead: Boolean,
    var score: Int,
    var totalScore: Int
)
