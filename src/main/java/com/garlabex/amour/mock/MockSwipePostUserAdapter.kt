/*
 * Lays out a user's card as a list whose row 0 is a profile header and whose later rows are that
 * user's posts, shifted by one. The header binds the profile, sizes an album area from the screen
 * height and fills a looping ViewPager2 with the profile images. It adds one indicator bar per
 * image when there is more than one. Post rows reuse the parent adapter's binding and then turn
 * off their buttons and clicks, so the card only displays content.
 */
package com.garlabex.amour.mock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.common.dp
import com.garlabex.common.setVisibility
import com.garlabex.common.db.feed.FeedPost
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.feed.PostUserAdapter

class MockSwipePostUserAdapter constructor(
    fragment: BaseFragment,
    viewModel: PostFeedViewModel,
    chatViewModel: ChatViewModel
) : PostUserAdapter(fragment, viewModel, chatViewModel) {
    var postList: List<FeedPost> = listOf()
    /**
     * The pager and callback are kept across binds so that the previous callback can be
     * unregistered before a new header is bound.
     */
    var viewPager: ViewPager2? = null
    var onPageChangeCallback: OnPageChangeCallback? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val layout = when {
            viewType == VIEWTYPE_LOADING -> R.layout.item_message_loading
            viewType == VIEWTYPE_FOOTER_EMPTY -> R.layout.item_post_feed_empty
            viewType == VIEWTYPE_HEADER -> R.layout.item_user_profile_swipe
            else -> R.layout.item_post_feed
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItem(position: Int): FeedPost? {
        // The offset of 1 matches the single header row added in getItemCount. For example,
        // position 3 reads postList[2].
        return if (position < headerCount) null else postList[position - 1]
    }

    override fun getItemCount(): Int {
        return postList.size + 1
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {

        // Row 0 is the header. If profile is null, the row is left unbound.
        if (position == 0) {
            profile?.let { userProfile ->
                bindUserProfile(userProfile, holder.itemView)

                userProfile.bindNameToView(holder.itemView.findViewById<TextView>(R.id.tv_name), "#FFFFFF")
                val size = userProfile.images?.size ?: 0
                // Detaches the callback from the old pager first. Otherwise, an earlier header's
                // callback would keep updating indicators for a view that has been recycled.
                onPageChangeCallback?.let { viewPager?.unregisterOnPageChangeCallback(it) }
                viewPager = holder.itemView.findViewById(R.id.vp_album)
                holder.itemView.findViewById<LinearLayout>(R.id.layout_album).visibility = View.VISIBLE
                val layoutParams = holder.itemView.findViewById<LinearLayout>(R.id.layout_album).layoutParams
                // The album height is half of what remains after the status bar and 110dp. For
                // example, a 2000px screen, a 60px bar and 330px for 110dp at 3x density give
                // (2000-60-330)/2 = 805px.
                layoutParams.height = (holder.itemView.context.resources.displayMetrics.heightPixels - getStatusBarHeight(holder.itemView.context)- holder.itemView.context.dp(110))/2
                holder.itemView.findViewById<LinearLayout>(R.id.layout_album).layoutParams = layoutParams
                val adapter =
                    AlbumViewPagerAdapter(
                        userProfile.images ?: ArrayList()
                    )

                viewPager!!.adapter = adapter
                // With one image or none, there are no indicators and no new callback, and the
                // pager stays at position 0. This matches the unrepeated count in
                // AlbumViewPagerAdapter.
                if (size > 1) {
                    val indicators = holder.itemView.findViewById<LinearLayout>(R.id.layout_album_indicators)
                    holder.itemView.findViewById<LinearLayout>(R.id.layout_album_indicators).removeAllViews()
                    for (i in 0 until size) {
                        val view = View(holder.itemView.context)
                        val param = LinearLayout.LayoutParams(-1, -1)
                        param.setMargins(holder.itemView.context.dp(4), 0, holder.itemView.context.dp(4), 0)
                        param.weight = 1f
                        view.layoutParams = param
                        view.setBackgroundResource(R.drawable.shape_white_rounded)
                        indicators.addView(view)
                    }
                    onPageChangeCallback = object : OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            val count = indicators.childCount
                            if (count > 0) {
                                for (i in 0 until count) {
                                    // The position is taken modulo the bar count. With 3 images,
                                    // the starting page 1500 lights bar 0 and dims the other bars
                                    // to 25%.
                                    if (i == (position % indicators.childCount)) {
                                        indicators.getChildAt(i).alpha = 1f
                                    } else {
                                        indicators.getChildAt(i).alpha = 0.25f
                                    }
                                }
                            }
                        }
                    }
                    viewPager!!.registerOnPageChangeCallback(onPageChangeCallback!!)
                    // Start in the middle of the repeated pages so both directions can be swiped
                    viewPager!!.setCurrentItem(size * 1000 / 2, false)
                }

            }

        } else {
            // Post rows are bound by the parent adapter first and then made display-only: the
            // buttons are hidden, and clicks and image touch handling are switched off.
            super.onBindViewHolder(holder, position)
            with(holder.itemView) {
                findViewById<ConstraintLayout>(R.id.layout_post_btns)?.let {
                    it.setVisibility(false)
                }
                findViewById<TextView>(R.id.tv_creator_name)?.let {
                    it.isClickable = false
                }

                findViewById<LMKAvatarView>(R.id.iv_avatar)?.let {
                    it.isClickable = false
                }

                findViewById<LinearLayout>(R.id.layout_post_feed_content)?.let {
                    it.isClickable = false
                }
                findViewById<RecyclerView>(R.id.post_image_contents)?.let {
                    it.setOnTouchListener(null)
                }
                isClickable = false
            }
        }
    }

    fun getStatusBarHeight(ctx: Context): Int {
        // Looks up the platform status_bar_height dimension by name and returns 0 when it is not
        // found.
        val resourceId = ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
        var result = 0
        if (resourceId > 0) {
            result = ctx.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Xlog.d("onViewDetachedFromWindow():" + "holder = [" + holder + "]")

    }
}
