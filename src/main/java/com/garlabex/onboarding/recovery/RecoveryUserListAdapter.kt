/*
 * Binds recovery users into single-choice rows. The chosen user is kept in the shared view model,
 * not in the adapter. A row click stores that user and rebinds every row so only the matching one
 * shows as selected. It then reports the change through the item listener so the host can update
 * its buttons.
 */
package com.garlabex.onboarding.recovery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.onboarding.R
import com.garlabex.onboarding.remote.request.RecoveryUser

class RecoveryUserListAdapter(
    var viewModel: AccountRecoveryViewModel,
    var userList: List<RecoveryUser>,
    var itemViewListener: ItemViewClickListener
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recovery_user, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.apply {
            val user = userList[position]
            // Only the first row shows the title header.
            findViewById<TextView>(R.id.tv_title).setVisibility(position == 0)
            findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(user.avatar)
            findViewById<TextView>(R.id.tv_name).text = user.firstName
            // Selection is matched by userId, not by object identity. When no user is chosen,
            // every row is unselected.
            val selected = user.userId == viewModel.recoveryUser?.userId
            findViewById<TextView>(R.id.tv_name).isSelected = selected
            findViewById<ImageView>(R.id.iv_check).isSelected = selected
            findViewById<RelativeLayout>(R.id.layout_content).isSelected = selected
            setOnClickListener {
                viewModel.recoveryUser = user
                // A full rebind is needed so the previously selected row also clears its selected
                // state.
                notifyDataSetChanged()
                itemViewListener.onEvent("selectAction")
            }
        }
    }

    override fun getItemCount(): Int {
        return userList.size
    }
}
