/*
 * Lists quiz responses one per row, with rank, player name and score out of the total, and
 * highlights rows the creator has not read.
 */
package com.garlabex.question.quiz

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.ui.ViewHolder
import com.garlabex.question.quiz.model.QuizResponse

class MyQuizResponsesAdapter(var responses: List<QuizResponse>): RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_response, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val response = responses[position]

        // The rank comes from the response itself, not from the row position.
        holder.itemView.findViewById<TextView>(R.id.tv_position).text = "${response.rank}"
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = response.playerName
        holder.itemView.findViewById<TextView>(R.id.tv_score).text = "${response.score}"
        // A score of 3 with a totalScore of 5 shows as "3" next to "/ 5".
        holder.itemView.findViewById<TextView>(R.id.tv_total_score).text = "/ ${response.totalScore}"

        // Read responses get a white background, and unread ones get a tinted background.
        if (response.creatorRead) {
            holder.itemView.findViewById<RelativeLayout>(R.id.layout_root).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        else {
            holder.itemView.findViewById<RelativeLayout>(R.id.layout_root).setBackgroundColor(Color.parseColor("#E7F6FE"))
        }

    }

    override fun getItemCount(): Int {
        // There is one row per response and no header row.
        return responses.size
    }
}
