/*
 * Shows a single-choice list of survey answers. The chosen answer is kept on the view model in
 * surveyReason when type is "Reason" and in surveyFrom for any other type. Each bind marks a row
 * selected when its string equals the stored value. A tap stores the row's string, rebinds the
 * whole list so the old choice is cleared, and then reports "selectAction".
 */
package com.garlabex.chat.minionboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder

class SurveyListAdapter(
    var viewModel: MiniOnboardingViewModel,
    var list: List<String>,
    var itemViewListener: ItemViewClickListener,
    var type: String

) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_minionboarding_survey,
                    parent,
                    false
                )

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        val item = list.get(position)
        val selected = if(type == "Reason") {
            // The match is by string equality, so if the list holds duplicate strings, every copy
            // shows as selected.
            item == viewModel.surveyReason
        }else {
            item == viewModel.surveyFrom
        }
        itemView.findViewById<TextView>(R.id.tv_name).setText(item)
        // The same flag goes to the text, the check mark and the container, so all three change
        // appearance together.
        itemView.findViewById<TextView>(R.id.tv_name).isSelected = selected
        itemView.findViewById<ImageView>(R.id.iv_check).isSelected = selected
        itemView.findViewById<RelativeLayout>(R.id.layout_content).isSelected = selected
        itemView.setOnClickListener {
            if(type == "Reason") {
                viewModel.surveyReason = item
            }else{
                viewModel.surveyFrom = item
            }
            // The whole list is refreshed because the position of the earlier choice is not
            // tracked here.
            notifyDataSetChanged()
            itemViewListener.onEvent("selectAction")
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
