/*
 * Shows one swipeable card per user profile, and each card holds its own vertical list built from
 * MockSwipePostUserAdapter. Binding a card gives that inner adapter the profile for its header row
 * and the user's posts. When posts is null, the adapter gets an empty list instead.
 */
package com.garlabex.amour.mock

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.feed.PostFeedViewModel

class MockSwipeCardAdapter(var fragment: BaseFragment, var viewModel: PostFeedViewModel, var chatViewModel: ChatViewModel, var users: List<UserProfile>) : RecyclerView.Adapter<ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_swipe_card, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context

        val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.rv_post_feed)
        // A new inner adapter and layout manager are made on every bind, so a recycled card never
        // keeps the previous user's profile or posts.
        val adapter = MockSwipePostUserAdapter(fragment, viewModel, chatViewModel)
        adapter.profile = users[position]
        adapter.postList = users[position].posts ?: listOf()

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }
}
