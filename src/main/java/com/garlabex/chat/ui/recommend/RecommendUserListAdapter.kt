/*
 * Shows recommended users in a RecyclerView, using one layout for contact-request rows and another
 * for user rows. A contact-request row gets only a find button. A user row gets an avatar, name,
 * reason text, follow button, dismiss button and room indicator. Avatar and find clicks go to the
 * shared ItemViewClickListener through tagEvent, and follow changes are reported to that same
 * listener. A user row's impression is sent once per user id, and only while the host fragment is
 * resumed.
 */
package com.garlabex.chat.ui.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.remote.recommend.RecommendRemote
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.follow.LMKFollowButton
import com.garlabex.chat.ui.follow.LMKFollowProfile
import com.garlabex.chat.ui.follow.OnFollowStatusChangeListener
import com.garlabex.common.tagEvent
import com.garlabex.common.db.recommend.RecommendUser
import com.garlabex.common.remote.RecommendUserTrackRequest
import com.garlabex.common.remote.RecommendedUserImpression
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.PremiumUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog

/**
 * Dismissing a row removes it from userList in place, so the list object the caller passed in
 * shrinks as well.
 */
class RecommendUserListAdapter(
    var chatViewModel: ChatViewModel,
    var baseFragment: BaseFragment,
    var userList: ArrayList<RecommendUser>,
    var itemViewClickListener: ItemViewClickListener? = null,
    var entry: RecommendedUserEntry,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Event names handed to the click listener so it can tell which control fired.
     */
    companion object {
        const val Event_ProfileClick = "ProfileClick"
        const val Event_FollowClick = "FollowClick"
        const val Event_FindClick = "FindClick"
    }

    /**
     * Keyed by user id, it records users whose impression has already been sent, so rebinding a
     * row does not send it again; nothing in the shown code clears it.
     */
    var trackImpressionMap = hashMapOf<String, RecommendUser>()

    /**
     * A viewType of 1 inflates the contact layout, and any other value inflates the user layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(if (viewType == 1) R.layout.item_suggested_contact else R.layout.item_suggested_user, parent, false)
        return ViewHolder(view)
    }

    /**
     * Rows flagged isContactRequest map to type 1 and all others to 0. Both onCreateViewHolder and
     * onBindViewHolder rely on this mapping.
     */
    override fun getItemViewType(position: Int): Int {
        return if (userList[position].isContactRequest) 1 else 0
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val source = userList[position]
        val user = source.user
        val viewType = getItemViewType(position)
        if (viewType == 1) {
            // tagEvent attaches the event name, row and position to the view, so the shared
            // listener can tell which row's button was clicked.
            viewHolder.itemView.findViewById<TextView>(R.id.btn_find).tagEvent(Event_FindClick, source, position)
            viewHolder.itemView.findViewById<TextView>(R.id.btn_find).setOnClickListener(itemViewClickListener)
            // This is logged on every bind, so a row scrolled back into view logs it again.
            Tracker.logEvent("contacts_viewFindFriends", "source", entry.name)
        } else {
            with(viewHolder.itemView) {
                findViewById<LMKAvatarView>(R.id.iv_header).setUserProfile(user)
                PremiumUtil.bindNameToViewWithMiniCrown(
                    findViewById(R.id.tv_name),
                    user.firstName ?: "",
                    user.isPremium
                )
                findViewById<TextView>(R.id.tv_source).text = source.reason.copy
                // The host fragment must be attached to a ChatActivity when binding, because the
                // activity is cast to that type here.
                findViewById<LMKFollowButton>(R.id.btn_lmk_follow).bindUser((baseFragment.activity as ChatActivity), source.user, "recommendation_followClick", 1, source.reason.tier, entry.apiEntry)
                // profileOpened and seeAll are always false here, and index is the position at
                // bind time.
                findViewById<LMKFollowButton>(R.id.btn_lmk_follow).trackingBundle = (Bundle().apply {
                    putString("source", entry.name)
                    putBoolean("profileOpened", false)
                    putString("subject_id", source.user.id)
                    putBoolean("seeAll", false)
                    putInt("index", position)
                })
                findViewById<LMKFollowButton>(R.id.btn_lmk_follow).setFollowStatusChangeListener(object :
                    OnFollowStatusChangeListener {
                    override fun onFollowStatusChange(follower: LMKFollowProfile) {
                        // The position is captured at bind time, and the rebind after a dismissal
                        // refreshes it.
                        itemViewClickListener?.onEvent(Event_FollowClick, source, position)
                    }

                })
                findViewById<LMKAvatarView>(R.id.iv_header).tagEvent(Event_ProfileClick, source, position)
                findViewById<LMKAvatarView>(R.id.iv_header).setOnClickListener(itemViewClickListener)
                // The row is removed by its captured position. For example, dismissing position 2
                // of 5 leaves 4 rows, and the former position 3 rebinds as 2.
                findViewById<ImageView>(R.id.iv_x).setOnClickListener {
                    user.isDeselected = true
                    userList.removeAt(position)
                    RecommendRemote.deselectRecommendUser(source, entry)
                    Tracker.logEvent("recommendation_remove_profile", Bundle().apply {
                        putString("source", entry.name)
                        putString("subject_id", source.user.id)
                        putBoolean("seeAll", false)
                        putInt("index", position)
                    })
                    // A full rebind is needed because every remaining row's handlers captured its
                    // old position.
                    notifyDataSetChanged()
                }
                // The wave animation is visible only when the recommended user has a room.
                findViewById<LottieAnimationView>(R.id.layout_room_wave).run {
                    visibility =
                        if (source.room != null) View.VISIBLE else View.GONE
                }

            }
            // Contact-request rows never reach this call.
            trackRecommendUserImpression(source)
        }
    }

    override fun getItemCount() = userList.size

    /**
     * For example, the first bind of a user while the fragment is resumed sends a one-entry
     * request and records the id, and later binds skip it. A bind while not resumed sends and
     * records nothing, so the next resumed bind still sends the impression.
     */
    fun trackRecommendUserImpression(user: RecommendUser) {
        Xlog.d("trackRecommendUserImpression():user = [${user}],baseFragment.isVisible:${baseFragment.isVisible},,baseFragment.isResumed:${baseFragment.isResumed}")
        if (baseFragment.isResumed && !user.isContactRequest && !trackImpressionMap.containsKey(user.user.id)) {
            val trackList = arrayListOf(RecommendedUserImpression(user.batchId, user.user.id, user.reason.tier))
            // If me is null, the age segment and location bucket are sent as null.
            val request = RecommendUserTrackRequest(chatViewModel.me?.ageSegment, chatViewModel.me?.locationBucket, trackList, entry.apiEntry)
            RecommendRemote.trackRecommendImpression(request)
            trackImpressionMap[user.user.id!!] = user
        }
    }

}
