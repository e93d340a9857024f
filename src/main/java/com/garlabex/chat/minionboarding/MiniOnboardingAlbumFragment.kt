/*
 * Lets the user build a profile photo album in a two-column, drag-to-reorder grid, then compresses
 * the local images, uploads them with a combined progress bar and saves the final image list to
 * the profile. `onCreate` reads an `AlbumConfig` from the arguments, and `onActivityCreated` uses
 * it to set up the action bar, the texts and the grid, so `config` must be set before the view
 * step runs. The selected media live in `adapter.mItems`, which picking, deleting and dragging all
 * change. Pressing the right button runs `done`, then `startUploadImages`, `compressPhotos`,
 * `createUploadImagesRequest`, `updateProfileImagesRemote`, `uploadSuccess` and finally
 * `checkRemoteFirstWestVpn`, in that order.
 */
package com.garlabex.chat.minionboarding

import android.app.AlertDialog
import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing.model.config.BoxingCropOption
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing.model.entity.impl.VideoMedia
import com.bilibili.boxing.utils.BoxingFileHelper
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BasePhotoSelectorChatFragment
import com.garlabex.chat.remote.ChatRemote
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.db.feed.ImageContent
import com.garlabex.common.isHttpUrl
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.UpdateProfileImagesRequest
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.ui.CommonActionBar
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.itemtouchhelp.OnStartDragListener
import com.garlabex.common.ui.itemtouchhelp.SimpleItemTouchHelperCallback
import com.garlabex.common.ui.getDisplaySize
import com.garlabex.common.ui.getDurationInt
import com.garlabex.common.ui.getUri
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.feed.CreatePostImageViewPagerFragment
import com.garlabex.feed.remote.VideoContent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MiniOnboardingAlbumFragment : BasePhotoSelectorChatFragment(), OnStartDragListener {
    /**
     * Its `mItems` list is the working selection, and its order becomes the order of the images
     * sent in the upload request.
     */
    lateinit var adapter: ProfileAlbumSelectAdapter

    /**
     * Supplies the title, copy, left icon, right button text and tracking source; read once in
     * `onCreate` from the `PARAMS_1` argument.
     */
    lateinit var config: AlbumConfig
    private var mItemTouchHelper: ItemTouchHelper? = null
    /**
     * Shared with the image viewer so that both screens see the same selection; it is refreshed
     * before the viewer opens and after each delete.
     */
    var mediasLive = MutableLiveData<ArrayList<BaseMedia>>()

    /**
     * Maps a local path to the `ImageContent` whose `fileUrl` was replaced by the uploaded URL;
     * `startUploadImages` reuses an entry when an item's path matches a key.
     */
    var uploadedImageCache = HashMap<String, ImageContent>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val actionBar =
            view?.findViewById<CommonActionBar>(R.id.common_actionbar)
        // Any left icon other than the back arrow closes the whole back stack instead of one
        // level; `onBackPressed` applies the same rule.
        actionBar?.init(config.leftIcon, {
            if (config.leftIcon != R.drawable.ic_back) {
                popBackAllStack()
            } else {
                popBackStack()
            }
        }, rightText = config.rightBtnText, onRightClickListener = {
            done()
        })
        requireView().findViewById<TextView>(R.id.tv_title_copy).text = config.title
        requireView().findViewById<TextView>(R.id.tv_copy).text = config.copy
        initSelectedRV()
        // A viewed event is logged only for these two sources; other sources log nothing here.
        if (config.source == AlbumConfig.SOURCE_SWIPE_ONBOARDING) {
            Tracker.logEvent("swipe_img_upload_viewed_swipe_onboarding")
        } else if (config.source == AlbumConfig.SOURCE_OTHER_ONBOARDING) {
            Tracker.logEvent("swipe_img_upload_viewed_optional")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // `!!` throws if the bundle lacks `PARAMS_1`. If there are no arguments at all,
            // `config` stays uninitialized and the first access in `onActivityCreated` throws.
            config = it.getParcelable(PARAMS_1)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val mRootView = inflater.inflate(
            R.layout.mini_onboarding_album_fragment, container, false
        )

        return mRootView
    }

    /**
     * The picked media is appended at the end of the grid, so its upload position is the current
     * list size.
     */
    override fun onPhotoSelected(media: BaseMedia, uri: String, path: String) {
        super.onPhotoSelected(media, uri, path)
        Xlog.d("onPhotoSelected():media = [$media], uri = [$uri], path = [$path]")
        Tracker.logEvent("swipe_img_uploaded", "source", config.source)
        adapter.mItems.add(media)
        adapter.notifyDataSetChanged()
        checkNextEnable()
    }

    /**
     * The right button is enabled only while at least one media item is selected.
     */
    open fun checkNextEnable() {
        val actionBar =
            view?.findViewById<CommonActionBar>(R.id.common_actionbar)
        actionBar?.rightButton?.isEnabled = adapter.mItems.isNotEmpty()
    }

    private fun initSelectedRV() {
        adapter = ProfileAlbumSelectAdapter()

        val rv = requireView().findViewById<RecyclerView>(R.id.rv_selected_media)

        rv.setHasFixedSize(true)
        rv.adapter = this@MiniOnboardingAlbumFragment.adapter
        // Two columns per row.
        rv.layoutManager = GridLayoutManager(activity, 2)
        // The touch callback wraps the adapter so that drag gestures reorder `mItems`;
        // `onStartDrag` starts such a drag for a given holder.
        val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(adapter)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper!!.attachToRecyclerView(rv)
        // Deletion is confirmed by a dialog, and the list changes only when the positive button is
        // pressed.
        val deleteEventCallback: (path: String?) -> Unit = { path ->
            AlertDialog.Builder(activity)
                .setTitle(getString(R.string.Delete_this_photo))
                .setNegativeButton(getString(R.string.Cancel)) { dialog, which ->
                    dialog?.dismiss()
                }.setPositiveButton(getString(R.string.delete)) { dialog, which ->
                    dialog?.dismiss()
                    // Keeps every item whose URI differs from the path, so all items sharing that
                    // path are removed together, and the list is replaced with a new one.
                    adapter.mItems = ArrayList(adapter.mItems.filter { getUri(it) != path })
                    // `postValue` lets the open viewer receive the shortened list.
                    mediasLive.postValue(adapter.mItems)
                    adapter.notifyDataSetChanged()
                    checkNextEnable()
                }.create().show()
        }

        adapter.onItemClickListener = (object :
            ItemViewClickListener() {
            override fun onClick(v: View?) {
                v?.let {
                    // The adapter's views carry the action name and its argument as view tags, and
                    // this listener dispatches on them.
                    val event = it.getTag(R.id.tag_event)
                    val param1 = it.getTag(R.id.tag_param1)
                    when {
                        event == "addMedia" -> {
                            val mediaStoreCompat =
                                BoxingFileHelper.getCacheDir(activity!!)
                            // An empty cache directory means storage is unavailable, so a toast is
                            // shown and no picker opens.
                            if (TextUtils.isEmpty(mediaStoreCompat)) {
                                showToast(getString(com.garlabex.common.R.string.boxing_storage_deny))
                                return
                            }
                            val cache = Uri.Builder().scheme("file").appendPath(mediaStoreCompat)
                                .appendPath(
                                    String.format(
                                        Locale.US,
                                        "%s.png",
                                        System.currentTimeMillis()
                                    )
                                ).build()
                            // Single-image mode, with cropping written to that URI and a camera
                            // entry shown in the picker.
                            myBoxingConfig =
                                BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(
                                        BoxingCropOption(
                                            cache
                                        )
                                    ).needCamera(com.garlabex.common.R.drawable.ic_photo)

                            checkPhotoPermissionThenSelect()
                        }
                        event == "imageMedia" -> {
                            // A copy is published before the viewer opens, so the viewer starts
                            // from the current selection.
                            mediasLive.value = ArrayList(adapter.mItems)
                            val media = param1 as BaseMedia
                            addFragment(R.id.container, CreatePostImageViewPagerFragment().apply {
                                selectedMediasLive = this@MiniOnboardingAlbumFragment.mediasLive
                                delete = deleteEventCallback
                                // `indexOf` gives the first equal item, so the viewer opens on the
                                // first copy if an item appears twice.
                                initPosition = adapter.mItems.indexOf(media)
                            })
                        }
                        event == "deleteMedia" -> {
                            val path = param1 as String
                            deleteEventCallback(path)
                        }
                    }
                }
            }

            override fun onEvent(event: String?, param1: Any?, param2: Any?) {
            }
        })
    }

    fun done() {
        Tracker.logEvent("swipe_img_upload_attempt", "source", config.source)
        startUploadImages()
    }

    /**
     * `!!` throws if the holder is null.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        mItemTouchHelper?.startDrag(viewHolder!!)
    }

    override fun onBackPressed(): Boolean {
        if (config.leftIcon != R.drawable.ic_back) {
            popBackAllStack()
        } else {
            popBackStack()
        }
        // Always consumes the back press after popping.
        return true
    }

    /**
     * Converts `mItems` into `ImageContent` entries in grid order. For an HTTP image path, every
     * entry in the current profile's images with the same URL is added. A local path reuses the
     * cached entry if one exists, or otherwise gets a new entry with its display size and grid
     * index. For example, items [remote A, local B] give A's existing profile entry, then B with
     * position 1.
     */
    open fun startUploadImages() {
        val imageRequestsList = arrayListOf<ImageContent>()
        val videoContents = mutableListOf<VideoContent>()

        adapter.mItems.forEachIndexed { index, it ->
            when (it) {
                is ImageMedia -> {
                    val path = it.path
                    if (path.isHttpUrl()) {
                        val images = chatViewModel.me?.images
                        images?.forEach { content ->
                            if (content.fileUrl == it.path) {
                                imageRequestsList.add(
                                    content
                                )
                            }
                        }
                    } else {
                        if (uploadedImageCache.containsKey(path)) {
                            Xlog.d("startUploadImages(): from uploadedImageCache index = [$path], baseMedia = [${uploadedImageCache[path].toString()}]")
                            imageRequestsList += uploadedImageCache[path]!!
                        } else {
                            // The returned array holds the width at index 0 and the height at
                            // index 1.
                            val size = getDisplaySize(it)
                            imageRequestsList.add(
                                ImageContent(
                                    fileUrl = it.path,
                                    h = size[1],
                                    w = size[0],
                                    position = index
                                )
                            )
                        }
                    }
                }
                is VideoMedia -> {
                    val uploadFile = it.path
                    // A video's first frame becomes its cover image, and the frame's size is used
                    // for both the cover and the video.
                    val firstFrame = ImageUtils.getVideoFirstFrame(uploadFile)
                    val size = ImageUtils.getIMGSize(firstFrame)

                    videoContents.add(
                        VideoContent(
                            cover = ImageContent(fileUrl = firstFrame, h = size[1], w = size[0]),
                            duration = getDurationInt(it),
                            fileUrl = it.path,
                            h = size[1],
                            w = size[0]
                        )
                    )
                }
            }
        }

        // The dialog setup runs on the main thread, while `compressPhotos` moves its own work onto
        // the IO dispatcher and suspends until it finishes, so uploading starts only after
        // compression.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {
                progressDialog.let {
                    // The horizontal style shows the percentage that the upload stream sets, and
                    // the dialog cannot be dismissed by the user while it runs.
                    it.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                    it.setCancelable(false)
                    it.setCanceledOnTouchOutside(false)
                    it.setTitle(getString(R.string.Uploading))
                    it.setMessage(null)
                    it.show()
                }
                compressPhotos(imageRequestsList)
                createUploadImagesRequest(
                    UpdateProfileImagesRequest(
                        imageRequestsList,
                        config.isUploadFromSwipe,
                        config.isUploadFromSwipe
                    )
                )
            }
        }
    }

    /**
     * Only entries whose `fileUrl` names an existing file are touched; HTTP URLs fail the `exists`
     * check and are left as they are. Each local entry is changed in place: `fileUrl` points to
     * the compressed file, and `w`/`h` are re-read from it, so later steps upload the compressed
     * copy.
     */
    suspend fun compressPhotos(imageRequestsList: List<ImageContent>) {
        withContext(Dispatchers.IO) {
            imageRequestsList.forEach {
                if (File(it.fileUrl!!).exists()) {
                    Xlog.d("compressPhotos():${it.fileUrl}")
                    Xlog.d("compressPhotos():${File(it.fileUrl!!).length() / 1024}k")
                    Xlog.d("compressPhotos():${it.w}")
                    Xlog.d("compressPhotos():${it.h}")
                    val file = ImageUtils.compressPhotoFileByLuban(context!!, it.fileUrl!!)
                    it.fileUrl = file.absolutePath

                    file.run {
                        val size = ImageUtils.getIMGSize(this.absolutePath)
                        it.w = size[0]
                        it.h = size[1]
                    }

                    Xlog.d("after compressPhotos():${it.fileUrl}")
                    Xlog.d("after compressPhotos():${File(it.fileUrl!!).length() / 1024}k")
                    Xlog.d("after compressPhotos():${it.w}")
                    Xlog.d("after compressPhotos():${it.h}")
                }
            }
        }
    }


    /**
     * Builds one upload stream per entry whose URL is not HTTP, merges their progress, and sends
     * the updated request once the uploads complete. When no entry needs uploading, the request is
     * sent directly.
     */
    fun createUploadImagesRequest(profileImagesRequest: UpdateProfileImagesRequest) {
        val list = mutableListOf<Observable<ChatRemote.UploadFileProgressResponse>>()
        profileImagesRequest.images.forEach {
            if (it.fileUrl == null || !it.fileUrl!!.isHttpUrl()) {
                list += ChatRemote.getUploadImageObservable(
                    it.fileUrl!!, ChatRemote.IMAGE_PROFILE_IMAGE
                )
            }
        }
        if (list.isNotEmpty()) {
            // `combineLatest` emits only after every upload has reported at least once. The
            // progress is averaged as whole percent; for example, fractions 0.5 and 1.0 give 50 +
            // 100 = 150, and 150 / 2 = 75.
            Observable.combineLatest(list) {
                var progress: Float = 0f
                it.forEach {
                    val p = (it as ChatRemote.UploadFileProgressResponse)
                    progress += p.progress * 100
                }
                val total = (progress.toInt()) / it.size
                progressDialog?.progress = total
                it
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeLast(1)
                .map {
                    it.forEach {
                        val file = (it as ChatRemote.UploadFileProgressResponse)
                        profileImagesRequest.images.forEach { content ->
                            if (content.fileUrl == file.file.absolutePath) {
                                val localPath = content.fileUrl!!
                                content.fileUrl = file.uploadedUrl
                                uploadedImageCache[localPath] = content
                                Xlog.d("startUploadImages(): put uploadedImageCache localPath = [$localPath], image = [$content]")
                            }
                        }
                    }
                    profileImagesRequest
                }
                .subscribe({
                    updateProfileImagesRemote(profileImagesRequest)
                }, {
                    Xlog.d("createUploadImagesRequest():error = [${it.message}]")
                    // This specific error message gets its own explanatory dialog; any other error
                    // shows the default toast.
                    if (it.message == "ImageSpamExceeded") {
                        showAlertDialog(getString(R.string.Some_of_the_photos_did_not_meet_our_guidelines_Please_replace_them_to_continue))
                    } else {
                        showToast(BaseCallback.DEFAULT_ERROR_MESSAGE)
                    }
                    progressDialog?.dismiss()
                    ImageUtils.cleanUploadFilePath(context)
                    hideLoading()
                    Tracker.logEvent("swipe_img_upload_fail", Bundle().apply {
                        putString("source", config.source)
                        putString("reason", it.message)
                    })
                }, {
                    // The completion handler runs after the success path and performs the same
                    // cleanup as the error path.
                    progressDialog?.dismiss()
                    ImageUtils.cleanUploadFilePath(context)
                    hideLoading()
                })
        } else {
            updateProfileImagesRemote(profileImagesRequest)
        }
    }

    /**
     * The result is observed with `viewLifecycleOwner`, so updates stop when the view is
     * destroyed. Success requires both `isSuccess` and non-null data; anything else logs a failure
     * and shows the response message.
     */
    private fun updateProfileImagesRemote(request: UpdateProfileImagesRequest) {
        showLoading()
        chatViewModel.updateProfileImages(request).observe(viewLifecycleOwner) {
            if (it.isSuccess && it.data != null) {
                Tracker.logEvent("swipe_img_upload_success", "source", config.source)
                uploadSuccess(it)
            } else {
                Tracker.logEvent("swipe_img_upload_fail", Bundle().apply {
                    putString("source", config.source)
                    putString("reason", "updateProfileImagesApiFail")
                })
                showToast(it.message)
            }
            hideLoading()
        }
    }

    /**
     * The default follow-up after a successful save is the profile check below.
     */
    open fun uploadSuccess(response: MyResponse<UserProfile>) {
        checkRemoteFirstWestVpn()
    }

    /**
     * Fetches the current profile again. If `isFirstWestVPNPass` is set, it reports a positive
     * result; a missing or false flag leads to phone binding. A failed fetch reports a negative
     * result and shows the message.
     */
    override fun checkRemoteFirstWestVpn() {
        showLoading()
        chatViewModel.getMyUserProfileRemote().observe(viewLifecycleOwner) {
            hideLoading()
            if (it.isSuccess) {
                val me = it.data
                if (me != null && me.isFirstWestVPNPass) {
                    onWestVpnResult(true)
                } else {
                    tryBindPhoneForWestVPN()
                }
            } else {
                onWestVpnResult(false)
                showToast(it.message)
            }
        }
    }

    companion object {
        const val PARAMS_1 = "PARAMS_1"

        /**
         * Stores the config under `PARAMS_1`, which is where `onCreate` expects to find it.
         */
        @JvmStatic
        fun newInstance(config: AlbumConfig) =
            MiniOnboardingAlbumFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAMS_1, config)
                }
            }
    }
}
