/*
 * Lists up to limitCount answers to one post question in a RecyclerView, plus a trailing "see all"
 * row once the list reaches that limit. Callers set question and postAnswerList before binding.
 * Each answer row shows its text or a reveal prompt, depending on the question type, and gets an
 * icon and title color from the answer's status. A click passes the row's tag (the answer, or the
 * question for the see-all row) to onItemClickListener. A long click on an answer goes to
 * onItemClickLongListener, and onBindViewListener hears about every bind.
 */
package com.garlabex.question

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.common.getDp
import com.garlabex.common.db.chat.PostAnswer
import com.garlabex.common.db.chat.PostAnswerStatus
import com.garlabex.common.db.chat.PostQuestion
import com.garlabex.common.ui.OnListItemClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker

class PostQuestionAnswersAdapter : RecyclerView.Adapter<ViewHolder>() {
    var question: PostQuestion? = null
    var onItemClickListener: OnListItemClickListener? = null
    var onItemClickLongListener: OnListItemLongClickListener? = null
    var onBindViewListener: OnBindViewListener? = null
    var postAnswerList: ArrayList<PostAnswer> = ArrayList()
    /**
     * Maximum number of answer rows shown before the see-all row replaces the rest.
     */
    var limitCount = 5

    companion object {
        const val VIEW_TYPE_ANSWER = 0
        const val VIEW_TYPE_SEE_ALL = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var layoutId = R.layout.item_post_answer
        if (viewType == VIEW_TYPE_SEE_ALL) {
            layoutId = R.layout.item_post_see_all
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    /**
     * Only the last row can reach limitCount, because getItemCount adds that extra row only when
     * the list is at least limitCount long.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position >= limitCount) {
            VIEW_TYPE_SEE_ALL
        } else {
            VIEW_TYPE_ANSWER
        }
    }

    override fun getItemCount(): Int {
        // With limitCount 5: 7 answers give 6 rows (positions 0–4 are answers, 5 is see-all);
        // exactly 5 answers also give 6 rows; 3 answers give 3 rows and no see-all.
        return if (postAnswerList.size >= limitCount) limitCount + 1 else postAnswerList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_ANSWER) {
            val answer = postAnswerList.get(position)
            // Links the bound answer back to the current question so listeners receiving the
            // answer can reach it.
            answer.postQuestion.target = question
            holder.itemView.tag = answer
            // A null question fails this check too, so it gets the reveal prompt and icon.
            if (question?.questionType == 0) {
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = answer.message
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_title).compoundDrawablePadding = getDp(10).toInt()
                holder.itemView.findViewById<TextView>(R.id.tv_title).setCompoundDrawablesWithIntrinsicBounds(R.drawable.snap_small,0,0,0)
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = "Reveal answer"
            }
            holder.itemView.findViewById<TextView>(R.id.tv_name_time).text = "Someone · "+StringUtils.convertUpdateTime(holder.context, answer.createdAt, true)
            val ivAction = holder.itemView.findViewById<ImageView>(R.id.iv_action)
            // These defaults stay for any status other than the three checked below.
            var actionIcon = R.drawable.ic_arrow_grey
            var textColor = R.color.black
            val status = answer.status
            if (status == PostAnswerStatus.STATUS_NEW) {
                actionIcon = R.drawable.ic_arrow_red
                textColor = R.color.black
            } else if (status == PostAnswerStatus.STATUS_READ) {
                actionIcon = R.drawable.ic_arrow_grey
                textColor = R.color.black
            } else if (status == PostAnswerStatus.STATUS_REPLIED) {
                actionIcon = R.drawable.ic_ques_replied
                textColor = R.color.black_b8
            }
            ivAction.setImageResource(actionIcon)
            holder.itemView.findViewById<TextView>(R.id.tv_title)
                .setTextColor(holder.itemView.resources.getColor(textColor))
            // Returning true consumes the long press, so the click listener does not also run.
            holder.itemView.setOnLongClickListener {
                onItemClickLongListener?.onListItemLongClick(answer, this)
                true
            }
            // The tag is read at click time and holds the answer set above; only the icon is
            // greyed here, and the answer's status is not changed.
            holder.itemView.setOnClickListener {
                if (answer.status == PostAnswerStatus.STATUS_NEW) {
                    ivAction.setImageResource(R.drawable.ic_arrow_grey)
                }
                onItemClickListener?.onListItemClick(it.tag)
            }
        } else {
            // Tagging with the question makes the shared click listener receive the question
            // instead of an answer.
            holder.itemView.tag = question
            holder.itemView.setOnClickListener {
                if (getItemViewType(position) == VIEW_TYPE_SEE_ALL) {
                    Tracker.logEvent("all_answers_btn_clicked")
                }
                onItemClickListener?.onListItemClick(it.tag)
            }
        }
        // Runs after both row types are bound.
        onBindViewListener?.onBindView(position)
    }

    interface OnListItemLongClickListener {
        fun onListItemLongClick(answer: PostAnswer, adapter: PostQuestionAnswersAdapter)
    }

    interface OnBindViewListener {
        fun onBindView(position: Int)
    }
}
