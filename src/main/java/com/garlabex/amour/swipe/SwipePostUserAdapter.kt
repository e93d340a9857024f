/*
 * Binds a swipe card whose first row is a user's profile header and whose other rows are that
 * user's posts with their usual interactions switched off. For the header, it builds a ViewPager2
 * photo album, one indicator bar per photo, and a page callback. The callback shows the profile
 * text and the super-like cover on the first photo and highlights the current bar. The pager and
 * callback are kept in fields so that each new header bind unregisters the old callback first.
 * swipeProfile is read by the page callback, the single-photo branch and the report dialog's
 * follow-up.
 */
package com.garlabex.amour.swipe

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.garlabex.amour.remote.SwipeProfile
import com.garlabex.amour.view.GradientCover
import com.garlabex.chat.R
import com.garlabex.chat.moderation.ReportUserUtil
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.me.EditAlbumFragment
import com.garlabex.common.CommonModule
import com.garlabex.common.db.feed.ImageContent
import com.garlabex.common.dp
import com.garlabex.common.getDp
import com.garlabex.common.setVisibility
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.feed.PostUserAdapter
import com.garlabex.feed.viewholder.PostContentViewHolder

class SwipePostUserAdapter(
    fragment: BaseFragment,
    viewModel: PostFeedViewModel,
    chatViewModel: ChatViewModel
) :
    PostUserAdapter(
        fragment,
        viewModel,
        chatViewModel
    ) {
    /**
     * Kept between binds so the next header bind can unregister it from the pager it was attached
     * to.
     */
    var onPageChangeCallback: OnPageChangeCallback? = null
    /**
     * Points at the header's album pager from the latest bind, and is replaced on every header
     * bind.
     */
    var viewPager: ViewPager2? = null
    var swipeProfile: SwipeProfile? = null //用以记录是否为 super like
    /**
     * Picks a layout by view type, and any type not listed falls through to the ordinary post feed
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId: Int =
            when {
                viewType == VIEWTYPE_LOADING -> {
                    R.layout.item_message_loading
                }
                viewType == VIEWTYPE_FOOTER_EMPTY -> {
                    R.layout.item_post_feed_empty
                }
                viewType == VIEWTYPE_HEADER -> {
                    R.layout.item_user_profile_swipe
                }
                viewType == VIEWTYPE_FOOTER_ALL_LOADED -> {
                    R.layout.item_post_feed_no_more
                }
                else -> {
                    R.layout.item_post_feed
                }
            }
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Row 0 is always the profile header, and if profile is null the header keeps its freshly
        // inflated, unbound views.
        if (position == 0) {
            val item = profile ?: return
            val view = holder.itemView
            bindUserProfile(item, view)


            holder.itemView.findViewById<View>(R.id.line_school_and_job)?.apply {
                // Shows the line only when both company and job are non-empty, or when either
                // school field is non-null.
                if ((!item.company.isNullOrEmpty() && !item.job.isNullOrEmpty()) || item.schoolInfo != null || item.school != null) {
                    setVisibility(View.VISIBLE)
                } else {
                    setVisibility(View.GONE)
                }

            }


            // Caps the name width at screen width minus 64dp, and minus 48dp more when the level
            // badge is visible. For example, if getDp gives 192 and 144 on a 1080px screen, the
            // cap is 744px.
            val screenWidth = fragment.context!!.resources.displayMetrics.widthPixels.toFloat()
            var contenWidth = screenWidth - getDp(64)

            val levelLayout = holder.itemView.findViewById<LinearLayout>(R.id.layout_level)
            if (levelLayout.visibility == View.VISIBLE) {
                contenWidth -= getDp(48)
            }
            holder.itemView.findViewById<TextView>(R.id.tv_name).setMaxWidth(contenWidth.toInt())

            item.bindNameToView(holder.itemView.findViewById(R.id.tv_name), "#FFFFFF")

            //相册
            val length = if (item.images != null) item.images!!.size else 0

            // Detaches the callback from the previous pager before the reference is replaced, so
            // an old pager does not keep driving views of an earlier bind.
            onPageChangeCallback?.let { viewPager?.unregisterOnPageChangeCallback(it) }
            viewPager = holder.itemView.findViewById<ViewPager2>(R.id.vp_album)?.apply {
                offscreenPageLimit =2
            }
            holder.itemView.findViewById<LinearLayout>(R.id.layout_album).visibility = View.VISIBLE
            //image height调整
            val maxHeight = (holder.itemView.context.resources.displayMetrics.heightPixels - getStatusBarHeight(holder.itemView.context) - dp(holder.itemView.context, 110)) / 2
            holder.itemView.findViewById<LinearLayout>(R.id.layout_album).layoutParams.also {
                it.height = maxHeight
                holder.itemView.findViewById<LinearLayout>(R.id.layout_album).layoutParams = it
            }

            //当前用户
            val width2Photos = (chatViewModel.me?.images?.size ?: 0) > 1
            // A null image list becomes an empty list so the pager adapter always gets a list.
            val albumPagerAdapter = AlbumViewPagerAdapter((item.images
                ?: ArrayList<ImageContent>()).toMutableList(), width2Photos, fragment)
            viewPager!!.adapter = albumPagerAdapter

            holder.itemView.findViewById<ImageView>(R.id.iv_swipe_action).setOnClickListener {
                // item.id must be non-null here, because the !! throws otherwise.
                showMenuDialog(item.id!!, baseFragment)
            }

            // Indicators, the page callback and the tap zones are only set up when there is more
            // than one photo.
            if (length > 1) {
                val layout_album_indicators = holder.itemView.findViewById<LinearLayout>(R.id.layout_album_indicators)
                // Clears bars from an earlier bind so rebinding does not append duplicates.
                holder.itemView.findViewById<LinearLayout>(R.id.layout_album_indicators).removeAllViews()
                for (i in 0 until length) {
                    val imageView = View(holder.itemView.context)
                    // Each bar has weight 1 and 4dp side margins, so all bars share the row width
                    // equally.
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    params.setMargins(dp(holder.itemView.context, 4), 0, dp(holder.itemView.context, 4), 0)
                    params.weight = 1f
                    imageView.layoutParams = params
                    imageView.setBackgroundResource(R.drawable.shape_white_rounded)
                    layout_album_indicators.addView(imageView)
                }

                onPageChangeCallback = object : OnPageChangeCallback() {
                    // The child count equals the photo count, so position modulo it gives the
                    // photo index however far the pager has scrolled.
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        Tracker.logEvent("swipe_user_scroll_image")

                        Xlog.d("onPageSelected():position = [${position}],swipeProfile?.likeType : ${swipeProfile?.likeType}")

                        //profile textview
                        Xlog.d("onPageSelected():position = [${position}],position % layoutAlbumIndicators.childCount : ${position % layout_album_indicators.childCount}")
                        // Profile text shows only on the first photo, unless width2Photos keeps it
                        // shown on all pages.
                        setVisibility(holder.itemView.findViewById(R.id.layout_user_profile), position % layout_album_indicators.childCount == 0 || width2Photos)

                        //super like and cover
                        if (swipeProfile?.likeType == "superMatched"){
                            // Only "superMatched" gets its own image, and every other likeType,
                            // including null, gets the default super-like image.
                            holder.itemView.findViewById<ImageView>(R.id.iv_super_like).setImageResource(R.drawable.its_a_superlike)
                        } else {
                            holder.itemView.findViewById<ImageView>(R.id.iv_super_like).setImageResource(R.drawable.superlike_card_big)
                        }

                        // The cover shows only on the first photo and only for "superLike" or
                        // "superMatched".
                        setVisibility((holder.itemView.findViewById<RelativeLayout>(R.id.cover_super_like)), (position % layout_album_indicators.childCount == 0) && (swipeProfile?.likeType == "superLike" ||swipeProfile?.likeType == "superMatched" ))


                        // Sets the current photo's bar to full opacity and all others to 0.25. For
                        // example, with 4 photos at position 2002, 2002 % 4 = 2, so bar 2 is lit.
                        var i = 0
                        while (i < layout_album_indicators.childCount) {
                            if (i == position % layout_album_indicators.childCount) {
                                layout_album_indicators.getChildAt(i).alpha = 1f
                            } else {
                                layout_album_indicators.getChildAt(i).alpha = 0.25f
                            }
                            i++
                        }

                    }

                }
                viewPager!!.registerOnPageChangeCallback(onPageChangeCallback!!)
                // Registered before the jump so the page change can run the callback and set the
                // first indicator and cover state. With 3 photos the target is 3 * 1000 / 2 =
                // 1500, and 1500 % 3 = 0, which is the first photo.
                viewPager!!.setCurrentItem(length * 1000 / 2, false)
                holder.itemView.findViewById<GradientCover>(R.id.cover_gradient_right).setOnClickListener {
                    Xlog.d("cover_gradient!!.setOnClickListener():")
                    // The right zone steps forward and the left zone steps back with the default
                    // smooth scroll. Both vibrate and log the same event.
                    viewPager!!.setCurrentItem(viewPager!!.currentItem + 1)
                    vibrate(holder.itemView.context)
                    Tracker.logEvent("swipe_user_switch_image")
                }
                holder.itemView.findViewById<GradientCover>(R.id.cover_gradient_left).setOnClickListener {
                    Xlog.d("cover_gradient!!.setOnClickListener():")
                    viewPager!!.setCurrentItem(viewPager!!.currentItem - 1)
                    vibrate(holder.itemView.context)
                    Tracker.logEvent("swipe_user_switch_image")

                }


                if (!width2Photos) {
                    holder.itemView.findViewById<TextView>(R.id.btn_add_photos)
                        .setOnClickListener { v ->
                            Xlog.d("btn_add_photos viewPager!!.currentItem%(adapter.itemCount/1000):" + viewPager!!.currentItem % (albumPagerAdapter.itemCount / 1000))
                            // Opens the album editor only when the current photo is not the first.
                            // itemCount / 1000 is taken as the photo count, so with 3000 items and
                            // current item 1501, 1501 % 3 = 1 and the editor opens.
                            if (viewPager!!.currentItem % (albumPagerAdapter.itemCount / 1000) > 0) {
                                fragment.addFragment(R.id.container, EditAlbumFragment(), true, BaseFragment.ANIMATION_BOTTOM_TO_TOP)
                            }
                        }
                }

            } else {
                // With one photo or none, only "superLike" shows the cover, and this branch never
                // hides it.
                if (swipeProfile?.likeType == "superLike") {
                    val coverSuperLike = holder.itemView.findViewById<RelativeLayout>(R.id.cover_super_like)
                    setVisibility(coverSuperLike, true)
                }

            }

        } else {
            // Post rows use the base binding, then have their action buttons hidden and their
            // click and touch handling switched off.
            super.onBindViewHolder(holder, position)

            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_post_btns)?.apply {
                setVisibility(this, false)
            }

            holder.itemView.findViewById<TextView>(R.id.tv_creator_name)?.isClickable = false
            holder.itemView.findViewById<LMKAvatarView>(R.id.iv_avatar)?.isClickable = false
            holder.itemView.findViewById<LinearLayout>(R.id.layout_post_feed_content)?.isClickable = false
            holder.itemView.findViewById<View>(R.id.post_image_contents)?.apply {
                setOnTouchListener(null)
            }
            holder.itemView.isClickable = false

            // When getItem returns null, no menu is shown or wired.
            getItem(position)?.apply {
                holder.itemView.findViewById<TextView>(R.id.icon_swipe_post_more)?.apply {
                    visibility = View.VISIBLE
                }
                holder.itemView.findViewById<TextView>(R.id.icon_swipe_post_more)?.setOnClickListener {
                    ItemSelectorDialog(R.array.swipe_post_other_menu_action) { dialog, which ->
                        when (which) {
                            // Choice 0 reports the post, and any choice dismisses the dialog.
                            0 -> PostContentViewHolder.reportPost(this, baseFragment, viewModel)
                        }
                        dialog.dismiss()
                    }.show(baseFragment.fragmentManager!!, null)
                }
            }

        }
    }

    /**
     * Vibrates for 100 ms. On API 26 and above it uses a one-shot effect with amplitude 10 on the
     * 1–255 scale, and below that it uses the duration-only call.
     */
    fun vibrate(ctx: Context) {
        val vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, 10))
        } else {
            vibrator.vibrate(100)
        }
    }

    /**
     * Choice 0 files a report with the current user as reporter and the profile id as both
     * violator and item, typed "MatchProfile". The first callback logs the event, and the second
     * swipes the card left only when swipeProfile is set and the host is a SwipeFragment.
     */
    private fun showMenuDialog(userProfileId: String, baseFragment: BaseFragment) {
        ItemSelectorDialog(R.array.report_other_user) { dialog, which ->
            when (which) {
                0 -> ReportUserUtil.report(baseFragment, ReportRequest(reporterId = CommonModule.userId, violatorId = userProfileId, itemId = userProfileId, itemType = "MatchProfile"), {
                    Tracker.logEvent("report_user")
                }, {
                    if (swipeProfile != null && baseFragment is SwipeFragment){
                        baseFragment.swipeLeftCard()
                    }
                })
            }
            dialog!!.dismiss()
        }.show(baseFragment.parentFragmentManager, null)
    }


    /**
     * Looks up the platform's status bar dimension by name and returns 0 when no such resource is
     * found.
     */
    fun getStatusBarHeight(ctx: Context): Int {
        var result = 0
        val resourceId = ctx.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = ctx.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


    /**
     * Adds only a log line to the base detach handling.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        Xlog.d("onViewDetachedFromWindow():holder = [${holder}]")
    }


}
