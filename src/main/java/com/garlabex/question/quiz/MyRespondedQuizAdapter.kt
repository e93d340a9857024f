/*
 * Renders a single quiz's results as a list. Row 0 is the player's own score card, and every later
 * row is one ranked entry from `quiz.responses`. Because `getItemViewType` returns the position,
 * only row 0 inflates the own-score layout, and every other position inflates the response layout.
 * Row indexes after the header are shifted down by one to index `responses`.
 */
package com.garlabex.question.quiz

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.common.dp
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.ui.ViewHolder
import com.garlabex.question.quiz.model.Quiz

class MyRespondedQuizAdapter(var quiz: Quiz): RecyclerView.Adapter<ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(
            if(viewType == 0) R.layout.item_quiz_my_response else R.layout.item_quiz_response,
            parent,
            false))

        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(position == 0){
            val viewRoot = holder.itemView
            val creatorProfile = quiz.creator
            // The title and avatar are filled only when the quiz has a creator. Otherwise the
            // header keeps whatever the layout shows.
            creatorProfile?.also {
                val ivAvatar: SimpleDraweeView = viewRoot.findViewById(R.id.iv_avatar)
                ivAvatar.setAvatarUrl(it.avatarUrl)
                val tvTitle: TextView = viewRoot.findViewById(R.id.tv_title)
                tvTitle.text = "Your score on ${it.firstName}’s quiz"
            }

            val myResponse = quiz.playerResponse
            myResponse?.also {
                val tvScore: TextView = viewRoot.findViewById(R.id.tv_score)
                tvScore.text = myResponse.score.toString()

                val tvTotalScore: TextView = viewRoot.findViewById(R.id.tv_total_score)
                tvTotalScore.text = "/ ${myResponse.totalScore}"

                // The bar width scales with the score ratio. For example, a score of 6 out of 8
                // gives 0.75, so the width becomes `196.dp * 0.75`.
                val scale = myResponse.score * 1f/myResponse.totalScore
                val viewProgress: View = viewRoot.findViewById(R.id.quiz_progress)
                val layoutParams = viewRoot.findViewById<View>(R.id.quiz_progress).layoutParams
                layoutParams.width = (196.dp * scale).toInt()
                viewProgress.layoutParams = layoutParams

            }

        } else {
            val responses = quiz.responses!!
            // The header occupies row 0, so position 1 maps to `responses[0]`.
            val response = responses[position -1]
            val viewRoot = holder.itemView
            // A row is highlighted when its id equals the player's own response id. It then reads
            // "You" and uses #37D1FF; every other row uses black.
            val colorHighlight = response.id == quiz.playerResponse?.id
            val colorStateInt = Color.parseColor(if(colorHighlight) "#37D1FF" else "#000000")
            viewRoot.findViewById<TextView>(R.id.tv_position).run {
                text =  response.rank.toString()
            }
            viewRoot.findViewById<TextView>(R.id.tv_name).run {
                text =  if(colorHighlight) "You" else response.playerName
            }
            viewRoot.findViewById<TextView>(R.id.tv_score).run {
                text =  response.score.toString()
            }
            viewRoot.findViewById<TextView>(R.id.tv_total_score).run {
                text = "/ ${response.totalScore}"
            }


            // The colour is set on both branches, so a rebound view never keeps an earlier
            // highlight.
            viewRoot.findViewById<TextView>(R.id.tv_position).run {
                setTextColor(colorStateInt)
            }
            viewRoot.findViewById<TextView>(R.id.tv_name).run {
                setTextColor(colorStateInt)
            }
            viewRoot.findViewById<TextView>(R.id.tv_score).run {
                setTextColor(colorStateInt)
            }
            viewRoot.findViewById<TextView>(R.id.tv_total_score).run {
                setTextColor(colorStateInt)
            }
        }
    }

    override fun getItemCount(): Int {
        // The header row is counted on top of the responses, so 3 responses give 4 rows.
        return quiz.responses!!.size +1
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }
}
