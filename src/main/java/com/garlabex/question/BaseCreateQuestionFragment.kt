/*
 * Drives an editable question card: the user pages through recommended questions, restyles the
 * text with cycling fonts and colours, picks a photo or video background, and shares the result
 * after any local media is uploaded. Paging and media picks update the current RecommendedQuestion
 * and then call showQuestionContent, which fills the text field and posts the background URL into
 * a LiveData. That LiveData's observer in onActivityCreated shows the image, starts the looping
 * video player or clears both, downloading remote files into the app's files directory first. A
 * separate visibility LiveData, posted on show, hide, pause and resume, starts and releases the
 * player. onActivityCreated must run before questions are shown, because it creates the view
 * models that showQuestionContent and the click handlers use.
 */
package com.garlabex.question

import android.app.AlertDialog
import android.app.ProgressDialog
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.bilibili.boxing.model.entity.impl.VideoMedia
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.garlabex.chat.R
import com.garlabex.chat.remote.DownloadWorkManager
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.UserSP
import com.garlabex.common.db.chat.RecommendedQuestion
import com.garlabex.common.remote.ProgressRequestBody
import com.garlabex.common.ui.BasePhotoSelectorFragment
import com.garlabex.common.ui.getDurationInt
import com.garlabex.common.ui.DrawableCenterButton
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.dorberel.kit.sdk.Bitmoji
import com.dorberel.kit.sdk.bitmoji.OnBitmojiSelectedListener
import com.dorberel.kit.sdk.bitmoji.networking.FetchAvatarUrlCallback

import java.io.File

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

/**
 * Media picking comes from the photo selector base class and avatar choices come through
 * OnBitmojiSelectedListener; subclasses supply only shareQuestionToSnapChat.
 */
abstract class BaseCreateQuestionFragment : BasePhotoSelectorFragment(), OnBitmojiSelectedListener {

    lateinit var createViewModel: CreateQuestionViewModel
    lateinit var chatViewModel: ChatViewModel
    /**
     * When set, getCurrentQuestion returns it regardless of questionList and questionIndex, and
     * onActivityCreated shows it at the end of setup.
     */
    var specialQuestion: RecommendedQuestion? = null
    /**
     * Keeps the font and colour indices and an avatar choice so onActivityCreated can restore
     * them; when null, nothing is stored and both indices start at 0.
     */
    var specialQuestionViewModel: SpecialQuestionViewModel? = null

    /**
     * When set, arrow taps go to these listeners instead of paging through questionList; the right
     * one then also skips the tap counting in checkNextTimes.
     */
    var specialLeftClickListener: View.OnClickListener? = null
    var specialRightClickListener: View.OnClickListener? = null

    lateinit var editClickListener: View.OnClickListener
    /**
     * Set by the keyboard listener registered in onActivityCreated; while it is true, an arrow tap
     * only hides the keyboard instead of paging. The listener is unregistered in onDestroyView.
     */
    var keyBoardVisiableListener: Unregistrar? = null
    var isKeyboardShowed = false

    /**
     * questionIndex is kept inside questionList by paging, while typefaceIndex and colorIndex only
     * grow and are reduced by modulo when applied, so they never need wrapping themselves.
     */
    var questionIndex = 0
    var typefaceIndex = 0
    var colorIndex = 0
    var selectMode = 0

    var questionList: ArrayList<RecommendedQuestion> = ArrayList()
    /**
     * True while the page is shown and resumed; isQuestionActive combines it with isVisible to
     * gate video playback and impression logging.
     */
    val isQuestionVisible = MutableLiveData<Boolean>()
    /**
     * True while a remote background is downloading; it drives the loading overlay and blocks
     * media picking and sharing.
     */
    val isBackgroundLoading = MutableLiveData<Boolean>()
    /**
     * Posted by showQuestionContent and clearSelectedMedia. Its observer re-reads the current
     * question to choose between image, video and no background, so the posted string itself is
     * only logged.
     */
    private val backgroundMediaUrl = MutableLiveData<String>()

    /**
     * Asset names under fonts/, with .ttf appended by toggleFont; the order is the cycle the font
     * button steps through.
     */
    val typefaceList = listOf(
            "FredokaOne-Regular",
            "Nunito-Bold",
            "JotiOne-Regular",
            "Bungee-Regular",
            "Chewy-Regular",
            "Shrikhand-Regular",
            "KaushanScript-Regular",
            "Creepster-Regular",
    )

    /**
     * Background colours as hex without the leading '#', which toggleColor adds before
     * Color.parseColor; each entry must stay valid hex or parsing throws.
     */
    var colorList = listOf(
            "FFFFFF",
            "FDFF00",
            "21C2FF",
            "5CF716",
            "16FFD8",

            "FF6FC8",
            "B100FF",
            "FF5464",
            "FF7F47",
            "004FFF",

            "FF0093",
            "000000" // black
    )

    /**
     * Indices into colorList whose background gets black text; every other index gets white. With
     * the current list these are "FFFFFF", "FDFF00" and "16FFD8".
     */
    var blackColorIndexList = listOf(0, 1, 4)

    /**
     * Text placed in the field by onActivityCreated before any question is shown.
     */
    var questionContent = "Send me anonymous messages!"
    /**
     * Id that showSpecifiedQuestion jumps to; promoQuestionId is applied through showPromoQuestion
     * at the end of onActivityCreated.
     */
    var specifiedQuestionId: String? = null
    var promoQuestionId: String? = null
    /**
     * At most one player exists: startPlayVideo always releases the previous one first, and
     * releasePlayVideo nulls the reference.
     */
    private var simpleExoPlayer: SimpleExoPlayer? = null
    lateinit var postViewModel: PostQuestionViewModel

    /**
     * Missing arguments or a missing key both give false.
     */
    fun isSpecial(): Boolean {
        return arguments?.getBoolean(IN_SPECIAL, false) ?: false
    }

    /**
     * Falls back to the first question when questionIndex is past the end, so index 5 with 3
     * questions returns questionList[0]. An empty list with no special question gives null, which
     * every caller has to tolerate.
     */
    open fun getCurrentQuestion(): RecommendedQuestion? {
        specialQuestion?.let { return it }
        return if (questionIndex < questionList.size) {
            questionList[questionIndex]
        } else if (questionList.size > 0) {
            questionList[0]
        } else {
            null
        }
    }

    open fun getEtContent(): EditText {
        return requireView().findViewById(R.id.et_content)
    }

    /**
     * Copies the edited text into the current question's title so edits survive paging; it has to
     * run before questionIndex changes, or the text would be written onto the next question.
     */
    open fun saveQuestion() {
        val newContent = getEtContent().text
        if (newContent != null) {
            getCurrentQuestion()?.title = newContent.toString()
        }
    }

    /**
     * Steps back one question with wrap-around. Kotlin's % keeps the sign of the dividend, so with
     * 5 questions index 0 becomes -1, -1 % 5 stays -1, and adding 5 gives 4.
     */
    open fun onLeftClick(view: View) {
        if (specialLeftClickListener != null) {
            specialLeftClickListener?.onClick(view)
        } else if (questionList.isNotEmpty()) {
            questionIndex--
            questionIndex = questionIndex % questionList.size
            if (questionIndex < 0) {
                questionIndex += questionList.size
            }
            Xlog.d("Random.nextInt(questionList.size) index():" + questionIndex)
            showQuestionContent(getCurrentQuestion())
        }
    }

    /**
     * Counts the tap for the rating prompt, then steps forward with wrap-around: with 5 questions
     * index 4 becomes 5 % 5 = 0. With an empty list only the tap is counted.
     */
    open fun onRightClick(view: View) {
        if (specialRightClickListener != null) {
            specialRightClickListener?.onClick(view)
        } else {
            checkNextTimes()
            if (questionList.isNotEmpty()) {
                questionIndex++
                questionIndex = questionIndex % questionList.size
                Xlog.d("Random.nextInt(questionList.size) index():" + questionIndex)
                showQuestionContent(getCurrentQuestion())
            }
        }
    }

    /**
     * Stores the id so that any later showSpecifiedQuestion call also targets it.
     */
    open fun showPromoQuestion(questionId: String? = null) {
        specifiedQuestionId = questionId
        showSpecifiedQuestion()
    }

    /**
     * Scans the whole list and keeps the last matching index. With a null id or no match,
     * questionIndex is unchanged and the current question is simply shown again.
     */
    fun showSpecifiedQuestion() {
        if (specifiedQuestionId != null) {
            for (i in 0 until questionList.size) {
                Xlog.d("showSpecifiedQuestion():" + questionList[i].id)
                if (questionList[i].id == specifiedQuestionId) {
                    questionIndex = i
                }
            }
        }
        showQuestionContent(getCurrentQuestion())
        Xlog.d("getRecommendQuestions():" + "questionIndex = [${questionIndex}]")
    }

    /**
     * Impressions are logged only while the page is active, so questions passed during a scroll
     * are not counted; the text and background update either way. A null question changes nothing.
     */
    open fun showQuestionContent(question: RecommendedQuestion? = null) {
        if (question == null) return
        Xlog.d("showQuestionContent():" + "question = [${question.id}]," +
                "isVisible:" + isVisible + ",," +
                "isQuestionVisible:" + isQuestionActive())

        if (isQuestionActive()) { // avoid impression when page scroll during
            val bundle = Bundle()
            bundle.putString("questionId", question.id)
            bundle.putString("location", "create_screen")
            postViewModel.onQuestionImpression(bundle)
            chatViewModel.impressionQuestion.postValue(question)
        }
        getEtContent().setText(question.title)
        Xlog.d("showQuestionContent():" + "question = [${question.title}]")

        Xlog.d("showQuestionContent():" + "getBackgroundMediaUrl = [${question.backgroundMediaUrl}]")
        // postValue delivers on the main thread later, so the background observer runs after this
        // method returns.
        backgroundMediaUrl.postValue(question.backgroundMediaUrl)
    }

    /**
     * Makes the player view visible for a video background; playback itself starts when the
     * visibility observer receives true.
     */
    override fun onFragmentShow() {
        super.onFragmentShow()

        if (getCurrentQuestion()?.isVideoBackground == true) {
            view?.findViewById<PlayerView>(R.id.player_view)?.visibility = View.VISIBLE
        }
        isQuestionVisible.postValue(true)
        getCurrentQuestion()?.let {
            chatViewModel.impressionQuestion.postValue(it)
        }
    }

    /**
     * Hides the player view and posts false so the visibility observer releases the player.
     */
    override fun onFragmentHide() {
        super.onFragmentHide()
        view?.findViewById<PlayerView>(R.id.player_view)?.visibility = View.INVISIBLE
        isQuestionVisible.postValue(false)
    }

    /**
     * Images are always accepted. Videos must be MP4 or MPEG, smaller than 15 MB and below 15_000
     * by getDurationInt; each failed check shows a dialog and returns before the question changes.
     * On success the path becomes the question's background, and the question is saved and shown
     * again, which triggers the background observer.
     */
    override fun onPhotoSelected(media: BaseMedia, uri: String, path: String) {
        super.onPhotoSelected(media, uri, path)
        Xlog.d("onPhotoSelected():" + "media = [${media}], uri = [${uri}], path = [${path}]")
        if (media is ImageMedia) {
            // Crops when the image is proportionally taller than the screen, otherwise fits it
            // whole: a 1080x1920 image (ratio 1.78) on a 1080x2340 screen (2.17) is fitted.
            val ratio = media.height * 1.0f / media.width
            val screenRatio = resources.displayMetrics.heightPixels * 1.0f / resources.displayMetrics.widthPixels
            val hierarchy = requireView().findViewById<SimpleDraweeView>(R.id.iv_photo).hierarchy
            if (ratio > screenRatio) {
                hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
            } else {
                hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
            }
            getCurrentQuestion()?.setImageBackgroundUrl(path)
            Tracker.logEvent("select_background_content", "type", "photo")
        } else if (media is VideoMedia) {
            // 15 * 1024 * 1024 is 15,728,640 bytes. Both limits use strict less-than, so a file of
            // exactly that size or duration is rejected.
            val isInStipulation = media.getDurationInt() < 15_000
            val isSizeOk = media.size < 15 * 1024 * 1024
            val isVideo = media.mimeType == "video/mpeg" || media.mimeType == "video/mp4"
            Xlog.d("onPhotoSelected isIn15s() = [${isInStipulation}]" +
                    "media.size() = [${media.size}]" +
                    "media.mimeType() = [${media.mimeType}]")
            if (!isVideo) {
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.File_format_must_be_MP4_JPEG_or_PNG))
                    .setPositiveButton(getString(R.string.OK)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create().show()
                return
            }

            // When both limits are exceeded, one combined message is shown; the checks after this
            // one report each limit alone.
            if(!isInStipulation && !isSizeOk){
                AlertDialog.Builder(context)
                    .setTitle("Videos must be 15 seconds or shorter. File size must be 15 MB or smaller.")
                    .setPositiveButton(getString(R.string.OK)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create().show()
                return
            }

            if (!isSizeOk) {
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.File_size_must_be_15_MB_or_smaller))
                    .setPositiveButton(getString(R.string.OK)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create().show()
                return
            }

            if (!isInStipulation) {
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.Videos_must_be_15_seconds_or_shorter))
                    .setPositiveButton(getString(R.string.OK)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create().show()
                return
            }
            getCurrentQuestion()?.setVideoBackgroundUrl(path)
            Tracker.logEvent("select_background_content", "type", "video")
        }
        // Reached for images and accepted videos, and also for any other media type, which leaves
        // the background unchanged.
        saveQuestion()
        showQuestionContent(getCurrentQuestion())
    }

    /**
     * Both conditions must hold: the fragment is visible, and the page has been marked shown or
     * resumed and not hidden or paused since.
     */
    fun isQuestionActive(): Boolean {
        return isVisible && isQuestionVisible.value == true
    }

    /**
     * Always releases the old player, then builds a new one only for an active page with a video
     * background. Remote URLs play from the cached file when it exists; otherwise a download
     * starts, the overlay shows, and this method reruns once the work succeeds, while a failure
     * clears the background. Local paths play directly, looping.
     */
    private fun startPlayVideo() {
        Xlog.d("startPlayVideo()-->isVideoBackground():${getCurrentQuestion()?.isVideoBackground},isVisible:$isVisible,isQuestionVisible${isQuestionVisible.value}")
        releasePlayVideo()
        val isVideoBackgroundOrActive = getCurrentQuestion()?.isVideoBackground == true
        if (!isVideoBackgroundOrActive) return
        if (!isQuestionActive()) return // avoid player is playing when page scroll during
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        requireView().findViewById<PlayerView>(R.id.player_view).player = simpleExoPlayer
        requireView().findViewById<PlayerView>(R.id.player_view).useController = false
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "LMK"))
        // Non-null here, because the isVideoBackground check above returns early when there is no
        // current question.
        val backgroundVideoUrl = getCurrentQuestion()!!.backgroundVideoUrl
        val videoFile = if (backgroundVideoUrl?.startsWith("http") == true) {
            val url = backgroundVideoUrl!!
            val file = DownloadWorkManager.getFileHashFromUrl(context!!.filesDir, url)
            if (file.exists()) {
                file
            } else {
                // if not exist download now
                isBackgroundLoading.postValue(true)
                // The work is tagged with the URL's hashCode, and only the first WorkInfo for that
                // tag is inspected.
                DownloadWorkManager.startDownLoadWork(url, url.hashCode().toString())?.let {
                    WorkManager.getInstance(context!!).getWorkInfosByTagLiveData(it)
                        .observe(viewLifecycleOwner, { workInfoList ->
                            if (workInfoList.size > 0 && workInfoList[0].state == WorkInfo.State.SUCCEEDED) {
                                startPlayVideo()
                                isBackgroundLoading.postValue(false)
                            } else if (workInfoList.size > 0 && workInfoList[0].state == WorkInfo.State.FAILED) {
                                // download failed
                                isBackgroundLoading.postValue(false)
                                clearSelectedMedia()
                            }
                        })
                }
                // No file yet, so the new player stays attached but unprepared until the rerun
                // after the download.
                null
            }
        } else if (backgroundVideoUrl != null) {
            // local file
            File(backgroundVideoUrl)
        } else {
            null
        }

        if (videoFile != null) {
            Xlog.d("startPlayVideo():" + videoFile.absolutePath)
            // Create a media source using the media's URI.
            val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.fromFile(videoFile))
            // LoopingMediaSource repeats the clip without end.
            val loopingMediaSource = LoopingMediaSource(mediaSource)
            // Prepare the player with the media source.
            simpleExoPlayer!!.playWhenReady = true
            simpleExoPlayer!!.prepare(loopingMediaSource)
        }
    }

    /**
     * Posting false also releases the player through the visibility observer; onResume posts true
     * so the player is created again.
     */
    override fun onPause() {
        super.onPause()
        view?.findViewById<PlayerView>(R.id.player_view)?.onPause()
        isQuestionVisible.postValue(false)
    }

    private fun releasePlayVideo() {
        Xlog.d("releasePlayVideo():")
        simpleExoPlayer?.release()
        simpleExoPlayer = null
    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<PlayerView>(R.id.player_view)?.onResume()
        isQuestionVisible.postValue(true)
    }

    /**
     * Stores the string in createViewModel and shows the drawable in iv_header. onActivityCreated
     * replays this from specialQuestionViewModel when both parts are stored there.
     */
    override fun onBitmojiSelected(p0: String?, p1: Drawable?) {
        Xlog.d("onBitmojiSelected():" + "p0 = [${p0}], p1 = [${p1}]")
        createViewModel.selectedBitmoji = p0
        view?.findViewById<SimpleDraweeView>(R.id.iv_header)?.setImageDrawable(p1)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.create_poll_question_fragment, container, false)
    }

    /**
     * Order matters here. View models come first because the click handlers and
     * showQuestionContent use them. Saved font and colour indices are restored before they are
     * applied. Observers are registered next, and the special or promo question is shown last,
     * which posts the first background value.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // createViewModel is scoped to this fragment, while chatViewModel and postViewModel come
        // from the activity and are shared with whatever else uses it.
        createViewModel = ViewModelProviders.of(this).get(CreateQuestionViewModel::class.java)
        chatViewModel = ViewModelProviders.of(activity!!).get(ChatViewModel::class.java)
        postViewModel = ViewModelProviders.of(activity!!).get(PostQuestionViewModel::class.java)

        // Each tap advances the font index, mirrors it into specialQuestionViewModel when there is
        // one, and reapplies the font.
        view?.findViewById<ImageView>(R.id.btn_toggle_font)?.setOnClickListener {
            Tracker.logEvent("change_color")
            clearEditTextFocus()
            typefaceIndex++
            //保存当前字体index到vm
            specialQuestionViewModel?.typefaceIndex = typefaceIndex
            toggleFont(getEtContent())
        }

        view?.findViewById<ImageView>(R.id.btn_toggle_color)?.setOnClickListener {
            Tracker.logEvent("change_font")
            clearEditTextFocus()
            colorIndex++
            specialQuestionViewModel?.colorIndex = colorIndex
            toggleColor(getEtContent())
        }

        view?.findViewById<SimpleDraweeView>(R.id.btn_toggle_bitmoji)?.setOnClickListener {
            Tracker.logEvent("add_bitmoji")
            showBitmoji()
        }

        // An empty avatar URL shows the placeholder; a null user or URL leaves the button image as
        // it is.
        chatViewModel.me?.avatarUrl?.let {
            if (it.isEmpty()) {
                view?.findViewById<SimpleDraweeView>(R.id.btn_toggle_bitmoji)?.setImageResource(R.drawable.avatar_placeholder)
            } else {
                view?.findViewById<SimpleDraweeView>(R.id.btn_toggle_bitmoji)?.setAvatarUrl(it)
            }
        }

        // Media picking is refused while a background download is still in progress.
        view?.findViewById<ImageView>(R.id.btn_photo_select)?.setOnClickListener {
            selectMode = 0
            if (!checkBackgroundLoading()) {
                startSelectPhoto()
            }
        }

        view?.findViewById<SimpleDraweeView>(R.id.iv_header)?.setAvatarUrl(chatViewModel.me?.avatarUrl)

        specialQuestionViewModel?.let {
            typefaceIndex = it.typefaceIndex
            colorIndex = it.colorIndex
            if (it.p0Bitmoj != null && specialQuestionViewModel?.p1Bitmoj != null) {
                onBitmojiSelected(
                        it.p0Bitmoj,
                        specialQuestionViewModel?.p1Bitmoj)
            }
        }
        getEtContent().setText(questionContent)

        toggleFont(getEtContent())
        toggleColor(getEtContent())

        // Sharing requires that no download is in flight and that the background file is on disk;
        // otherwise the wait dialog is shown. The edit is saved before uploading so the shared
        // question carries the current text.
        requireView().findViewById<DrawableCenterButton>(R.id.btn_share).setOnClickListener {
            if (!checkResourceLoading()) {
                if (isBackgroundDownloaded()) {
                    clearEditTextFocus()
                    saveQuestion()
                    uploadPhotoThenShare()
                } else {
                    showBackgroundLoadingDialog()
                }
            }
        }

        // Tapping either the text or the edit hint enables the field and opens the keyboard.
        editClickListener = View.OnClickListener {
            Tracker.logEvent("edit_title")
            getEtContent().isEnabled = true
            showKeyboard(getEtContent())
        }

        getEtContent().setOnClickListener(editClickListener)

        view?.findViewById<TextView>(R.id.tap_to_edit)?.setOnClickListener(editClickListener)

        // The edit is always saved first. When the keyboard is open, the tap only closes it, so a
        // single tap never both dismisses the keyboard and pages.
        requireView().findViewById<ImageView>(R.id.arrow_right).setOnClickListener {
            Tracker.logEvent("next_question")
            clearEditTextFocus()
            saveQuestion()
            if (isKeyboardShowed) {
                hideKeyboard()
            } else {
                onRightClick(it)
            }
        }

        requireView().findViewById<ImageView>(R.id.arrow_left).setOnClickListener {
            Tracker.logEvent("previous_question")
            clearEditTextFocus()
            saveQuestion()
            if (isKeyboardShowed) {
                hideKeyboard()
            } else {
                onLeftClick(it)
            }
        }

        clearEditTextFocus()

        requireView().findViewById<ConstraintLayout>(R.id.background).setOnClickListener {
            clearEditTextFocus()
        }
        // Registered against the activity and unregistered in onDestroyView.
        keyBoardVisiableListener = KeyboardVisibilityEvent.registerEventListener(activity!!) {
            isKeyboardShowed = it
            Xlog.d("KeyboardVisibility():" + it)
        }

        isBackgroundLoading.observe(viewLifecycleOwner) { it ->
            Xlog.d("isBackgroundLoading():" + it)
            if (it) {
                requireView().findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.loading_layout).visibility = View.GONE
            }
        }

        // Branches on the current question rather than on the posted value. An image background
        // loads from the cache, a fresh download or a local path, and stops any video. A video
        // background starts the player and hides the image. With neither, both views are hidden
        // and the loading flag is cleared.
        backgroundMediaUrl.observe(viewLifecycleOwner) {
            Xlog.d("backgroundMediaUrl update():" + it)
            if (getCurrentQuestion()?.isImageBackground == true) {
                requireView().findViewById<SimpleDraweeView>(R.id.iv_photo).visibility = View.VISIBLE
                // Remote image URLs are cached under filesDir through getFileHashFromUrl and
                // downloaded only when the cached file is missing.
                if (getCurrentQuestion()?.backgroundImageUrl?.startsWith("http") == true) {
                    val url = getCurrentQuestion()!!.backgroundImageUrl!!
                    val file = DownloadWorkManager.getFileHashFromUrl(context!!.filesDir, url)
                    if (!file.exists()) {
                        // download file
                        isBackgroundLoading.postValue(true)
                        val downloadWorkInfo = DownloadWorkManager.startDownLoadWork(url, url.hashCode().toString())
                        WorkManager.getInstance().getWorkInfosByTagLiveData(downloadWorkInfo).observe(viewLifecycleOwner) { workInfoList ->
                            Xlog.d("getWorkInfoByIdLiveData():" + "workInfoList = [${workInfoList.size}]")
                            if (workInfoList.size > 0) {
                                if (workInfoList[0].state == WorkInfo.State.SUCCEEDED) {
                                    // Recomputes the cache path after the download so the image
                                    // loads from the stored file.
                                    val fileHash = DownloadWorkManager.getFileHashFromUrl(context!!.filesDir, url)
                                    val uri = Uri.fromFile(fileHash)
                                    requireView().findViewById<SimpleDraweeView>(R.id.iv_photo).setImageURI(uri, this)
                                    isBackgroundLoading.postValue(false)
                                } else if (workInfoList[0].state == WorkInfo.State.FAILED) {
                                    // failed
                                    isBackgroundLoading.postValue(false)
                                    clearSelectedMedia()
                                }
                            }
                        }
                    } else {
                        val uri = Uri.fromFile(file)
                        requireView().findViewById<SimpleDraweeView>(R.id.iv_photo).setImageURI(uri, this)
                    }
                } else { // if local image
                    val uri = Uri.fromFile(File(getCurrentQuestion()!!.backgroundImageUrl))
                    requireView().findViewById<SimpleDraweeView>(R.id.iv_photo).setImageURI(uri, this)
                }
                requireView().findViewById<PlayerView>(R.id.player_view).visibility = View.INVISIBLE
                releasePlayVideo()
            } else if (getCurrentQuestion()?.isVideoBackground == true) {
                requireView().findViewById<PlayerView>(R.id.player_view).visibility = View.VISIBLE
                startPlayVideo()
                requireView().findViewById<SimpleDraweeView>(R.id.iv_photo).visibility = View.INVISIBLE
            } else {
                isBackgroundLoading.postValue(false)
                requireView().findViewById<SimpleDraweeView>(R.id.iv_photo).visibility = View.INVISIBLE
                requireView().findViewById<PlayerView>(R.id.player_view).visibility = View.INVISIBLE
                releasePlayVideo()
            }
        }

        // The only place where visibility starts or releases video; onFragmentShow, onResume,
        // onFragmentHide and onPause only post to it.
        isQuestionVisible.observe(viewLifecycleOwner) {
            Xlog.d("isQuestionVisible:" + isQuestionVisible)
            if (it) {
                startPlayVideo()
            } else {
                releasePlayVideo()
            }
        }

        // The special question is shown first, then the promo id. When both are set, the promo
        // call runs last, but getCurrentQuestion still returns the special question.
        if (specialQuestion != null) {
            showSpecifiedQuestion()
        }
        if (promoQuestionId != null) {
            showPromoQuestion(promoQuestionId)
        }
    }

    /**
     * Shows the wait dialog as a side effect and returns true while a download runs; a value that
     * was never set counts as not loading.
     */
    open fun checkBackgroundLoading(): Boolean {
        if (isBackgroundLoading.value == true) {
            showBackgroundLoadingDialog()
        }
        return isBackgroundLoading.value == true
    }

    /**
     * Subclasses can override this to add their own checks; here only the background download is
     * checked.
     */
    open fun checkResourceLoading(): Boolean {
        val result = checkBackgroundLoading()
        return result
    }

    fun showBackgroundLoadingDialog() {
        AlertDialog.Builder(context)
            .setTitle(getString(R.string.Please_wait_a_few_seconds_until_we_finish_loading_the_background))
            .setPositiveButton(getString(R.string.OK)) { dialog, _ ->
                dialog.dismiss()
            }
            .create().show()
    }

    /**
     * Counts right-arrow taps in persistent storage, up to 8. The 8th tap saves 8 and asks for the
     * rating prompt. Later taps read 8, compute 9 and return without saving, so this path asks for
     * the prompt only once.
     */
    private fun checkNextTimes() {
        val times = UserSP.getInt(context, "next_question_times") + 1
        if (times > 8) return
        UserSP.saveInt(context, "next_question_times", times)
        if (times == 8) {
            checkQuestionRatioDialog()
        }
    }

    /**
     * Skipped once the user has accepted. Otherwise it is shown at most once per 24 hours
     * (86,400,000 ms) after the stored time, which is saved before showing so a dismissed prompt
     * also waits a day.
     */
    fun checkQuestionRatioDialog() {
        val isRated = UserSP.getBoolean(activity, "is_google_play_rated")
        Xlog.d("BaseFragment", "checkRatioDialog() isRated:$isRated")
        if (isRated) return
        val lastRatioDialogShowTime = UserSP.getLong(activity, "ratio_dialog_show_time")
        val diffTime = System.currentTimeMillis() - lastRatioDialogShowTime
        Xlog.d("BaseFragment", "checkRatioDialog():" + diffTime / 1000 / 60)

        if (diffTime > 60 * 60 * 1000 * 24) {
            UserSP.saveLong(activity, "ratio_dialog_show_time", System.currentTimeMillis())
            AlertDialog.Builder(activity)
                .setTitle(getString(R.string.Enjoying_LMK))
                .setMessage(getString(R.string.If_so_rate_and_review_it_on_the_Play_Store))
                .setNegativeButton(getString(R.string.Not_now)) { dialog, _ ->
                    dialog.dismiss()
                    Tracker.logEvent("rate_app_bad")
                }
                .setPositiveButton(getString(R.string.Rate_5_Star)) { dialog, _ ->
                    UserSP.saveBoolean(activity, "is_google_play_rated", true)
                    dialog.dismiss()
                    Tracker.logEvent("rate_app_good")
                    gotoGooglePlay()
                }.create().show()
            Tracker.logEvent("rate_app_alert")
        }
    }

    /**
     * Default single-image mode; startSelectPhoto replaces it through myBoxingConfig before each
     * pick.
     */
    override fun getBoxingConfig(): BoxingConfig {
        return BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
    }

    /**
     * With no background, the menu offers image or video; with one, a third entry removes it. Each
     * choice sets the picker mode before the permission check, so the selector opens in that mode.
     */
    private fun startSelectPhoto() {
        val isBackgroundNone = getCurrentQuestion()?.backgroundMediaUrl.isNullOrEmpty()
        if (isBackgroundNone) {
            ItemSelectorDialog(R.array.select_question_media_action) { dialog, which ->
                when (which) {
                    0 -> {
                        myBoxingConfig = (BoxingConfig(BoxingConfig.Mode.SINGLE_IMG));checkPhotoPermissionThenSelect()
                    }
                    1 -> {
                        myBoxingConfig = (BoxingConfig(BoxingConfig.Mode.VIDEO));checkPhotoPermissionThenSelect()
                    }
                }
                dialog.dismiss()
            }.show(fragmentManager!!, null)
        } else {
            ItemSelectorDialog(R.array.select_question_media_action_with_remove) { dialog, which ->
                when (which) {
                    0 -> {
                        myBoxingConfig = (BoxingConfig(BoxingConfig.Mode.SINGLE_IMG));checkPhotoPermissionThenSelect()
                    }
                    1 -> {
                        myBoxingConfig = (BoxingConfig(BoxingConfig.Mode.VIDEO));checkPhotoPermissionThenSelect()
                    }
                    2 -> {
                        clearSelectedMedia()
                    }
                }
                dialog.dismiss()
            }.show(fragmentManager!!, null)
        }
    }

    /**
     * Clears the question's media and posts null, so the observer hides both views and resets the
     * loading flag.
     */
    fun clearSelectedMedia() {
        getCurrentQuestion()?.clearMediaBackground()
        backgroundMediaUrl.postValue(null)
    }

    /**
     * Hides the keyboard unless asked not to, and always drops focus from the text field.
     */
    open fun clearEditTextFocus(hideKeyBoard: Boolean = true) {
        Xlog.d("clearEditTextFocus():")
        if (hideKeyBoard) {
            hideKeyboard(getEtContent())
        }
        getEtContent()?.clearFocus()
    }

    /**
     * With typefaceIndex 9 and 8 fonts, 9 % 8 = 1 selects fonts/Nunito-Bold.ttf.
     */
    fun toggleFont(et: TextView) {
        et.typeface = Typeface.createFromAsset(activity!!.assets, "fonts/${typefaceList[typefaceIndex % typefaceList.size]}.ttf")
    }

    /**
     * Replaces the field background with a rounded rectangle of the chosen colour, with a corner
     * radius of r dp (16 by default). colorIndex 13 gives 13 % 12 = 1, which is "FDFF00"; that
     * index is in blackColorIndexList, so the text turns black.
     */
    open fun toggleColor(et: TextView, r: Int = 16) {
        val resultIndex = colorIndex % colorList.size
        var colorValue = Color.parseColor("#" + colorList[resultIndex])
        val radius = AppUtil.dp2px(context!!, r).toFloat()
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = radius
        gradientDrawable.setColor(colorValue)
        et.setBackgroundDrawable(gradientDrawable)
        if (blackColorIndexList.contains(resultIndex)) {
            et.setTextColor(Color.BLACK)
        } else {
            et.setTextColor(Color.WHITE)
        }
    }

    /**
     * Unregisters the keyboard listener and releases the player before the view is torn down, so
     * neither outlives the view.
     */
    override fun onDestroyView() {
        keyBoardVisiableListener?.unregister()
        this.backgroundMediaUrl.postValue(null)
        releasePlayVideo()
        super.onDestroyView()
    }

    fun checkCompleteUserJourney() {

    }

    /**
     * True for a local image or video background and for question type 2. It only picks the
     * progress dialog style, since uploadQuestionPhoto is called for every question.
     */
    private fun needUploadResource(question: RecommendedQuestion): Boolean {
        return question.isLocalImage || question.isLocalVideo || question.questionType == 2
    }

    /**
     * Returns at once when there is no current question. Upload progress drives the horizontal
     * bar, and both error and finish dismiss it, show the loading state and go on to
     * shareQuestionToSnapChat.
     */
    open fun uploadPhotoThenShare() {
        if (getCurrentQuestion() == null) {
            return
        }
        if (needUploadResource(getCurrentQuestion()!!)) {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            progressDialog.setCancelable(true)
            progressDialog.setCanceledOnTouchOutside(false)
            progressDialog.setMessage(getString(R.string.Uploading))
        } else {
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog.setCancelable(true)
            progressDialog.setCanceledOnTouchOutside(false)
        }
        progressDialog.show()
        createViewModel.uploadQuestionPhoto(context!!, getCurrentQuestion()!!, object : ProgressRequestBody.UploadCallbacks {
            override fun onProgressUpdate(percentage: Int) {
                Xlog.d("uploadPhotoThenShare", "onProgressUpdate():" + "percentage = [${percentage}]")
                progressDialog.setProgress(percentage)
            }

            override fun onError() {
                Xlog.d("uploadPhotoThenShare", "onError():")
                progressDialog.dismiss()
                showLoading()
                shareQuestionToSnapChat() // share even if the upload failed
            }

            override fun onFinish() {
                Xlog.d("uploadPhotoThenShare", "onFinish():")
                progressDialog.dismiss()
                showLoading()
                shareQuestionToSnapChat()
            }
        })
    }

    /**
     * The avatar URL fetch only logs its outcome. The picker fragment is then added over
     * R.id.container with alpha animation.
     */
    fun showBitmoji() {
        Bitmoji.fetchAvatarUrl(context!!, object : FetchAvatarUrlCallback {
            override fun onSuccess(avatarPath: String?) {
                Xlog.d("onSuccess():" + "avatarPath = [${avatarPath}]")
            }

            override fun onFailure(isNetworkError: Boolean, statusCode: Int) {
                Xlog.d("onFailure():" + "isNetworkError = [${isNetworkError}], statusCode = [${statusCode}]")
            }

        })
        addFragment(
                R.id.container,
                SnapchatBitmojiFragment(),
                false,
                ANIMATION_ALPHA,
                0
        )
    }

    /**
     * Final share step, called once the upload finishes or fails.
     */
    abstract fun shareQuestionToSnapChat()

    /**
     * Maps a remote URL to its cached file path, so callers get either a local path or null.
     */
    fun getBackgroundRes(): String? {
        var backgroundRes = getCurrentQuestion()?.backgroundMediaUrl
        // if backgroundRes is remote url, use the path of the downloaded file
        if (backgroundRes?.startsWith("http") == true) {
            backgroundRes = DownloadWorkManager.getFileHashFromUrl(context!!.filesDir, backgroundRes).absolutePath
        }
        return backgroundRes
    }

    /**
     * No background counts as ready; otherwise the file at the local path must exist.
     */
    fun isBackgroundDownloaded(): Boolean {
        val backgroundRes = getBackgroundRes()
        if (backgroundRes == null) {
            return true
        } else {
            return File(backgroundRes).exists()
        }
    }

    /**
     * IN_SPECIAL is the argument key read by isSpecial.
     */
    companion object {
        const val PARAM_QUESTION_ID = "questionId"
        const val IN_SPECIAL = "inSpecial"
    }
}
