/*
 * Fills one feed-post row for both the feed list and the post detail screen: avatar, name,
 * relative time, expandable text, an image grid, one video cover, comment and like counts, plus
 * every click handler. The constructor flag fixes the media bounds and the detail-only behaviour,
 * and bindData reads that state on each bind. Likes change the FeedPost object and the views at
 * once, and a failed server response rolls them back one second later. The companion holds the
 * sizing math and the post menu, whose copy, share, delete and report actions need only a post, a
 * BaseFragment and the view model, not a holder.
 */
package com.garlabex.feed.viewholder

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.exoplayer2.ui.PlayerView
import com.garlabex.amour.swipe.SwipeFragment
import com.garlabex.chat.R
import com.garlabex.chat.moderation.ReportUserUtil
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.chat.util.ClipboardUtil
import com.garlabex.chat.util.DialogUtil
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.feed.FeedPost
import com.garlabex.common.db.feed.VideoContent
import com.garlabex.common.remote.ReportRequest
import com.garlabex.common.repository.Size
import com.garlabex.common.ui.BaseFragment
import com.garlabex.common.ui.ExpandTextView
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostDetailFragment
import com.garlabex.feed.PostFeedModel
import com.garlabex.feed.PostFeedViewModel
import com.garlabex.feed.PostImageViewPagerFragment
import com.garlabex.feed.PostPhotoListAdapter
import com.garlabex.feed.PostVideoPreviewFragment
import com.garlabex.feed.remote.FeedRemote

import kotlin.math.max

/**
 * 1、显示博文内容
 * 2、用于首页和详情页面，根据isDetail设定显示内容
 */
open class PostContentViewHolder(itemView: View, isDetail: Boolean = false) : ViewHolder(itemView) {
    /**
     * Copied from the constructor argument in init; bindData reads it to force full text, to set
     * the image adapter's mode and to choose a one- or two-column grid.
     */
    var isDetail = false

    /**
     * Bounds handed to getResizeImageSize for the video cover; open so subclasses can supply other
     * limits.
     */
    open var maxMediaHeight = 0
    open var maxMediaWidth = 0

    /**
     * List rows fit media inside a fixed 248 x 208 dp box. Detail rows use the screen width minus
     * 16 dp and Int.MAX_VALUE as height, so in getResizeImageSize the height ratio is near zero
     * and the width alone sets the scale.
     */
    init {
        this.isDetail = isDetail
        if (isDetail) {
            val screenWidth = itemView.context.resources.displayMetrics.widthPixels
            maxMediaWidth = screenWidth - AppUtil.dp2px(itemView.context, 16)
            maxMediaHeight = Int.MAX_VALUE
        } else {
            maxMediaHeight = AppUtil.dp2px(itemView.context, 208)
            maxMediaWidth = AppUtil.dp2px(itemView.context, 248)
        }
    }

    /**
     * Every view is looked up by id and every listener is set again on each call, so the handlers
     * capture the post bound last. baseFragment must be attached, because this calls
     * requireContext and viewLifecycleOwner.
     */
    fun bindData(post: FeedPost, baseFragment: BaseFragment, viewModel: PostFeedViewModel) {
        // The like icon holds the id of the post the row shows now; adapters make a holder per bind.
        itemView.findViewById<TextView>(R.id.icon_post_like).tag = post.id
        // 博文作者头像下方的区域，该区域有多个控件，用于展示博文的内容

        // 1、博文作者头像显示
        itemView.findViewById<LMKAvatarView>(R.id.iv_avatar).setUserProfile(post.creator)

        // 2、博文作者昵称显示
        post.creator.bindNameToView(itemView.findViewById(R.id.tv_creator_name), "#FF4A4A4A")

        // 3、博文创建时间显示
        itemView.findViewById<TextView>(R.id.tv_create_time).text =
            " · " +
                    StringUtils.convertPostUpdateTime(baseFragment.requireContext(), post.createdAt)

        // 4、博文文本内容显示
        if (post.description.isNullOrBlank()) {
            // Both the text and the "more" link are hidden, so a reused row shows no text from an
            // earlier post.
            itemView.findViewById<ExpandTextView>(R.id.poster_text_content).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.more_text).visibility = View.GONE
        } else {
            itemView.findViewById<ExpandTextView>(R.id.poster_text_content).visibility = View.VISIBLE
            // The text collapses past 7 lines; the callbacks below show the "more" link only while
            // it is collapsed.
            itemView.findViewById<ExpandTextView>(R.id.poster_text_content).maxLineCount = 7
            // Detail always opens expanded; the list uses post.contentExpanded, so a post the user
            // expanded stays open when it is bound again.
            itemView.findViewById<ExpandTextView>(R.id.poster_text_content).setText(
                post.description,
                if (isDetail) true else post.contentExpanded,
                object : ExpandTextView.Callback {
                    override fun onExpand() {
                        itemView.findViewById<TextView>(R.id.more_text).visibility = View.GONE
                    }

                    override fun onCollapse() {
                        itemView.findViewById<TextView>(R.id.more_text).visibility = View.VISIBLE
                    }

                    override fun onLoss() {
                        itemView.findViewById<TextView>(R.id.more_text).visibility = View.GONE
                    }
                }
            )
        } // end of if block


        // 5、博文的图片显示
        val images = post.images
        // Null and empty lists both hide the grid.
        if (images.isNullOrEmpty()) {
            itemView.findViewById<RecyclerView>(R.id.post_image_contents).visibility = View.GONE
        } else {
            itemView.findViewById<RecyclerView>(R.id.post_image_contents).visibility = View.VISIBLE

            // A new adapter is made on every bind instead of reusing the previous one.
            val adapter = PostPhotoListAdapter(
                itemView.context,
                isDetail
            )

            // 按position字段排序
            adapter.mItems = images.sortedBy { it.position }.toMutableList()

            adapter.onItemClickListener = (object : ItemViewClickListener() {
                override fun onEvent(eventName: String?, param1: Any?, param2: Any?) {}

                override fun onClick(v: View?) {
                    // The tapped cell's index is read from its tag_param1 tag; a click without
                    // that tag does nothing.
                    val pos = v?.getTag(R.id.tag_param1) ?: return
                    baseFragment.addFragment(
                        R.id.container,
                        PostImageViewPagerFragment().apply {
                            // The viewer gets the same sorted list the grid shows, so the tapped
                            // index points to the same image in the pager.
                            imageContentList = adapter.mItems
                            creator = post.creator
                            initPosition = pos as Int
                            // The follow area is hidden only when the host is a SwipeFragment.
                            hideFollowLayout = baseFragment is SwipeFragment
                        },
                        false,
                        BaseFragment.ANIMATION_BOTTOM_TO_TOP
                    )
                }
            })

            itemView.findViewById<RecyclerView>(R.id.post_image_contents).apply {
                setHasFixedSize(true)
                this.adapter = adapter
                // One column in detail, two in the list.
                layoutManager = GridLayoutManager(
                    itemView.context, // 第一个参数：上下文对象
                    if (isDetail) 1 else 2, // 第二个参数：每行显示的列数
                )
            }
        }

        // 6、博文视频显示
        val videos = post.videos
        if (videos.isNullOrEmpty()) {
            itemView.findViewById<ConstraintLayout>(R.id.post_video_content).visibility = View.GONE
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.post_video_content).visibility = View.VISIBLE
            // Only the first video is shown; any further entries are ignored.
            val video = videos[0]
            setVideoContent(
                video,
                itemView,
                maxMediaWidth,
                maxMediaHeight,
                baseFragment,
                post
            )
            // The duration is widened to Long for the formatter.
            itemView.findViewById<TextView>(R.id.tv_video_length).text =
                StringUtils.getVideoCountTimeString(video.duration.toLong())
        }

        // 7、博文评论数显示 post_comment_count
        if (post.commentCount > 0) {
            // Counts of zero or less show an empty label instead of "0".
            itemView.findViewById<TextView>(R.id.icon_post_comment_count)
                .setText(post.commentCount.toString())
        } else {
            itemView.findViewById<TextView>(R.id.icon_post_comment_count).setText("")
        }

        // 8、博文点赞数（like）显示
        updateLikeStatus(itemView, post)

        itemView.findViewById<TextView>(R.id.more_text).setOnClickListener {
            // Forces the text open, hides the link and saves contentExpanded through the view
            // model, so later binds of this post start expanded.
            itemView.findViewById<ExpandTextView>(R.id.poster_text_content).setChanged(true)
            itemView.findViewById<TextView>(R.id.more_text).visibility = View.GONE

            post.contentExpanded = true
            viewModel.updatePost(post)
        }

        // 用户点击 用户头像、用户名 跳转用户Profile页面
        val onClickListener = View.OnClickListener {
            // The avatar and the name share this listener, so a click on either logs the click and
            // opens the same profile.
            FeedRemote.trackPostAvatarClick(post.id)
            baseFragment.addFragment(
                R.id.container,
                UserProfileFragment.newInstance(post.creator.id, false, ProfileSource.feed),
                false,
                false
            )
        }
        itemView.findViewById<TextView>(R.id.tv_creator_name).setOnClickListener(onClickListener)
        itemView.findViewById<LMKAvatarView>(R.id.iv_avatar).setOnClickListener(onClickListener)

        // 复用时先取消之前的点赞动画
        itemView.findViewById<LottieAnimationView>(R.id.thumb_animation_view)?.cancelAnimation()

        // 用户点击 点赞功能
        val likeOnClickListener = View.OnClickListener {
            Tracker.logEvent("like_post_btn_clicked", null, true)
            // Unlike path: the count, the flag, the views and the local copy change at once, and
            // the cancel request's result is never observed, so there is no rollback here.
            if (post.liked) { // 原先已点赞
                post.likeCount = post.likeCount - 1
                viewModel.cancelUpvotePost(post.id)
                post.liked = !post.liked
                updateLikeStatus(itemView, post)
                PostFeedModel.updateLocalPost(post)
            } else { // 还没点赞
                // The animation plays only when liking; it was cancelled above so a reused row
                // does not carry one over.
                itemView.findViewById<LottieAnimationView>(R.id.thumb_animation_view)?.playAnimation()

                // Optimistic update, e.g. likeCount 4 becomes 5 and the icon turns active before
                // the server answers.
                post.likeCount = post.likeCount + 1
                post.liked = !post.liked
                updateLikeStatus(itemView, post)
                // Observed with the fragment's view lifecycle. Each emission schedules its own
                // delayed check, one second later.
                viewModel.upvotePost(post.id).observe(baseFragment.viewLifecycleOwner) { response ->
                    // 1秒后根据请求结果处理，失败时回滚点赞状态
                    itemView.postDelayed({
                        // On failure the like is undone, e.g. 5 goes back to 4 and liked becomes
                        // false.
                        if (!response.isSuccess) {
                            // 出现异常时点赞或取消赞不成功
                            post.liked = false
                            post.likeCount = post.likeCount - 1
                            // The view is refreshed only if the like icon still carries this
                            // post's id; a row rebound to another post in the meantime keeps that
                            // post's state.
                            if (itemView.findViewById<TextView>(R.id.icon_post_like).tag == post.id) {
                                updateLikeStatus(itemView, post)
                            }
                            PostFeedModel.updateLocalPost(post)

                            // This error code gets a dialog; any other failure shows the response
                            // message as a toast.
                            if (response.errorBody?.error == "LikePostLimitedExceeded") {
                                // "You are liking posts too frequently. Please try again later."
                                baseFragment.showAlertDialog(itemView.context.getString(R.string.You_are_liking_posts_too_frequently_Please_try_again_later))
                            } else {
                                // 请求服务器失败
                                baseFragment.showToast(response.message)
                            } // end of if block
                        } // end of if block

                        // Runs on success as well, so the local copy always matches the post
                        // object; on failure it runs a second time.
                        PostFeedModel.updateLocalPost(post)
                    }, 1000)
                }
            } // end of if block
        }
        // The icon and the count text share one listener, so tapping either toggles the like.
        itemView.findViewById<TextView>(R.id.icon_post_like).setOnClickListener(likeOnClickListener)
        itemView.findViewById<TextView>(R.id.icon_post_like_count)
            .setOnClickListener(likeOnClickListener)

        // 当点击“更多”时，会弹出一个菜单。设置菜单的点击事件监听器
        itemView.findViewById<TextView?>(R.id.icon_post_more)?.setOnClickListener {
            // The "more" icon is looked up as nullable because some layouts may not have it; then
            // no menu is offered.
            showPostMenu(post, baseFragment, viewModel)
        }
    }

    /**
     * 显示Post点赞状态和点赞数量
     *
     * @param itemView Post所在的View
     * @param post 要更新点赞状态的Post对象
     */
    private fun updateLikeStatus(itemView: View, post: FeedPost) {
        // 无论是“首页”还是“详情页”，只要有该控件，它们的点赞处理逻辑都是一样的
        itemView.findViewById<TextView>(R.id.icon_post_like).isActivated = post.liked

        // Counts of zero or less leave the label empty.
        if (post.likeCount > 0) {
            itemView.findViewById<TextView>(R.id.icon_post_like_count).setText(post.likeCount.toString())
        } else {
            itemView.findViewById<TextView>(R.id.icon_post_like_count).setText("")
        }
    }

    /**
     * These members take every view and value as arguments and keep no holder state, which lets
     * them be called from outside a bound row.
     */
    companion object {
        /**
         * A companion member, so the views and sizes are passed in rather than read from the
         * holder. With no cover URL the cover is cleared and not sized or loaded; the click
         * listener is still set.
         */
        private fun setVideoContent(
            videoContent: VideoContent,
            itemView: View,
            maxWidth: Int,
            maxHeight: Int,
            baseFragment: BaseFragment?,
            post: FeedPost
        ) {
            val postVideoCover = itemView.findViewById<SimpleDraweeView>(R.id.post_video_cover)
            val videoLayout = itemView.findViewById<ConstraintLayout>(R.id.post_video_content)

            // 1、封面
            run cover@{
                val thumb: String?
                if (videoContent.cover == null) {
                    postVideoCover.controller = null
                    return@cover
                } // end of if block
                // A cover that exists but has a null fileUrl is treated the same as no cover.
                thumb = videoContent.cover?.fileUrl ?: run {
                    postVideoCover.controller = null
                    return@cover
                }
                // e.g. a 1000 x 500 video in list bounds of 250 x 200 px gives a 250 x 125 cover.
                val imageSize = getResizeImageSize(
                    videoContent.w,
                    videoContent.h,
                    maxWidth,
                    maxHeight
                )
                // The size is applied to the cover's parent, not to the drawee itself.
                updateViewSize(imageSize, postVideoCover.parent as View)
                // Every case-sensitive "original" in the URL is replaced with half the shown size,
                // e.g. 250 x 125 becomes "125x62" by integer division, so a smaller image is
                // fetched.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(
                        thumb.replace(
                            "original",
                            imageSize.width.div(2).toString() + "x" + imageSize.height.div(2),
                            false
                        )
                    ))
                    .setTapToRetryEnabled(true)
                    .build()
                postVideoCover.controller = controller
            }

            // 2、视频
            videoLayout.setOnClickListener {
                // Without a video URL the click does nothing.
                val url = videoContent.fileUrl ?: return@setOnClickListener
                var seek: Long = 0

                // If the last child of the video layout is a PlayerView with a player, its current
                // position in milliseconds is passed on so the preview can resume from there;
                // otherwise it starts at 0.
                val childView = videoLayout.getChildAt(videoLayout.childCount - 1)
                if (childView is PlayerView) {
                    // 访问 ExoPlayer 的播放器实例
                    childView.player?.let {
                        seek = it.currentPosition // 获取当前播放位置（毫秒）
                    }
                }
                Xlog.d("setVideoContent() seek:$seek")

                // With a null fragment the click opens nothing.
                baseFragment?.addFragment(
                    R.id.container,
                    PostVideoPreviewFragment.newInstance(url, seek).apply {
                        creator = post.creator
                        hideFollowLayout = baseFragment is SwipeFragment
                    },
                    false,
                    BaseFragment.ANIMATION_BOTTOM_TO_TOP
                )
            }
        }

        // 设置View的尺寸
        fun updateViewSize(size: Size, view: View) {
            // The current params are copied into LinearLayout params when they already are that
            // type; any other type is copied into ConstraintLayout params.
            val layoutParams = if (view.layoutParams is LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams(view.layoutParams)
            } else {
                ConstraintLayout.LayoutParams(view.layoutParams)
            }
            layoutParams.width = size.width
            layoutParams.height = size.height
            // Assigning new params makes the view lay itself out again at the new size.
            view.layoutParams = layoutParams
        }

        // 按比例缩放，使尺寸适配最大宽高
        fun getResizeImageSize(
            width: Int,
            height: Int,
            maxWidth: Int,
            maxHeight: Int
        ): Size {
            // The larger ratio wins, so the result fits both bounds and keeps the aspect ratio; it
            // also enlarges small media, e.g. 100 x 50 in 250 x 200 gives ratio 0.4 and 250 x 125.
            val wRatio = width * 1.0f / maxWidth
            val hRatio = height * 1.0f / maxHeight
            val ratio = max(wRatio, hRatio)
            // With zero width and height the ratio is 0 and both divisions give NaN, which toInt
            // turns into 0, so the result is 0 x 0.
            val newWidth = (width / ratio).toInt()
            val newHeight = (height / ratio).toInt()
            Xlog.d("getResizeImageSize():width = [$width], height = [$height], maxWidth = [$maxWidth], maxHeight = [$maxHeight], newWidth = [$newWidth], newHeight = [$newHeight]")

            return Size(newWidth, newHeight)
        }

        // 显示Post的菜单
        fun showPostMenu(post: FeedPost, baseFragment: BaseFragment, viewModel: PostFeedViewModel) {
            // Own posts get copy, share and delete; other posts get report, copy and share. The
            // index cases must stay in the same order as the entries of each string array.
            if (post.creator?.id == viewModel.myUserId) {
                ItemSelectorDialog(R.array.post_my_menu_action) { dialog, which ->
                    when (which) {
                        0 -> {
                            copyLink(post, baseFragment)
                        } // end of case block

                        1 -> {
                            shareToApps(post, baseFragment)
                        } // end of case block

                        2 -> {
                            deletePost(post, baseFragment, viewModel)
                        } // end of case block
                    }

                    // The dialog is closed after any choice, including an index that matches no
                    // case.
                    dialog.dismiss()
                }.show(baseFragment.parentFragmentManager, null)
            } else {
                ItemSelectorDialog(R.array.post_other_menu_action) { dialog, which ->
                    when (which) {
                        0 -> {
                            reportPost(post, baseFragment, viewModel)
                        } // end of case block

                        1 -> {
                            copyLink(post, baseFragment)
                        } // end of case block

                        2 -> {
                            shareToApps(post, baseFragment)
                        } // end of case block
                    }

                    dialog.dismiss()
                }.show(baseFragment.parentFragmentManager, null)
            }
        }

        private fun shareToApps(post: FeedPost, fragment: BaseFragment) {
            Tracker.logEvent("share_post_shareto")

            val body = "" + post.webUrl

            // The plain-text link is sent straight to startActivity without a chooser.
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, body)
            }
            try {
                fragment.startActivity(sendIntent)
            } catch (e: ActivityNotFoundException) {
                // With no app able to handle the share, the exception is only printed.
                e.printStackTrace()
            }
        }

        private fun deletePost(
            post: FeedPost,
            fragment: BaseFragment,
            viewModel: PostFeedViewModel
        ) {
            // Nothing is deleted until the user confirms; Cancel passes no action.
            DialogUtil.showAlertDialog(
                fragment.requireContext(), null,
                "Are you sure you want to delete this content?",
                "Delete",
                {
                    fragment.showLoading()

                    // Observed with the fragment itself as owner; loading is hidden on every
                    // response.
                    viewModel.deleteFeedPost(post.id).observe(fragment) { response ->
                        fragment.hideLoading()
                        if (response.isSuccess) {
                            // 成功删除
                            if (fragment is PostDetailFragment) {
                                // On success only the detail screen closes; in the list nothing
                                // else happens here.
                                fragment.popBackStack()
                            }
                        } else {
                            // 请求服务器失败
                            fragment.showToast(response.message)
                        } // end of if block
                    }
                },
                fragment.getString(R.string.Cancel),
                null
            )
        }

        fun reportPost(
            post: FeedPost,
            baseFragment: BaseFragment,
            viewModel: PostFeedViewModel
        ) {
            // The request names the current user, the post's creator, the post and the "feed_post"
            // type. The first callback removes the post from the shared feed model; the second
            // closes the detail screen when that is the host.
            ReportUserUtil.report(
                baseFragment,
                ReportRequest(
                    CommonModule.userId,
                    post.creator.id,
                    post.id,
                    "feed_post"
                ),
                {
                    PostFeedModel.removePost(post.id)
                },
                {
                    if (baseFragment is PostDetailFragment) {
                        baseFragment.popBackStack()
                    }
                }
            )
        }

        private fun copyLink(post: FeedPost, fragment: BaseFragment) {
            Tracker.logEvent("share_post_copylink")
            // Copies the post's web URL, then confirms with a toast.
            ClipboardUtil.copyTextToClipboard(
                fragment.requireContext(),
                post.webUrl
            )

            fragment.showToast(fragment.getString(R.string.Link_copied))
        }
    }
}
