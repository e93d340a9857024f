/*
 * Shows a post's images in a full-screen pager, with close and save buttons and a follow bar for
 * the post's creator. The caller sets the public fields before the activity is created.
 * onActivityCreated then turns each ImageContent into a PostImagePreviewFragment that gets a
 * half-size URL plus the original, and attaches the adapter. Saving downloads the current page's
 * fileUrl through chatViewModel into app-specific storage and then asks the media scanner to index
 * the file. The follow bar is shown only when a creator is set, is not the signed-in user, and
 * hideFollowLayout is false. Its state comes from a remote query and from followLive updates.
 */
package com.garlabex.feed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.ui.LMKAvatarView
import com.garlabex.chat.ui.follow.LMKFollowButton
import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.chat.ui.me.UserProfileFragment
import com.garlabex.common.CommonModule
import com.garlabex.common.db.chat.ProfileSource
import com.garlabex.common.db.feed.Creator
import com.garlabex.common.db.feed.ImageContent
import com.garlabex.common.util.Xlog
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.feed.remote.FollowStatusResponse

import java.io.File

class PostImageViewPagerFragment : BaseChatFragment() {
    /**
     * Must be filled before onActivityCreated; an empty list makes the fragment pop itself at
     * once.
     */
    var imageContentList: MutableList<ImageContent> = ArrayList()
    /**
     * Index into imageContentList of the first page shown, applied after the adapter is attached.
     */
    var initPosition = 0
    var creator: Creator? = null
    var hideFollowLayout = false
    /**
     * Assigned only when the list is non-empty, so reading it after an empty list throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerAdapter: ScreenSlidePagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_post_photos_view_pager, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (imageContentList.isNotEmpty()) {
            val fragmentList = imageContentList.map {
                // A null fileUrl on any item throws here and aborts building the pager.
                val originUrl = it.fileUrl!!
                val viewSize = it.viewSize
                // Half-size variant of the original is loaded first as the low-res image
                var w = (viewSize?.width ?: it.w) / 2
                var h = (viewSize?.height ?: it.h) / 2
                // viewSize wins over w and h. For w 1080 and h 720 with no viewSize, this gives
                // 540x360, and every "original" in the URL becomes "540x360".
                val url = it.fileUrl!!.replace("original", "${w}x${h}")
                Xlog.d("PostImageViewPagerFragment():originUrl = [$originUrl]")
                Xlog.d("PostImageViewPagerFragment():url = [$url]")
                return@map PostImagePreviewFragment.newInstance(url, originUrl)
            }
            pagerAdapter = ScreenSlidePagerAdapter(childFragmentManager, fragmentList)

            // The adapter is set inside post, so setup runs on a later UI-thread turn, after the
            // pager is attached.
            view?.findViewById<ViewPager>(R.id.images_viewpager)?.post {
                view!!.findViewById<ViewPager>(R.id.images_viewpager).offscreenPageLimit = 0
                view!!.findViewById<ViewPager>(R.id.images_viewpager).adapter = pagerAdapter
                // currentItem is set after the adapter; before that the pager has no pages to
                // select.
                view!!.findViewById<ViewPager>(R.id.images_viewpager).currentItem = initPosition
            }

        } else {
            popBackStack()
        }
        view!!.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            popBackStack()
        }
        view!!.findViewById<ImageView>(R.id.iv_save).setOnClickListener {
            savePhoto()
        }
        // Hidden for a null creator, for the signed-in user's own post, or when the caller asks to
        // hide it.
        if (creator?.id != CommonModule.userId && creator != null && !hideFollowLayout) {
            initFollowStatus()
        } else {
            view!!.findViewById<View>(R.id.layout_follow).visibility = View.GONE
        }
    }


    private fun initFollowStatus() {
        creator?.let { creator ->
            view!!.findViewById<LMKAvatarView>(R.id.iv_avatar).setUserProfile(this.creator)
            creator.bindNameToView(view!!.findViewById<TextView>(R.id.tv_creator_name), "#FFFFFF")
            // This only updates the creator's followStatus when the event matches its id; the
            // button is bound in initFollowUI. Both observers stop with the view's lifecycle.
            LMKFollowCompact.followLive.observe(viewLifecycleOwner) {
                if (it?.userId == this.creator?.id) {
                    this.creator?.apply {
                        followStatus = it.followStatus
                    }
                }
            }
            // initFollowUI runs on every result; on failure the creator keeps whatever
            // followStatus it already had.
            FeedRemote.getFollowStatus(this.creator!!.id).observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    this.creator?.apply {
                        followStatus = (it.data as FollowStatusResponse?)?.getFollowStatus()
                    }
                }
                initFollowUI()
            }
            view!!.findViewById<LMKAvatarView>(R.id.iv_avatar).setOnClickListener {
                // Opens the creator's profile inside R.id.container, tagged with the feed as its
                // source.
                addFragment(R.id.container, UserProfileFragment.newInstance(this.creator!!.id, source = ProfileSource.feed))
            }
        }
    }


    private fun initFollowUI() {
        creator?.let { creator ->
            view!!.findViewById<LMKFollowButton>(R.id.btn_lmk_follow).run {
                // Binds the button to the creator with the followStatus set above; it needs
                // chatActivity to be non-null at this point.
                bindUser(
                    this@PostImageViewPagerFragment.chatActivity!!,
                    creator,
                    "feed_followUser_viewer",
                    2,
                    followOrigin = "feed_followUser_viewer"
                )
            }
        }
    }


    fun savePhoto() {
        // Targets a Pictures folder nested inside the app's external Pictures directory, created
        // with any missing parents.
        val destFile = File(
            context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + "/" + Environment.DIRECTORY_PICTURES + "/"
        ).also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        Xlog.d("ImagePreviewFragment", "DIRECTORY_PICTURES():$destFile")
        // The page index maps straight to imageContentList because the pages were built from it in
        // the same order.
        val imageContent = imageContentList[view!!.findViewById<ViewPager>(R.id.images_viewpager).currentItem]
        showToast("Start downloading image...")
        // A missing fileUrl ends the call here, with no download.
        val url = imageContent.fileUrl?:return
        chatViewModel.downloadFile(url, destFile).observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                showToast("Save success")
                // it.data is the downloaded file; a null one skips the scan.
                refreshLocalMedia(it.data)
            } else {
                showToast(it.message)
            }
        }
    }

    private fun refreshLocalMedia(file: File?) {
        // The scan names the saved file itself; a folder is not indexed.
        val uri = Uri.fromFile(file ?: return)
        Xlog.d("refreshLocalMedia():" + uri)
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
        // With no attached activity, no scan broadcast is sent.
        activity?.sendBroadcast(intent)
    }
}
