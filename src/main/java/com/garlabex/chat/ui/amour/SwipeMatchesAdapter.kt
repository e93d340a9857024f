/*
 * Lists swipe matches under one fixed top row, with an extra loading row at the end while
 * networkState is LOADING. Layout resource ids serve as view types: onCreateViewHolder inflates
 * the id that getItemViewType returns, and onBindViewHolder branches on it. The top row's layout
 * depends on likesResponse's likeTotal and isPremium. Match rows show avatars, name, an unread dot
 * and a ring counting down to expiryTime. Clicks reach viewEventCallback, and the view's tag_event
 * names the row kind. matchList and likesResponse are set directly, while setNetworkState sends
 * its own change notifications.
 */
package com.garlabex.chat.ui.amour

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.amour.remote.SwipeLikesResponse
import com.garlabex.chat.R
import com.garlabex.common.blur
import com.garlabex.common.dp
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.setVisibility
import com.garlabex.common.db.swipe.SwipeMatch
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.ui.circleprogress.CircleProgress
import com.garlabex.common.util.PremiumUtil
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState

class SwipeMatchesAdapter(isPremium:Boolean=false): RecyclerView.Adapter<ViewHolder>() {

    /**
     * Match i appears at adapter position i + 1, because position 0 is always the top row.
     */
    var matchList=ArrayList<SwipeMatch>()
    /**
     * A null response or a likeTotal of 0 selects the no-likes top row.
     */
    var likesResponse: SwipeLikesResponse?=null

    private var networkState: NetworkState?=null
    /**
     * When above 0, this is shown as a badge count on the likes top row.
     */
    var swipeLikeCount:Int=0
    var viewEventCallback:ItemViewClickListener?=null
    /**
     * Copied from the constructor argument in init. It chooses the member likes layout and an
     * unblurred cover.
     */
    var isPremium =false //save membership or normal


    init {
        this.isPremium=isPremium
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // viewType is a layout id from getItemViewType, so it can be inflated directly.
        var layout =LayoutInflater.from(parent.context).inflate(viewType,parent,false)
        return ViewHolder(layout)
    }
    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState == NetworkState.LOADING
    }

    override fun getItemViewType(position: Int): Int {
        var layoutId = when{
            // The loading row is tested before position 0, but it can never be position 0, because
            // itemCount is at least 2 whenever it is shown.
            hasExtraRow() && position==itemCount-1 ->{
                R.layout.item_matches_loading
            }

            position==0 ->{
                // Elvis binds tighter than the comparison, so a missing response or a missing
                // total counts as 0.
                if(likesResponse?.likeTotal?:0>0) { //has likes
                    if(isPremium){
                        R.layout.item_new_match_likes_member
                    }else{
                        R.layout.item_new_match_likes
                    }

                }else{
                    R.layout.item_new_match_no_likes
                }
            }

            else -> {
                //matches
                R.layout.item_swipe_match

            }
        }

        return layoutId
    }

    override fun getItemCount(): Int {

        // One row for the top row, plus the matches, plus the loading row. For example, 3 matches
        // while loading give 5.
        return  matchList.size +1+if(hasExtraRow())1 else 0
    }


    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = networkState
        val hadExtraRow = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // The loading row sits at matchList.size + 1, after the top row and every match.
                notifyItemRemoved(matchList.size+1)
            } else {
                notifyItemInserted(matchList.size+1)
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //bind data
        val viewType=getItemViewType(position)
        if(viewType==R.layout.item_swipe_match){
            // Subtract 1 to skip the top row.
            var match=matchList.get(position-1)

            holder.itemView.findViewById<ImageView>(R.id.iv_super_match).setVisibility(match.superLikedMatch)
            holder.itemView.findViewById<ImageView>(R.id.iv_turbo).setVisibility(match.boosted)

            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_header).setAvatarUrl(match.profile?.avatarUrl)
            holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_swipe_cover).setAvatarUrl(match.profile?.amourCover)


            // Milliseconds left until expiry; this goes negative once the match has expired.
            var  deltaTime=match.expiryTime- System.currentTimeMillis()

            Xlog.d("onBindViewHolder():holder = [${holder}], deltaTime = [${deltaTime}]")
            // The percentage of time remaining. Whole seconds left (integer division) are times
            // 100 and divided by expiryDuration. For example, 1,800,500 ms gives 1800, times 100
            // over 3600 gives 50.
            var progress=(((deltaTime/1000)*100f)/match.expiryDuration)

            Xlog.d("onBindViewHolder():holder = [${holder}], position = [${position}], progress = [${progress}]")

            // When expiry applies, the ring value is 100 - progress, so 50 percent remaining draws
            // 50. An expired match shows the expired tag and drops the start gap and the end
            // point.
            if(match.isExpiryEnable()) {
                if (progress <= 0f) {
                    holder.itemView.findViewById<TextView>(R.id.tag_expired).setVisibility(View.VISIBLE)
                    holder.itemView.findViewById<CircleProgress>(R.id.match_progress).startSpace = 0f
                    holder.itemView.findViewById<CircleProgress>(R.id.match_progress).showEndPoint = false
                }else{
                    holder.itemView.findViewById<TextView>(R.id.tag_expired).setVisibility(View.GONE)
                    holder.itemView.findViewById<CircleProgress>(R.id.match_progress).startSpace = holder.itemView.context.dp(4).toFloat()
                    holder.itemView.findViewById<CircleProgress>(R.id.match_progress).showEndPoint = true
                }
                holder.itemView.findViewById<CircleProgress>(R.id.match_progress).value=100-progress

            }else{
                // Matches without expiry show a full ring with no gap and no expired tag.
                holder.itemView.findViewById<TextView>(R.id.tag_expired).setVisibility(View.GONE)
                holder.itemView.findViewById<CircleProgress>(R.id.match_progress).startSpace = 0f
                holder.itemView.findViewById<CircleProgress>(R.id.match_progress).showEndPoint = false
                holder.itemView.findViewById<CircleProgress>(R.id.match_progress).value=100f
            }



            // The name falls back to an empty string, and the crown is never shown in this list.
            PremiumUtil.bindNameToView(
                textView =  holder.itemView.findViewById<TextView>(R.id.tv_name),
                name =match.profile?.firstName?:"",
                isPremium = match.profile?.membership?.isPremium==true,
                showCrown =false
            )
            // The red dot is visible only for matches not yet read.
            holder.itemView.findViewById<View>(R.id.red_point).setVisibility(!match.read)

            //set tag
            holder.itemView.setTag(R.id.tag_event, "matched")
            // The match and its adapter position go in tags, for the click callback to read.
            holder.itemView.setTag(R.id.tag_param1, match)
            holder.itemView.setTag(R.id.tag_param2, position)
            // The lambda reads viewEventCallback when clicked, so a callback set after binding is
            // still used.
            holder.itemView.setOnClickListener { viewEventCallback?.onClick(it) }
        }else if(getItemViewType(position)==R.layout.item_new_match_likes
            || getItemViewType(position)==R.layout.item_new_match_likes_member
        ){

            // Only the first like is used. A null or empty list leaves the cover and the count
            // unbound in this pass.
            val matchLikeList=likesResponse?.matchLikes
            val hasMatchLikes=if(matchLikeList?.isNotEmpty() == true){
                matchLikeList[0]
            }else{
                null
            }

           hasMatchLikes?.let {
               // Members see the clear cover and a count with the likes text, under tag "likes".
               // Others see the count only, a blurred cover and the tag "memberLikes".
               if(isPremium){ //membership user
                   holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_likes_cover).setAvatarUrl(hasMatchLikes.profile.amourCover)
                   holder.itemView.findViewById<TextView>(R.id.tv_like_count).setText(likesResponse?.likeTotal.toString()+holder.itemView.context.getString(R.string.likes)) //likes total count
                   //set tag
                   holder.itemView.setTag(R.id.tag_event, "likes")

                   // This passes the callback object held at bind time, so a later change takes
                   // effect only when the row is bound again.
                   holder.itemView.setOnClickListener(viewEventCallback)
               }else{
                   holder.itemView.findViewById<TextView>(R.id.tv_like_count).setText(likesResponse?.likeTotal.toString()) //likes total count
                   //set tag
                   holder.itemView.setTag(R.id.tag_event, "memberLikes")
                   holder.itemView.setOnClickListener(viewEventCallback)
                   //set first userprofile blur
                   hasMatchLikes.profile.amourCover?.let{
                       holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_likes_cover).blur(it)
                   }
               }
            }

            // The badge comes from swipeLikeCount, separate from likeTotal and matchLikes.
            if(swipeLikeCount>0){
                holder.itemView.findViewById<TextView>(R.id.likes_red_point_count).setVisibility(true)
                holder.itemView.findViewById<TextView>(R.id.likes_red_point_count).setText(swipeLikeCount.toString())
            }else{
                holder.itemView.findViewById<TextView>(R.id.likes_red_point_count).setVisibility(false)
            }

        }else if(getItemViewType(position)==R.layout.item_new_match_no_likes){
            //set tag
            holder.itemView.setTag(R.id.tag_event, "likes")
            // The no-likes row still sends the "likes" event when clicked.
            holder.itemView.setOnClickListener(viewEventCallback)
        }

    }

}
