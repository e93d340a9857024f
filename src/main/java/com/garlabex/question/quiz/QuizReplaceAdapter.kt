/*
 * Displays candidate questions as a list of titles. Each bound row is tagged with the
 * VIEW_EVENT_SELECT_QUESTION event and its QuizQuestion, so the shared ItemViewClickListener can
 * report which question was tapped.
 */
package com.garlabex.question.quiz

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.common.tagEvent
import com.garlabex.common.tagParam1
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.question.quiz.model.QuizQuestion

class QuizReplaceAdapter(questionList: List<QuizQuestion>) : RecyclerView.Adapter<ViewHolder>() {
    companion object {
        const val VIEW_EVENT_SELECT_QUESTION = "viewEvent_selectQuestion"
    }

    var questionList: List<QuizQuestion>
    var itemViewClickListener: ItemViewClickListener? = null

    init {
        this.questionList = questionList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_replace_question, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val question = questionList[position]

        with(holder.itemView) {
            findViewById<TextView>(R.id.tv_title).text = question.title

            // The tags are set again on every bind because row views are recycled, so a reused row
            // carries its current position's question.
            tagEvent(VIEW_EVENT_SELECT_QUESTION)
            tagParam1(question)
            // The listener is read at bind time; rows bound before it is assigned keep a null
            // listener until they are rebound.
            setOnClickListener(itemViewClickListener)
        }
    }

    override fun getItemCount(): Int = questionList.size
}
