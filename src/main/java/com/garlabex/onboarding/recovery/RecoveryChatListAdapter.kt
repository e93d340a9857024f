/*
 * Lists the candidate users for one of three chat-history questions. A tap records the user's id
 * in the shared view model's recentChatMap, under the key "chat" plus the question index. Binding
 * reads that same map entry to mark the selected row. A tap writes the entry, rebinds every row
 * and sends "selectAction" to the listener so the host can refresh its own state.
 */
package com.garlabex.onboarding.recovery

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.onboarding.R
import com.garlabex.onboarding.remote.request.RecoveryUser
import kotlinx.android.synthetic.main.item_recovery_user.view.*

class RecoveryChatListAdapter(
    var viewModel: AccountRecoveryViewModel,
    var userList: List<RecoveryUser>,
    var itemViewListener: ItemViewClickListener,
    var index: Int
) :
    RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_recovery_user, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
            val item = userList[position]

            // Only the first row shows the question header, and the other rows hide it because
            // recycled views may still carry a visible title from position 0.
            tv_title.setVisibility(position == 0)
            if (position == 0) {
                tv_title.setupText(
                    "Which of the following users have you chatted with? ${index + 1}/3",
                    "${index + 1}/3"
                )
            }
            iv_header.setAvatarUrl(item.avatar)
            tv_name.text = item.firstName
            // With index 1, the lookup key is "chat1" and the header ends in "2/3", whose last
            // three characters setupText greys out.
            var isSelected = item.userId == viewModel.recentChatMap["chat$index"]
            tv_name.isSelected = isSelected
            iv_check.isSelected = isSelected
            layout_content.isSelected = isSelected

            this.setOnClickListener {
                viewModel.recentChatMap["chat$index"] = item.userId
                // Rebinds all rows so the previously selected row also loses its selected state.
                notifyDataSetChanged()
                itemViewListener.onEvent("selectAction")
            }
        }
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    // Greys out the trailing greyContent part of content
    private fun TextView.setupText(content: String, greyContent: String) {
        val builder = SpannableStringBuilder()
        builder.append(content)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#60000000")),
            content.length - greyContent.length,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = builder
    }
}
