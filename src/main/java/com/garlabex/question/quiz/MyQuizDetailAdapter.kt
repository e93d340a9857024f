/*
 * Feeds a RecyclerView with a share header row followed by one row per question that shows its
 * correct answer. Row 0 uses the share layout and row n shows questions[n - 1], so the list is
 * always one row longer than the question list. Share clicks go to itemViewClickListener, and each
 * share view is tagged with one of the two event names so the listener can tell sticker sharing
 * from link sharing.
 */
package com.garlabex.question.quiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.tagEvent
import com.garlabex.common.ui.DrawableCenterButton
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.question.quiz.model.QuizQuestion
import com.garlabex.question.quiz.model.QuizSummary

class MyQuizDetailAdapter(var quizSummary: QuizSummary, var questions: List<QuizQuestion>): RecyclerView.Adapter<ViewHolder>() {

    companion object {
        const val VIEW_EVENT_SHARE_STICKER = "viewEvent_shareSticker"
        const val VIEW_EVENT_SHARE_LINK = "viewEvent_shareLink"
    }

    /**
     * This must be set before row 0 is bound, because binding attaches it to both share views.
     */
    var itemViewClickListener: ItemViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each position has its own view type, so only position 0 gets the share header layout.
        val layoutID: Int = if (viewType == 0) {
            R.layout.item_quiz_share
        } else {
            R.layout.item_quiz_qa
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutID, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == 0) {
            if (quizSummary.responseCount > 0) {
                // A count of 1 reads "1 response", and a count of 2 reads "2 responses".
                val unit = if (quizSummary.responseCount <= 1) "response" else "responses"
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = "Your quiz has ${quizSummary.responseCount} $unit."
                holder.itemView.findViewById<TextView>(R.id.tv_desc).text = "Share again to get more responses!"
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = "Your quiz is created."
                holder.itemView.findViewById<TextView>(R.id.tv_desc).text = "Next step is to share it with friends. We’ll notify you when they answer!"
            }

            holder.itemView.findViewById<DrawableCenterButton>(R.id.btn_share).tagEvent(VIEW_EVENT_SHARE_STICKER)
            holder.itemView.findViewById<DrawableCenterButton>(R.id.btn_share).setOnClickListener(itemViewClickListener)
            holder.itemView.findViewById<TextView>(R.id.tv_share_link).tagEvent(VIEW_EVENT_SHARE_LINK)
            holder.itemView.findViewById<TextView>(R.id.tv_share_link).setOnClickListener(itemViewClickListener)
        }
        else {
            // The "your answers" heading shows only above the first question.
            holder.itemView.findViewById<TextView>(R.id.tv_your_answers).visibility = if (position == 1) View.VISIBLE else View.GONE

            val question = questions[position - 1]
            // Rows are numbered by position, so questions[0] is shown as "1.".
            holder.itemView.findViewById<TextView>(R.id.tv_question).text = "$position. ${question.title}"

            // Only the first answer marked correct is shown, and with none, tv_answer is not set.
            val trueAnswer = question.answers.filter { it.correctAnswer }
            if (trueAnswer.isNotEmpty()) {
                holder.itemView.findViewById<TextView>(R.id.tv_answer).text = "${trueAnswer[0].content}"
            }
        }
    }

    override fun getItemCount(): Int {
        return questions.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives every row a distinct type, which is how onCreateViewHolder
        // tells the header from question rows.
        return position
    }

}
