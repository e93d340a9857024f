/*
 * Shows a paged list of followers for one user, optionally preceded by a single recommended-users
 * header row and followed by a network-state row when the base adapter reports an extra row.
 * getItemViewType picks the row kind from position, headerCount and hasExtraRow.
 * onCreateViewHolder inflates that layout directly, and onBindViewHolder fills it. The header
 * exists only while recommendUserList is non-empty, so setting that field changes both the
 * position offset and the first row's type.
 */
package com.garlabex.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.garlabex.chat.R
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.PagingListWithHeaderAdapter
import com.garlabex.chat.ui.follow.LMKFollowButton
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.ui.recommend.RecommendUserWidgetView
import com.garlabex.common.CommonModule
import com.garlabex.common.db.recommend.RecommendUser
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.PremiumUtil
import com.garlabex.common.util.Xlog
import com.garlabex.feed.remote.Follower

class FollowAdapter(
    var baseFragment: BaseFragment,
    var viewModel: PostFeedViewModel,
    var userId:String,
) : PagingListWithHeaderAdapter<Follower>(FOLLOWER_COMPARATOR)  {
    /**
     * Null or empty means there is no header row, and headerCount reads this field on every call.
     */
    var recommendUserList: List<RecommendUser>? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == R.layout.item_follow) {
            val follower = getItem(position)
            follower?.let {
                holder.itemView.findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(follower)
                holder.itemView.findViewById<LMKAvatarView>(R.id.iv_header).setOnClickListener {
                    baseFragment.addFragment(R.id.container, UserProfileFragment.newInstance(follower.id))
                }

                holder.itemView.findViewById<TextView>(R.id.tv_name).text = follower.firstName
                PremiumUtil.bindNameToView(holder.itemView.findViewById<TextView>(R.id.tv_name),
                    follower.firstName, "#FF000000",
                    follower.membership?.isPremium == true)
                Xlog.d("onBindViewHolder():follower = [" + follower + "]")

                // Picks the tracking page name by comparing whose list this is with the signed-in
                // user id, so viewing your own followers reports a different page than viewing
                // someone else's.
                val pageName = if (userId==CommonModule.userId){
                    "profile_followUser_myFollowList"
                } else {
                    "profile_followUser_otherFollowList"
                }
                holder.itemView.findViewById<LMKFollowButton>(R.id.btn_lmk_follow).bindUser(baseFragment.activity as BaseActivity, follower, pageName, 0, null, pageName)
            }
        } else if (type == R.layout.item_recommend_user_widget) {
            // The !! relies on the header type being returned only while recommendUserList is
            // non-empty.
            holder.itemView.findViewById<RecommendUserWidgetView>(R.id.recommend_user_list_view).bindData(baseFragment, recommendUserList!!, RecommendedUserEntry.MeProfileFollowing)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    // The layout resource ids double as view types.
    override fun getItemViewType(position: Int): Int {
        // The network-state check runs first. With a header, an extra row and itemCount 5,
        // position 0 is the header, 4 is network state, and 1 to 3 are followers. A network-state
        // row is not bound in onBindViewHolder.
        return if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else if (headerCount == 1 && position == 0) {
            R.layout.item_recommend_user_widget
        } else {
         R.layout.item_follow
        }
    }

    override val headerCount: Int get() {
        return if (!recommendUserList.isNullOrEmpty()) {
            1
        } else {
            0
        }
    }

    companion object {
        val FOLLOWER_COMPARATOR = object : DiffUtil.ItemCallback<Follower>() {
            // Rows match by follower id. Contents compare with ==, which calls Follower.equals, so
            // any field difference counts as changed content.
            override fun areItemsTheSame(oldItem: Follower, newItem: Follower): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Follower, newItem: Follower): Boolean =
                oldItem == newItem
        }
    }
}
