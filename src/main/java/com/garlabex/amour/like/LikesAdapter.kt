/*
 * Shows the profiles that liked the user as a list, with a trailing loading row while the network
 * state is LOADING. Each view type is also the layout resource id, so `onCreateViewHolder`
 * inflates whatever `getItemViewType` returns. Premium rows open a `LikesSwipeFragment`, and its
 * callback sends the chosen action through `swipeProfile`. That method passes or likes via
 * `baseFragment`, removes the row and patches the cached likes response in the view model.
 * Non-premium rows show a blurred cover and open the paywall. Callers fill `likesList` and report
 * loading through `setNetworkState`.
 */
package com.garlabex.amour.like

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.amour.remote.SwipeLike
import com.garlabex.amour.remote.SwipeProfile
import com.garlabex.amour.swipe.BaseSwipeActionFragment
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.blur
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.setVisibility
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.PremiumUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState

/**
 * `isPremium` chooses both the row layout and the click behaviour. `baseFragment` is cast to
 * `BaseFragment` or `BaseChatFragment` only when a row is clicked.
 */
class LikesAdapter(var baseFragment: BaseSwipeActionFragment, var isPremium: Boolean = false) :
        RecyclerView.Adapter<ViewHolder>() {
    /**
     * `removeItem` mutates this list in place. A caller that replaces or fills it must send its
     * own notify call.
     */
    var likesList: ArrayList<SwipeLike> = arrayListOf()
    private var networkState: NetworkState? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return ViewHolder(view)
    }

    /**
     * Only LOADING adds a row; null and every other state add none.
     */
    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState == NetworkState.LOADING
    }

    override fun getItemViewType(position: Int): Int {
        // The loading row always sits after the last like. For example, with 3 likes and LOADING,
        // `itemCount` is 4 and position 3 gets the loading layout.
        return if (hasExtraRow() && position == itemCount - 1) R.layout.item_swipe_like_loading
        else {
            if (isPremium) {
                R.layout.item_user_like_member
            } else {
                R.layout.item_user_like
            }

        }
    }

    override fun getItemCount() = likesList.size + if (hasExtraRow()) 1 else 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The loading layout has nothing to bind.
        if (getItemViewType(position) == R.layout.item_swipe_like_loading) {
            return
        } else {
            val swipeLike = likesList[position]
            if (null != swipeLike) {
                // The red dot marks a like that is still unread.
                holder.itemView.findViewById<View>(R.id.red_point).setVisibility(!swipeLike.read)
                // The super-like cover appears only when `likeType` is exactly "superLike".
                holder.itemView.findViewById<RelativeLayout>(R.id.cover_super_like).setVisibility(swipeLike.likeType == "superLike")
                holder.itemView.findViewById<ImageView>(R.id.turbo_icon).setVisibility(swipeLike.boosted)
                if (isPremium) {
                    holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(swipeLike.profile!!.avatarUrl)
                    holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_swipe_cover).setAvatarUrl(swipeLike.profile!!.amourCover)
                    val tv_name = holder.itemView.findViewById<TextView>(R.id.tv_name)
                    // The name is drawn in white, styled by the liker's own membership; a missing
                    // membership counts as not premium.
                    PremiumUtil.bindNameToView(
                            tv_name,
                            swipeLike.profile!!.firstName ?: "",
                            "#FFFFFF",
                            swipeLike.profile!!.membership?.isPremium ?: false)
                    holder.itemView.setOnClickListener {
                        Tracker.logEvent("see_who_liked_me_profile_click", "ifPremium", true)
                        (baseFragment as BaseFragment).addFragment(R.id.container, LikesSwipeFragment.newInstance(swipeLike).also {
                            // This callback keeps the `position` from bind time. `removeItem`
                            // rebinds the later rows, so their captured positions shift down with
                            // them.
                            it.callback = { user, swipeType ->
                                Xlog.d("LikesSwipeFragment.newInstance callback:user = [${user}], swipeType = [${swipeType}]")
                                swipeProfile(user, swipeType, position)
                            }
                        },
                                animation = BaseFragment.ANIMATION_ALPHA)
                        // Marks the like read in memory and hides the dot right away, without
                        // waiting for a rebind.
                        swipeLike.read = true
                        holder.itemView.findViewById<View>(R.id.red_point).setVisibility(!swipeLike.read)
                    }
                } else {
                    holder.itemView.setOnClickListener {
                        Tracker.logEvent("see_who_liked_me_profile_click", "ifPremium", false)
                        Tracker.logEvent("swipe_likes_page_get_premium")
                        (baseFragment as BaseChatFragment).showPayWall(4, "WhoLikedMeFragment", "seeWhoLikedMeSwipe")
                        swipeLike.read = true
                        holder.itemView.findViewById<View>(R.id.red_point).setVisibility(!swipeLike.read)
                    }
                    val amourCover = swipeLike.profile.amourCover
                    if (null != amourCover) {
                        // Non-premium users see only a heavily blurred cover. If the cover is
                        // null, nothing is drawn here.
                        holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_swipe_cover).blur(amourCover, mAmountOfBlurPixel = 50, mRepeat = 50)
                    }
                }
            }
        }
    }

    /**
     * Compares whether the extra row exists before and after the change. For example, with 10
     * likes, a change from LOADED to LOADING inserts position 10, and LOADING to LOADED removes
     * it. Only when the row stays does it refresh the last item.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        val previousExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val newExtraRow = hasExtraRow()
        if (previousExtraRow != newExtraRow) {
                if (previousExtraRow) notifyItemRemoved(likesList.size) else notifyItemInserted(likesList.size)
        } else if (newExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Unknown `swipeType` values make no call on `baseFragment`, but the row is still removed and
     * the cache is still updated.
     */
    fun swipeProfile(user: SwipeLike, swipeType: String, position: Int) {
        when (swipeType) {
            "pass" -> baseFragment.pass(user as SwipeProfile, trackSource = "seeWhoLikedMe", screen = "likeScreen")
            "likes" -> {
                baseFragment.like(user as SwipeProfile, swipeType, trackSource = "seeWhoLikedMe", screen = "likeScreen")
            }
            "superLikes" -> {
                baseFragment.like(user as SwipeProfile, swipeType, trackSource = "seeWhoLikedMe", screen = "likeScreen")
            }
        }
        removeItem(position)
        // Publishes the swiped profile so other observers can react to it.
        baseFragment.amourViewModel.likeSwipedProfileLive.postValue(user.profile)

        //本地更新
        val myLikesResponse = baseFragment.amourViewModel.myLikesLiveData.value
        if (null != myLikesResponse) {
            // Decrements the total; a null total becomes 0. If `data` is null, nothing is
            // assigned.
            myLikesResponse.data?.likeTotal = (myLikesResponse.data?.likeTotal ?: 1) - 1
            // Filters by profile id, so every entry for that profile leaves the cached list, not
            // just one.
            val totalList: List<SwipeLike>? = myLikesResponse.data?.matchLikes?.filterNot { it.profile.id == user.profile.id }
            if (null != totalList) {
                myLikesResponse.data?.matchLikes = totalList
            }
            // Re-posts the same response object so observers of `myLikesLiveData` see the edited
            // counts.
            baseFragment.amourViewModel.myLikesLiveData.postValue(myLikesResponse)
        }
    }

    private fun removeItem(position: Int) {
        likesList.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the rows from the removed position onward so their click handlers capture their
        // new positions.
        notifyItemRangeChanged(position, itemCount)
    }
}
