/*
 * Paged list of the user's quizzes, framed by one fixed header and one footer row. Position 0 is
 * the create-quiz card, the last position is a loading row or a description, and the positions
 * between are quiz rows. Before the single itemViewClickListener is attached, the header card is
 * passed to tagEvent with the create event name, and each row card with the response event name
 * and its QuizSummary.
 */
package com.garlabex.question.quiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.garlabex.chat.R
import com.garlabex.chat.ui.PagingListWithHeaderAdapter
import com.garlabex.common.tagEvent
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.StringUtils
import com.garlabex.question.quiz.model.QuizSummary
import java.text.SimpleDateFormat
import java.util.Locale

open class MyQuizzesAdapter : PagingListWithHeaderAdapter<QuizSummary>(Diff) {
    companion object {
        const val VIEW_EVENT_CREATE_QUIZ = "viewEvent_createQuiz"
        const val VIEW_EVENT_QUIZ_RESPONSE = "viewEvent_QuizResponse"
    }

    val VIEWTYPE_HEADER = 1
    val VIEWTYPE_LOADING = -1
    val VIEWTYPE_DESC = 4
    /**
     * Quiz rows use 0, which onCreateViewHolder also treats as the fallback layout.
     */
    var VIEWTYPE_RESPONSE = 0
        private set

    var itemViewClickListener: ItemViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Any view type not listed, including VIEWTYPE_RESPONSE, inflates the quiz row layout.
        val layoutId = when (viewType) {
            VIEWTYPE_LOADING -> R.layout.item_message_loading
            VIEWTYPE_HEADER -> R.layout.item_quiz_main_create
            VIEWTYPE_DESC -> R.layout.item_quiz_desc
            else -> R.layout.item_quiz_my_list
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    override val headerCount: Int get() {
        return 1
    }

    override val footerCount: Int get() {
        return 1
    }

    override fun getItemCount(): Int {
        // With 3 quizzes this gives 5 rows: the header at 0, quizzes at 1 to 3 and the footer at
        // 4. The count is never below 2, so the header and footer positions never coincide.
        return mDiffer.itemCount + headerCount + footerCount
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEWTYPE_HEADER

            // When hasExtraRow() is true, the footer shows the loading layout, otherwise the
            // description layout.
            itemCount - 1 -> {
                if (hasExtraRow()) {
                    VIEWTYPE_LOADING
                } else {
                    VIEWTYPE_DESC
                }
            }
            else -> {
                VIEWTYPE_RESPONSE
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        when (getItemViewType(position)) {
            VIEWTYPE_HEADER -> {
                itemView.findViewById<CardView>(R.id.layout_create_quiz).tagEvent(
                    VIEW_EVENT_CREATE_QUIZ
                )
                itemView.findViewById<CardView>(R.id.layout_create_quiz).setOnClickListener(
                    itemViewClickListener
                )
            }
            VIEWTYPE_RESPONSE -> {
                // A null item skips binding, so the recycled views keep whatever they last showed.
                getItem(position)?.run {
                    with(itemView.findViewById<TextView>(R.id.tv_quiz_badge)) {
                        // The badge is hidden for a zero or negative count and shown only when it
                        // is above zero.
                        visibility =
                            if (badgeCount > 0) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                    }

                    itemView.findViewById<TextView>(R.id.tv_quiz_badge).text =
                        badgeCount.toString()
                    itemView.findViewById<TextView>(R.id.tv_quiz_name).text = name
                    // Locale.US keeps the AM/PM marker in English, and toLowerCase turns it into
                    // "am" or "pm" after the minutes.
                    itemView.findViewById<TextView>(R.id.tv_quiz_created_at).text =
                        "Created ${
                            StringUtils.formatForTimeStamp(
                                createdTime,
                                SimpleDateFormat("M/d/yyyy h:mma", Locale.US)
                            ).toLowerCase()
                        }"
                    itemView.findViewById<TextView>(R.id.tv_response_count).text =
                        responseCount.toString()

                    itemView.findViewById<CardView>(R.id.layout_quiz_response).tagEvent(
                        VIEW_EVENT_QUIZ_RESPONSE,
                        this
                    )
                    itemView.findViewById<CardView>(R.id.layout_quiz_response).setOnClickListener(
                        itemViewClickListener
                    )

                    // Counts of 0 and 1 both use the singular label, the same rule as the
                    // fragment's title.
                    if (responseCount <= 1){
                        itemView.findViewById<TextView>(R.id.tv_responses).text = "Response"
                    }else{
                        itemView.findViewById<TextView>(R.id.tv_responses).text = "Responses"
                    }
                }
            }
        }
    }

}
