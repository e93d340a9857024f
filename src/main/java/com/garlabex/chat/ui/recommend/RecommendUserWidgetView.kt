/*
 * Shows a horizontal, scrollable row of recommended users and routes taps on them to following,
 * joining a live room or opening a profile, logging analytics events along the way. bindData must
 * run first: it fills the lateinit fields, builds the adapter, wires the "see all" link and
 * subscribes to follow changes from the activity-scoped ChatViewModel. tryImpressionUsers does
 * nothing until bindData has created the adapter. The companion functions can be called without a
 * widget instance, and they decide between joinRoom and openUserProfile, with joinRoom falling
 * back to the profile whenever the room cannot be joined.
 */
package com.garlabex.chat.ui.recommend

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.ChatActivity
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.remote.recommend.RecommendedUserEntry
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.recommend.RecommendUser
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.ui.JoinPartyFlow

class RecommendUserWidgetView : RelativeLayout {
    lateinit var recommendUserList: ArrayList<RecommendUser>
    lateinit var adapter: RecommendUserListAdapter
    lateinit var chatViewModel: ChatViewModel
    lateinit var baseFragment: BaseFragment
    var entry: RecommendedUserEntry? = null

    /**
     * Every constructor inflates the same layout into this view, so recycle_view and tv_see_all
     * exist before bindData looks them up.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_recommend_user, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_recommend_user, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_recommend_user, this)
    }


    /**
     * The host must be attached to an activity, because activity!! throws otherwise, and it must
     * have a view, because viewLifecycleOwner is read. The ViewModel comes from the activity, so a
     * follow made on another screen of the same activity reaches this widget through
     * followUserLiveData.
     */
    fun bindData(
        baseFragment: BaseFragment,
        userList: List<RecommendUser>,
        entry: RecommendedUserEntry
    ) {
        this.entry = entry
        chatViewModel = ViewModelProvider(baseFragment.activity!!)[ChatViewModel::class.java]
        this.baseFragment = baseFragment
        // The widget stores a copy of userList, so the adapter works on its own list rather than
        // the caller's.
        recommendUserList = ArrayList(userList)
        adapter = RecommendUserListAdapter(
            chatViewModel,
            baseFragment,
            recommendUserList,
            object : ItemViewClickListener() {
                override fun onEvent(event: String?, param1: Any?, param2: Any?) {
                    Xlog.d("onEvent():event = [$event], param1 = [$param1], param2 = [$param2]")
                    // Every event is expected to carry a RecommendUser and an Int position,
                    // because both casts run before the event name is checked.
                    val user = param1 as RecommendUser
                    val position = param2 as Int
                    when (event) {
                        "FollowClick" -> {
                            // Bring the next recommendation into view after a follow
                            val recycleView = findViewById<RecyclerView>(R.id.recycle_view)
                            val layoutManager = recycleView.layoutManager as LinearLayoutManager
                            // If items 0 to 2 are fully visible, the row scrolls to item 3. If no
                            // item is fully visible, the call returns -1, so the row scrolls to
                            // position 0.
                            recycleView.smoothScrollToPosition(layoutManager.findLastCompletelyVisibleItemPosition() + 1)
                        }
                        "ProfileClick" -> {
                            avatarClick(
                                chatViewModel,
                                baseFragment,
                                user,
                                position,
                                entry,
                                false
                            )
                        }

                        "FindClick" -> {
                            // Only a BaseChatFragment host can ask for contacts permission. With
                            // any other host, FindClick is ignored and not tracked.
                            if (baseFragment is BaseChatFragment) {
                                Tracker.logEvent(
                                    "contacts_clickFindFriends",
                                    "source",
                                    entry.name
                                )
                                (baseFragment as BaseChatFragment).requestContactsPermission(
                                    entry.name,
                                    true,
                                    true
                                )
                            }
                        }
                    }
                }

            },
            entry
        )
        val recycleView = findViewById<RecyclerView>(R.id.recycle_view)
        // The layout manager is horizontal and not reversed, so position 0 sits at the start edge.
        recycleView.layoutManager =
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        recycleView.adapter = adapter

        // The "see all" list opens in the host's container and keeps the same entry, so its events
        // report the same source.
        findViewById<TextView>(R.id.tv_see_all).setOnClickListener {
            baseFragment.addFragment(
                R.id.container, AllRecommendUserFragment.newInstance(
                    entry
                )
            )
            Tracker.logEvent(
                "recommendation_seeAllClick",
                "source",
                entry.name
            )
        }
        // The observer is tied to the host's view lifecycle. Only rows whose followed flag
        // actually differs are updated and redrawn; if user 42 is followed elsewhere and row 5
        // holds user 42 with followed false, only row 5 changes.
        chatViewModel.followUserLiveData.observe(baseFragment.viewLifecycleOwner) { profile ->
            if (profile != null) {
                adapter.userList.forEachIndexed { index, u ->
                    if (u.user.id == profile.id) {
                        if (u.user.followed != profile.followed) {
                            u.user.followed = profile.followed
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
        }


    }

    /**
     * Positions from the first to the last visible item count as seen, including partly visible
     * ones: with first 1 and last 3, items 1, 2 and 3 are tracked. Before layout both positions
     * are -1, so no item matches.
     */
    fun tryImpressionUsers() {
        if (this::adapter.isInitialized) {
            val layoutManager = findViewById<RecyclerView>(R.id.recycle_view).layoutManager as LinearLayoutManager
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
            adapter.userList.forEachIndexed { index, ru ->
                if (firstVisiblePosition <= index && index <= lastVisiblePosition) {
                    adapter.trackRecommendUserImpression(ru)
                }
            }
        }
    }

    private fun hasContactPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    companion object {

        /**
         * A user who is currently in a room leads to an attempt to join that room. A user with no
         * room opens their profile instead.
         */
        fun avatarClick(
            chatViewModel: ChatViewModel,
            baseFragment: BaseFragment,
            recommendUser: RecommendUser,
            position: Int,
            entry: RecommendedUserEntry,
            seeAll: Boolean,
        ) {
            if (recommendUser.room != null) {
                joinRoom(chatViewModel, baseFragment, recommendUser, position, entry, seeAll)
            } else {
                openUserProfile(chatViewModel, baseFragment, recommendUser, position, entry, seeAll)
            }
        }

        fun joinRoom(
            chatViewModel: ChatViewModel,
            baseFragment: BaseFragment,
            recommendUser: RecommendUser,
            position: Int,
            entry: RecommendedUserEntry,
            seeAll: Boolean,
        ) {
            // The room's state is fetched again on every tap, so the decision uses current data
            // rather than the possibly stale room in the recommendation.
            chatViewModel.getRoomInfo(recommendUser.room!!.roomId)
                .observe(baseFragment.viewLifecycleOwner) { res ->
                    if (res.isSuccess && res.data?.ended == false) {
                        JoinPartyFlow.joinParty(
                            baseFragment.activity as ChatActivity,
                            res.data!!,
                            "recommendUser",
                            null,

                            {
                                // If the join flow itself reports failure, the user lands on the
                                // profile instead of staying on the current screen.
                                if (!it.isSuccess)
                                    openUserProfile(
                                        chatViewModel,
                                        baseFragment,
                                        recommendUser,
                                        position,
                                        entry,
                                        seeAll
                                    )
                            },

                            900
                        )
                        // The joinRoom event is logged as soon as the join starts, before its
                        // result is known, so it counts attempts rather than successful joins.
                        val bundle = Bundle().apply {
                            putString("source", entry.name)
                            putString("subject_id", recommendUser.user.id)
                            putBoolean("seeAll", seeAll)
                            putInt("index", position)
                        }
                        Tracker.logEvent("recommendation_joinRoom", bundle)
                    } else if (!res.isSuccess) {
                        // When the room lookup fails, a generic toast is shown and the profile
                        // opens as a fallback.
                        baseFragment.showToast()
                        openUserProfile(chatViewModel, baseFragment, recommendUser, position, entry, seeAll)
                    } else {
                        baseFragment.showToast(baseFragment.getString(R.string.This_Room_has_ended))
                        openUserProfile(chatViewModel, baseFragment, recommendUser, position, entry, seeAll)
                    }
                }
        }

        fun openUserProfile(
            chatViewModel: ChatViewModel,
            baseFragment: BaseFragment,
            recommendUser: RecommendUser,
            index: Int,
            entry: RecommendedUserEntry,
            seeAll: Boolean,
        ) {
            // The recommended user must have an id here, or this line throws.
            val userId = recommendUser.user.id!!
            // seeAll takes precedence over the entry, so a ForYouFeed tap from the see-all list
            // reports E0_SeeAll. FollowFeedEmpty and FollowFeed both map to E3_FollowFeed, and any
            // entry not listed maps to other.
            val source =
                if (seeAll) ProfileSource.E0_SeeAll
                else if (entry == RecommendedUserEntry.FollowFeedEmpty) ProfileSource.E3_FollowFeed
                else if (entry == RecommendedUserEntry.FollowFeed) ProfileSource.E3_FollowFeed
                else if (entry == RecommendedUserEntry.ForYouFeed) ProfileSource.E4_ForYouFeed
                else if (entry == RecommendedUserEntry.AudioRoomFollowTab) ProfileSource.E5_AudioRoom
                else if (entry == RecommendedUserEntry.MeProfileFollowing) ProfileSource.E6_ProfileFollow
                else ProfileSource.other
            baseFragment.addFragment(R.id.container,
                UserProfileFragment.newInstance(
                    userId,
                    true,
                    source
                ).apply {
                    // Following from the opened profile logs recommendation_followClick with
                    // profileOpened set, which tells it apart from a follow tapped directly in the
                    // row.
                    if (this is UserProfileFragment) {
                        this.followBlock = {
                            val bundle =
                                Bundle().apply {
                                    putString("source", entry.name)
                                    putBoolean("seeAll", seeAll)
                                    putBoolean("profileOpened", true)
                                    putString("subject_id", userId)
                                    putInt("index", index)
                                }
                            Tracker.logEvent("recommendation_followClick", bundle)
                        }
                    }
                })
            // The openProfile event is logged for every profile opened through this path, whether
            // from a direct tap or as a fallback from joinRoom.
            val bundle = Bundle().apply {
                putString("source", entry.name)
                putBoolean("seeAll", seeAll)
                putString("subject_id", userId)
                putInt("index", index)
            }
            Tracker.logEvent("recommendation_openProfile", bundle)

        }
    }

}
