/*
 * Shows a paged list of posted questions behind one fixed header row at adapter position 0, with
 * an optional network-state row at the very end. An AsyncPagedListDiffer computes list changes off
 * the main thread, and its update callback shifts every list index by one, so list item i sits at
 * adapter position i + 1 and binding reads getItem(position - 1). The header is built only from
 * mutable adapter fields (badges, feature question, profile, special questions, view count) that
 * the owner sets, so new values show only once position 0 is rebound. Body rows pick a layout from
 * the question type, draw poll bars with addOptions, and host a fresh answers adapter for text and
 * game questions. The two share methods lay out a hidden result card inside the row, turn it into
 * a bitmap after its first layout pass and hand it to SnapChatShare; setNetworkState adds, removes
 * or refreshes the footer row.
 */
package com.garlabex.question

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji.widget.EmojiEditText
import androidx.emoji.widget.EmojiTextView
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.garlabex.chat.R
import com.garlabex.chat.ui.ChatViewModel
import com.garlabex.chat.util.SnapChatShare
import com.garlabex.common.MyGson
import com.garlabex.common.UserSP
import com.garlabex.common.db.chat.PostQuestion
import com.garlabex.common.db.chat.RecommendedQuestion
import com.garlabex.common.db.chat.UserProfile
import com.garlabex.common.getDp
import com.garlabex.common.setAvatarUrl
import com.garlabex.common.setVisibility
import com.garlabex.common.tagEvent
import com.garlabex.common.tagParam1
import com.garlabex.common.ui.DisplayCutoutRelativeLayout
import com.garlabex.common.ui.DrawableCenterButton
import com.garlabex.common.ui.ItemViewClickListener
import com.garlabex.common.ui.OnListItemClickListener
import com.garlabex.common.ui.ViewHolder
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.ImageUtils
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState
import com.garlabex.question.paging.NetworkStateItemViewHolder

/**
 * showTile is read on every header bind to show or hide the title bar; retryCallback is handed to
 * each network-state row built in onCreateViewHolder.
 */
class PostQuestionListAdapter(
    var showTile: Boolean,
    private val retryCallback: () -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    companion object {
        /**
         * Set on the header's quizzes layout with tagEvent just before viewEventCallback becomes
         * its click listener, so the shared callback can tell this view apart from the premium
         * button.
         */
        const val VIEW_EVENT_QUIZ = "viewEvent_quiz"
        /**
         * Items match by id. Contents count as unchanged while the stored row (id_) and updatedAt
         * are equal; saving a question again stores it with its answers as a new row, which is
         * rebound.
         */
        val POST_COMPARATOR = object : DiffUtil.ItemCallback<PostQuestion>() {
            override fun areItemsTheSame(oldItem: PostQuestion, newItem: PostQuestion): Boolean =
                oldItem.id == newItem.id

            // Only id_ and updatedAt are compared, so a change to title, votes or answers alone,
            // with both of those fields equal, does not rebind the row.
            override fun areContentsTheSame(oldItem: PostQuestion, newItem: PostQuestion): Boolean =
                oldItem.id_ == newItem.id_ && oldItem.updatedAt == newItem.updatedAt
        }
    }

    /**
     * Shown as the quizzes badge text; zero or a negative value hides the badge. It is read only
     * while binding position 0, so a new value appears after the header is rebound.
     */
    var quizBadge: Int = 0
    /**
     * Only decides whether the special-question badge is visible; this adapter never sets that
     * badge's text.
     */
    var specialQuestionBadge: Int = 0

    /**
     * Only isQAEnter is read, to hide the create-question tip; a null model counts the same as
     * isQAEnter being false.
     */
    var chatViewModel: ChatViewModel? = null
    /**
     * Passed to every nested answers adapter, and also called with the whole question when the
     * header of a text or game question row is tapped.
     */
    var onAnswerClickListener: OnListItemClickListener? = null
    /**
     * Forwarded only to the nested answers adapters; this adapter never calls it itself.
     */
    var onAnswerLongClickListener: PostQuestionAnswersAdapter.OnListItemLongClickListener? = null
    /**
     * Shared click listener for the quizzes layout and the premium button; each view carries its
     * own event tag so one callback can serve both.
     */
    var viewEventCallback: ItemViewClickListener? = null
    /**
     * Wired to the avatar only inside the myProfile block, so a header bound while myProfile is
     * null gets no avatar click handler from that bind.
     */
    var headerClickCallback: (() -> Unit)? = null
    var gemClickListener: View.OnClickListener? = null
    /**
     * Called by the add button, the feature-question card and the special-question banner; the
     * clicked view's tag carries the RecommendedQuestion, or no new tag for the add button when
     * there is no feature question.
     */
    var createQuestionListener: View.OnClickListener? = null
    var snapClickListener: View.OnClickListener? = null
    /**
     * At most one countdown drives the special-question label: each header bind cancels the
     * current timer before it may start a new one.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * When null, the header's gem count, avatar and premium button keep whatever an earlier bind
     * put in them.
     */
    var myProfile: UserProfile? = null
    /**
     * When non-null, each header bind throws away and rebuilds the feature card from scratch; when
     * null, the card area is left as the last bind made it.
     */
    var featureQuestion: RecommendedQuestion? = null
    /**
     * Any positive value shows the red dot on the header; zero or less hides it.
     */
    var viewsCount = 0
    /**
     * Read only through hasExtraRow and by the footer bind; change it through setNetworkState so
     * the footer row is inserted, removed or refreshed.
     */
    private var networkState: NetworkState? = null

    /**
     * Forwards already-shifted positions to this adapter's notifyItem calls; the differ's callback
     * below does the header offset before calling it.
     */
    val adapterCallback = AdapterListUpdateCallback(this)
    /**
     * Diff config built from POST_COMPARATOR; with no executor given the builder supplies its
     * default background executor for computing diffs.
     */
    var config = AsyncDifferConfig.Builder(POST_COMPARATOR).build()
    /**
     * Wraps the differ's updates so list indexes become adapter positions by adding one for the
     * header. For example, three items inserted at list index 0 become an insert at adapter
     * positions 1 to 3.
     */
    var mDiffer = AsyncPagedListDiffer<PostQuestion>(object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {
            adapterCallback.onInserted(position + 1, count)
            // An insert at the top can turn an empty list into a non-empty one, so the header's
            // empty-status tip must be rebound. onChanged(0, count) covers adapter positions 0 to
            // count - 1: the header plus, when count is above one, some of the rows just inserted.
            if (position == 0) {
                adapterCallback.onChanged(position, count, null)
            }
        }

        override fun onRemoved(position: Int, count: Int) {
            adapterCallback.onRemoved(position + 1, count)
            // A removal from the top may empty the list, so the header's empty-status tip is rebound.
            if (position == 0) {
                adapterCallback.onChanged(0, 1, null)
            }
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            // Both ends of a move get the same one-place shift, so the move stays among body rows
            // and never touches the header.
            adapterCallback.onMoved(fromPosition + 1, toPosition + 1)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            // Payloads pass through unchanged; only the start index is shifted.
            adapterCallback.onChanged(position + 1, count, payload)
        }
    }, config)
    /**
     * Only the first entry is used, by the header banner and countdown; an empty list hides the
     * banner.
     */
    var specialQuestionList = mutableListOf<RecommendedQuestion>()

    /**
     * viewType is a layout resource id from getItemViewType, so it can be inflated directly
     * without a mapping table.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The network-state row is built by its own holder factory, which receives retryCallback;
        // every other type uses the plain ViewHolder around the inflated view.
        if (viewType == R.layout.network_state_item) {
            return NetworkStateItemViewHolder.create(parent, retryCallback)
        }
        return ViewHolder(view)
    }

    /**
     * The diff runs asynchronously; changes arrive later through mDiffer's callback, already
     * shifted past the header.
     */
    fun submitList(pagedList: PagedList<PostQuestion>) {
        mDiffer.submitList(pagedList)
    }

    /**
     * Takes a list index, not an adapter position, so callers pass position - 1.
     * AsyncPagedListDiffer also triggers loading around that index and returns null for
     * placeholders that are not loaded yet.
     */
    private fun getItem(position: Int): PostQuestion? {
        return mDiffer.getItem(position)
    }

    /**
     * Ten loaded items while a page is loading give 10 + 1 + 1 = 12: the header, ten question rows
     * and the footer. With no extra row it would be 11.
     */
    override fun getItemCount(): Int {
        return mDiffer.itemCount + (if (hasExtraRow()) 1 else 0) + 1//多加一个顶部图片栏的的类型
    }

    /**
     * Checked in order: position 0 is always the header, then the last position is the footer only
     * while hasExtraRow is true, otherwise questionType of the item at position - 1 picks the
     * layout. Any other type, or a null placeholder, falls back to item_post_question. With 12
     * rows and a footer, position 11 is the footer and position 5 shows list item 4.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) R.layout.item_recommend_question else if (hasExtraRow() && position == itemCount - 1) {
            R.layout.network_state_item
        } else when (getItem(position - 1)?.questionType) {
            1 -> R.layout.item_poll_question
            2 -> R.layout.item_image_poll_question
            3 -> R.layout.item_game_question
            else -> R.layout.item_post_question
        }
    }

    /**
     * The header block runs only for position 0; the following else-if chain then recomputes the
     * view type, which for position 0 matches none of its branches. Body branches skip binding
     * when getItem returns null, leaving the recycled views as they were.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Xlog.d("PostQuestionListAdapter", "onBindViewHolder():holder = [$holder], position = [$position]")

        if (position == 0) {
            // Visibility and text of the quizzes badge are both driven by quizBadge, set on every
            // header bind.
            holder.itemView.findViewById<TextView>(R.id.tv_your_quizzes_badge).visibility =
                if (quizBadge > 0) View.VISIBLE else View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_your_quizzes_badge).text =
                quizBadge.toString()

            holder.itemView.findViewById<RelativeLayout>(R.id.layout_your_quizzes)
                .tagEvent(VIEW_EVENT_QUIZ)
            holder.itemView.findViewById<RelativeLayout>(R.id.layout_your_quizzes)
                .setOnClickListener(viewEventCallback)

            holder.itemView.findViewById<TextView>(R.id.tv_special_question_badge).visibility =
                if (specialQuestionBadge > 0) View.VISIBLE else View.GONE

            // showTile is read each time, so changing it takes effect only after the header is
            // rebound.
            holder.itemView.findViewById<DisplayCutoutRelativeLayout>(R.id.layout_title_bar)
                .setVisibility(showTile)
            holder.itemView.findViewById<ImageView>(R.id.iv_snap_lmk)
                .setOnClickListener(snapClickListener)
            // Read from shared preferences on each header bind; once true the create-question tip
            // stays hidden whatever the view model says.
            val plusBtnClicked =
                UserSP.getBoolean(holder.itemView.context, "plus_btn_clicked")
            // One listener object serves the add button and whichever feature card is built: it
            // forwards the click first, then hides the tip if it is showing. Nothing here stores
            // that the button was clicked.
            val listener = View.OnClickListener {
                createQuestionListener?.onClick(it)
                if (holder.itemView.findViewById<ImageView>(R.id.iv_tip_create_question).visibility == View.VISIBLE) {
                    holder.itemView.findViewById<ImageView>(R.id.iv_tip_create_question).visibility =
                        View.GONE
                }
            }

            // Inside this block this is the RecommendedQuestion, so questionType, subType, title
            // and pollOptions refer to the feature question.
            featureQuestion?.apply {
                Xlog.d("onBindViewHolder() featureQuestion:${MyGson.gson.toJson(featureQuestion)}")
                // Clearing the container first keeps repeated header binds from stacking one card
                // on top of another.
                holder.itemView.findViewById<RelativeLayout>(R.id.layout_feature_question)
                    .removeAllViews()
                // The layout starts at the plain question content; a questionType not listed
                // below, or type 3 with a subType outside the listed values, keeps that default.
                var layoutResId = R.layout.layout_recommend_question_content
                when {
                    this.questionType == 0 -> {
                        layoutResId = R.layout.layout_recommend_question_content
                    }
                    this.questionType == 1 -> {
                        layoutResId = R.layout.layout_recommend_poll_content
                    }
                    this.questionType == 2 -> {
                        layoutResId = R.layout.layout_recommend_image_poll_content
                    }
                    this.questionType == 3 && this.subType == 103 -> {
                        layoutResId = R.layout.item_question_game_this1
                    }
                    this.questionType == 3 && this.subType == 104 -> {
                        layoutResId = R.layout.item_question_game_this2
                    }
                    this.questionType == 3 && this.subType == 105 -> {
                        layoutResId = R.layout.item_question_game_this3
                    }
                    this.questionType == 3 && this.subType == 102 -> {
                        layoutResId = R.layout.item_question_game_fill
                    }
                    this.questionType == 3 && this.subType == 100 -> {
                        layoutResId = R.layout.item_question_game_truth
                    }
                    this.questionType == 3 && this.subType == 101 -> {
                        layoutResId = R.layout.item_question_game_nerver
                    }
                    this.questionType == 3 && this.subType == 106 -> {
                        layoutResId = R.layout.item_question_game_multiple
                    }
                    this.questionType == 3 && this.subType == 107 -> {
                        layoutResId = R.layout.item_question_game_rate
                    }
                    this.questionType == 3 && this.subType == 108 -> {
                        layoutResId = R.layout.item_question_game_swipe
                    }
                    this.questionType == 3 && this.subType == 109 -> {
                        layoutResId = R.layout.item_question_game_guess
                    }
                    this.questionType == 3 && this.subType == 110 -> {
                        layoutResId = R.layout.item_question_game_true
                    }
                    this.questionType == 3 && this.subType == 113 -> {
                        layoutResId = R.layout.item_question_game_draw
                    }
                    this.questionType == 3 && this.subType == 111 -> {
                        layoutResId = R.layout.item_question_game_gfbf
                    }
                    this.questionType == 3 && this.subType == 112 -> {
                        layoutResId = R.layout.item_question_game_wrong
                    }
                }
                // Inflated against the container only to get fitting layout params; it is added
                // later, after its size and background have been set.
                val questionLayout =
                    LayoutInflater.from(holder.itemView.context).inflate(
                        layoutResId,
                        holder.itemView.findViewById(R.id.layout_feature_question), false
                    )
                // Text fields are disabled so the card is a read-only preview that cannot take
                // focus or edits. The safe-call skips layouts that lack these views.
                questionLayout.findViewById<EmojiEditText>(R.id.et_content)?.apply {
                    isEnabled = false
                    isClickable = false
                    isLongClickable = false
                }
                questionLayout.findViewById<EmojiEditText>(R.id.et_content2)?.apply {
                    isEnabled = false
                    isClickable = false
                    isLongClickable = false
                }
                questionLayout.findViewById<TextView>(R.id.tap_to_edit)?.apply {
                    visibility = View.GONE
                }

                questionLayout.findViewById<LinearLayout>(R.id.layout_question_items)?.apply {
                    visibility = View.GONE
                }
                // Any type 3 card with a positive subType gets a 4dp bottom margin on bg_et. A
                // layout without bg_et makes findViewById return null, and params of another class
                // fail the cast; either exception is caught and printed and the card still binds.
                if (questionType == 3 && subType > 0) {

                    try {
                        val params =
                            questionLayout.findViewById<ConstraintLayout>(R.id.bg_et).layoutParams as ConstraintLayout.LayoutParams
                        params.setMargins(
                            params.leftMargin,
                            params.topMargin,
                            params.rightMargin,
                            getDp(4).toInt()
                        )
                        questionLayout.findViewById<ConstraintLayout>(R.id.bg_et)
                            .layoutParams = params;
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Only the plain question card is resized. With the themed background the field is
                // screen width minus 38dp per side, at a 141:233 height ratio: if getDp(38) is
                // 100px on a 1080px screen, width is 880 and height 880 * 141 / 233 = 532.
                if (questionType == 0) {
                    if (isThanksGivingTheme) {
                        val width =
                            (holder.itemView.context.resources.displayMetrics.widthPixels - getDp(
                                38
                            ) * 2).toFloat()

                        questionLayout.findViewById<EmojiEditText>(R.id.et_content).layoutParams.height =
                            (width * 141 / 233).toInt()

                        questionLayout.findViewById<EmojiEditText>(R.id.et_content).layoutParams.width =
                            width.toInt()

                        questionLayout.findViewById<EmojiEditText>(R.id.et_content).background =
                            holder.itemView.resources.getDrawable(R.drawable.shape_thanks_giving)

                        // The sticker height follows the screen width less 24dp per side at a
                        // 191:269 ratio; the let skips this when the sticker has no layout params
                        // yet.
                        questionLayout.findViewById<ImageView>(R.id.thanksgiving_sticker).layoutParams?.let {
                            it.height =
                                (((holder.itemView.context.resources.displayMetrics.widthPixels - getDp(
                                    24
                                ) * 2) * 191) / 269).toInt()
                        }

                        questionLayout.findViewById<ImageView>(R.id.thanksgiving_sticker).visibility =
                            View.VISIBLE

                    } else {
                        // Without the theme the field spans the screen minus 16dp per side, wraps
                        // its height and the sticker is hidden, so a reused theme look never
                        // carries over.
                        val width =
                            (holder.itemView.context.resources.displayMetrics.widthPixels - getDp(
                                16
                            ) * 2).toFloat()

                        questionLayout.findViewById<EmojiEditText>(R.id.et_content).layoutParams.height =
                            ViewGroup.LayoutParams.WRAP_CONTENT

                        questionLayout.findViewById<EmojiEditText>(R.id.et_content).layoutParams.width =
                            width.toInt()

                        questionLayout.findViewById<EmojiEditText>(R.id.et_content).background =
                            holder.itemView.resources.getDrawable(R.drawable.shape_white)

                        questionLayout.findViewById<ImageView>(R.id.thanksgiving_sticker).visibility =
                            View.GONE
                    }
                }
                // Added only now, after sizing and background are set, so the lookups below
                // through holder.itemView find the fields of this new card.
                holder.itemView.findViewById<RelativeLayout>(R.id.layout_feature_question)
                    .addView(questionLayout)

                // Each type tags its own card with the question and attaches the shared listener,
                // so createQuestionListener can read the question back from the clicked view's
                // tag.
                if (questionType == 1) {
                    val optionsLayout =
                        holder.itemView.findViewById<LinearLayout>(R.id.options_layout)

                    // Draws at most the first two options, sorted by position; more options are
                    // not shown on the header card.
                    addRecommendPollOptions(optionsLayout, this)
                    holder.itemView.findViewById<EmojiEditText>(R.id.et_content).setText(title)
                    holder.itemView.findViewById<LinearLayout>(R.id.card_recommend_poll_content)
                        .tag = this
                    holder.itemView.findViewById<LinearLayout>(R.id.card_recommend_poll_content)
                        .setOnClickListener(listener)
                } else if (featureQuestion?.questionType == 2) {
                    // Both photos are set only when there are at least two options; with fewer the
                    // freshly inflated photos stay empty.
                    if (this.pollOptions.size >= 2) {
                        holder.itemView.findViewById<SimpleDraweeView>(R.id.left_photo)
                            .setImageURI(this.pollOptions[0].imageUrl)
                        holder.itemView.findViewById<SimpleDraweeView>(R.id.right_photo)
                            .setImageURI(this.pollOptions[1].imageUrl)
                    }
                    holder.itemView.findViewById<EmojiEditText>(R.id.et_content).setText(title)
                    holder.itemView.findViewById<LinearLayout>(R.id.card_recommend_image_poll_content)
                        .tag = this
                    holder.itemView.findViewById<LinearLayout>(R.id.card_recommend_image_poll_content)
                        .setOnClickListener(listener)
                } else if (this.questionType == 0) {
                    holder.itemView.findViewById<EmojiEditText>(R.id.et_content).setText(title)
                    holder.itemView.findViewById<RelativeLayout>(R.id.layout_recommend_question_content)
                        .tag = this
                    holder.itemView.findViewById<RelativeLayout>(R.id.layout_recommend_question_content)
                        .setOnClickListener(listener)
                } else if (this.questionType == 3) {
                    if (this.subType == 102) {
                        val strs = this.title.split("{0}")
                        when (strs.size) {
                            1 -> {
                                holder.itemView.findViewById<EmojiEditText>(R.id.et_content)
                                    .setText(strs[0])
                                holder.itemView.findViewById<EmojiEditText>(R.id.et_content2)
                                    .setText("")
                            }
                            2 -> {
                                holder.itemView.findViewById<EmojiEditText>(R.id.et_content)
                                    .setText(strs[0])
                                holder.itemView.findViewById<EmojiEditText>(R.id.et_content2)
                                    .setText(strs[1])
                            }
                            else -> {
                                holder.itemView.findViewById<EmojiEditText>(R.id.et_content)
                                    .setText("")
                                holder.itemView.findViewById<EmojiEditText>(R.id.et_content2)
                                    .setText("")
                            }
                        }
                    } else {
                        holder.itemView.findViewById<RelativeLayout>(R.id.layout_feature_question)
                            .findViewById<EmojiEditText>(R.id.et_content).setText(title)
                    }
                    // For type 3 the whole card container, not an inner card, carries the tag and
                    // the click listener.
                    holder.itemView.findViewById<RelativeLayout>(R.id.layout_feature_question).tag =
                        this
                    holder.itemView.findViewById<RelativeLayout>(R.id.layout_feature_question)
                        .setOnClickListener(listener)
                }
                // Only written while featureQuestion is non-null; otherwise the add button keeps
                // whatever tag an earlier bind gave it.
                holder.itemView.findViewById<ImageButton>(R.id.btn_add).tag = this
            }
            // Attached on every header bind whether or not a feature question exists, so the add
            // button always forwards to createQuestionListener.
            holder.itemView.findViewById<ImageButton>(R.id.btn_add).setOnClickListener(listener)

            // The tip shows only when the plus button was never clicked and the view model does
            // not report isQAEnter as true.
            if (!plusBtnClicked) {
                if (chatViewModel?.isQAEnter == true) {
                    holder.itemView.findViewById<ImageView>(R.id.iv_tip_create_question).visibility =
                        View.GONE
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.iv_tip_create_question).visibility =
                        View.VISIBLE
                }
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_tip_create_question).visibility =
                    View.GONE
            }
            val itemCount = itemCount

            Xlog.d("tv_empty_status_tip onBindViewHolder():holder = [$holder], position = [$position], itemCount = [$itemCount]")
            // Uses the differ's count, so the header and footer never count; the tip shows
            // whenever no question is loaded. This is why the differ callback rebinds position 0
            // on inserts and removals at the top.
            if (mDiffer.itemCount == 0) {
                holder.itemView.findViewById<TextView>(R.id.tv_empty_status_tip).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_empty_status_tip).visibility =
                    View.GONE
            }
            myProfile?.apply {
                // When wallet or gems is null the text is set to null, which leaves the TextView
                // empty.
                holder.itemView.findViewById<TextView>(R.id.tv_gem_count).text =
                    this.wallet?.gems?.toString()
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_header)
                    .setAvatarUrl(this.avatarUrl)
                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_header)
                    .setOnClickListener {
                        headerClickCallback?.invoke()
                    }
                holder.itemView.findViewById<TextView>(R.id.tv_preminum)
                    .setTag(R.id.tag_event, "goPremium")
                holder.itemView.findViewById<TextView>(R.id.tv_preminum)
                    .setOnClickListener(viewEventCallback)
                // isPremium on the profile hides the premium button for premium users and shows it
                // otherwise.
                holder.itemView.findViewById<TextView>(R.id.tv_preminum).visibility =
                    if (isPremium) View.GONE else View.VISIBLE
            }

            if (viewsCount > 0) {
                holder.itemView.findViewById<View>(R.id.my_red_point).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.my_red_point).visibility = View.GONE
            }
            // The tracking event is logged before forwarding, so it is sent even when
            // gemClickListener is null.
            holder.itemView.findViewById<LinearLayout>(R.id.layout_gem)
                .setOnClickListener {
                    Tracker.appsFlyerLogEvent("gem_btn_clicked")
                    gemClickListener?.onClick(it)
                }
            // Cancelling first means a timer from an earlier header bind stops writing to its
            // holder before a new one may start.
            countDownTimer?.cancel()
            if (specialQuestionList.isNotEmpty()) {
                // Milliseconds left before the first special question expires. An expiry 90000 ms
                // from now gives a 90-second timer that updates the label every 1000 ms.
                val coolDownTime = specialQuestionList[0].expiredAt - System.currentTimeMillis()
                if (coolDownTime > 0) {
                    Xlog.d("countDownTimer():coolDownTime = [$coolDownTime], position = [$position]")
                    holder.itemView.findViewById<RelativeLayout>(R.id.layout_special_question).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<EmojiTextView>(R.id.tv_special_question_expires).text =
                        "Expires " + StringUtils.getCountTimeString(coolDownTime) + " ⏳\uD83E\uDD84"
                    // On click the banner view is tagged with the first special question and
                    // marked with tagParam1, then sent through the same createQuestionListener as
                    // the add button and feature card.
                    holder.itemView.findViewById<RelativeLayout>(R.id.layout_special_question)
                        .setOnClickListener { view ->
                            Tracker.logEvent("daily_banner_clicked")
                            view.tag = specialQuestionList[0]
                            view.tagParam1("SpecialQuestion")
                            createQuestionListener?.onClick(view)
                        }

                    // The timer captures this holder, so its ticks update the label and onFinish
                    // hides the banner of the holder bound here.
                    countDownTimer = object : CountDownTimer(coolDownTime, 1000) {
                        override fun onFinish() {
                            Xlog.d("countDownTimer onFinish():")
                            holder.itemView.findViewById<RelativeLayout>(R.id.layout_special_question).visibility =
                                View.GONE

                        }

                        override fun onTick(millisUntilFinished: Long) {
                            holder.itemView.findViewById<EmojiTextView>(R.id.tv_special_question_expires).text =
                                "Expires " + StringUtils.getCountTimeString(millisUntilFinished) + " ⏳\uD83E\uDD84"
                        }
                    }.start()
                } else {
                    // An expiry at or before the current time hides the banner without starting a
                    // timer.
                    holder.itemView.findViewById<RelativeLayout>(R.id.layout_special_question).visibility =
                        View.GONE
                }
            } else {
                holder.itemView.findViewById<RelativeLayout>(R.id.layout_special_question).visibility =
                    View.GONE
            }
        }//顶部图片，目前只有一条
        // Each body branch recomputes the view type and reads list index position - 1, matching
        // the one-place shift the differ callback applies.
        if (getItemViewType(position) == R.layout.item_poll_question) {
            val question = getItem(position - 1)
            question?.let {
                holder.itemView.findViewById<EmojiTextView>(R.id.tv_question_content).text =
                    question.title

                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_question_avatar)
                    .setAvatarUrl(question.iconImageUrl)
                // A zero count makes the red point INVISIBLE rather than GONE, so it keeps its
                // space and the row layout does not shift.
                val badgeCount = question.badgeCount
                if (badgeCount > 0) {
                    holder.itemView.findViewById<TextView>(R.id.tv_poll_red_point).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_poll_red_point).text =
                        badgeCount.toString()
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_poll_red_point).visibility =
                        View.INVISIBLE
                }
                val updateTimeStr =
                    StringUtils.convertUpdateTime(holder.context, question.updatedAt, true)
                // Combined on screen as "12 votes · <time>", the time text coming from
                // convertUpdateTime with the question's updatedAt.
                val votesStr = "${question.voteCount} votes"
                holder.itemView.findViewById<TextView>(R.id.tv_poll_info_votes).text = votesStr
                holder.itemView.findViewById<TextView>(R.id.tv_poll_info_times).text =
                    " · $updateTimeStr"

                // addOptions clears the container first, so a recycled row does not keep the
                // options of the question it showed before.
                holder.itemView.findViewById<LinearLayout>(R.id.poll_options).apply {
                    addOptions(this, question)
                }
                holder.itemView.findViewById<DrawableCenterButton>(R.id.btn_share_question)
                    .apply {
                        setOnClickListener {
                            // The item view is cast to ViewGroup because the share card is added
                            // to it as a hidden child while it renders.
                            sharePollToSnapChat(question, holder.itemView as ViewGroup)
                        }
                    }
            }
        } else if (getItemViewType(position) == R.layout.item_image_poll_question) {
            val question = getItem(position - 1)
            question?.let {
                holder.itemView.findViewById<EmojiTextView>(R.id.tv_question_content).text =
                    question.title

                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_question_avatar)
                    .setAvatarUrl(question.iconImageUrl)
                val badgeCount = question.badgeCount
                if (badgeCount > 0) {
                    holder.itemView.findViewById<TextView>(R.id.tv_poll_red_point).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_poll_red_point).text =
                        badgeCount.toString()
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tv_poll_red_point).visibility =
                        View.INVISIBLE
                }
                val updateTimeStr =
                    StringUtils.convertUpdateTime(holder.context, question.updatedAt, true)
                val votesStr = "${question.voteCount} votes"
                holder.itemView.findViewById<TextView>(R.id.tv_poll_info_votes).text = votesStr
                holder.itemView.findViewById<TextView>(R.id.tv_poll_info_times).text =
                    " · $updateTimeStr"
                holder.itemView.findViewById<DrawableCenterButton>(R.id.btn_share_question)
                    .apply {
                        setOnClickListener {
                            shareImagePollToSnapChat(question, holder.itemView as ViewGroup)
                        }
                    }
                // Each photo's bar height is 72dp scaled by its percentage: at density 2.625, 72dp
                // is 189px, so 40% gives 189 * 40 / 100 = 75px.
                if (question.options.size >= 2) {
                    holder.itemView.findViewById<SimpleDraweeView>(R.id.left_photo)
                        .setImageURI(question.options[0].imageUrl)
                    holder.itemView.findViewById<TextView>(R.id.tv_left_percent).text =
                        "${question.options[0].selectedPercentage}%"
                    holder.itemView.findViewById<ImageView>(R.id.view_left_percent).layoutParams.height =
                        ((AppUtil.dp2px(holder.itemView.context, 72)
                            .toFloat() * question.options[0].selectedPercentage) / 100).toInt()
                    holder.itemView.findViewById<SimpleDraweeView>(R.id.right_photo)
                        .setImageURI(question.options[1].imageUrl)
                    holder.itemView.findViewById<TextView>(R.id.tv_right_percent).text =
                        "${question.options[1].selectedPercentage}%"
                    holder.itemView.findViewById<ImageView>(R.id.view_right_percent).layoutParams.height =
                        ((AppUtil.dp2px(holder.itemView.context, 72)
                            .toFloat() * question.options[1].selectedPercentage) / 100).toInt()
                }
            }
        } else if (getItemViewType(position) == R.layout.item_post_question) {
            // Text questions get a new answers adapter and layout manager on every bind, seeded
            // from the question's answers list.
            val question = getItem(position - 1)
            question?.apply {
                val answersAdapter = PostQuestionAnswersAdapter().apply {
                    onItemClickListener = onAnswerClickListener
                    onItemClickLongListener = onAnswerLongClickListener
                    this.question = question
                    postAnswerList.addAll(answers)
                }
                holder.itemView.findViewById<RecyclerView>(R.id.list_answers)
                    .adapter = answersAdapter
                holder.itemView.findViewById<RecyclerView>(R.id.list_answers).layoutManager =
                    LinearLayoutManager(holder.itemView.context)

                holder.itemView.findViewById<EmojiTextView>(R.id.tv_question_content).text =
                    question.title

                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_question_avatar)
                    .setAvatarUrl(question.iconImageUrl)
                // Tapping the question header passes the whole question, not an answer, to
                // onAnswerClickListener.
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_question_header)
                    .setOnClickListener {
                        onAnswerClickListener?.onListItemClick(question)
                    }
            }
        } else if (getItemViewType(position) == R.layout.item_game_question) {
            // The question@ label lets the inner apply, where this is the answers adapter, refer
            // to the question as this@question.
            getItem(position - 1)?.apply question@{
                val answersAdapter = PostQuestionAnswersAdapter().apply {
                    onItemClickListener = onAnswerClickListener
                    onItemClickLongListener = onAnswerLongClickListener
                    question = this@question
                    postAnswerList.addAll(answers)
                }
                holder.itemView.findViewById<RecyclerView>(R.id.list_answers)
                    .adapter = answersAdapter
                holder.itemView.findViewById<RecyclerView>(R.id.list_answers).layoutManager =
                    LinearLayoutManager(holder.itemView.context)
                holder.itemView.findViewById<EmojiTextView>(R.id.tv_question_content).apply {
                    // The {0} marker is shown as a blank line to fill in; a null title leaves the
                    // text null.
                    text = this@question.title?.replace(
                        "{0}",
                        "_______"
                    )
                }

                Xlog.d("postQuestion.subTyp():${this.subType}")
                // Picks the row icon from subType; any value outside the listed ones falls back to
                // the thisorthat1 drawable.
                val resId = when (this.subType) {
                    100 -> {
                        R.drawable.inbox_truth
                    }
                    101 -> {
                        R.drawable.inbox_never
                    }
                    102 -> {
                        R.drawable.inbox_fill
                    }
                    103 -> {
                        R.drawable.inbox_thisorthat1
                    }
                    104 -> {
                        R.drawable.inbox_thisorthat2
                    }
                    105 -> {
                        R.drawable.inbox_thisorthat3
                    }
                    106 -> {
                        R.drawable.inbox_multiple
                    }
                    107 -> {
                        R.drawable.inbox_rate
                    }
                    108 -> {
                        R.drawable.inbox_swipe
                    }
                    109 -> {
                        R.drawable.inbox_guess
                    }
                    110 -> {
                        R.drawable.inbox_true
                    }
                    111 -> {
                        R.drawable.inbox_gf_bf
                    }
                    112 -> {
                        R.drawable.inbox_wrong
                    }
                    113 -> {
                        R.drawable.inbox_draw
                    }
                    else -> {
                        R.drawable.inbox_thisorthat1
                    }
                }

                holder.itemView.findViewById<SimpleDraweeView>(R.id.iv_question_avatar)
                    .let {
                        it.setActualImageResource(resId)
                    }

                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_question_header)
                    .setOnClickListener {
                        onAnswerClickListener?.onListItemClick(this)
                    }
            }
        } else if (getItemViewType(position) == R.layout.network_state_item) {
            (holder as NetworkStateItemViewHolder).bindTo(networkState)
        }
    }

    /**
     * Draws at most two options of a recommended poll, after sorting pollOptions in place by
     * position, which changes the order of the question object's own list. The first option rounds
     * its top corners and the second its bottom corners; GradientDrawable reads the array as x/y
     * radius pairs for top-left, top-right, bottom-right and bottom-left.
     */
    fun addRecommendPollOptions(pollOptionLayout: ViewGroup, poll: RecommendedQuestion) {
        pollOptionLayout.removeAllViews()
        val context = pollOptionLayout.context
        poll.pollOptions.apply {
            if (size > 1) sortBy {
                it.position
            }
            for ((i, option) in this.withIndex()) {
                // Stops after the second option, so a poll with three or more options still shows
                // two rows.
                if (i >= 2) {
                    break
                }
                val branchRadius =
                    AppUtil.dp2px(context, 8).toFloat()

                val optionRadii: FloatArray =
                    if (i == 0) {
                        floatArrayOf(
                            branchRadius,
                            branchRadius,
                            branchRadius,
                            branchRadius,
                            0f,
                            0f,
                            0f,
                            0f
                        )
                    } else {
                        floatArrayOf(
                            0f,
                            0f,
                            0f,
                            0f,
                            branchRadius,
                            branchRadius,
                            branchRadius,
                            branchRadius
                        )
                    }

                val bgDrawable = GradientDrawable().apply {
                    setColor(Color.parseColor("#EEF3F7"))
                    cornerRadii = optionRadii
                }

                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_recommend_poll_option, pollOptionLayout, false)
                view.findViewById<View>(R.id.v_background).background = bgDrawable
                view.findViewById<TextView>(R.id.tv_option_title).text = option.title

                pollOptionLayout.addView(view)
            }
        }
    }

    /**
     * Draws one row per option of a posted poll, sorting options in place by position first. A
     * single option takes only the first branch, so only its top corners are rounded; middle rows
     * have square corners for both background and bar.
     */
    fun addOptions(pollOptionLayout: ViewGroup, postQuestion: PostQuestion) {
        pollOptionLayout.removeAllViews()
        val context = pollOptionLayout.context
        postQuestion.options.apply {
            if (size > 1) sortBy {
                it.position
            }
            for ((i, option) in this.withIndex()) {

                val branchRadius =
                    AppUtil.dp2px(context, 8).toFloat()

                var bgRadii: FloatArray = floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f
                )
                // The partial shapes round one outer corner fully: the first option's top-left,
                // the last option's bottom-left; the corner toward the bar's free end has a zero y
                // radius.
                val selectedRadii: FloatArray

                // The first and last options round their outer corners; the selection bar
                // only takes the full rounding when it (nearly) fills the option.
                if (i == 0) {
                    val partRadii = floatArrayOf(
                        branchRadius,
                        branchRadius,
                        branchRadius,
                        0f,
                        0f,
                        0f,
                        0f,
                        0f
                    )
                    val fullRadii = floatArrayOf(
                        branchRadius,
                        branchRadius,
                        branchRadius,
                        branchRadius,
                        0f,
                        0f,
                        0f,
                        0f
                    )
                    bgRadii = fullRadii
                    // At 50% the bar uses the partial shape; at 98% or more it is treated as full
                    // width and takes the full top rounding.
                    selectedRadii = if (option.selectedPercentage < 98) partRadii else fullRadii
                } else if (i != postQuestion.options.size - 1) {
                    selectedRadii = bgRadii
                } else {
                    val partRadii = floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        branchRadius,
                        0f,
                        branchRadius,
                        branchRadius
                    )
                    val fullRadii = floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        branchRadius,
                        branchRadius,
                        branchRadius,
                        branchRadius
                    )
                    bgRadii = fullRadii
                    // Same threshold for the last option: below 98% only the bottom-left corner
                    // rounds, at 98% or above both bottom corners do.
                    selectedRadii = if (option.selectedPercentage < 98) partRadii else fullRadii
                }

                val bgDrawable = GradientDrawable().apply {
                    setColor(Color.parseColor("#EEF3F7"))
                    cornerRadii = bgRadii
                }
                val selectDrawable = GradientDrawable().apply {
                    setColor(Color.parseColor("#65DCFF"))
                    cornerRadii = selectedRadii
                }

                val view =
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_poll_option, pollOptionLayout, false)
                view.findViewById<View>(R.id.v_background).background = bgDrawable
                view.findViewById<View>(R.id.v_select_percent).background = selectDrawable
                view.findViewById<TextView>(R.id.tv_option_percent).text = "${option.selectedPercentage}%"
                view.findViewById<TextView>(R.id.tv_option_title).text = option.title
                // Bar widths are measured from the screen width, not the container's width.
                val maxWidth = context.resources.displayMetrics.widthPixels

                // Bar width is the screen width less 80dp, scaled by the percentage: on a 1080px
                // screen where 80dp is 210px, 40% gives 870 * 40 / 100 = 348px.
                view.findViewById<View>(R.id.v_select_percent).layoutParams.width =
                    (((maxWidth - AppUtil.dp2px(
                        context,
                        80
                    )).toFloat() * option.selectedPercentage) / 100).toInt()
                pollOptionLayout.addView(view)
            }
        }
    }

    /**
     * Any non-null state other than LOADED adds the footer row; null and LOADED both hide it.
     */
    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState != NetworkState.LOADED
    }

    /**
     * Footer presence is compared before and after the change. With ten items, going from LOADED
     * to another state inserts position 11, the reverse removes it, and a change between two
     * non-LOADED states refreshes position 11 in place.
     */
    fun setNetworkState(newNetworkState: NetworkState?) {
        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // The footer sits after the header and every item, at differ count + 1; the count
                // is read while the item list is unchanged.
                notifyItemRemoved(mDiffer.itemCount + 1)
            } else {
                notifyItemInserted(mDiffer.itemCount + 1)
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * The event is logged before the Snapchat check, so it is recorded even when sharing cannot go
     * ahead. The return inside the let is a non-local return that leaves the whole method.
     */
    private fun sharePollToSnapChat(curQuestion: PostQuestion, itemView: ViewGroup) {
        val bundle = Bundle().apply {
            putString("questionId", curQuestion.id)
            putString("questionType", "poll")
        }
        Tracker.logEvent("qa_shareAnswerToSnapchat", bundle)
        itemView.context.let { context ->
            if (!AppUtil.checkSnapChat(context)) return
            val shareLayout = LayoutInflater.from(context)
                .inflate(R.layout.layout_share_poll_result, itemView, false)
            shareLayout.findViewById<EmojiTextView>(R.id.share_et_content).text = curQuestion.title
            // The avatar reuses the drawable already loaded in the row, scaled 2.5 times, instead
            // of loading the image again.
            shareLayout.findViewById<ImageView>(R.id.share_iv_header)
                .setImageDrawable(itemView.findViewById<SimpleDraweeView>(R.id.iv_question_avatar).drawable)
            shareLayout.findViewById<ImageView>(R.id.share_iv_header).scaleX = 2.5f
            shareLayout.findViewById<ImageView>(R.id.share_iv_header).scaleY = 2.5f


            shareLayout.findViewById<LinearLayout>(R.id.share_options_layout).apply {
                addOptions(this, curQuestion)
            }
            val attachmentUrl = curQuestion.webUrl
            // The file name carries the current time in milliseconds, so each share gets its own
            // name.
            val shareFile =
                "share_my_question${System.currentTimeMillis()}.png"
            // An INVISIBLE view is still measured and laid out, so the card gets real sizes for
            // the bitmap without being drawn over the row.
            shareLayout.visibility = View.INVISIBLE
            itemView.addView(shareLayout)
            shareLayout.findViewById<ConstraintLayout>(R.id.share_layout).viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        Xlog.d("onGlobalLayout():")

                        // Removing the listener first keeps the capture to one run, since later
                        // layout passes, including the one after removeView, would call it again.
                        shareLayout.findViewById<ConstraintLayout>(R.id.share_layout).viewTreeObserver.removeGlobalOnLayoutListener(
                            this
                        )

                        // The bitmap is taken only after layout, when the card has its final size;
                        // the card is removed from the row only when a bitmap comes back.
                        val bitmap =
                            ImageUtils.getViewBitmap(shareLayout.findViewById<ConstraintLayout>(R.id.share_layout))
                        bitmap?.apply {
                            SnapChatShare.shareBitmapToSnapSticker(
                                this,
                                shareFile,
                                attachmentUrl,
                                context
                            )
                            itemView.removeView(shareLayout)
                        }
                    }

                })
        }

    }

    /**
     * Follows the same steps as the poll share, for two-photo polls: the card is added to the row
     * before its fields are filled, and a near-zero alpha keeps it laid out and drawn while barely
     * visible.
     */
    fun shareImagePollToSnapChat(curQuestion: PostQuestion, itemView: ViewGroup) {
        val bundle = Bundle().apply {
            putString("questionId", curQuestion.id)
            putString("questionType", "compare")
        }
        Tracker.logEvent("qa_shareAnswerToSnapchat", bundle)
        itemView.context.let { context ->
            if (!AppUtil.checkSnapChat(context)) return
            val shareLayout = LayoutInflater.from(context)
                .inflate(R.layout.layout_share_image_poll_question_result, itemView, false)
            shareLayout.setAlpha(0.001f)
            itemView.addView(shareLayout)
            shareLayout.findViewById<EmojiTextView>(R.id.share_et_content).text = curQuestion.title
            shareLayout.findViewById<ImageView>(R.id.share_iv_header)
                .setImageDrawable(itemView.findViewById<SimpleDraweeView>(R.id.iv_question_avatar).drawable)
            shareLayout.findViewById<ImageView>(R.id.share_iv_header).scaleX = 2.5f
            shareLayout.findViewById<ImageView>(R.id.share_iv_header).scaleY = 2.5f
            // The photos and bars are filled only with at least two options; the bar heights use
            // the same 72dp scaling as the list row.
            if (curQuestion.options.size >= 2) {
                shareLayout.findViewById<SimpleDraweeView>(R.id.share_left_photo)
                    .setImageURI(Uri.parse(curQuestion.options[0].imageUrl))
                shareLayout.findViewById<TextView>(R.id.tv_left_percent).text =
                    "${curQuestion.options[0].selectedPercentage}%"
                shareLayout.findViewById<ImageView>(R.id.view_left_percent).layoutParams.height =
                    ((AppUtil.dp2px(context, 72)
                        .toFloat() * curQuestion.options[0].selectedPercentage) / 100).toInt()
                shareLayout.findViewById<SimpleDraweeView>(R.id.share_right_photo)
                    .setImageURI(Uri.parse(curQuestion.options[1].imageUrl))
                shareLayout.findViewById<TextView>(R.id.tv_right_percent).text =
                    "${curQuestion.options[1].selectedPercentage}%"
                shareLayout.findViewById<ImageView>(R.id.view_right_percent).layoutParams.height =
                    ((AppUtil.dp2px(context, 72)
                        .toFloat() * curQuestion.options[1].selectedPercentage) / 100).toInt()
            }
            shareLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed before capture, so one layout pass yields exactly one share attempt.
                    shareLayout.viewTreeObserver.removeGlobalOnLayoutListener(this)

                    val bitmap =
                        ImageUtils.getViewBitmap(shareLayout)
                    // The file name is built at capture time, not when the share starts.
                    val shareFile =
                        "share_my_question${System.currentTimeMillis()}.png"
                    bitmap?.apply {

                        SnapChatShare.shareBitmapToSnapSticker(
                            this,
                            shareFile,
                            curQuestion.webUrl,
                            context
                        )
                        itemView.removeView(shareLayout)
                    }
                }

            })

        }
    }
}
