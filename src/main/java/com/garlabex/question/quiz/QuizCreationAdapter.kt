/*
 * Binds each quiz question to a row that shows its title, four answer choices and edit and replace
 * buttons, and lets the user pick the correct answer by tapping a choice. A tap on a choice
 * updates the row's views and the shared QuizAnswer objects in place, then reports
 * VIEW_EVENT_SELECT_ANSWER. Edit and replace taps carry their event name and row position through
 * tagEvent and tagParam1 to itemViewClickListener. Binding reads the listener, so the owner should
 * set it before rows are bound.
 */
package com.garlabex.question.quiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.tagEvent
import com.garlabex.common.tagParam1
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.question.quiz.model.QuizAnswer
import com.garlabex.question.quiz.model.QuizQuestion

class QuizCreationAdapter(questionList: List<QuizQuestion>) : RecyclerView.Adapter<ViewHolder>() {
    var questionList = questionList
    var itemViewClickListener: ItemViewClickListener? = null

    companion object {
        const val VIEW_EVENT_EDIT = "viewEvent_edit"
        const val VIEW_EVENT_REPLACE = "viewEvent_replace"
        const val VIEW_EVENT_SELECT_ANSWER = "viewEvent_selectAnswer"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_quiz_creation, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val questionItem = questionList[position]
        val itemView = holder.itemView
        // Only the first row shows the tip. Every other row uses GONE, so the tip takes no space
        // there.
        itemView.findViewById<TextView>(R.id.tv_tip).visibility =
            if (position == 0) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tv_position).text = "${position + 1}/${8}"
        itemView.findViewById<TextView>(R.id.tv_title).let {
            it.text = questionItem.title
        }
        // Each question needs at least four answers, because answers[index] is read for indexes 0
        // to 3. A shorter list throws IndexOutOfBoundsException.
        val answerViewList = mutableListOf<TextView>(
                itemView.findViewById(R.id.tv_answer_1),
                itemView.findViewById(R.id.tv_answer_2),
                itemView.findViewById(R.id.tv_answer_3),
                itemView.findViewById(R.id.tv_answer_4),
        )
        answerViewList.forEachIndexed { index, textView ->
            bindAnswerItem(
                    textView,
                    questionItem.answers[index],
                    questionItem,
                    answerViewList
            )
        }
        // The position is captured when the row is bound and sent to the listener as param1, where
        // the owner casts it back to Int.
        itemView.findViewById<TextView>(R.id.tv_edit).let {
            it.tagEvent(VIEW_EVENT_EDIT)
            it.tagParam1(position)
            it.setOnClickListener(itemViewClickListener)
        }
        itemView.findViewById<TextView>(R.id.tv_replace).let {
            it.tagEvent(VIEW_EVENT_REPLACE)
            it.tagParam1(position)
            it.setOnClickListener(itemViewClickListener)
        }
    }

    private fun bindAnswerItem(
            textView: TextView,
            answer: QuizAnswer,
            question: QuizQuestion,
            answerViewList: List<TextView>
    ) {
        textView.let {
            it.text = answer.content
            // The selection state mirrors the stored correctAnswer flag, so a rebound row shows
            // whichever answer was picked last.
            it.isSelected = answer.correctAnswer
            it.setOnClickListener { view ->
                // Only the tapped answer stays selected and becomes the correct one
                answerViewList.forEach { otherView ->
                    otherView.isSelected = otherView == view
                }
                // The flags change on the question's own answer objects, so any holder of the same
                // list sees the choice. Matching is by id, so two answers that share an id would
                // both be marked correct.
                question.answers.forEach { otherAnswer ->
                    otherAnswer.correctAnswer = otherAnswer.id == answer.id
                }
                itemViewClickListener?.onEvent(VIEW_EVENT_SELECT_ANSWER)
            }
        }
    }

    override fun getItemCount(): Int {
        return questionList.size
    }
}
