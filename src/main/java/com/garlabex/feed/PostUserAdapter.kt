/*
 * Shows one user's profile as a header row above that user's post feed, followed by a footer row
 * for the current load state. The header is rebuilt from the profile on every bind, and
 * `onBindViewHolder` hands post rows and plain loading rows to the parent adapter. The
 * interest-chip fields persist across binds, so the layout listener and the arrow click can clamp
 * or expand the chip list and then request a rebind of row 0. `updateProfile` resets that state.
 * Editing controls and the counters screens are wired only when the profile is the current user's
 * own; other profiles get read-only rows.
 */
package com.garlabex.feed

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.amour.like.WhoLikedMeFragment
import com.garlabex.chat.R
import com.garlabex.chat.minionboarding.AlbumConfig
import com.garlabex.chat.minionboarding.MiniOnboardingAlbumSaveFragment
import com.garlabex.chat.remote.bean.SyncBadgeRequest
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.LmkBaseDialog
import com.garlabex.chat.ui.LmkDialogConfig
import com.garlabex.chat.ui.journey.GemFragment
import com.garlabex.chat.ui.me.EditAlbumFragment
import com.garlabex.chat.ui.me.EditBioFragment
import com.garlabex.chat.ui.me.EditJobFragment
import com.garlabex.chat.ui.me.EditSchoolFragment
import com.garlabex.chat.ui.me.InterestSelectorFragment
import com.garlabex.chat.ui.me.InterestsAdapter
import com.garlabex.chat.ui.me.UserGiftLevelFragment
import com.garlabex.chat.ui.me.UserViewsFragment
import com.garlabex.common.WonderlandRemoteConfig
import com.garlabex.common.db.chat.Interest
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.getDp
import com.garlabex.common.setImageUrlResized
import com.garlabex.common.toRedPointString
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.EventName
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState
import com.garlabex.question.paging.Status
import com.garlabex.supermario.ui.gift.MyGiftsFragment
import com.garlabex.supermario.ui.level.LevelBadgeType
import com.garlabex.supermario.ui.level.getLevelBadge
import com.garlabex.supermario.ui.user.PartyUserLevelFragment

/**
 * The header click, the security-row click and the school click are routed to `viewEventCallback`
 * under the event keys below. Navigation goes through `fragment`.
 */
open class PostUserAdapter(var fragment: BaseFragment, viewModel: PostFeedViewModel, var chatViewModel: ChatViewModel) : PostFeedAdapter(fragment, viewModel) {
    /**
     * Event names passed to `viewEventCallback`. The header and security keys are stored as the
     * `tag_event` tag of the clicked view, and the school key is passed to `onEvent`.
     */
    companion object{
        var EVENT_HEADER_CLICK = "event_header_click"
        var EVENT_SECURE_CLICK = "event_secure_click"
        var EVENT_SCHOOL_CLICK = "event_school_click"
    }
    /**
     * Profile shown in the header. While it is null, row 0 is left unbound, and the footers fall
     * back to a generic "this person" string.
     */
    var profile: UserProfile? = null
    /**
     * Badge counts shown on the own-profile views and likes entries. They are read only during a
     * header bind, so after changing them row 0 must be rebound for the badges to update.
     */
    var viewsCount = 0
    var likesCount = 0
    /**
     * Receives the header and security clicks as a `View.OnClickListener`, and the school event
     * through `onEvent`. While it is null, those taps do nothing.
     */
    var viewEventCallback: ItemViewClickListener? = null
    /**
     * Footer view types chosen in `getItemViewType` from the load status and matched in
     * `onCreateViewHolder` to their layouts.
     */
    val VIEWTYPE_FOOTER_EMPTY = -3
    val VIEWTYPE_FOOTER_ALL_LOADED = -4
    val VIEWTYPE_FOOTER_FROM_VOICE_CALL = -5
    /**
     * Chip-list state shared across header binds. `interestExpandable` becomes true once the
     * laid-out chips exceed the three-row cap. `interestExpanded` follows the arrow toggle.
     * `interestHeight` is the height applied to the chip list on the next bind.
     */
    var interestExpandable = false
    var interestExpanded = false
    var interestHeight = FrameLayout.LayoutParams.WRAP_CONTENT
    /**
     * The footer row exists only for these four load states. With any other state, or a null
     * state, the last position is an ordinary post row.
     */
    override fun hasExtraRow(): Boolean {
        return loadMoreNetworkState != null && (loadMoreNetworkState == NetworkState.LOADING || loadMoreNetworkState == NetworkState.EMPTY || loadMoreNetworkState == NetworkState.NO_MORE || loadMoreNetworkState ==  NetworkState.FROM_VOICE_CALL)
    }
    /**
     * Clearing the chip state here means a new profile starts collapsed and unmeasured, instead of
     * inheriting the previous profile's expanded height.
     */
    fun updateProfile(profile: UserProfile) {
        this.profile = profile
        interestExpanded = false
        interestExpandable = false
        interestHeight = FrameLayout.LayoutParams.WRAP_CONTENT
        notifyItemChanged(0)
        // With exactly two rows, the second row is rebound as well. When that row is one of the
        // footers, its tip text includes the profile's name.
        if (itemCount == 2) {
            notifyItemChanged(1)
        }
    }
    /**
     * Exactly one header row, the profile, sits before the posts.
     */
    override val headerCount: Int get() {
        return 1
    }
    /**
     * The header always takes position 0. For example, with an extra row and an item count of 5,
     * positions 1 to 3 are posts and position 4 is the footer. Its type comes from the load
     * status, and any status other than the three named ones falls back to the loading row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> {
                VIEWTYPE_HEADER
            }
            hasExtraRow() && position == itemCount - 1 -> {
                when (loadMoreNetworkState?.status) {
                    Status.EMPTY -> {
                        VIEWTYPE_FOOTER_EMPTY
                    }
                    Status.NO_MORE -> {
                        VIEWTYPE_FOOTER_ALL_LOADED
                    }
                    Status.FROM_VOICE_CALL -> {
                        VIEWTYPE_FOOTER_FROM_VOICE_CALL
                    }
                    else -> {
                        VIEWTYPE_LOADING
                    }
                }
            }
            else -> {
                VIEWTYPE_POST
            }
        }
    }
    /**
     * Each view type maps to one layout. Any type not matched here, such as `VIEWTYPE_POST`, gets
     * the post layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = when {
            viewType == VIEWTYPE_LOADING -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_message_loading, parent, false)
            }
            viewType == VIEWTYPE_FOOTER_ALL_LOADED -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_post_feed_no_more, parent, false)
            }
            viewType == VIEWTYPE_FOOTER_EMPTY -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_post_feed_empty, parent, false)
            }
            viewType == VIEWTYPE_HEADER -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_user_profile, parent, false)
            }
            viewType ==  VIEWTYPE_FOOTER_FROM_VOICE_CALL-> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_post_feed_from_voice_call, parent, false)
            }
            else -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_post_feed, parent, false)
            }
        }
        return ViewHolder(view)
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        if (position == 0) {
            profile?.let { bindUserProfile(it, holder.itemView) }
        } else {
            if (getItemViewType(position) == VIEWTYPE_FOOTER_EMPTY) {
                holder.itemView.findViewById<TextView>(R.id.tv_empty_tip).text = context.getString(R.string.s_hasnt_posted_yet, profile?.firstName ?: context.getString(R.string.This_person))
            } else if(getItemViewType(position) ==  VIEWTYPE_FOOTER_FROM_VOICE_CALL){
                holder.itemView.findViewById<TextView>(R.id.tv_empty_tip).text = context.getString(R.string.See_s_full_profile_after_both_of_you_tap_the_heart_in_the_Voice_Call,
                    profile?.fullName?: context.getString(R.string.This_person) )
            }
            else {
                super.onBindViewHolder(holder, position)
            }
        }
    }
    @SuppressLint("SetTextI18n")
    protected fun bindUserProfile(user: UserProfile, itemView: View) {
        val context = itemView.context
        val isMe = user.isMe

        // The magic-wand icon shows only when the user has no avatar frame.
        itemView.findViewById<ImageView>(R.id.avatar_magic_wand)?.visibility = if (user.avatarFrame == null) View.VISIBLE else View.GONE
        itemView.findViewById<LMKAvatarView>(R.id.common_header).setUserProfile(user)
        itemView.findViewById<LinearLayout>(R.id.layout_album)?.apply {
            // The album row is visible when the user has images and the feed is not in the
            // voice-call state. Otherwise it is visible only if the remote flag
            // `swipePenetrationPhoto` is true and the adapter's `profile` is marked as me.
            val isHide = if(user.images.isNullOrEmpty() || loadMoreNetworkState?.status == Status.FROM_VOICE_CALL){
                if(WonderlandRemoteConfig.swipePenetrationPhoto?:false){
                    profile?.isMe == true
                }else {
                    false
                }
            }else {
                true
            }
            visibility = if(isHide)
                View.VISIBLE else View.GONE
        }

        // All thumbnails are hidden first so that a shorter image list does not leave stale ones
        // showing. Each child must be a `SimpleDraweeView`, because any other child fails the
        // cast. With 4 children and 6 images, 4 thumbnails appear, and tapping the third opens the
        // pager at index 2 over all 6 images.
        itemView.findViewById<LinearLayout>(R.id.rv_album)?.apply {
            for (index in 0 until childCount){
                (getChildAt(index) as SimpleDraweeView).visibility = View.GONE
            }
            user.images?.let {images ->
                images.forEachIndexed{ index, image ->
                    if(index < childCount){
                        (getChildAt(index) as SimpleDraweeView).apply {
                            setImageUrlResized(this, image.fileUrl, 56, 56)
                            visibility = View.VISIBLE
                            setOnClickListener {
                                baseFragment.addFragment(R.id.container,  PostImageViewPagerFragment().apply {
                                    this.imageContentList = user.images!!.toMutableList()
                                    initPosition = index
                                }, false, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
                            }
                        }
                    }
                }

            }
        }

        // The structured school from `schoolInfo` takes precedence over the free-text `school`
        // field. The name view is hidden only when both are absent or empty.
        val school = user.schoolInfo?.school
        if (school != null) {
            itemView.findViewById<TextView>(R.id.tv_school_name).apply {
                visibility = View.VISIBLE
                text = school.name
            }
        } else if(!user.school.isNullOrEmpty()){
            itemView.findViewById<TextView>(R.id.tv_school_name).apply {
                visibility = View.VISIBLE
                text =  user.school
            }
        } else {
            itemView.findViewById<TextView>(R.id.tv_school_name).visibility = View.GONE
        }

        // The not-activated hint needs a structured school that is inactive, with school features
        // enabled for this user.
        itemView.findViewById<TextView>(R.id.tv_school_not_activated)?.apply {
            visibility = if (school != null && !school.active && user.schoolInfo?.enableSchool == true) View.VISIBLE else View.GONE
        }

        // For example, job "X" and company "Y" give "X at Y". Only one of them gives that value
        // alone, and neither gives an empty string, which hides the view.
        val jobString = if (!user.job.isNullOrEmpty() && !user.company.isNullOrEmpty()) {
            "${user.job} at ${user.company}"
        } else {
            "${user.job ?: ""}${user.company ?: ""}"
        }
        itemView.findViewById<TextView>(R.id.tv_job_name).apply {
            text = jobString
            visibility = if (jobString.isNotEmpty()) View.VISIBLE else View.GONE
        }

        // `InterestsAdapter` is given the profile's own list, so marking and sorting below change
        // the `UserProfile` in place.
        val interests = user.interests
        val interestAdapter = InterestsAdapter(interests)
        // This needs `chatViewModel.me` to be loaded, because the non-null assertion throws
        // otherwise.
        if (!isMe) {
            // Mark interests shared with the current user and list them first
            val myInterestMap = chatViewModel.me!!.interestMap
            interests.forEach { interest ->
                if (myInterestMap.containsKey(interest.id)) {
                    interest.isCommon = true
                }
            }
            if(interests.size > 1){
                // The list is sorted by `isCommon` alone. Common interests move to the front while
                // keeping their relative order, and the non-common ones keep theirs too.
                interests.sortWith(compareByDescending<Interest> { it.isCommon })
            }
            interestAdapter.allInterests = interests
        }
        // Chips flow left to right, wrapping onto new rows, with scrolling disabled, so the height
        // of the chip list is what limits how much shows.
        val lm = ChipsLayoutManager.newBuilder(itemView.context)
            .setChildGravity(Gravity.CENTER_VERTICAL)
            .setScrollingEnabled(false)
            .setGravityResolver { _ -> Gravity.LEFT }
            .setOrientation(ChipsLayoutManager.HORIZONTAL)
            .setRowStrategy(1)
            .withLastRow(true)
            .build()

        val interestsRecyclerView = itemView.findViewById<RecyclerView>(R.id.rv_interests)
        // The stored height is applied before layout. Once it is clamped to the cap, the next
        // layout reports exactly the cap, which is not greater than it, so the listener stops
        // requesting rebinds.
        interestsRecyclerView.layoutParams.height =  interestHeight
        interestsRecyclerView.layoutManager = lm
        interestsRecyclerView.adapter = interestAdapter
        interestsRecyclerView.isFocusable = false

        // Collapsed interests show at most three chip rows
        val doubleMaxHeight = getDp(40).toInt() * 3
        // Each bind swaps in a new listener that reads the laid-out height. When the chips are
        // taller than the three-row cap and the user has not expanded them, the list is marked
        // expandable, clamped to the cap, and the header is rebound so that the arrow and the mask
        // appear.
        (interestsRecyclerView.getTag(R.id.tag_event) as? View.OnLayoutChangeListener)?.let { interestsRecyclerView.removeOnLayoutChangeListener(it) }
        // For example, if `getDp(40)` gives 120, the cap is 360 px. A chip list laid out at 500 px
        // while not expanded then sets the cap and posts a rebind. Posting defers the notify until
        // after the current layout pass, because `RecyclerView` rejects adapter notifications
        // while it is computing a layout.
        val interestsLayoutListener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            val diffHeight = bottom - top
            Xlog.d("rv_interests addOnLayoutChangeListener():maxHeight = [${doubleMaxHeight}],itemView.measuredHeight = [${itemView.findViewById<RecyclerView>(R.id.rv_interests).measuredHeight}],diffHeight = [${diffHeight}], left = [${left}], top = [${top}], right = [${right}], bottom = [${bottom}], oldLeft = [${oldLeft}], oldTop = [${oldTop}], oldRight = [${oldRight}], oldBottom = [${oldBottom}]")
            if(diffHeight > doubleMaxHeight && !interestExpanded){
                interestExpandable = true
                interestHeight = doubleMaxHeight
                interestsRecyclerView.post {
                    notifyItemChanged(0)
                }
            }
        }
        // The listener is stored in the tag so that the next bind can find and remove it before
        // adding its own.
        interestsRecyclerView.setTag(R.id.tag_event, interestsLayoutListener)
        interestsRecyclerView.addOnLayoutChangeListener(interestsLayoutListener)
        // The arrow and the fading mask appear only after the list has been found too tall. The
        // mask covers only the collapsed state.
        itemView.findViewById<ImageView>(R.id.iv_interest_expand_arrow)?.apply {
            if(interestExpandable){
                this.visibility = View.VISIBLE

                if(!interestExpanded){
                    itemView.findViewById<ImageView>(R.id.iv_interest_masking).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_interest_masking).visibility = View.GONE
                }
            } else {
                itemView.findViewById<ImageView>(R.id.iv_interest_masking).visibility = View.GONE
                this.visibility = View.GONE

            }
            // Toggling switches between full height and the cap, then rebinds row 0 so that the
            // height, mask and arrow rotation are reapplied.
            setOnClickListener {
                interestExpanded = !interestExpanded
                interestHeight = if(interestExpanded) FrameLayout.LayoutParams.WRAP_CONTENT else doubleMaxHeight
                interestsRecyclerView.post {
                    notifyItemChanged(0)
                }
            }

            // When expanded, the arrow is turned 180 degrees.
            if(interestExpanded){
                rotation = 180F
            }else {
                rotation = 0F
            }
        }

        // All click handlers and count texts in this block are applied only if the follower-count
        // layout exists in the inflated header.
        itemView.findViewById<RelativeLayout>(R.id.layout_follower_count)?.apply {
            setOnClickListener {
                if (isMe) {
                    fragment.addFragment(R.id.container, MyFollowFragment.newInstance(0))
                } else {
                    // For another user, this reads the adapter's `profile`, not `user`, and needs
                    // both its id and first name to be non-null.
                    fragment.addFragment(R.id.container, UserFollowerFragment.newInstance(profile!!.id!!, profile!!.firstName!!))
                }
            }

            itemView.findViewById<RelativeLayout>(R.id.layout_following_count).setOnClickListener {
                if (isMe) {
                    fragment.addFragment(R.id.container, MyFollowFragment.newInstance(1))
                } else {
                    fragment.addFragment(R.id.container, UserFollowingFragment.newInstance(profile!!.id!!, profile!!.firstName!!))
                }
            }

            // This always opens the own mutual list. The mutual entry is made visible only for the
            // current user's own profile.
            itemView.findViewById<RelativeLayout>(R.id.layout_mutual_count).setOnClickListener { fragment.addFragment(R.id.container, MyFollowFragment.newInstance(2)) }

            itemView.findViewById<TextView>(R.id.tv_posts_count).text = StringUtils.getDisplayKCount(user.postCount)
            itemView.findViewById<TextView>(R.id.tv_follower_count).text = StringUtils.getDisplayKCount(user.followerCount)
            itemView.findViewById<TextView>(R.id.tv_following_count).text = StringUtils.getDisplayKCount(user.followingCount)
            itemView.findViewById<TextView>(R.id.tv_mutual_count).text = StringUtils.getDisplayKCount(user.mutualFollowCount)
            itemView.findViewById<RelativeLayout>(R.id.layout_mutual_count).visibility = if (isMe) View.VISIBLE else View.GONE
        }

        itemView.findViewById<LMKAvatarView>(R.id.common_header).apply {
            setTag(R.id.tag_event, EVENT_HEADER_CLICK)
            setOnClickListener(viewEventCallback)
        }

        // The score row shows only for a positive popularity score, while its text is filled in
        // every case.
        itemView.findViewById<LinearLayout>(R.id.layout_score).apply {
            visibility = if (user.popularityScore > 0) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tv_popular_score).text = "${user.popularityScore}"
        }
        // The two dialogs differ only in wording, one for the current user and one for another
        // user.
        itemView.findViewById<ImageView>(R.id.ic_popular_score_help)?.setOnClickListener {
            if (isMe) {
                LmkBaseDialog.newInstance(
                        LmkDialogConfig(
                                title = context.getString(R.string.Popularity_score),
                                message = context.getString(R.string.This_is_the_total_gem_value_of_all_the_gifts_you_have_received),
                                rightBtn = fragment.getString(R.string.Got_it),
                                layoutId = R.layout.dialog_lmk_base_v2
                        )
                ).show(fragment.parentFragmentManager, null)
            } else {
                LmkBaseDialog.newInstance(
                        LmkDialogConfig(
                                title = context.getString(R.string.Popularity_score),
                                message = context.getString(R.string.This_is_the_total_gem_value_of_all_the_gifts_the_user_has_received),
                                rightBtn = fragment.getString(R.string.Got_it),
                                layoutId = R.layout.dialog_lmk_base_v2
                        )
                ).show(fragment.parentFragmentManager, null)
            }
        }


        // This needs `fragment` to be attached, because `context!!` throws otherwise. The badge
        // image is set even when the level row is hidden.
        itemView.findViewById<LinearLayout>(R.id.layout_level).apply {
            visibility = if(user.levelRank > 0) View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(R.id.iv_level).setImageResource(getLevelBadge(fragment.context!!, user.levelRank, LevelBadgeType.Medium))
        }

        // The name's maximum width leaves room for the level badge when it shows. For example,
        // with a screen width of 1080, `getDp(48)` of 144 and `getDp(62)` of 186, the maximum is
        // 936, or 750 with the level row visible.
        val maxLengthName = fragment.context!!.resources.displayMetrics.widthPixels - getDp(48)
        val maxLengthForName = if(itemView.findViewById<LinearLayout>(R.id.layout_level).visibility == View.VISIBLE)
            maxLengthName - getDp(62) else maxLengthName
        itemView.findViewById<TextView>(R.id.tv_name).apply {
            maxWidth = maxLengthForName.toInt()
        }

        // The help icon opens the party level screen for the current user and the gift level
        // screen for anyone else.
        itemView.findViewById<ImageView>(R.id.iv_level_help)?.apply {
            setOnClickListener {
                if(isMe){
                    baseFragment.addFragment(R.id.container, PartyUserLevelFragment())
                }else {
                    baseFragment.addFragment(R.id.container, UserGiftLevelFragment())
                }
            }
        }

        // Only the exact strings "male" and "female" show an icon. Any other value, including
        // null, hides it.
        if (user.gender == "male") {
            itemView.findViewById<ImageView>(R.id.iv_profile_gender).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_profile_gender).setImageResource(R.drawable.ic_male)
        } else if (user.gender == "female") {
            itemView.findViewById<ImageView>(R.id.iv_profile_gender).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_profile_gender).setImageResource(R.drawable.ic_female)
        } else {
            itemView.findViewById<ImageView>(R.id.iv_profile_gender).visibility = View.GONE
        }

        // This depends on the score, job and gender visibilities set earlier in this bind. The
        // separator dot shows only when the score is visible and either the job or the gender icon
        // is visible.
        itemView.findViewById<ImageView>(R.id.point_profile_info).visibility =
                if (itemView.findViewById<LinearLayout>(R.id.layout_score).visibility == View.VISIBLE) {
                    if (itemView.findViewById<TextView>(R.id.tv_job_name).visibility == View.VISIBLE) {
                        View.VISIBLE
                    } else {
                        if (itemView.findViewById<ImageView>(R.id.iv_profile_gender).visibility == View.VISIBLE) {
                            View.VISIBLE
                        } else View.GONE
                    }
                } else {
                    View.GONE
                }

        // Age appears only for the adult age segment. For example, age "A" and country "C" give
        // "A, C", a single part stands alone, and neither part gives an empty line.
        val agePart = if (user.isAdultAgeSegment) {
            "${user.age_2}"
        } else {
            ""
        }
        val locationPart = user.country ?: ""
        val finalString = if (agePart.isNotEmpty() && locationPart.isNotEmpty()) {
            "$agePart, $locationPart"
        } else {
            "$agePart$locationPart"
        }
        itemView.findViewById<TextView>(R.id.tv_profile_info).text = finalString

        itemView.findViewById<TextView>(R.id.tv_name).apply {
            user.bindNameToView(this)
        }

        // These edit icons are visible only for the user's own profile. The own-profile branch
        // below overrides some of them again, such as the album icon.
        itemView.findViewById<ImageView>(R.id.iv_edit_album)?.apply {
            visibility = if(isMe) View.VISIBLE else View.GONE
        }
        itemView.findViewById<ImageView>(R.id.iv_edit_about_name)?.apply {
            visibility = if(isMe) View.VISIBLE else View.GONE
        }
        itemView.findViewById<ImageView>(R.id.iv_edit_school_name)?.apply {
            visibility = if(isMe) View.VISIBLE else View.GONE
        }
        itemView.findViewById<ImageView>(R.id.iv_edit_job)?.apply {
            visibility = if(isMe) View.VISIBLE else View.GONE
        }
        itemView.findViewById<ImageView>(R.id.iv_edit_interests)?.apply {
            visibility = if(isMe) View.VISIBLE else View.GONE
        }

        // Own profile. The school and job rows always show, with add prompts when they are empty,
        // and the edit, security, upload and counters entries are wired here.
        if (isMe) {
            itemView.findViewById<LinearLayout>(R.id.layout_school).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.layout_job).visibility = View.VISIBLE

            itemView.findViewById<ImageView>(R.id.iv_school_not_verified).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tv_add_your_school)?.apply {
                // The add-school prompt checks the free-text `school` for null only, so an empty
                // string counts as present here.
                visibility = if (user.schoolInfo?.school == null && user.school == null) View.VISIBLE else View.GONE
            }
            // The not-verified mark shows when school features are enabled and only a free-text
            // school exists, with no structured one.
            if(user.schoolInfo?.enableSchool == true &&  user.schoolInfo?.school == null && !user.school.isNullOrEmpty()){
                itemView.findViewById<ImageView>(R.id.iv_school_not_verified).visibility = View.VISIBLE

            }

            itemView.findViewById<ImageView>(R.id.iv_edit_school_name)?.apply {
                setOnClickListener {
                    Tracker.logEvent(EventName.school_editSchoolClick.name)
                    // When school editing is enabled, a change is allowed only after 5184000000 ms
                    // (60 days) have passed since joinSchoolTime. A null join time is treated as
                    // 0, so the change is then allowed.
                    if (user.schoolInfo?.enableSchool == true) {
                        // The school may only be changed once this much time has passed since joining it
                        if (System.currentTimeMillis() - (user.schoolInfo?.joinSchoolTime
                                        ?: 0) > 5184000000L) {
                            // The school edit is then handled by `viewEventCallback`. Without
                            // school features, the edit screen opens directly instead.
                            viewEventCallback?.onEvent(EVENT_SCHOOL_CLICK, null, null)
                        } else {
                            fragment.showSystemAlterDialog(
                                    context.getString(R.string.School_can_not_be_changed_at_this_moment),
                                    context.getString(R.string.You_can_only_change_school_every_2_months),
                                    null, null, null,
                                    context.getString(R.string.Got_it))
                        }
                    } else {
                        fragment.addFragment(
                                R.id.container,
                                EditSchoolFragment() ,true)
                    }
                }
            }

            itemView.findViewById<TextView>(R.id.tv_add_your_job)?.apply {
                visibility = if (jobString.isEmpty()) View.VISIBLE else View.GONE
            }
            itemView.findViewById<ImageView>(R.id.iv_edit_job)?.apply {
                setOnClickListener {
                    fragment.addFragment(R.id.container, EditJobFragment(), true)
                }
            }

            // The security row shows for users in the west location group with no bound phone and
            // outside the snap segment. The chained blocks read the visibility just set, so the
            // show event is logged on every bind while the row is visible.
            itemView.findViewById<ConstraintLayout>(R.id.layout_secure)?.apply {
                visibility = if (user.isWestLocation && !user.isPhoneBinded() && !user.isSnapSegment) View.VISIBLE else View.GONE
            }?.apply {
                if (visibility == View.VISIBLE) {
                    Tracker.logEvent("phoneRequestButtonShow")
                }
            }?.apply {
                setTag(R.id.tag_event, EVENT_SECURE_CLICK)
                setOnClickListener(viewEventCallback)
            }


            // The album edit icon and the upload prompt below are opposites. The icon shows only
            // when images exist, and the prompt only when there are none.
            itemView.findViewById<ImageView>(R.id.iv_edit_album)?.apply {
                visibility = if (user.images.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                setOnClickListener {
                    Tracker.logEvent("swipe_edit_image")
                    fragment.addFragment(R.id.container, EditAlbumFragment(), true, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
                }
            }

            itemView.findViewById<ConstraintLayout>(R.id.layout_upload_photos)?.apply {
                visibility = if (user.images.isNullOrEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }?.apply {
                if(visibility == View.VISIBLE){
                    Tracker.logEvent("addAlbum_btn_viewed")
                }
            }?.apply {
                setOnClickListener {
                    Tracker.logEvent("addAlbum_btn_clicked")
                    fragment.addFragment(R.id.container,   MiniOnboardingAlbumSaveFragment.newInstance(AlbumConfig(
                            context.getString(R.string.My_Album), context.getString(R.string.Upload_2_or_more_to_boost_your_chances_of_meeting_new_friends_by_83),
                            context.getString(R.string.Save), false, null, AlbumConfig.SOURCE_ADD_ALBUM)).apply {
                        // After a successful upload, the header is rebound so that the new album
                        // state is shown.
                        uploadSuccessBlock = {
                            notifyItemChanged(0)
                        }
                    }, true, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
                }
            }

            itemView.findViewById<ImageView>(R.id.iv_edit_about_name)?.apply {
                visibility = View.VISIBLE
            }?.apply {
                setOnClickListener {
                    Tracker.logEvent("edit_bio_btn_clicked")
                    fragment.addFragment(R.id.container, EditBioFragment(), true, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
                }
            }

            itemView.findViewById<ImageView>(R.id.iv_edit_interests).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.iv_edit_interests).setOnClickListener {
                Tracker.logEvent("edit_interest_btn_clicked")
                fragment.addFragment(R.id.container, InterestSelectorFragment(), false, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
            }

            // An empty bio shows a prompt inviting the user to write one.
            val aboutMeText = if (user.profileMessage.isNullOrEmpty()) {
                context.getString(R.string.Job_school_or_write_anything)
            } else {
                user.profileMessage
            }
            itemView.findViewById<TextView>(R.id.tv_about_me_content).text = aboutMeText

            // The badges show only for positive counts. `toRedPointString` formats the number
            // shown.
            if (viewsCount > 0) {
                itemView.findViewById<TextView>(R.id.tv_views_red_point).apply {
                    visibility = View.VISIBLE
                    text = viewsCount.toRedPointString()
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_views_red_point).visibility = View.GONE
            }

            if (likesCount > 0) {
                itemView.findViewById<TextView>(R.id.tv_likes_red_point).apply {
                    visibility = View.VISIBLE
                    text = likesCount.toRedPointString()
                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_likes_red_point).visibility = View.GONE
            }

            itemView.findViewById<LinearLayout>(R.id.layout_my_enters).visibility = View.VISIBLE
            itemView.findViewById<LinearLayout>(R.id.layout_my_gifts).apply {
                setOnClickListener {
                    fragment.addFragment(R.id.container, MyGiftsFragment.newInstance(0))
                }
            }
            itemView.findViewById<LinearLayout>(R.id.layout_my_gems).apply {
                setOnClickListener { fragment.addFragment(R.id.container, GemFragment.newInstance()) }
            }

            itemView.findViewById<RelativeLayout>(R.id.layout_my_views).apply {
                setOnClickListener {
                    if (viewsCount > 0) {
                        // A badge sync is sent only while there are unseen views, before the views
                        // screen opens.
                        chatViewModel.syncAppBadge(SyncBadgeRequest(null, 0, null, null, null, null, null, null, null, null, 0))
                    }
                    fragment.addFragment(R.id.container, UserViewsFragment.newInstance())
                }
            }

            // The tap is logged with its source and the current premium flag, and the same source
            // is passed to the likes screen.
            itemView.findViewById<RelativeLayout>(R.id.layout_my_likes).apply {
                setOnClickListener {
                    val source = "me"
                    val ifPremium = chatViewModel.isPremium
                    val bundle = Bundle().apply {
                        putString("source",source)
                        putBoolean("ifPremium",ifPremium)
                    }
                    Tracker.logEvent("see_who_liked_me_click",bundle)
                    fragment.addFragment(R.id.container, WhoLikedMeFragment.newInstance(source))
                }
            }
        } else {
            // Another user's profile. The school and job rows show only when they have content,
            // and the security row and the counters entries stay hidden.
            itemView.findViewById<LinearLayout>(R.id.layout_school).visibility =
                    if (user.schoolInfo?.school != null || !user.school.isNullOrEmpty()) View.VISIBLE else View.GONE
            itemView.findViewById<LinearLayout>(R.id.layout_job).visibility =
                    if (jobString.isNotEmpty()) View.VISIBLE else View.GONE

            itemView.findViewById<ConstraintLayout>(R.id.layout_secure)?.apply {
                visibility = View.GONE
            }

            itemView.findViewById<LinearLayout>(R.id.layout_my_enters).visibility = View.GONE
            // The interests section is hidden when the user has no interests, and the bio falls
            // back to a fixed placeholder line.
            itemView.findViewById<LinearLayout>(R.id.layout_interests).visibility = if (user.interests.isNullOrEmpty()) View.GONE else View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_about_me_content).text = if (user.profileMessage.isNullOrEmpty()) {
                "I have not added anything to my bio yet...\uD83D\uDE44"
            } else {
                user.profileMessage
            }
        }
    }
}
