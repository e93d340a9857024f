/*
 * Lets the user rearrange and resave their profile album by reusing the onboarding album screen
 * with an edit configuration. The grid is seeded from the current profile images. The Save button
 * calls the inherited done(). The overridden startUploadImages turns each grid item into an
 * ImageContent, reusing the stored entry for remote images and measuring local files. It then
 * shows a non-cancelable progress dialog, compresses the list and builds the update request, and
 * uploadSuccess closes the screen. Both the close icon and the back key go through the same
 * confirmation dialog.
 */
package com.garlabex.chat.ui.me

import android.app.ProgressDialog
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing.model.entity.impl.VideoMedia
import com.garlabex.chat.R
import com.garlabex.chat.minionboarding.AlbumConfig
import com.garlabex.chat.minionboarding.MiniOnboardingAlbumFragment
import com.garlabex.chat.ui.LmkBaseDialog
import com.garlabex.chat.ui.LmkDialogConfig
import com.garlabex.common.isHttpUrl
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.feed.ImageContent
import com.garlabex.common.remote.UpdateProfileImagesRequest
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.ui.getDisplaySize
import com.garlabex.common.ui.getDurationInt
import com.garlabex.common.util.ImageUtils
import com.garlabex.feed.remote.VideoContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditAlbumFragment : MiniOnboardingAlbumFragment() {
    private lateinit var viewModel: UserProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)
        // The inherited screen reads this config for its title, copy and right-button text, and
        // SOURCE_EDIT_ALBUM tags it with the edit-album source.
        config =
            AlbumConfig(
                title = getString(R.string.My_Album),
                copy = getString(R.string.Upload_2_or_more_to_boost_your_chances_of_meeting_new_friends_by_83),
                rightBtnText = getString(R.string.Save),
                source = AlbumConfig.SOURCE_EDIT_ALBUM
            )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view!!.findViewById<CommonActionBar>(R.id.common_actionbar).init(R.drawable.ic_x,
            {
                clickX()
            },
            rightText = getString(R.string.Save),
            onRightClickListener = {
                done()
            }
        )
        // Existing images are wrapped with their remote fileUrl as the path, which is how
        // startUploadImages later recognises them with isHttpUrl and reuses the stored entry
        // instead of measuring a file; a null me or images list leaves the grid unseeded.
        val list = chatViewModel.me?.images?.map {
            val builder =
                ImageMedia.Builder(it.fileUrl, it.fileUrl).setHeight(it.h).setWidth(it.w)
            ImageMedia(builder)
        }
        if (list != null)
            adapter.mItems.addAll(list)
        checkNextEnable()
    }

    private fun clickX() {
        val lmkDialogFragment =
            LmkBaseDialog.newInstance(
                LmkDialogConfig(
                    message = getString(R.string.Are_you_sure_Changes_you_made_will_not_be_saved),
                    rightBtn = getString(R.string.Cancel),
                    leftBtn = getString(R.string.Confirm)
                )
            )
        // Only the right button, labelled Cancel, gets a block here, and it calls popBackStack on
        // the dialog.
        lmkDialogFragment.rightBtnBlock = {
            lmkDialogFragment.popBackStack()
        }
        lmkDialogFragment.show(parentFragmentManager, null)
    }


    override fun startUploadImages() {
        val imageRequestsList = ArrayList<ImageContent>()
        val videoList = ArrayList<VideoContent>()
        // New local images take their adapter index as position. For example, with the grid
        // [stored photo A, new photo B], A's stored entry is added unchanged with whatever
        // position it already carries, while B becomes ImageContent(path, h, w, 1).
        adapter.mItems.forEachIndexed { index, baseMedia ->
            when (baseMedia) {
                is ImageMedia -> {
                    val localFilePath: String = baseMedia.path
                    if (localFilePath.isHttpUrl()) {
                        // Already uploaded: reuse the existing profile image entry
                        chatViewModel.me?.images?.forEach {
                            // Every stored image with the same URL is added, so duplicate URLs in
                            // the profile produce duplicate entries.
                            if (it.fileUrl == baseMedia.path) {
                                imageRequestsList.add(it)
                            }
                        }
                    } else {
                        // sizes holds width then height, while this ImageContent constructor takes
                        // height before width, so h is passed ahead of w.
                        val sizes = getDisplaySize(baseMedia)
                        val w: Int = sizes[0]
                        val h: Int = sizes[1]
                        imageRequestsList.add(ImageContent(localFilePath, h, w, index))
                    }
                }
                is VideoMedia -> {
                    // Both the cover and the video's own size come from the first frame extracted
                    // from the file; these entries go into videoList, separate from
                    // imageRequestsList.
                    val firstFrame = ImageUtils.getVideoFirstFrame(baseMedia.path)
                    val sizes = ImageUtils.getIMGSize(firstFrame)
                    videoList.add(
                        VideoContent(
                            cover = ImageContent(
                                fileUrl = firstFrame,
                                h = sizes[1],
                                w = sizes[0]
                            ),
                            duration = getDurationInt(baseMedia),
                            fileUrl = baseMedia.path,
                            h = sizes[1],
                            w = sizes[0]
                        )
                    )
                }
            }
        }

        // Dialog setup has to run on the main thread, hence the Main context; the dialog is made
        // non-cancelable before compression and the request start, so back presses and outside
        // taps do not dismiss it mid-upload.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                progressDialog.setCancelable(false)
                progressDialog.setCanceledOnTouchOutside(false)
                progressDialog.setTitle(getString(R.string.Uploading))
                progressDialog.setMessage(null)
                progressDialog.show()
                compressPhotos(imageRequestsList)
                createUploadImagesRequest(
                    UpdateProfileImagesRequest(
                        imageRequestsList,
                        false
                    )
                )
            }
        }
    }

    override fun uploadSuccess(response: MyResponse<UserProfile>) {
        super.uploadSuccess(response)
        // The screen is left only after the base class has handled the successful response.
        popBackStack()
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press, so leaving always goes through the confirmation
        // dialog.
        clickX()
        return true
    }

}
