/*
 * Builds a two-image comparison poll. The left and right zoomable photo views show the images of
 * the question's first two poll options. Tapping a photo records which side was chosen in
 * selectMode and offers a gallery pick or an image search. The result is written into that
 * option's imageUrl, then the question is saved and redrawn through setImageUrl, which raises
 * per-side loading flags that checkResourceLoading reads. For Snapchat sharing,
 * uploadPhotoThenShare snapshots both photo views to files, and shareQuestionToSnapChat loads
 * those files into a hidden share layout and hands the capture to ShareQuestionLayoutListener.
 */
package com.garlabex.question

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.emoji.widget.EmojiEditText
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.bilibili.boxing.model.config.BoxingConfig
import com.bilibili.boxing.model.entity.BaseMedia
import com.bilibili.boxing.model.entity.impl.ImageMedia
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.remote.bean.ImageSearched
import com.garlabex.chat.util.fresco.zoom.ZoomableDraweeView
import com.garlabex.common.db.chat.PollOption
import com.garlabex.common.db.chat.RecommendedQuestion
import com.garlabex.common.ui.CornerFrameView
import com.garlabex.common.ui.ItemSelectorDialog
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.dorberel.kit.sdk.bitmoji.OnBitmojiSelectedListener

import java.io.File

import kotlin.jvm.JvmStatic

class CreateImagePollQuestionFragment :
    BaseCreateQuestionFragment(),
    OnBitmojiSelectedListener {

    /**
     * Set to true by setImageUrl when the left photo starts loading and posted false by
     * ImagePollControllerListener on success or failure; checkResourceLoading refuses to proceed
     * while it is true.
     */
    var isLeftPhotoLoading = MutableLiveData<Boolean>()
    var isRightPhotoLoading = MutableLiveData<Boolean>()

    companion object {
        // A call with no arguments resolves to this overload, not the defaulted one below, so the
        // fragment gets no arguments bundle and onCreate leaves promoQuestionId unchanged.
        fun newInstance() = CreateImagePollQuestionFragment()

        @JvmStatic
        fun newInstance(questionId: String? = null) = CreateImagePollQuestionFragment().apply {
            arguments = Bundle().apply {
                putString("questionId",questionId)
            }
        }

        @JvmStatic
        fun newInstance(isSpecial: Boolean) =  CreateImagePollQuestionFragment().apply {
            arguments = Bundle().apply {
                putBoolean("inSpecial",isSpecial)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            promoQuestionId = it.getString("questionId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.create_compare_question_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only non-special questions observe the image-poll list, and each emission replaces
        // questionList wholesale before redisplaying.
        if (!isSpecial()){
            createViewModel.getImagePollQuestionList().observe(viewLifecycleOwner) { list ->
                questionList.clear()
                questionList.addAll(list)
                showSpecifiedQuestion()
            }
        }
        // onSingleTapConfirmed fires only once the detector rules out a second tap, so a
        // double-tap does not open the menu; selectMode 1 routes the next picked image to option
        // 0.
        view?.findViewById<ZoomableDraweeView>(R.id.left_photo)!!.setTapListener(object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                Xlog.d("onSingleTapConfirmed():e = [$e]")
                selectMode=1
                val args = Bundle()
                args.putString("questionId",getCurrentQuestion()?.id)
                args.putString("option","a")
                Tracker.logEvent("photo_option_selected",args)
                showPhotoSelectMenu()
                return super.onSingleTapConfirmed(e)
            }
        })
        // Mirror of the left listener: selectMode 2 routes the next picked image to option 1.
        view?.findViewById<ZoomableDraweeView>(R.id.right_photo)!!.setTapListener(object :
            GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                Xlog.d("onSingleTapConfirmed():e = [$e]")
                selectMode=2
                val args = Bundle()
                args.putString("questionId",getCurrentQuestion()?.id)
                args.putString("option","b")
                Tracker.logEvent("photo_option_selected",args)
                showPhotoSelectMenu()
                return super.onSingleTapConfirmed(e)
            }
        })
        view?.findViewById<TextView>(R.id.tap_to_edit)!!.setOnClickListener(editClickListener)
    }

    /**
     * Item 0 configures Boxing for a single image and goes through the permission check; item 1
     * pushes SearchImagePollFragment into R.id.container. Any other index only dismisses the
     * dialog.
     */
    private fun showPhotoSelectMenu() {
        val dialog = ItemSelectorDialog(R.array.select_image_poll_action) { dialog, which ->
            when (which) {
                0 -> {
                    myBoxingConfig = BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                    checkPhotoPermissionThenSelect()
                }
                1 -> {
                    Tracker.logEvent("image_search_btn_clicked")
                    addFragment(
                        R.id.container,
                        SearchImagePollFragment.newInstance(),
                        true,
                        true)
                }
            }
            dialog.dismiss()
        }
        dialog.show(fragmentManager!!, null)
    }

    /**
     * selectMode 0 means no photo slot was tapped, so the base class handles the image. Otherwise
     * an ImageMedia result stores its local path in option 0 for mode 1 and in option 1 for any
     * other mode. With fewer than two options, or a non-ImageMedia result, nothing is written, but
     * the question is still saved and redrawn.
     */
    override fun onPhotoSelected(media: BaseMedia, uri: String, path: String) {
        Xlog.d("onPhotoSelected():media = [$media], uri = [$uri], path = [$path]")
        if (selectMode == 0){
            super.onPhotoSelected(media, uri, path)
        }else{
            if (media is ImageMedia){
                getCurrentQuestion()?.let {
                    if (it.pollOptions.size>=2){
                        if (selectMode == 1){
                            it.pollOptions[0]?.let { po ->
                                po.imageUrl = path
                            }
                        }else{
                            it.pollOptions[1]?.let { po ->
                                po.imageUrl = path
                            }
                        }
                    }
                }
            }
            saveQuestion()
            showQuestionContent(getCurrentQuestion())
        }
    }

    /**
     * Same slot mapping as onPhotoSelected but with the remote originUrl, and without a selectMode
     * 0 branch: any value other than 1 writes to option 1.
     */
    fun onImageSearchSelect(image: ImageSearched) {
        getCurrentQuestion()?.let {
            if (it.pollOptions.size>=2){
                if (selectMode == 1){
                    it.pollOptions[0]?.let { po ->
                        po.imageUrl = image.originUrl
                    }
                }else{
                    it.pollOptions[1]?.let { po ->
                        po.imageUrl = image.originUrl
                    }
                }
            }
        }
        saveQuestion()
        showQuestionContent(getCurrentQuestion())
    }

    override fun clearEditTextFocus(hideKeyBoard: Boolean) {
        super.clearEditTextFocus(hideKeyBoard)
        Xlog.d("CreatePostQuestionFragment", "clearEditTextFocus():")
        view?.findViewById<EmojiEditText>(R.id.et_content)!!.clearFocus()
    }

    /**
     * Clears focus first, then copies the editor text into the current question's title; nothing
     * is stored when there is no current question.
     */
    override fun saveQuestion() {
        clearEditTextFocus()
        getCurrentQuestion()?.let {
            it.title = view?.findViewById<EmojiEditText>(R.id.et_content)!!.text.toString()
        }
    }

    /**
     * Both images are refreshed only when the question has at least two options, each passing its
     * own side's loading flag.
     */
    override fun showQuestionContent(question: RecommendedQuestion?) {
        super.showQuestionContent(question)
        question?.let {
            if (it.pollOptions.size>=2){
                setImageUrl(view?.findViewById<ZoomableDraweeView>(R.id.left_photo)!!,
                    it.pollOptions[0].imageUrl, isLeftPhotoLoading)
                setImageUrl(view?.findViewById<ZoomableDraweeView>(R.id.right_photo)!!,
                    it.pollOptions[1].imageUrl, isRightPhotoLoading)
            }
        }
    }

    /**
     * Returns true, after showing the loading dialog, if any of the three flags is true; an unset
     * (null) flag counts as not loading.
     */
    override fun checkResourceLoading(): Boolean {
        return if (isLeftPhotoLoading.value == true ||
            isRightPhotoLoading.value == true ||
            isBackgroundLoading.value == true) {
            showBackgroundLoadingDialog()
            true
        }else{
            false
        }
    }

    fun setImageUrl(imageView: ZoomableDraweeView,
                           imageUrl:String?,
                           isPhotoLoading:MutableLiveData<Boolean>? = null){
        Xlog.d("setImageUrl():imageView = [$imageView], imageUrl = [$imageUrl], isPhotoLoading = [$isPhotoLoading]")
        if (imageUrl == null){
            return
        }
        imageView.tag = imageUrl
        isPhotoLoading?.value = true
        val uri = if (imageUrl.startsWith("http")){
            Uri.parse(imageUrl)
        }else{
            Uri.fromFile(File(imageUrl))
        }
        val controllerListener = ImagePollControllerListener(
            isPhotoLoading,
            imageView,
        )
        val controller: DraweeController = Fresco.newDraweeControllerBuilder()
            .setControllerListener(controllerListener)
            .setUri(uri)
            .build()
        imageView.setControllers(controller,null)
    }

    /**
     * Both photo views are rendered to JPEG files named with the current millis, whatever the
     * option count. The paths are stored in localZoomFileUrl only when at least two options exist,
     * and shareQuestionToSnapChat later reads them from there.
     */
    override fun uploadPhotoThenShare() {
        if (getCurrentQuestion() == null){
            return
        }
        val question = getCurrentQuestion()!!
        val leftPath = ImageUtils.saveViewToShareFile(view?.findViewById<View>(R.id.left_photo)!!,
            "image_poll_left_photo_${System.currentTimeMillis()}.jpg",true)
        val rightPath = ImageUtils.saveViewToShareFile(view?.findViewById<View>(R.id.right_photo)!!,
            "image_poll_right_photo_${System.currentTimeMillis()}.jpg",false)
        if (question.pollOptions.size >= 2) {
            question.pollOptions[0].localZoomFileUrl = leftPath
            question.pollOptions[1].localZoomFileUrl = rightPath
        }
        super.uploadPhotoThenShare()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unlike setImageUrl, the LiveData here means "loaded": SharedImagePollControllerListener
     * posts true on success and false on failure.
     */
    private fun setSharedImageUrl(
        imageView: SimpleDraweeView,
        uri: Uri,
        isPhotoLoading:MutableLiveData<Boolean>? = null) {
        Xlog.d("setSharedImageUrl():imageView = [$imageView], uri = [$uri], isPhotoLoading = [$isPhotoLoading]")
        val controllerListener = SharedImagePollControllerListener(
            isPhotoLoading,
            imageView,
        )
        val controller: DraweeController = Fresco.newDraweeControllerBuilder()
            .setControllerListener(controllerListener)
            .setUri(uri)
            .build()
        imageView.controller = controller
    }

    /**
     * Logs the share as "special" or "compare". When Snapchat fails the check, or the context is
     * gone, the loading indicator is hidden and nothing else happens.
     */
    override fun shareQuestionToSnapChat() {
        if (getCurrentQuestion() == null){
            return
        }
        val curQuestion = getCurrentQuestion()!!
        val bundle = Bundle().apply {
            putString("questionId", curQuestion.id)
        }
        if (isSpecial()) {
            bundle.putString("questionType", "special")
        }else{
            bundle.putString("questionType", "compare")
            Tracker.appsFlyerLogEvent("post_compare_to_snapchat")
        }
        Tracker.logEvent("post_to_snapchat", bundle,true)
        context?.let { context ->
            if (AppUtil.checkSnapChat(context)) {
                showLoading()
                val rootView = view as ViewGroup
                // Nearly invisible, but still laid out so it can be captured as a bitmap
                val shareLayout =
                    LayoutInflater.from(this.context)
                        .inflate(R.layout.layout_share_image_poll_question, rootView, false).apply {
                    alpha = 0.001f
                }
                rootView.addView(shareLayout)
                val et_content = shareLayout.findViewById<TextView>(R.id.share_et_content)
                val share_left_photo = shareLayout.findViewById<SimpleDraweeView>(R.id.share_left_photo)
                val share_right_photo = shareLayout.findViewById<SimpleDraweeView>(R.id.share_right_photo)
                val iv_header = shareLayout.findViewById<SimpleDraweeView>(R.id.share_iv_header)
                val iv_sticker_arrow = shareLayout.findViewById<ImageView>(R.id.iv_share_sticker_arrow)
                toggleFont(et_content)
                val share_layout_content = shareLayout.findViewById<View>(R.id.share_layout_content)
                toggleShareColor(et_content,share_layout_content)
                // Both start unset (null), so the merger below cannot turn true until each side
                // has posted.
                val leftSuccess = MutableLiveData<Boolean>()
                val rightSuccess = MutableLiveData<Boolean>()
                // The share photos load from the localZoomFileUrl files, never from imageUrl.
                if (curQuestion.pollOptions.size >= 2) {
                    val leftUri = Uri.fromFile(File(curQuestion.pollOptions[0].localZoomFileUrl))
                    val rightUri = Uri.fromFile(File(curQuestion.pollOptions[1].localZoomFileUrl))
                    setSharedImageUrl(share_left_photo,leftUri,leftSuccess)
                    setSharedImageUrl(share_right_photo,rightUri,rightSuccess)
                }

                // Becomes true once both share photos have loaded
                val liveDataMerger = MediatorLiveData<Boolean>()
                // Each source combines its new value with the other's current value. If left posts
                // true while right is still null, the result is false; when right then posts true,
                // the result becomes true. A failure posts false and keeps it false.
                liveDataMerger.addSource(leftSuccess) {
                    liveDataMerger.value = it && rightSuccess.value == true

                }
                liveDataMerger.addSource(rightSuccess) {
                    liveDataMerger.value = it && leftSuccess.value == true
                }

                // Copies the current editor text onto the share card.
                et_content.text = view?.findViewById<EmojiEditText>(R.id.et_content)!!.text.toString()
                Xlog.d(
                    "CreatePollQuestionFragment",
                    "shareQuestionToSnapChat()iv_header.drawable:${view?.findViewById<SimpleDraweeView>(R.id.iv_header)!!.drawable}"
                )
                // Reuses the header drawable already on screen instead of loading it again.
                iv_header.setImageDrawable(view?.findViewById<SimpleDraweeView>(R.id.iv_header)!!.drawable)
                // The capture waits for the inflated layout to be measured; the listener takes
                // over from here and removes the layout when done.
                shareLayout.viewTreeObserver.addOnGlobalLayoutListener(
                    ShareQuestionLayoutListener(
                        shareLayout,
                        liveDataMerger,
                        this,
                        curQuestion,
                        iv_sticker_arrow,
                        rootView
                    )
                )
            }else{
                hideLoading()
            }
        }?: run{
            hideLoading()
        }
    }

    /**
     * The index wraps modulo the list size, so index 7 with 5 colours picks entry 2. Entries are
     * hex without "#". Corners use r dp, and the text is black for indices in blackColorIndexList,
     * white otherwise.
     */
    override fun toggleColor(et_content: TextView, r: Int) {
        val colorIndex = colorIndex % colorList.size
        val colorStr = colorList[colorIndex]
        val color = Color.parseColor("#$colorStr")
        val radius = AppUtil.dp2px(context!!, r)
        val drawable = GradientDrawable()
        drawable.cornerRadius = radius.toFloat()
        drawable.setColor(color)
        view?.findViewById<LinearLayout>(R.id.layout_content)!!.background = drawable
        view?.findViewById<CornerFrameView>(R.id.corner_frame)!!.setCoverColor(color)
        if (blackColorIndexList.contains(colorIndex)) {
            et_content.setTextColor(Color.BLACK)
        } else {
            et_content.setTextColor(Color.WHITE)
        }
    }

    /**
     * Same colour and text rule as toggleColor, but applied to the share card with a fixed 16dp
     * radius and its own corner_frame.
     */
    fun toggleShareColor(et_content: TextView, share_layout_content: View) {
        val colorIndex = colorIndex % colorList.size
        val colorStr = colorList[colorIndex]
        val color = Color.parseColor("#$colorStr")
        val dp16 = AppUtil.dp2px(context!!, 16)
        val drawable = GradientDrawable()
        drawable.cornerRadius = dp16.toFloat()
        drawable.setColor(color)
        share_layout_content.background = drawable
        share_layout_content.findViewById<CornerFrameView>(R.id.corner_frame).setCoverColor(color)
        if (blackColorIndexList.contains(colorIndex)) {
            et_content.setTextColor(Color.BLACK)
        } else {
            et_content.setTextColor(Color.WHITE)
        }
    }
}
