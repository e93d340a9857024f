/*
 * Lists recommended users between a fixed header row and a footer row, and shows users the viewer
 * has dismissed in a separate layout. Adapter position p maps to userList[p - 1]; position 0 is
 * the header and the last position is the footer. When the list is null or empty, getItemCount
 * returns 1, so only the header shows. Binding a user row reports an impression once per user id
 * while the fragment is resumed, and the dismiss button flips the user's isDeselected flag and
 * redraws every row so getItemViewType picks the other layout.
 */
package com.garlabex.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.garlabex.chat.R
import com.garlabex.chat.remote.recommend.RecommendRemote
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.follow.LMKFollowButton
import com.garlabex.common.tagEvent
import com.garlabex.common.db.recommend.RecommendUser
import com.garlabex.common.remote.RecommendUserTrackRequest
import com.garlabex.common.remote.RecommendedUserImpression
import com.garlabex.common.ui.BaseActivity
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.PremiumUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

class FollowRecommendUserAdapter(var chatViewModel: ChatViewModel,
                                 var baseFragment: BaseFragment,
                                 var hasPermission: Boolean = false,
                                 var userList: List<RecommendUser>? = null,
                                 var itemViewClickListener: ItemViewClickListener? = null) : RecyclerView.Adapter<ViewHolder>() {
    private var VIEW_TYPE_USER = 0
    private val VIEW_TYPE_HEADER = 1
    private val VIEW_TYPE_FOOTER = 2
    /**
     * Used for users marked isDeselected, not for an empty list.
     */
    private val VIEW_TYPE_EMPTY = -1

    /**
     * Keyed by user id, this records which users already had an impression sent from this adapter
     * instance, and nothing here clears it.
     */
    var trackImpressionMap = HashMap<String, RecommendUser>()

    companion object {
        const val Event_ProfileClick = "ProfileClick"
        const val Event_FindClick = "FindClick"
        const val Event_SeeAllClick = "SeeAllClick"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = when (viewType) {
            VIEW_TYPE_HEADER -> R.layout.item_follow_recommend_user_header
            VIEW_TYPE_FOOTER -> R.layout.item_follow_recommend_user_footer
            VIEW_TYPE_EMPTY -> R.layout.item_recommend_user_all_deselected
            else -> R.layout.item_recommend_user_all
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is tested before itemCount - 1, so when itemCount is 1 the single row is the
        // header and userList is not read.
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            itemCount - 1 -> VIEW_TYPE_FOOTER
            else -> if (userList!![position - 1].user.isDeselected) {
                VIEW_TYPE_EMPTY
            } else {
                VIEW_TYPE_USER
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_HEADER) {
            holder.itemView.apply {
                // Each clickable view is tagged via tagEvent with one of the companion event names
                // before the same itemViewClickListener is attached.
                findViewById<ConstraintLayout>(R.id.layout_connect_contacts).tagEvent(Event_FindClick)
                findViewById<ConstraintLayout>(R.id.layout_connect_contacts).setOnClickListener(itemViewClickListener)
                findViewById<View>(R.id.layout_contact_request).visibility = if (hasPermission) View.GONE else View.VISIBLE

                // An itemCount above 2 means at least one user row exists, since the header and
                // footer take two rows.
                findViewById<ConstraintLayout>(R.id.layout_follow_title).visibility = if (itemCount>2) View.VISIBLE else View.GONE
                findViewById<TextView>(R.id.tv_see_all).tagEvent(Event_SeeAllClick)
                findViewById<TextView>(R.id.tv_see_all).setOnClickListener(itemViewClickListener)
            }
        } else if (viewType == VIEW_TYPE_FOOTER) {
            holder.itemView.apply {
                findViewById<TextView>(R.id.btn_see_all).tagEvent(Event_SeeAllClick)
                findViewById<TextView>(R.id.btn_see_all).setOnClickListener(itemViewClickListener)
            }
        } else if (viewType == VIEW_TYPE_USER) {
            val entity = userList!![position - 1]
            val user = entity.user
            holder.itemView.apply {
                findViewById<LMKAvatarView>(R.id.iv_header).let {
                    it.setUserProfile(user)
                }
                findViewById<TextView>(R.id.tv_name).let {
                    PremiumUtil.bindNameToViewWithMiniCrown(it, user.firstName ?: "", user.isPremium)
                }
                findViewById<TextView>(R.id.tv_source).text = entity.reason.copy
                findViewById<LMKFollowButton>(R.id.btn_lmk_follow).bindUser(baseFragment.activity as BaseActivity, user, "recommendation_followClick", 1, entity.reason.tier, RecommendedUserEntry.FollowFeedEmpty.apiEntry)
                findViewById<LMKFollowButton>(R.id.btn_lmk_follow).trackingBundle = (Bundle().apply {
                    this.putString("source", RecommendedUserEntry.FollowFeedEmpty.name)
                    this.putString("subject_id", user.id)
                    this.putBoolean("profileOpened",false)
                    this.putBoolean("seeAll",false)
                    // index is the adapter position, which is one higher than the list index
                    // because of the header, so the first user has index 1.
                    this.putInt("index",position)
                })
                findViewById<LMKAvatarView>(R.id.iv_header).tagEvent(Event_ProfileClick,entity,position)
                findViewById<LMKAvatarView>(R.id.iv_header).setOnClickListener(itemViewClickListener)
                // Mutates the shared RecommendUser in place, so the next getItemViewType call for
                // this position returns VIEW_TYPE_EMPTY. notifyDataSetChanged then rebinds every
                // row, which swaps this one to the deselected layout.
                findViewById<ImageView>(R.id.iv_x).setOnClickListener{
                    user.isDeselected = true
                    RecommendRemote.deselectRecommendUser(entity,RecommendedUserEntry.FollowFeedEmpty)
                    val bundle = Bundle().apply {
                        this.putString("source", RecommendedUserEntry.FollowFeedEmpty.name)
                        this.putString("subject_id", user.id)
                        this.putBoolean("seeAll",false)
                        // position is captured at bind time, so the logged index is the one the
                        // row had when it was bound.
                        this.putInt("index",position)
                    }
                    Tracker.logEvent("recommendation_remove_profile",bundle)
                    notifyDataSetChanged()
                }
                trackRecommendUserImpression(entity)
                // The wave indicator shows only for users whose entry carries a room.
                findViewById<RelativeLayout>(R.id.layout_room_wave).visibility = if (entity.room == null) View.GONE else View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list gives one row, the header. Otherwise there are two extra rows for
        // the header and footer, so 3 users give 5 rows.
        return if (userList.isNullOrEmpty()) {
            1
        } else {
            userList!!.size + 2
        }
    }
    fun trackRecommendUserImpression(user: RecommendUser) {
        Xlog.d("trackRecommendUserImpression():user = [" + user + "]" + ",baseFragment.isVisible:" + baseFragment.isVisible+",,baseFragment.isResumed:" + baseFragment.isResumed)
        // Impressions while the fragment is not resumed are skipped without recording the id, so a
        // later bind of the same user after resume still sends one.
        if (baseFragment.isResumed){
            if (!trackImpressionMap.containsKey(user.user.id)) {
                val list = ArrayList<RecommendedUserImpression>()
                // Each request carries a single impression, with the batch id, user id and reason
                // tier.
                list.add(RecommendedUserImpression(user.batchId, user.user.id, user.reason.tier))

                val request = RecommendUserTrackRequest(chatViewModel.me?.ageSegment,
                    chatViewModel.me?.locationBucket, list,
                    RecommendedUserEntry.FollowFeedEmpty.apiEntry)
                RecommendRemote.trackRecommendImpression(request)
                // The id is stored only after the request is issued, so the dedupe check covers
                // later binds, including rebinds from scrolling or notifyDataSetChanged.
                trackImpressionMap[user.user.id!!] = user
            }
        }
    }
}
