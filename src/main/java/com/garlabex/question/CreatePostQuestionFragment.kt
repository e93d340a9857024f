/*
 * Drives the screen for writing a post-style question and sharing it to Snapchat, on top of the
 * editor, colour, font and question list kept by BaseCreateQuestionFragment. Unless the fragment
 * is special, recommended questions from the view model replace questionList, and
 * showQuestionContent switches the editor between a fixed-size themed mode and its plain mode.
 * Sharing adds a near-invisible copy of the question card to the fragment's root view. After that
 * copy is laid out, it is captured once without its swipe-up sticker and sent to createQuestion.
 * On success the card is captured again with the sticker and handed to SnapChatShare; on failure a
 * toast is shown, and in both cases the copy is removed afterwards.
 */
package com.garlabex.question

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.emoji.widget.EmojiEditText
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.util.SnapChatShare
import com.garlabex.common.RemoteConfig
import com.garlabex.common.db.chat.RecommendedQuestion
import com.garlabex.common.dp
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.dorberel.kit.sdk.bitmoji.OnBitmojiSelectedListener

/**
 * Fills the base fragment's colour list, font list and question list, and receives bitmoji
 * selections through OnBitmojiSelectedListener.
 */
class CreatePostQuestionFragment() : BaseCreateQuestionFragment(), OnBitmojiSelectedListener {

    companion object {
        fun newInstance(): CreatePostQuestionFragment = CreatePostQuestionFragment()

        @JvmStatic
        fun newInstance(isSpecial: Boolean): CreatePostQuestionFragment =
            CreatePostQuestionFragment().apply {
                // The flag is stored under the key "inSpecial" in the arguments bundle.
                arguments = Bundle()
                    .apply {
                        putBoolean("inSpecial", isSpecial)
                    }
            }

        @JvmStatic
        fun newInstance(questionId: String? = null) = CreatePostQuestionFragment().apply {
            arguments = Bundle().apply {
                // The id is stored under "questionId", the key onCreate reads back; a null id is
                // stored as a null value.
                putString("questionId", questionId)
            }
        }
    }

    /**
     * Holds the editor's width from before the first themed question, so the plain branch can
     * restore it; it stays null until a themed question is shown.
     */
    private var plainEtContentWidth: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The id is copied only when arguments exist; with no arguments promoQuestionId keeps
            // the base class's value.
            promoQuestionId = getString("questionId")
        }
    }

    override fun showQuestionContent(question: RecommendedQuestion?) {
        super.showQuestionContent(question)
        // Themed questions replace the palette and give the editor a fixed box with the card's
        // 233:141 aspect ratio.
        if (isThanksGivingTheme(question)) {
            this.colorList = listOf(
                "FCC369",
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
                "000000")
            // Palette indices 0, 1, 2 and 5 get black text and dark arrows, both here and in the
            // share card; every other index uses white.
            blackColorIndexList = listOf(0, 1, 2, 5)
            toggleColor(getEtContent())
            val dp38 = 38.dp
            // The box width is the screen width less 38dp on each side; the height follows it. For
            // example, with 1080 px and 38dp = 114 px, the width is 852 and the height is 852 *
            // 141 / 233 = 515.
            val etContentWidth = context!!.resources.displayMetrics.widthPixels - 2 * dp38
            getEtContent().layoutParams.height = (etContentWidth * 141 / 233).toInt()
            // The width is saved only once, so showing a second themed question does not overwrite
            // the plain width with the themed one.
            if (plainEtContentWidth == null) plainEtContentWidth = getEtContent().layoutParams.width
            getEtContent().layoutParams.width = etContentWidth.toInt()
            // Themed text is limited to 68 characters; the plain branch sets 150.
            getEtContent().filters = arrayOf<InputFilter>(InputFilter.LengthFilter(68))
            view?.findViewById<View>(R.id.thanksgiving_sticker)!!.visibility =
                View.VISIBLE
        } else {
            // Restore the plain editor's limit, width and wrap-content height when leaving the
            // themed question.
            getEtContent().filters = arrayOf<InputFilter>(InputFilter.LengthFilter(150))
            getEtContent().layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // If no themed question has been shown yet, there is no saved width and the current
            // width is left as it is.
            plainEtContentWidth?.let { getEtContent().layoutParams.width = it }
            view?.findViewById<View>(R.id.thanksgiving_sticker)!!.visibility =
                View.GONE
        }
    }

    fun isThanksGivingTheme(question: RecommendedQuestion?): Boolean {
        return question?.isThanksGivingTheme == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.create_post_question_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Xlog.d("CreatePostQuestionFragment", "onActivityCreated():questionIndex = [$questionIndex]")
        // Special fragments do not take the recommended list, so questionList keeps whatever the
        // base class put there.
        if (!isSpecial()) {
            createViewModel.getRecommendQuestions().observe(viewLifecycleOwner) { questions ->
                if (questions.isNotEmpty()) {
                    questionList.clear()
                    questionList.addAll(questions)
                    showSpecifiedQuestion()
                }
            }
        }
    }

    override fun shareQuestionToSnapChat() {
        // With no view, nothing is logged and nothing is shared; the cast below is needed for
        // addView and removeView on the share copy.
        val view = this.view ?: return
        view as ViewGroup
        val curQuestion = getCurrentQuestion()
        val params = Bundle().apply {
            putString("questionId", curQuestion?.id)
            // Only non-special shares also send the AppsFlyer event; both kinds send
            // post_to_snapchat.
            if (isSpecial())
                putString("questionType", "special")
            else {
                putString("questionType", "question")
                Tracker.appsFlyerLogEvent("post_question_to_snapchat")
            }
        }
        Tracker.logEvent("post_to_snapchat", params, true)
        // If there is no context or the Snapchat check fails, the method stops after logging,
        // without building the share card.
        if (context == null || !AppUtil.checkSnapChat(context!!)) {
            hideLoading()
            return
        }
        // The three POST styles share one layout, and they differ only in the sticker text set
        // below; any unrecognised style falls back to the ins layout.
        val shareView = when (RemoteConfig.snapShareStyle) {
            RemoteConfig.SNAP_SHARE_STYLE_POST ->
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_share_question_post_style, this.view as ViewGroup, false)
            RemoteConfig.SNAP_SHARE_STYLE_POST_A ->
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_share_question_post_style, this.view as ViewGroup, false)
            RemoteConfig.SNAP_SHARE_STYLE_POST_B ->
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_share_question_post_style, this.view as ViewGroup, false)
            RemoteConfig.SNAP_SHARE_JUL24_TEXT_STRIPES ->
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_share_question_text_stripes_style, this.view as ViewGroup, false)
            RemoteConfig.SNAP_SHARE_STYLE_INS_STREAK ->
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_share_question_ins_streak_style, this.view as ViewGroup, false)
            else ->
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_share_question_ins_style, view, false)
        }
        // The copy is added to the live hierarchy so it gets measured and laid out, while an alpha
        // of 0.001 keeps it practically invisible to the user.
        shareView.alpha = 0.001f
        view.addView(shareView)
        val shareEtContent =
            shareView.findViewById<TextView>(R.id.share_et_content)
        val shareThanksgivingSticker =
            shareView.findViewById<ImageView>(R.id.thanksgiving_sticker)
        val pollContentLayout =
            shareView.findViewById<View>(R.id.poll_content_layout)
        val shadowOfSwipeUp = shareView.findViewById<View>(R.id.shadow_of_swipe_up)
        val ivShareMessageBg =
            shareView.findViewById<View>(R.id.iv_share_message_bg)
        val ivShareStickerArrow = shareView.findViewById<ImageView>(R.id.iv_share_sticker_arrow)
        val ivShareStickerLogo = shareView.findViewById<View>(R.id.iv_share_sticker_logo)
        // The POST styles expect iv_share_sticker_logo to be a TextView; the other styles leave it
        // untouched.
        when (RemoteConfig.snapShareStyle) {
            RemoteConfig.SNAP_SHARE_STYLE_POST -> {
                (ivShareStickerLogo as TextView).text = "Swipe up to chat anonymously"
            }
            RemoteConfig.SNAP_SHARE_STYLE_POST_A -> {
                (ivShareStickerLogo as TextView).text = "Swipe up! It's anonymous."
            }
            RemoteConfig.SNAP_SHARE_STYLE_POST_B -> {
                (ivShareStickerLogo as TextView).text = "Swipe up to LMK anonymously"
            }
        }
        // POST styles call toggleColor with View.GONE as the extra argument; every other style
        // uses the base overload.
        when (RemoteConfig.snapShareStyle) {
            RemoteConfig.SNAP_SHARE_STYLE_POST -> {
                toggleColor(shareEtContent, View.GONE)
            }
            RemoteConfig.SNAP_SHARE_STYLE_POST_A -> {
                toggleColor(shareEtContent, View.GONE)
            }
            RemoteConfig.SNAP_SHARE_STYLE_POST_B -> {
                toggleColor(shareEtContent, View.GONE)
            }
            else -> {
                toggleColor(shareEtContent)
            }
        }
        // The copy takes the editor's current font, avatar image and text, so the captured card
        // matches what the user typed.
        toggleFont(shareEtContent)
        val shareIvHeader = shareView.findViewById<SimpleDraweeView>(R.id.share_iv_header)
        shareIvHeader.setImageDrawable(view.findViewById<SimpleDraweeView>(R.id.iv_header).drawable)
        shareEtContent.text = view.findViewById<EmojiEditText>(R.id.et_content).text.toString()
        // Loading stays visible until the layout callback either gives up on a null bitmap or the
        // create request reports back.
        showLoading()
        @Suppress("DEPRECATION")
        shareView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself first, so the capture and upload run only once
                    // even if later layout passes happen.
                    shareView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    // For the first capture the swipe-up shadow, arrow and logo are hidden and the
                    // message background is shown; the success branch reverses this.
                    shadowOfSwipeUp?.visibility = View.GONE
                    ivShareMessageBg.visibility = View.VISIBLE
                    ivShareStickerArrow?.visibility = View.GONE
                    ivShareStickerLogo.visibility = View.GONE
                    // The text-stripes style rebuilds the text as one coloured strip per line,
                    // using the line breaks that the laid-out share_et_content produced.
                    if (RemoteConfig.snapShareStyle == RemoteConfig.SNAP_SHARE_JUL24_TEXT_STRIPES) {
                        val substringList = mutableListOf<String>().apply {
                            // Each substring runs from getLineStart to getLineEnd of its line, so
                            // trailing spaces and newlines are included; trim() removes them
                            // before display.
                            for (line in 0 until shareEtContent.lineCount) {
                                val start = shareEtContent.layout.getLineStart(line)
                                val end = shareEtContent.layout.getLineEnd(line)
                                val substring = shareEtContent.text.subSequence(start, end).toString()
                                Log.d("MainActivity", "onCreate():substring = [$substring]")
                                this.add(substring)
                            }
                        }
                        for (substring in substringList) {
                            val parentLp = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            val textView = TextView(context!!)
                            toggleFont(textView)
                            textView.textSize = 30f
                            textView.setPadding(4.dp.toInt(), 4.dp.toInt(), 4.dp.toInt(), 4.dp.toInt())
                            textView.text = substring.trim()
                            // The local colorIndex wraps the shared index into the palette. For
                            // example, index 15 with the 13 themed colours gives 2, which is in
                            // blackColorIndexList, so the strip gets black text.
                            val colorIndex = colorIndex % colorList.size
                            textView.setBackgroundColor(Color.parseColor("#${colorList[colorIndex]}"))
                            if (blackColorIndexList.contains(colorIndex)) {
                                textView.setTextColor(Color.BLACK)
                            } else {
                                textView.setTextColor(Color.WHITE)
                            }
                            textView.layoutParams = parentLp
                            shareView.findViewById<LinearLayout>(R.id.text_layout).addView(textView)
                        }
                    }
                    // If the card cannot be captured, the loading state and the copy are cleared
                    // and no request is sent.
                    val bitmap = ImageUtils.getViewBitmap(pollContentLayout) ?: run {
                        hideLoading()
                        view.removeView(shareView)
                        return
                    }
                    // The first capture, without the swipe-up sticker, is uploaded as a Base64
                    // image together with its pixel size.
                    val bgImgBase64 = ImageUtils.bitmapToBase64(bitmap)
                    // Font and colour are picked with the same modulo wrapping as the strips, so
                    // indices past the end of either list still map to an entry.
                    createViewModel.createQuestion(CreatePostQuestionRequest(
                        title = view.findViewById<EmojiEditText>(R.id.et_content).text.toString(),
                        font = typefaceList[typefaceIndex % typefaceList.size],
                        color = colorList[colorIndex % colorList.size],
                        questionImage = bgImgBase64,
                        imageWidth = bitmap.width,
                        imageHeight = bitmap.height
                    ).apply {
                        // The question's background image, video and recommended id are taken from
                        // the current question at the time of the callback, not from curQuestion.
                        questionType = 0
                        snapShareStyleId = RemoteConfig.snapShareStyle
                        iconImageUrl =
                            createViewModel.selectedBitmoji ?: chatViewModel.me?.avatarUrl
                        backgroundImageUrl = getCurrentQuestion()?.uploadedImageBackgroundUrl
                        backgroundVideoUrl = getCurrentQuestion()?.uploadedVideoBackgroundUrl
                        recommendedQuestionId = getCurrentQuestion()?.id
                    }).observe(this@CreatePostQuestionFragment) { data ->
                        if (data.isSuccess && data.data != null) {
                            val params = Bundle().apply {
                                putString("questionId", getCurrentQuestion()?.id)
                                putString("questionType", "post")
                            }
                            Tracker.logEvent("qa_shareQuestionToSnapchat", params)
                            // The sticker elements are turned back on so the second capture, which
                            // is the one shared to Snapchat, includes the arrow and logo.
                            shadowOfSwipeUp?.visibility = View.VISIBLE
                            ivShareMessageBg.visibility = View.GONE
                            ivShareStickerArrow?.visibility = View.VISIBLE
                            ivShareStickerLogo.visibility = View.VISIBLE

                            // The arrow image follows the text colour: dark arrows where the text
                            // is black and white arrows otherwise, with single-arrow images for
                            // the POST styles.
                            val colorIndex = colorIndex % colorList.size
                            if (blackColorIndexList.contains(colorIndex)) {
                                ivShareStickerArrow?.setImageResource(
                                when (RemoteConfig.snapShareStyle) {
                                    RemoteConfig.SNAP_SHARE_STYLE_POST -> {
                                        R.drawable.ic_arrow_top_single
                                    }
                                    RemoteConfig.SNAP_SHARE_STYLE_POST_A -> {
                                        R.drawable.ic_arrow_top_single
                                    }
                                    RemoteConfig.SNAP_SHARE_STYLE_POST_B -> {
                                        R.drawable.ic_arrow_top_single
                                    }
                                    else -> {
                                        R.drawable.ic_arrow_up
                                    }
                                }
                                )
                            } else {
                                ivShareStickerArrow?.setImageResource(
                                    when (RemoteConfig.snapShareStyle) {
                                        RemoteConfig.SNAP_SHARE_STYLE_POST -> {
                                            R.drawable.ic_arrow_top_single_white
                                        }
                                        RemoteConfig.SNAP_SHARE_STYLE_POST_A -> {
                                            R.drawable.ic_arrow_top_single_white
                                        }
                                        RemoteConfig.SNAP_SHARE_STYLE_POST_B -> {
                                            R.drawable.ic_arrow_top_single_white
                                        }
                                        else -> {
                                            R.drawable.ic_arrow_up_white
                                        }
                                    }
                                )
                            }

                            // curQuestion was read when sharing started. The themed sizing reuses
                            // the editor's 233:141 rule, and the sticker height is the screen
                            // width less 12dp on each side times 191 / 269.
                            if (isThanksGivingTheme(curQuestion)) {
                                val dp38 = 38.dp
                                shareEtContent.layoutParams.height =
                                    ((context!!.resources.displayMetrics.widthPixels.toFloat() - 2 * dp38) *
                                            141 / 233).toInt()
                                val lp = shareThanksgivingSticker?.layoutParams

                                if (lp != null) {
                                    val screenWidth = context!!.resources.displayMetrics.widthPixels
                                    lp.height =
                                        ((screenWidth - 2 * 12.dp) * 191 / 269).toInt()
                                }

                                shareThanksgivingSticker?.visibility = View.VISIBLE
                            } else {
                                shareEtContent.layoutParams.height =
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                shareThanksgivingSticker?.visibility = View.GONE
                            }
                            // This second capture is the sticker image passed to SnapChatShare,
                            // together with the background from getBackgroundRes() and the webUrl
                            // from the response.
                            val bitmap =
                                ImageUtils.getViewBitmap(pollContentLayout)
                            val data = (data.data as CreatePostQuestionResponse?)
                            val webUrl = data?.webUrl
                            val fileName = "share_my_question${System.currentTimeMillis()}.png"
                            if (context != null && bitmap != null) {
                                // A video background sends the sticker over a video; any other
                                // question sends it over a photo.
                                if (getCurrentQuestion()?.isVideoBackground == true) {
                                    SnapChatShare.shareVideoAndSticker(
                                        bitmap,
                                        fileName,
                                        getBackgroundRes(),
                                        webUrl,
                                        context!!
                                    )
                                } else {
                                    SnapChatShare.sharePhotoAndSticker(
                                        bitmap,
                                        fileName,
                                        getBackgroundRes(),
                                        webUrl,
                                        context!!
                                    )
                                }

                                // This runs only when a context and the second bitmap are both
                                // present; a null capture skips the share without any message.
                                checkCompleteUserJourney()

                            }
                        } else {
                            // A failed or empty response shows the server message and does not
                            // share anything.
                            showToast(data.message)
                        }
                        // Every response, successful or not, ends here: loading is hidden and the
                        // share copy is removed from the fragment's root view.
                        hideLoading()
                        view.removeView(shareView)
                    }
                }
            }
        )
    }
}
