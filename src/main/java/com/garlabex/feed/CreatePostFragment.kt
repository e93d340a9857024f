/*
 * Lets the user write a text post, attach up to four images or a single video, and then uploads
 * the media and submits the post. Media picked through the inherited selector lands in
 * mSelectedMediasLive. The observer checks the video limits, mirrors the list into the grid
 * adapter and keeps the post button's state in step with it. Submitting builds a CreatePostRequest
 * and compresses images on a coroutine. It then uploads every file with RxJava while showing
 * progress, replaces the local paths with the uploaded URLs and hands the request to the
 * activity-scoped PostFeedViewModel. onDestroyView cancels the coroutine job and the upload
 * subscription.
 */
package com.garlabex.feed

import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing.model.entity.impl.VideoMedia
import com.garlabex.chat.R
import com.garlabex.chat.remote.ChatRemote
import com.garlabex.common.db.feed.ImageContent
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.ui.BasePhotoSelectorFragment
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.getDisplaySize
import com.garlabex.common.ui.getDurationInt
import com.garlabex.common.ui.getUri
import com.garlabex.common.ui.itemtouchhelp.SimpleItemTouchHelperCallback
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.remote.CreatePostRequest
import com.garlabex.feed.remote.CreatePostResponse
import com.garlabex.feed.remote.VideoContent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.android.synthetic.main.create_post_fragment.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreatePostFragment : BasePhotoSelectorFragment() {

    /**
     * Scoped to the activity rather than this fragment, so a sent post published on mySentPostLive
     * can be seen by other screens of the same activity.
     */
    private lateinit var viewModel: PostFeedViewModel
    /**
     * Kept in a field so onDestroyView can remove the same listener instance it added.
     */
    var textWatcher: TextWatcher? = null
    lateinit var adapter: CreatePostMediaSelectAdapter
    private lateinit var mItemTouchHelper: ItemTouchHelper
    /**
     * Both handles are cancelled in onDestroyView so no compression or upload callback touches
     * views after they are gone.
     */
    private var postJob: Job? = null
    private var uploadDisposable: Disposable? = null

    companion object {
        fun newInstance() = CreatePostFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.create_post_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(activity!!).get(PostFeedViewModel::class.java)
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Posting needs either non-blank text or at least one selected media item; the
                // selection observer applies the same rule, so a change on either side updates the
                // button.
                btn_post.isEnabled =
                    !et_content.text.toString().isBlank() || !mSelectedMediasLive.value.isNullOrEmpty()
                // The toast fires on every edit while the text is 2200 characters or longer, not
                // only once when the limit is reached.
                if ((s?.length ?: 0) >= 2200) {
                    showToast(getString(R.string.You_ve_reached_the_maximum_character_limit))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
        et_content.addTextChangedListener(textWatcher)
        ic_x.setOnClickListener {
            popBackStack()
        }
        btn_post.setOnClickListener {
            Tracker.logEvent("submit_post_btn_clicked", null, true)
            createPostRequest()
        }
        showKeyboard(et_content)

        initSelectedRV()
    }

    private fun initSelectedRV() {
        adapter = CreatePostMediaSelectAdapter()
        rv_selected_media.apply {
            setHasFixedSize(true)
            adapter = this@CreatePostFragment.adapter
            layoutManager = GridLayoutManager(activity, 2)
        }
        // The touch helper lets the user move grid items inside the adapter, so adapter.mItems may
        // end up in a different order from mSelectedMediasLive.
        val mItemTouchHelper = ItemTouchHelper(SimpleItemTouchHelperCallback(adapter))
        this.mItemTouchHelper = mItemTouchHelper
        mItemTouchHelper.attachToRecyclerView(rv_selected_media)
        // Runs on every new selection list and rebuilds the adapter contents from it; the video
        // check applies only when the selection is exactly one VideoMedia.
        mSelectedMediasLive.observe(viewLifecycleOwner) { it ->
            btn_post.isEnabled =
                !et_content.text.toString().isBlank() || !mSelectedMediasLive.value.isNullOrEmpty()
            //a single selected video must stay within the duration and file size limits
            if (it.size == 1 && it[0] is VideoMedia) {
                val videoMedia = it[0] as VideoMedia
                // 60 * 1000 is one minute in milliseconds, which matches the existing note that
                // the duration cannot exceed one minute.
                val isIn15s =
                    videoMedia.getDurationInt() <= 60 * 1000 //Can not exceed one min

                // The L on the last factor makes the final multiply Long: 4 * 1024 * 1024 =
                // 4194304 as Int, then times 1024L gives 4294967296 bytes, whereas all-Int math
                // would overflow to 0.
                val isFileSizeValid =
                    videoMedia.size <= 4 * 1024 * 1024 * 1024L
                Xlog.d("onPhotoSelected isIn15s() = [" + isIn15s + "]" + "media.size() = [" + videoMedia.size + "]" + "media.mimeType() = [" + videoMedia.mimeType + "]")

                if (isIn15s && isFileSizeValid) {
                    adapter.mItems.clear()
                    adapter.mItems.addAll(it)
                    adapter.notifyDataSetChanged()
                } else {
                    val msg =
                        getString(R.string.Videos_must_be_1_minute_or_shorter_File_size_must_be_4GB_or_smaller)
                    showAlertDialog(msg)
                    // Posting an empty list runs this observer again with an empty list, which
                    // clears the grid and disables the button when the text is blank.
                    mSelectedMediasLive.postValue(
                        ArrayList()
                    )
                }
            } else {
                adapter.mItems.clear()
                adapter.mItems.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }

        // Shared by the grid, the image pager and the video preview: after confirmation it keeps
        // every item whose uri differs from the given one, and the observer then redraws the grid.
        val delete = { uri: String? ->
            AlertDialog.Builder(activity)
                .setTitle(getString(R.string.Delete_this_photo))
                .setNegativeButton(getString(com.garlabex.chat.R.string.Cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton(getString(R.string.delete)) { dialog, _ ->
                    dialog.dismiss()
                    val newList =
                        mSelectedMediasLive.value?.filterTo(ArrayList()) { item ->
                            item.getUri() != uri
                        }
                    // postValue delivers on the main thread later, so the grid updates after the
                    // dialog has closed.
                    mSelectedMediasLive.postValue(newList)
                }.create().show()
        }
        adapter.onItemClickListener = (object : ItemViewClickListener() {
            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
            }

            override fun onClick(v: View?) {
                v?.apply {
                    val event = getTag(R.id.tag_event)
                    val param1 = getTag(R.id.tag_param1)
                    // Each grid view carries its action name in tag_event and its payload in
                    // tag_param1, and this branch dispatches on them.
                    if (event == "addMedia") {
                        // With nothing selected the user chooses photos (up to four, with a camera
                        // tile) or a single video; once media is selected, only the image picker
                        // is offered.
                        if (mSelectedMediasLive.value.isNullOrEmpty()) {
                            ItemSelectorDialog(R.array.select_question_media_action) { dialog, which ->
                                when (which) {
                                    0 -> {
                                        myBoxingConfig =
                                            BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needCamera(
                                                com.garlabex.common.R.drawable.ic_photo
                                            ).withMaxCount(4)
                                        checkPhotoPermissionThenSelect()
                                    }
                                    1 -> {
                                        myBoxingConfig = BoxingConfig(BoxingConfig.Mode.VIDEO)
                                        checkPhotoPermissionThenSelect()
                                    }
                                }
                                dialog.dismiss()
                            }.show(fragmentManager!!, null)
                        } else {
                            myBoxingConfig =
                                BoxingConfig(BoxingConfig.Mode.MULTI_IMG).needCamera(
                                    com.garlabex.common.R.drawable.ic_photo
                                )
                                    .withMaxCount(4)
                            checkPhotoPermissionThenSelect()
                        }
                    } else if (event == "imageMedia") {
                        // Copies the adapter's current order, which dragging may have changed,
                        // back into the live data so the pager shows the same order as the grid.
                        mSelectedMediasLive.value = ArrayList(adapter.mItems)
                        val item = (param1 as BaseMedia)
                        addFragment(
                            R.id.container, CreatePostImageViewPagerFragment().apply {
                                selectedMediasLive = mSelectedMediasLive
                                this.delete = delete
                                // Opens the pager on the tapped item's position in the adapter.
                                initPosition = this@CreatePostFragment.adapter.mItems.indexOf(item)
                            })
                    } else if (event == "videoMedia") {
                        //preview video
                        val item = (param1 as BaseMedia)
                        addFragment(
                            R.id.container,
                            PostVideoPreviewFragment.newInstance(item.getUri()).apply {
                                // Lets the preview remove this video through the same confirmation
                                // dialog.
                                deleteCallback = delete
                            },
                            false,
                            ANIMATION_BOTTOM_TO_TOP
                        )
                    } else if (event == "deleteMedia") {
                        // For deletion the payload is the media uri string that the delete lambda
                        // filters by.
                        val item = param1 as String
                        delete(item)
                    }
                }
            }

        })
    }

    private fun createPostRequest() {
        val postText = et_content.text.toString().trim()
        val postRequest = CreatePostRequest(postText)

        //sort the selected items into image and video contents
        val imageRequestsList = ArrayList<ImageContent>()
        val videoRequestsList = ArrayList<VideoContent>()
        // The index records each image's position in the grid, so image order follows the adapter,
        // including any drag changes.
        adapter.mItems.forEachIndexed { index, media ->
            if (media is ImageMedia) {
                val size = media.getDisplaySize()
                imageRequestsList.add(ImageContent(media.path, size[1], size[0], index))
            } else if (media is VideoMedia) {
                // Each video gets a cover image taken from its first frame, and the cover's
                // dimensions are sent as the video's size.
                val coverPath = ImageUtils.getVideoFirstFrame(media.path)
                val size = ImageUtils.getIMGSize(coverPath)
                val cover = ImageContent(coverPath, size[1], size[0])
                videoRequestsList.add(
                    VideoContent(
                        cover,
                        media.getDurationInt(),
                        media.path,
                        size[1],
                        size[0]
                    )
                )
            }
        }
        // The work runs on the main dispatcher so the dialog can be shown, while compressPhotos
        // suspends onto the IO dispatcher; postJob lets onDestroyView cancel it.
        postJob = GlobalScope.launch {
            withContext(Dispatchers.Main) {
                Xlog.d("createPostRequest()imageRequestsList:" + imageRequestsList.size)
                Xlog.d("createPostRequest()videoRequestsList:" + videoRequestsList.size)
                // With media attached, a horizontal bar shows upload percent driven by
                // sendThePostRequest; a text-only post gets an indeterminate spinner.
                if (imageRequestsList.isNotEmpty() || videoRequestsList.isNotEmpty()) {
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                    progressDialog.progress = 0
                    progressDialog.setTitle(getString(R.string.Uploading))
                    progressDialog.setMessage(null)
                } else {
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    progressDialog.setTitle(null)
                    progressDialog.setMessage(getString(R.string.Loading___))
                }
                progressDialog.setCancelable(false)
                progressDialog.setCanceledOnTouchOutside(false)
                progressDialog.show()
                // Must finish before the request is filled in, because it rewrites each image's
                // fileUrl and size, and the upload reads those paths.
                compressPhotos(imageRequestsList)
                postRequest.images = imageRequestsList
                postRequest.videos = videoRequestsList
                sendThePostRequest(postRequest)
            }
        }
    }

    /**
     * Replaces each ImageContent's fileUrl, w and h in place with the compressed file's path and
     * dimensions. If the context is gone, the whole block returns at that point and the remaining
     * images keep their original paths.
     */
    suspend fun compressPhotos(imageRequestsList: List<ImageContent>) =
        withContext(Dispatchers.IO) {
            imageRequestsList.forEach {
                Xlog.d("compressPhotos():" + it.fileUrl)
                Xlog.d("compressPhotos():" + File(it.fileUrl!!).length() / 1024 + "k")
                Xlog.d("compressPhotos():" + it.w)
                Xlog.d("compressPhotos():" + it.h)

                val compressedFile =
                    ImageUtils.compressPhotoFileByLuban(context ?: return@withContext, it.fileUrl!!)
                it.fileUrl = compressedFile.absolutePath
                val compressedFileSize =
                    ImageUtils.getIMGSize(compressedFile.absolutePath)
                it.w = compressedFileSize[0]
                it.h = compressedFileSize[1]

                Xlog.d("after compressPhotos():" + it.fileUrl)
                Xlog.d("after compressPhotos():" + File(it.fileUrl!!).length() / 1024 + "k")
                Xlog.d("after compressPhotos():" + it.w)
                Xlog.d("after compressPhotos():" + it.h)
            }
        }

    private fun sendThePostRequest(postRequest: CreatePostRequest) {


        // Holds one task per image and two per video (cover and file); for example, two images
        // plus one video give four tasks.
        val uploadTasks: MutableList<Observable<ChatRemote.UploadFileProgressResponse>> =
            mutableListOf()

        postRequest.images?.forEach { image ->
            uploadTasks.add(
                ChatRemote.getUploadImageObservable(
                    image.fileUrl!!,
                    ChatRemote.IMAGE_TYPE_POST
                )
            )
        }
        postRequest.videos?.forEach { video ->
            uploadTasks.add(
                ChatRemote.getUploadImageObservable(
                    video.cover?.fileUrl!!,
                    ChatRemote.IMAGE_TYPE_VIDEO_COVER
                )
            )
            uploadTasks.add(
                ChatRemote.getUploadVideoObservable(
                    video.fileUrl!!,
                    ChatRemote.VIDEO_TYPE_POST
                )
            )
        }
        if (uploadTasks.isNotEmpty()) {
            // combineLatest emits only after every task has reported once, then on each later
            // update; the bar shows the mean, e.g. progresses of 0.5 and 1.0 give (50 + 100) / 2 =
            // 75.
            uploadDisposable = Observable.combineLatest(uploadTasks) { uploadResults ->

                var totalProgress = 0f
                uploadResults.forEach {
                    val result = it as ChatRemote.UploadFileProgressResponse
                    totalProgress += result.progress * 100
                }
                progressDialog.progress = (totalProgress / uploadResults.size).toInt()
                uploadResults
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeLast(1)
                .map { allResults ->
                    allResults.forEach {
                        val result = it as ChatRemote.UploadFileProgressResponse
                        postRequest.images?.forEach {
                            // Local files are matched to uploads by absolute path, which is why
                            // compressPhotos must already have written the compressed path into
                            // fileUrl.
                            if (it.fileUrl == result.file.absolutePath) {
                                it.fileUrl = result.uploadedUrl
                            }
                        }
                        postRequest.videos?.forEach { video ->
                            if (video.fileUrl == result.file.absolutePath) {
                                video.fileUrl = result.uploadedUrl
                            }
                            if (video.cover?.fileUrl == result.file.absolutePath) {
                                video.cover?.fileUrl = result.uploadedUrl
                            }
                        }
                    }
                    postRequest
                }.subscribe(
                    { createPost(postRequest) },
                    {
                        Tracker.logEvent(
                            "submit_post_failed",
                            Bundle().apply {
                                putInt("imageCount", postRequest.images?.size ?: 0)
                                putInt("videoCount", postRequest.videos?.size ?: 0)
                            },
                            true
                        )
                        // Any failed upload ends the whole chain: the dialog closes, temporary
                        // upload files are cleaned and a generic error toast is shown.
                        progressDialog.dismiss()
                        ImageUtils.cleanUploadFilePath(context)
                        showToast(BaseCallback.DEFAULT_ERROR_MESSAGE)
                        hideLoading()
                    },
                    {
                        // Completion runs after the onNext that starts createPost, so the dialog
                        // is left to createPost, which closes it once the request has answered.
                        ImageUtils.cleanUploadFilePath(context)
                    }
                )
        } else {
            createPost(postRequest)
        }

    }

    /**
     * Sends the request through the view model and reacts to the single result tied to the view's
     * lifecycle; loading is hidden on both success and failure.
     */
    private fun createPost(post: CreatePostRequest) {
        showLoading()
        viewModel.createPost(post).observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                // The created post is published for other screens before this fragment pops
                // itself.
                viewModel.mySentPostLive.postValue((it.data as CreatePostResponse?)?.post)
                showToast(getString(R.string.Posted))
                popBackStack()
            } else {
                // A rate-limit error gets a blocking alert, while other errors show the server
                // message as a toast; both are logged with media counts and the error code.
                if (it.errorBody?.error == "CreatePostLimitedExceeded") {
                    val msg = getString(R.string.You_are_posting_too_frequently_Please_try_again_later)
                    showAlertDialog(msg)
                } else {
                    showToast(it.message)
                }
                Tracker.logEvent("submit_post_failed", Bundle().apply {
                    putInt("imageCount", post.images?.size ?: 0)
                    putInt("videoCount", post.videos?.size ?: 0)
                    putString("reason", it.errorBody?.error ?: "unknow")
                }, true)
            }
            hideLoading()
        })
    }

    /**
     * Removing the watcher and cancelling postJob and uploadDisposable stops later callbacks from
     * reaching the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        et_content?.removeTextChangedListener(textWatcher)
        postJob?.cancel()
        uploadDisposable?.dispose()
    }

}
