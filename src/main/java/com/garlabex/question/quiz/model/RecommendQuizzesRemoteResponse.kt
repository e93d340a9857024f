/*
 * Wraps the list of quiz questions returned for recommended quizzes.
 */
package com.garlabex.question.quiz.model

data class RecommendQuizzesRemoteResponse(var questions: List<QuizQuestion>)
