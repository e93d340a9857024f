/*
 * Builds the poll variant of the question editor: a title field plus a column of up to four
 * editable option rows, with sharing to Snapchat. Option rows are plain EditText children of the
 * options layout, so the layout's child order is the option order. `addEditOption` and the
 * focus-loss listener keep the count, the row backgrounds and the add button in step.
 * `saveQuestion` copies the rows back into the current question's `pollOptions`. Sharing renders a
 * near-invisible copy of the card, creates the question on the server, then captures that copy as
 * a sticker bitmap.
 */
package com.garlabex.question

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.emoji.widget.EmojiEditText
import androidx.lifecycle.Observer
import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.util.SnapChatShare
import com.garlabex.common.RemoteConfig
import com.garlabex.common.db.chat.PollOption
import com.garlabex.common.db.chat.RecommendedQuestion
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.dorberel.kit.sdk.bitmoji.OnBitmojiSelectedListener
import kotlin.jvm.JvmStatic

class CreatePollQuestionFragment : BaseCreateQuestionFragment(), OnBitmojiSelectedListener{

    companion object{
        /**
         * Plain factory with no arguments, so `promoQuestionId` stays unset in `onCreate`.
         */
        fun newInstance() : CreatePollQuestionFragment {
            return CreatePollQuestionFragment()
        }

        @JvmStatic
        fun newInstance(isSpecial : Boolean): CreatePollQuestionFragment {
            val fragment = CreatePollQuestionFragment()
            val args = Bundle()
            // Stored under the key "inSpecial"; `onCreate` in this class reads only "questionId",
            // so any use of this flag happens in the base class.
            args.putBoolean("inSpecial",isSpecial)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(questionId: String? = null):CreatePollQuestionFragment{
            val fragment = CreatePollQuestionFragment()
            val args = Bundle()
            args.putString("questionId",questionId)
            fragment.arguments = args
            return fragment

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         // Pan mode keeps the option rows in place while the keyboard is open; `onDestroy` puts
         // the window back to resize mode, so the two calls must stay paired.
         activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        if(arguments !=null){
            promoQuestionId = arguments?.getString("questionId")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.create_poll_question_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Special questions skip the recommended poll list; otherwise every emission replaces
        // `questionList` in full before the specified question is shown, so stale entries never
        // mix with new ones.
        if (!isSpecial() ) {
            createViewModel.getPollQuestionList().observe(viewLifecycleOwner, Observer {
                questionList.apply {
                    clear()
                    addAll(it)
                }
               showSpecifiedQuestion()
            })
        }
        // The `!!` assumes the view already exists, which holds because this runs after
        // `onCreateView`.
        view?.findViewById<TextView>(R.id.add_option)!!.setOnClickListener {
            addEditOption()
        }
    }

    /**
     * Besides the title, every option row is unfocused; losing focus fires each row's listener,
     * which may delete empty rows.
     */
    override fun clearEditTextFocus(hideKeyBoard: Boolean) {
        super.clearEditTextFocus(hideKeyBoard)
        Xlog.d("CreatePostQuestionFragment", "clearEditTextFocus():")
        val contentET = view?.findViewById<EmojiEditText>(R.id.et_content)!!
        contentET.clearFocus()
        val count: Int = view?.findViewById<LinearLayout>(R.id.options_layout)!!.childCount
        if (count > 0) {
            for (i in 0 until count) {
                val child = view?.findViewById<LinearLayout>(R.id.options_layout)!!.getChildAt(i)
                child?.clearFocus()
            }
        }
    }

    /**
     * Rebuilds the options from the on-screen rows rather than editing them in place, so deleted
     * or reordered rows are reflected exactly.
     */
    override fun saveQuestion() {
        val question = getCurrentQuestion()
        question?.title = view?.findViewById<EmojiEditText>(R.id.et_content)!!.text.toString()
        val newOptions: ArrayList<PollOption> = ArrayList()
        val count: Int = view?.findViewById<LinearLayout>(R.id.options_layout)!!.childCount
        if (count > 0){
            for (i in 0 until count){
                // The cast holds because `addEditOption` is the only code shown adding children to
                // this layout, and it always inflates an EditText.
                val child = view?.findViewById<LinearLayout>(R.id.options_layout)!!.getChildAt(i) as EditText
               val text: CharSequence? =  child.text
                if (text != null){
                    val option = PollOption()
                    option.title = text.toString()
                    // Position is the row's index in the layout; for example, the third row gets
                    // position 2.
                    option.position = i
                    newOptions.add(option)
                }
            }
        }
        // Clear-then-add swaps in the new list; if the question or its list is null, nothing is
        // saved.
        question?.pollOptions?.clear()
        question?.pollOptions?.addAll(newOptions)
    }

    fun addEditOption(text: String? = null) {
        Xlog.d("CreatePollQuestionFragment", "addEditOption():text = [$text]")

        // Clearing focus first lets the previously focused row run its focus-loss check, so an
        // empty row is removed before a new one is added.
        clearEditTextFocus(false)
        val optionsLayout = view?.findViewById<LinearLayout>(R.id.options_layout)!!
        val itemView = LayoutInflater.from(context).inflate(R.layout.edit_poll_option, optionsLayout, false) as EditText
        // The params start as a copy of the parent's and are then overridden to a full-width row
        // 40 dp tall with a 6 dp gap above.
        var lp = LinearLayout.LayoutParams(optionsLayout.layoutParams);
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp.height = AppUtil.dp2px(context!!, 40)
        lp.topMargin = AppUtil.dp2px(context!!, 6)
        itemView.layoutParams = lp
        itemView.setText(text)
        optionsLayout.addView(itemView)
        itemView.setText(text)
        itemView.setOnFocusChangeListener { v, hasFocus ->
            Xlog.d("CreatePollQuestionFragment",
                    "addEditOption():v = [$v]," +
                            "v.text = [${itemView.text}], " +
                            "hasFocus = [$hasFocus]")
            // Runs only on focus loss: an empty row is removed and the backgrounds are redrawn,
            // then the add button is re-evaluated against the new count.
            if (!hasFocus) {
                if (itemView.text.isNullOrEmpty()) {
                    optionsLayout.removeView(itemView)
                    updateItemBg(optionsLayout)
                }
                val count = optionsLayout.childCount
                // At most four options: with three rows the button stays visible, and once a
                // fourth row exists it is hidden until a row is removed.
                if (count < 4) {
                    view?.findViewById<TextView>(R.id.add_option)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<TextView>(R.id.add_option)?.visibility = View.GONE
                }
            }
        }
        val count = optionsLayout.childCount
        if (count < 4){
            view?.findViewById<TextView>(R.id.add_option)?.visibility = View.VISIBLE
        }else{
            view?.findViewById<TextView>(R.id.add_option)?.visibility = View.GONE
        }
        updateItemBg(optionsLayout)
        // A null text means the user tapped "add", so the new blank row is focused and the
        // keyboard opened; rows restored from a saved question stay unfocused.
        if (text == null) {
            itemView.requestFocus()
            showKeyboard(itemView)
        }
    }
    /**
     * Same row layout as `addEditOption` but for the hidden share card: no focus listener, no
     * add-button update and no keyboard, because these rows are only rendered for capture.
     */
    fun addShareEditOption(text: String? = null,optionsLayout: LinearLayout) {
        Xlog.d("CreatePollQuestionFragment", "addShareEditOption():text = [$text], optionsLayout = [$optionsLayout]")
        val itemView = LayoutInflater.from(context).inflate(R.layout.edit_poll_option, optionsLayout, false) as EditText
        var lp = LinearLayout.LayoutParams(optionsLayout.layoutParams);
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT
        lp.height = AppUtil.dp2px(context!!, 40)
        lp.topMargin = AppUtil.dp2px(context!!, 6)
        itemView.layoutParams = lp
        itemView.setText(text)
        optionsLayout.addView(itemView)
        updateItemBg(optionsLayout)
    }
    /**
     * Gives the first row rounded top corners, the last rounded bottom corners and middle rows a
     * plain background, so the stack looks like one card; a single row gets the all-round shape.
     * Counts of 0 or more than 4 leave backgrounds unchanged.
     */
    fun updateItemBg(optionsLayout: ViewGroup) {
        when (optionsLayout.childCount) {
            1 -> {
                optionsLayout.getChildAt(0).setBackgroundResource(R.drawable.bg_poll_option_item_one)
              }
            2 -> {
                optionsLayout.getChildAt(0).setBackgroundResource(R.drawable.bg_poll_option_item_top)
                optionsLayout.getChildAt(1).setBackgroundResource(R.drawable.bg_poll_option_item_bottom)
            }
            3 -> {
                optionsLayout.getChildAt(0).setBackgroundResource(R.drawable.bg_poll_option_item_top)
                optionsLayout.getChildAt(1).setBackgroundResource(R.drawable.bg_poll_option_item)
                optionsLayout.getChildAt(2).setBackgroundResource(R.drawable.bg_poll_option_item_bottom)
            }
            4 -> {
                optionsLayout.getChildAt(0).setBackgroundResource(R.drawable.bg_poll_option_item_top)
                optionsLayout.getChildAt(1).setBackgroundResource(R.drawable.bg_poll_option_item)
                optionsLayout.getChildAt(2).setBackgroundResource(R.drawable.bg_poll_option_item)
                optionsLayout.getChildAt(3).setBackgroundResource(R.drawable.bg_poll_option_item_bottom)
            }
        }
    }

    override fun showQuestionContent(question: RecommendedQuestion?) {
        super.showQuestionContent(question)
        if (question!=null){
            // Existing rows are removed first so that loading a question replaces the options
            // rather than appending to them.
            view?.findViewById<LinearLayout>(R.id.options_layout)!!.removeAllViews()
            question.pollOptions.forEach {
                addEditOption(it.title)
            }
        }
    }

    override fun getCurrentQuestion(): RecommendedQuestion? {
      return  super.getCurrentQuestion()
    }

    override fun shareQuestionToSnapChat() {
        // Nothing is shared without a current question; it is read once here and reused for the
        // option count and the request body.
        if (getCurrentQuestion() == null) return
        val question = getCurrentQuestion()!!
        val bundle = Bundle()
        bundle.putString("questionId", question.id)
        if (isSpecial()){
            bundle.putString("questionType","special")
        }else{
            bundle.putString("questionType","poll")
            // Only non-special poll shares send the AppsFlyer event, while the generic share event
            // below is logged for both types.
            Tracker.appsFlyerLogEvent("post_poll_to_snapchat")
        }

        Tracker.logEvent("post_to_snapchat", bundle, true)
        context?.let { context ->
            AppUtil.checkSnapChat(context).takeIf { it }?.run {
                val optionCount = question.pollOptions.size
                // Fewer than two options blocks the share with a dialog. `return@run` leaves only
                // the `run` block, which then yields Unit rather than null, so the outer elvis
                // branches are not taken.
                if (optionCount < 2){
                    hideLoading()
                    AlertDialog.Builder(activity).apply {
                        setTitle(getString(R.string.You_need_at_least_2_options))
                        setPositiveButton(getString(R.string.OK)) { dialog, which ->
                            dialog.dismiss()
                        }
                    }.create().show()
                    return@run
                }

                // The share card must be attached to the live hierarchy so that it gets measured
                // and laid out; without that, the bitmap captured later would be empty or wrongly
                // sized.
                val parent = view as ViewGroup
                // Almost transparent so it can be laid out and captured without being seen
                var share_content = LayoutInflater.from(context)
                    .inflate(R.layout.layout_share_poll_question, parent, false)!!.apply {
                        alpha = 0.001f
                        parent.addView(this)
                    }

                var et_content = share_content.findViewById<TextView>(R.id.share_et_content)
                var iv_header = share_content.findViewById<SimpleDraweeView>(R.id.share_iv_header)
                var options_layout = share_content.findViewById<LinearLayout>(R.id.share_options_layout)
                val iv_share_sticker_arrow = share_content.findViewById<ImageView>(R.id.iv_share_sticker_arrow)
                // Font and colour are applied with the same indices as the editor, so the sticker
                // matches what the user sees.
                toggleFont(et_content)
                val share_layout_content = share_content.findViewById<View>(R.id.share_layout_content)
                toggleShareColor(et_content,share_layout_content)
                et_content.text = this@CreatePollQuestionFragment.view?.findViewById<EmojiEditText>(R.id.et_content)!!.text.toString()
                Xlog.d("CreatePollQuestionFragment","shareQuestionToSnapChat()"+"iv_header.drawable:"+this@CreatePollQuestionFragment.view?.findViewById<SimpleDraweeView>(R.id.iv_header)!!.drawable)
                // Reuses the drawable already shown in the editor's header instead of loading the
                // image again.
                iv_header.setImageDrawable(this@CreatePollQuestionFragment.view?.findViewById<SimpleDraweeView>(R.id.iv_header)!!.drawable)
                question.pollOptions.forEach {
                    var text = it.title
                    addShareEditOption(text,options_layout)
                }

                showLoading()
                // Capture has to wait until the card has been laid out; the listener removes
                // itself at once so that later layout passes do not create the question again.
                share_content.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        share_content.viewTreeObserver.removeGlobalOnLayoutListener(this)
                        val single =createViewModel.createQuestion(
                            CreatePostQuestionRequest(
                                title = view?.findViewById<EmojiEditText>(R.id.et_content)!!.text.toString(),
                                font = typefaceList[typefaceIndex % typefaceList.size],
                                color = colorList[colorIndex % colorList.size],
                                questionImage = null,
                                imageWidth = 0,
                                imageHeight = 0,
                                backgroundImageUrl = getCurrentQuestion()?.getUploadedImageBackgroundUrl(),
                                iconImageUrl = createViewModel.selectedBitmoji?:chatViewModel.me?.avatarUrl,
                                questionType = 1,
                                options = question.pollOptions
                            ).apply {
                                snapShareStyleId = RemoteConfig.snapShareStyle
                                backgroundVideoUrl = getCurrentQuestion()?.uploadedVideoBackgroundUrl
                                recommendedQuestionId = this@CreatePollQuestionFragment.getCurrentQuestion()?.id
                            })
                        // Observed with the fragment as owner; success needs both a success flag
                        // and non-null data, and any other result shows the returned message.
                        single.observe(this@CreatePollQuestionFragment, Observer {
                            if (it.isSuccess && it.data != null){
                                val bundle = Bundle()
                                bundle.putString("questionId", this@CreatePollQuestionFragment.getCurrentQuestion()?.id)
                                bundle.putString("questionType", "poll")
                                Tracker.logEvent("qa_shareQuestionToSnapchat", bundle)

                                val index = colorIndex % colorList.size
                                // Light backgrounds listed in `blackColorIndexList` get the dark
                                // arrow and all others the white arrow, matching the black or
                                // white text rule.
                                if (blackColorIndexList.contains(index)) {
                                    iv_share_sticker_arrow.setImageResource(R.drawable.ic_arrow_up)
                                }else{
                                    iv_share_sticker_arrow.setImageResource(R.drawable.ic_arrow_up_white)
                                }

                                val bitmap = ImageUtils.getViewBitmap(share_content)
                                val link = it.data?.webUrl
                                // The timestamp gives each capture a distinct file name, so
                                // earlier shares are not overwritten.
                                val fileName = "share_my_question" + System.currentTimeMillis() + ".png"
                                val shareContext = this@CreatePollQuestionFragment.context
                                if (bitmap != null && shareContext != null) {
                                    // Video backgrounds and image backgrounds take separate
                                    // Snapchat share paths; both pass the sticker bitmap, the
                                    // background resource and the server's web link.
                                    if(getCurrentQuestion()?.isVideoBackground == true){
                                        SnapChatShare.shareVideoAndSticker(bitmap, fileName, getBackgroundRes(), link, shareContext)
                                    }else{
                                        SnapChatShare.sharePhotoAndSticker(bitmap, fileName, getBackgroundRes(), link, shareContext)
                                    }
                                    checkCompleteUserJourney()
                                }
                            }else{
                                showToast(it.message)
                            }
                            // Whatever the outcome, loading is hidden and the temporary card is
                            // detached, so repeated shares do not pile up hidden views.
                            hideLoading()
                            parent.removeView(share_content)
                        })
                    }

                })

            }
            ?:
            kotlin.run {
                // Runs when the Snapchat check returns false; the outer elvis covers a null
                // context. Either way the loading indicator is cleared.
                hideLoading()
            }
        } ?: hideLoading()
    }

    override fun toggleColor(et_content: TextView, radius: Int) {
        // The colour list holds hex strings without the '#', which is prefixed here before
        // parsing; the editor card uses the radius supplied by the caller.
        var index = colorIndex % colorList.size
        var color = Color.parseColor("#" + colorList[index])
        var r =  AppUtil.dp2px(context!!,radius).toFloat()
        var g = GradientDrawable()
        g.cornerRadius = r
        g.setColor(color)
        view?.findViewById<LinearLayout>(R.id.layout_content)!!.setBackgroundDrawable(g)
        if (blackColorIndexList.contains(index)) {
            et_content.setTextColor(Color.BLACK)
        }else{
            et_content.setTextColor(Color.WHITE)
        }
    }
    /**
     * Same colour and text rule as `toggleColor`, but it paints the share card with a fixed 16 dp
     * radius instead of the editor's content layout.
     */
    fun toggleShareColor(et_content: TextView,share_layout_content:View) {
        var index = colorIndex % colorList.size
        var color = Color.parseColor("#" + colorList[index])
        var r =  AppUtil.dp2px(context!!,16).toFloat()
        var g = GradientDrawable()
        g.cornerRadius = r
        g.setColor(color)
        share_layout_content.setBackgroundDrawable(g)
        if (blackColorIndexList.contains(index)) {
            et_content.setTextColor(Color.BLACK)
        }else{
            et_content.setTextColor(Color.WHITE)
        }
    }
}
