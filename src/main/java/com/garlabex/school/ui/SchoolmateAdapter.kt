/*
 * Shows a paged list of UserProfile rows under one header row with the member count, plus an
 * optional trailing network-state row. getItemViewType returns a layout resource id per position,
 * and onCreateViewHolder inflates that id directly. Avatar taps open UserProfileFragment through
 * the owning fragment, and FOLLOWER_COMPARATOR drives diffing.
 */
package com.garlabex.school.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.garlabex.chat.R
import com.garlabex.chat.ui.PagingListWithHeaderAdapter
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.PremiumUtil

import kotlinx.android.synthetic.main.item_schoolmate.view.*
import kotlinx.android.synthetic.main.item_schoolmate_count.view.*

class SchoolmateAdapter (
    var baseFragment: BaseFragment,
    var count: Int
) : PagingListWithHeaderAdapter<UserProfile>(FOLLOWER_COMPARATOR) {

    // One header row, matching the count row that getItemViewType places at position 0.
    override val headerCount: Int get() {
        return 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            R.layout.item_schoolmate -> {
                val userProfile = getItem(position)
                userProfile?.let { profile ->

                    holder.itemView.iv_header.setUserProfile(profile)
                    // Adds the profile screen to R.id.container of the host fragment; id!! throws
                    // at click time if the profile has no id.
                    holder.itemView.iv_header.setOnClickListener {
                        baseFragment.addFragment(
                            R.id.container,
                            UserProfileFragment.newInstance(profile.id!!)
                        )
                    }
                    holder.itemView.tv_name.text = profile.firstName
                    PremiumUtil.bindNameToView(holder.itemView.tv_name,
                        profile.firstName,
                        "#FF000000",
                        profile.membership?.isPremium == true);

                    holder.itemView.btn_lmk_follow.bindUser(
                        baseFragment.activity as BaseActivity,
                        profile,
                        "schoolmate_followClick",
                        0,
                        null,
                        "schoolmate_followClick")
                }
            }

            R.layout.item_schoolmate_count -> {

                // count is read at bind time, so the header must be rebound after count changes.
                holder.itemView.tv_schoolmate_count.text = "${count} members"

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // viewType is already a layout id, inflated with attachToRoot false as RecyclerView
        // requires.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewHolder(
            view
        )
    }

    override fun getItemViewType(position: Int): Int {
        // The trailing-row check runs first. With hasExtraRow() true and itemCount 5, position 4
        // is the network-state row, 0 is the count header and 1 to 3 are schoolmates. If itemCount
        // is 1, position 0 becomes the network-state row, not the header.
        return when {
            hasExtraRow() && position == itemCount - 1 -> {
                R.layout.network_state_item
            }
            position == 0 -> {
                R.layout.item_schoolmate_count
            }
            else -> {
                R.layout.item_schoolmate
            }
        }
    }

    companion object {
        val FOLLOWER_COMPARATOR = object : DiffUtil.ItemCallback<UserProfile>() {
            // Rows count as the same user when ids match, and contents are compared with equals on
            // the whole UserProfile.
            override fun areItemsTheSame(oldItem: UserProfile, newItem: UserProfile): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: UserProfile, newItem: UserProfile): Boolean =
                oldItem == newItem
        }
    }

}
