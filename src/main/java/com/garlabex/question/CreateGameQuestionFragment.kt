/*
 * Lets the user edit a recommended game question and share it to Snapchat as a lens. On a
 * non-special screen, onActivityCreated fills the inherited questionList from createViewModel's
 * recommended games and asks the base class to show one. showQuestionContent picks a layout by
 * subType and fills its edit fields. Fill-in questions (subType 102) split their title into two
 * fields, and titleAfterEdit joins them back. shareQuestionToSnapChat captures the content view as
 * a bitmap, sends it with the edited title through createViewModel, and on success
 * shareLensToSnapChat sends the lens with the server's page URL.
 */
package com.garlabex.question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.emoji.widget.EmojiEditText
import com.garlabex.chat.R
import com.garlabex.common.MyGson
import com.garlabex.common.db.chat.RecommendedQuestion
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.dorberel.kit.sdk.SnapCreative
import com.dorberel.kit.sdk.bitmoji.OnBitmojiSelectedListener
import com.dorberel.kit.sdk.creative.media.SnapLensLaunchData
import com.dorberel.kit.sdk.creative.models.SnapLensContent

class CreateGameQuestionFragment : BaseCreateQuestionFragment(), OnBitmojiSelectedListener {

    /**
     * Reads the "questionId" argument into the inherited promoQuestionId; with no arguments bundle
     * the field is left as it was.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            promoQuestionId = requireArguments().getString("questionId")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.create_game_question_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Xlog.d(
                "CreatePostQuestionFragment", "onActivityCreated():questionIndex = [" + questionIndex + "]")
        // Only non-special screens load recommended games; special ones keep whatever questions
        // the base class supplies.
        if (!isSpecial()) {
            // The observer is bound to the view lifecycle, and an empty result is ignored so the
            // current questions stay on screen.
            createViewModel.getRecommendGames().observe(viewLifecycleOwner) { recommendGames ->
                if (recommendGames.isNotEmpty()) {
                    // Clearing then adding replaces the contents while keeping the same list
                    // instance the base class holds.
                    questionList.clear()
                    questionList.addAll(recommendGames)
                    showSpecifiedQuestion()
                }

            }
        }

    }

    override fun showQuestionContent(question: RecommendedQuestion?) {
        super.showQuestionContent(question)
        Xlog.d("showQuestionContent() question:" + MyGson.gson.toJson(question))
        // Maps game subType codes to item layouts; a null question or an unlisted code falls back
        // to item_question_game_this1, e.g. 107 gives the rate layout.
        val layout: Int = when (question?.subType) {
            103 -> R.layout.item_question_game_this1
            104 -> R.layout.item_question_game_this2
            105 -> R.layout.item_question_game_this3
            102 -> R.layout.item_question_game_fill
            100 -> R.layout.item_question_game_truth
            101 -> R.layout.item_question_game_nerver
            106 -> R.layout.item_question_game_multiple
            107 -> R.layout.item_question_game_rate
            108 -> R.layout.item_question_game_swipe
            109 -> R.layout.item_question_game_guess
            110 -> R.layout.item_question_game_true
            113 -> R.layout.item_question_game_draw
            111 -> R.layout.item_question_game_gfbf
            112 -> R.layout.item_question_game_wrong
            else -> R.layout.item_question_game_this1
        }
        // Removing the old content first leaves exactly one question layout in the container after
        // each call.
        view!!.findViewById<LinearLayout>(R.id.layout_edit_content).removeAllViews()
        // Inflating with a null parent means the root element's layout_ attributes in the XML are
        // not applied.
        val contentLayout = LayoutInflater.from(requireContext()).inflate(layout, null, false)
        // fill-in questions hold two editable parts separated by "{0}"
        if (question?.subType == 102) {
            val items = question.title.split("{0}")

            when (items.size) {
                1 -> {
                    contentLayout.findViewById<EmojiEditText>(R.id.et_content)
                            .setText(items[0])
                    contentLayout.findViewById<EmojiEditText>(R.id.et_content2)
                            .setText("")
                }
                2 -> {
                    contentLayout.findViewById<EmojiEditText>(R.id.et_content)
                            .setText(items[0])
                    contentLayout.findViewById<EmojiEditText>(R.id.et_content2)
                            .setText(items[1])
                }
                else -> {
                    contentLayout.findViewById<EmojiEditText>(R.id.et_content)
                            .setText("")
                    contentLayout.findViewById<EmojiEditText>(R.id.et_content2)
                            .setText("")
                }
            }
        } else
            contentLayout.findViewById<EmojiEditText>(R.id.et_content)
                    .setText(question?.title)
        // The safe call skips layouts that have no tap_to_edit view.
        contentLayout.findViewById<TextView>(R.id.tap_to_edit)?.setOnClickListener(editClickListener)
        view!!.findViewById<LinearLayout>(R.id.layout_edit_content).addView(contentLayout)

    }

    /**
     * Searches within layout_content and returns the first et_content found there.
     */
    override fun getEtContent(): EditText {
            return view!!.findViewById<RelativeLayout>(R.id.layout_content)
                    .findViewById<EmojiEditText>(R.id.et_content)
        }

    /**
     * Runs after the server has created the question. For fill-in questions it sends the two
     * fields' current text as question1 and question2. For other subtypes it sends the current
     * question's stored title rather than the edit field's text.
     */
    private fun shareLensToSnapChat(response: CreatePostQuestionResponse) {
        hideLoading()
        val content = SnapLensContent(getCurrentQuestion()?.lensId ?: "")
        val builder = SnapLensLaunchData.Builder()
        if (getCurrentQuestion()?.subType == 102) {
            builder.addStringKeyPair(
                    "question1",
                    view!!.findViewById<LinearLayout>(R.id.layout_edit_content)
                            .findViewById<EmojiEditText>(R.id.et_content).text.toString()
            )
            builder.addStringKeyPair(
                    "question2",
                    view!!.findViewById<LinearLayout>(R.id.layout_edit_content)
                            .findViewById<EmojiEditText>(R.id.et_content2).text.toString()
            )
        } else
            builder.addStringKeyPair("question", getCurrentQuestion()!!.title)

        content.snapLensLaunchData = builder.build()
        // The attachment is the webUrl returned in the create-question response.
        content.attachmentUrl = response.webUrl
        val api = SnapCreative.getApi(requireContext())
        api.send(content)
    }

    /**
     * Writes the edited text back into the current question's title.
     */
    override fun saveQuestion() {
        getCurrentQuestion()?.title = titleAfterEdit
    }

    private val titleAfterEdit: String
        get() {
            return if (getCurrentQuestion()?.subType == 102) {
                (view!!.findViewById<LinearLayout>(R.id.layout_edit_content)
                        .findViewById<EmojiEditText>(R.id.et_content).text.toString() + "{0}" + view!!.findViewById<LinearLayout>(R.id.layout_edit_content)
                        .findViewById<EmojiEditText>(R.id.et_content2)?.text)
            } else
                view!!.findViewById<LinearLayout>(R.id.layout_edit_content)
                        .findViewById<EmojiEditText>(R.id.et_content).text.toString()

        }


    /**
     * Each early exit calls hideLoading so a spinner shown by the caller is cleared.
     */
    override fun shareQuestionToSnapChat() {
        Xlog.d("shareQuestionToSnapChat():")
        if (view == null || getCurrentQuestion() == null) {
            hideLoading()
            return
        }
        // Analytics always records the question id and type; the AppsFlyer event is sent only for
        // game questions.
        val bundle = Bundle()
        bundle.putString("questionId", getCurrentQuestion()?.id)
        if (isSpecial()) {
            bundle.putString("questionType", "special")
        } else {
            bundle.putString("questionType", "game")
            Tracker.appsFlyerLogEvent("post_question_to_snapchat")
        }
        Tracker.logEvent("post_to_snapchat", bundle, true)
        // The Snapchat check comes before showLoading, so a missing app ends the flow without
        // starting the upload.
        if (context == null || !AppUtil.checkSnapChat(context!!)) {
            hideLoading()
            return
        }
        showLoading()
        val layout = view!!.findViewById<RelativeLayout>(R.id.layout_content)
        // show the background and hide the edit hint only while capturing the bitmap
        layout.findViewById<ImageView>(R.id.iv_share_message_bg).alpha = 1f
        layout.findViewById<TextView>(R.id.tap_to_edit).alpha = 0f
        val bitmap = ImageUtils.getViewBitmap(layout, false)
        layout.findViewById<ImageView>(R.id.iv_share_message_bg).alpha = 0f
        layout.findViewById<TextView>(R.id.tap_to_edit).alpha = 1f
        // Without a bitmap there is no image to upload, so the share stops here.
        if (bitmap == null) {
            Xlog.e("shareQuestionToSnapChat bitmap==null")
            hideLoading()
            return
        }

        // The request carries the edited title, font, text color, the base64 image, its pixel size
        // and the current question id, with the other positional values passed as written.
        val back64Str = ImageUtils.bitmapToBase64(bitmap)
        val body = CreatePostQuestionRequest(
                titleAfterEdit,
                "Nunito-Bold",
                "FFFFFF",
                back64Str,
                bitmap.width,
                bitmap.height,
                null, null, 3, null,
                null, null, getCurrentQuestion()?.id
        )
        Xlog.e("shareQuestionToSnapChat title:" + body.title)
        // On success with data it logs the share and sends the lens; otherwise it shows the server
        // message. hideLoading runs in both cases.
        createViewModel.createQuestion(body)
                .observe(viewLifecycleOwner) {
                    if (it.isSuccess && it.data != null) {
                        val bundle2 = Bundle()
                        bundle2.putString("questionId", getCurrentQuestion()?.id)
                        bundle2.putString("questionType", "game")
                        Tracker.logEvent("qa_shareQuestionToSnapchat", bundle2)
                        shareLensToSnapChat(it.data!!)
                    } else
                        showToast(it.message)
                    hideLoading()
                }
    }

    /**
     * Three factories: no arguments, a boolean stored under "inSpecial", or a question id that
     * onCreate reads.
     */
    companion object {
        fun newInstance() = CreateGameQuestionFragment()

        @JvmStatic
        fun newInstance(isSpecial: Boolean) = CreateGameQuestionFragment().apply {
            arguments = Bundle().apply {
                putBoolean("inSpecial", isSpecial)
            }
        }

        /**
         * The id given here becomes promoQuestionId in onCreate; a null id stores null under the
         * key.
         */
        @JvmStatic
        fun newInstance(questionId: String? = null) = CreateGameQuestionFragment().apply {
            arguments = Bundle().apply {
                putString("questionId", questionId)
            }
        }
    }
}
