/*
 * Binds a paged list of recommended users into rows for the "see all" screen. When hasPermission
 * is false, a contact-invite header row is placed first. Each user row wires up an avatar, name,
 * reason text, a follow button with a tracking bundle and a remove icon. Removing a user flips its
 * isDeselected flag, which makes getItemViewType switch that row to a collapsed layout. The first
 * bind of each user id sends one impression request tagged with entry.apiEntry.
 * ItemViewClickListener receives clicks on the header and avatars, which are tagged with the
 * constants so it can tell them apart.
 */
package com.garlabex.chat.ui.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import com.garlabex.chat.R
import com.garlabex.chat.remote.recommend.RecommendRemote
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.PagingListWithHeaderAdapter
import com.garlabex.chat.ui.follow.LMKFollowButton
import com.garlabex.common.bindLmkName
import com.garlabex.common.db.recommend.RecommendUser
import com.garlabex.common.remote.RecommendUserTrackRequest
import com.garlabex.common.remote.RecommendedUserImpression
import com.garlabex.common.tagEvent
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.Tracker

class AllRecommendUserAdapter(
    var chatViewModel: ChatViewModel,
    var baseFragment: BaseFragment,
    var hasPermission: Boolean = false,
    var itemViewClickListener: ItemViewClickListener? = null,
    var entry: RecommendedUserEntry
) : PagingListWithHeaderAdapter<RecommendUser>(DIFF) {

    /**
     * These view-type ids only need to be distinct from one another: -1 is the trailing loading
     * row, and 2 is a user the viewer removed.
     */
    private val VIEW_TYPE_LOADING = -1
    private val VIEW_TYPE_CONTACT = 1

    private var VIEW_TYPE_RECOMMEND_USER = 0
    private val VIEW_TYPE_EMPTY = 2

    /**
     * Keyed by user id, so each user's impression is sent at most once for the life of this
     * adapter, even when the row is rebound after scrolling.
     */
    var trackImpressionMap = HashMap<String, RecommendUser>()

    /**
     * When hasPermission is false this returns 1 and position 0 becomes the contact header; when
     * it is true no header is shown.
     */
    override val headerCount: Int get() {
        return if (hasPermission) 0 else 1
    }

    /**
     * The order of the checks matters. The header wins at position 0, then the loading row at the
     * last position when hasExtraRow() is true, and only then is the item's deselected flag
     * consulted.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            headerCount == 1 && position == 0 -> VIEW_TYPE_CONTACT
            hasExtraRow() && position == itemCount - 1 -> VIEW_TYPE_LOADING
            getItem(position)?.user?.isDeselected == true -> VIEW_TYPE_EMPTY
            else -> VIEW_TYPE_RECOMMEND_USER
        }
    }

    /**
     * An unrecognised view type falls back to the normal user layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            when (viewType) {
                VIEW_TYPE_CONTACT -> R.layout.item_recommend_user_all_contact
                VIEW_TYPE_RECOMMEND_USER -> R.layout.item_recommend_user_all
                VIEW_TYPE_EMPTY -> R.layout.item_recommend_user_all_deselected
                VIEW_TYPE_LOADING -> R.layout.item_message_loading
                else -> R.layout.item_recommend_user_all
            }, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val view = holder.itemView
        // The tag lets the shared click listener recognise the header. The view event is logged on
        // every bind of the header, not only the first.
        if (getItemViewType(position) == VIEW_TYPE_CONTACT) {
            view.tagEvent(Event_ContactClick)
            view.setOnClickListener(itemViewClickListener)
            Tracker.logEvent("contacts_viewFindFriends", "source", "allRecommendations")
        } else if (getItemViewType(position) == VIEW_TYPE_RECOMMEND_USER) {
            // A null item leaves the recycled view as it was.
            val item = getItem(position) ?: return
            val user = item.user
            val avatarView = view.findViewById<LMKAvatarView>(R.id.iv_header)
            avatarView.setUserProfile(user)

            view.findViewById<TextView>(R.id.tv_name).bindLmkName(user.firstName, user.isPremium)
            view.findViewById<TextView>(R.id.tv_source).text = item.reason.copy
            view.findViewById<LMKFollowButton>(R.id.btn_lmk_follow)
                .bindUser(baseFragment.activity as BaseActivity, item.user, "recommendation_followClick", 1, item.reason.tier, entry.apiEntry)
            // The index stored here is the adapter position, so it includes the header offset when
            // the contact row is shown.
            view.findViewById<LMKFollowButton>(R.id.btn_lmk_follow)
                .trackingBundle = Bundle().apply {
                putString("source", entry.name)
                putBoolean("profileOpened", false)
                putString("subject_id", item.user.id)
                putBoolean("seeAll", true)
                putInt("index", position)
            }

            // Tagging the avatar with the item and position lets itemViewClickListener open the
            // right profile.
            view.findViewById<LMKAvatarView>(R.id.iv_header).tagEvent(Event_ProfileClick, item, position)
            view.findViewById<LMKAvatarView>(R.id.iv_header).setOnClickListener(itemViewClickListener)

            // The item is mutated in place rather than replaced, so notifyDataSetChanged rebinds
            // every row. This lets this row pick up VIEW_TYPE_EMPTY on its next bind.
            view.findViewById<ImageView>(R.id.iv_x).setOnClickListener {
                user.isDeselected = true
                RecommendRemote.deselectRecommendUser(item, entry)
                Tracker.logEvent("recommendation_remove_profile", Bundle().apply {
                    putString("source", entry.name)
                    putString("subject_id", item.user.id)
                    putBoolean("seeAll", true)
                    putInt("index", position)
                })
                notifyDataSetChanged()
            }
            // The map is consulted before sending, so scrolling back to a row does not repeat its
            // impression.
            if (!trackImpressionMap.containsKey(item.user.id)) {
                trackImpressionMap[item.user.id!!] = item
                trackRecommendUserImpression(item)
            }

            // The wave layout is visible only when the item carries a room.
            view.findViewById<RelativeLayout>(R.id.layout_room_wave).visibility = if (item.room != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * Sends a one-element impression list of batch id, user id and reason tier. The age segment
     * and location bucket come from chatViewModel.me and are null when me is null.
     */
    private fun trackRecommendUserImpression(user: RecommendUser) {
        val impressions = arrayListOf<RecommendedUserImpression>()
        impressions.add(
            RecommendedUserImpression(
            user.batchId,
            user.user.id,
            user.reason.tier
        )
        )
        val request = RecommendUserTrackRequest(
            chatViewModel.me?.ageSegment,
            chatViewModel.me?.locationBucket,
            impressions,
            this.entry.apiEntry
        )
        RecommendRemote.trackRecommendImpression(request)
    }

    companion object {

        const val Event_ProfileClick = "ProfileClick"
        const val Event_ContactClick = "ContactClick"

        /**
         * Rows are the same entity when their user ids match. The content is unchanged only when
         * the whole RecommendUser compares equal.
         */
        val DIFF = object : DiffUtil.ItemCallback<RecommendUser>() {
            override fun areItemsTheSame(oldItem: RecommendUser, newItem: RecommendUser): Boolean {
                return oldItem.user.id == newItem.user.id
            }

            override fun areContentsTheSame(oldItem: RecommendUser, newItem: RecommendUser): Boolean {
                return oldItem == newItem
            }
        }
    }
}
