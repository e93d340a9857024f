package com.garlabex.question.quiz

import androidx.recyclerview.widget.DiffUtil
import com.garlabex.question.quiz.model.QuizSummary

/** Quizzes match by id; a data-class equality decides whether a row is rebound. */
object Diff : DiffUtil.ItemCallback<QuizSummary>() {
    override fun areItemsTheSame(oldItem: QuizSummary, newItem: QuizSummary) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: QuizSummary, newItem: QuizSummary) = oldItem == newItem
}
