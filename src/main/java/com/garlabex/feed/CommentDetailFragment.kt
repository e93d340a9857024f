/*
 * Shows one feed comment with its paged replies and a reply box at the bottom. In
 * onActivityCreated the fragment finds the comment, builds the adapter and observes the comment
 * and the paged replies from an activity-scoped PostFeedViewModel. It then wires the Enter key to
 * createComment and loads the first page. The reply box's tag chooses what a new reply targets: a
 * FeedComment tag sends that comment's id as an extra argument, and a null tag replies to the top
 * comment. refreshData and loadMore share the offset page counter, so an offset of 0 stops further
 * paging.
 */
package com.garlabex.feed

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.common.db.feed.FeedComment
import com.garlabex.common.ui.CommonHeaderView
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState

class CommentDetailFragment : BaseChatFragment() {
    /**
     * Set from the arguments in onCreate; being lateinit, reading it before then throws.
     */
    lateinit var commentId: String
    var replyId: String? = null
    /**
     * If this is still null in onActivityCreated, it is looked up in PostFeedModel, and the
     * fragment pops itself when the lookup also fails.
     */
    var mComment: FeedComment? = null

    private lateinit var viewModel: PostFeedViewModel

    lateinit var commentDetailAdapter: CommentDetailAdapter

    /**
     * Page index for getRepliesFeed. refreshData resets it to 0, each non-empty page adds 1, and
     * an empty or failed page sets it back to 0, which loadMore treats as no more pages. For
     * example, a refresh returning 10 replies gives 1, loadMore asks for page 1, and an empty
     * answer there gives 0.
     */
    var offset = 0

    companion object {
        const val PARAMS_1 = "PARAMS_1"
        const val PARAMS_2 = "PARAMS_2"

        @JvmStatic
        fun newInstance(commentId: String, replyId: String? = null): CommentDetailFragment = CommentDetailFragment().apply {
            arguments = Bundle().apply {
                putString(PARAMS_1, commentId)
                putString(PARAMS_2, replyId)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // Throws if the arguments lack PARAMS_1.
            commentId = getString(PARAMS_1)!!
            replyId = getString(PARAMS_2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_comment_replies, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so every fragment of that activity shares this instance.
        viewModel = ViewModelProviders.of(activity!!).get(PostFeedViewModel::class.java)
        if (mComment == null) {
            mComment = PostFeedModel.getComment(commentId)
        }
        if (mComment == null) {
            // Leaves before any view is wired, so the many mComment!! uses below never see null.
            popBackStack()
            return
        }

        initAdapter()

        initSwipeRefreshLayout()



        viewModel.getCommentLive(commentId).observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {

                // Only the row at position 0 is redrawn; the reply rows come from submitList
                // below.
                commentDetailAdapter.comment = it.get(0)
                commentDetailAdapter.notifyItemChanged(0)
            }
        }

        viewModel.getReplyFeedPagedLiveList(commentId).observe(viewLifecycleOwner) {
            commentDetailAdapter.submitList(it)
        }

        requireView().findViewById<CommonHeaderView>(R.id.iv_header_in_edit).setUserProfile(chatViewModel.me)


        initCommentEditText()

        // The listener gets both the down and the up event of each key. Sending only on ACTION_UP
        // gives one send per Enter press. Returning false lets the EditText still handle the key.
        requireView().findViewById<EditText>(R.id.et_reply).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_UP) {
                    val str = requireView().findViewById<EditText>(R.id.et_reply).text.toString()
                    if (str.isNotEmpty()) {
                        val tag = requireView().findViewById<EditText>(R.id.et_reply).tag
                        // replyToComment and replyToReply both set a FeedComment tag, so either
                        // one routes here with tag.id. initCommentEditText clears the tag back to
                        // null.
                        if (tag is FeedComment) {
                            //reply to comment's reply
                            showLoading()
                            viewModel.createComment(str, mComment!!.postId, mComment!!.id, tag.id)
                                .observe(
                                    viewLifecycleOwner
                                ) {
                                    if (it.isSuccess) {
                                        initCommentEditText()
                                    } else {
                                        // This server error code gets a dialog; any other failure
                                        // shows the result's message as a toast.
                                        if (it.errorBody?.error == "CommentPostLimitedExceeded") {
                                            showAlertDialog(getString(R.string.You_are_commenting_too_frequently_Please_try_again_later))
                                        } else {
                                            showToast(it.message)
                                        }
                                    }
                                    // Runs on success and failure alike, so the loading indicator
                                    // is always dismissed.
                                    hideLoading()
                                }
                        } else {
                            //reply to comment
                            showLoading()
                            viewModel.createComment(str, mComment!!.postId, mComment!!.id)
                                .observe(
                                    viewLifecycleOwner
                                ) {
                                    if (it.isSuccess) {
                                        initCommentEditText()
                                    } else {
                                        if (it.errorBody?.error == "CommentPostLimitedExceeded") {
                                            showAlertDialog(getString(R.string.You_are_commenting_too_frequently_Please_try_again_later))
                                        } else {
                                            showToast(it.message)
                                        }
                                    }
                                    hideLoading()
                                }
                        }
                    }
                }
            }
            false
        }
        // Runs after the listeners are set, so the first page feeds the observers above.
        refreshData()
        replyId?.let {
            // The reply to preselect is taken from the view model; if it is not found there, the
            // box stays in plain reply mode.
            val comment = viewModel.getComment(it)
            if (comment != null) {
                replyToReply(comment)
            }
        }
    }

    override fun onKeyboardVisible(keyboardHeight: Int) {
        super.onKeyboardVisible(keyboardHeight)
        Xlog.d("onKeyboardVisible():keyboardHeight = [${keyboardHeight}]")
        val layoutParams = requireView().findViewById<RelativeLayout>(R.id.ry_reply_send).layoutParams
        if (layoutParams != null) {
            // The cast throws if ry_reply_send does not sit in a ConstraintLayout. The bottom
            // margin equal to the keyboard height lifts the bar above the keyboard.
            val params: ConstraintLayout.LayoutParams = layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                keyboardHeight
            )
            // Assigning the params again makes the view lay itself out with the new margin.
            requireView().findViewById<RelativeLayout>(R.id.ry_reply_send).layoutParams = layoutParams
        }
    }

    override fun onKeyboardInVisible() {
        super.onKeyboardInVisible()
        val layoutParams = requireView().findViewById<RelativeLayout>(R.id.ry_reply_send).layoutParams
        if (layoutParams != null) {
            // Resetting the bottom margin to 0 puts the bar back at the bottom edge.
            val params: ConstraintLayout.LayoutParams = layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                0
            )
            requireView().findViewById<RelativeLayout>(R.id.ry_reply_send).layoutParams = layoutParams
        }
    }

    /**
     * Returns the box to replying to the top comment and clears the text after a successful send.
     */
    private fun initCommentEditText() {
        requireView().findViewById<EditText>(R.id.et_reply).tag = null
        requireView().findViewById<EditText>(R.id.et_reply).hint = getString(R.string.reply___)
        requireView().findViewById<EditText>(R.id.et_reply).setText("")
        hideKeyboard(requireView().findViewById<EditText>(R.id.et_reply))
    }

    private fun refreshData() {
        offset = 0
        // The spinner is shown here for both pull-to-refresh and the initial load, and it is
        // cleared when the result arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
        viewModel.getRepliesFeed(mComment!!.postId, mComment!!.id, offset)
            .observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    // A missing data or comments list counts as 0, which ends paging.
                    val size = it.data?.comments?.size ?: 0

                    offset = if (size > 0) {

                        offset + 1
                    } else {

                        0
                    }

                } else {

                    offset = 0
                }

                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
            }
    }

    fun replyToComment(comment: FeedComment) {
        // The tag makes the next send a reply to this comment rather than to the top comment.
        requireView().findViewById<EditText>(R.id.et_reply).tag = comment
        requireView().findViewById<EditText>(R.id.et_reply).hint = getString(R.string.reply___)
        requireView().findViewById<EditText>(R.id.et_reply).requestFocus()
        showKeyboard(requireView().findViewById<EditText>(R.id.et_reply))
    }

    fun replyToReply(replay: FeedComment) {
        // Only the hint names the creator; the @ text is not put into the message itself.
        requireView().findViewById<EditText>(R.id.et_reply).hint = "@${replay.creator.firstName} "
        requireView().findViewById<EditText>(R.id.et_reply).tag = replay
        requireView().findViewById<EditText>(R.id.et_reply).requestFocus()
        showKeyboard(requireView().findViewById<EditText>(R.id.et_reply))
    }

    private fun initSwipeRefreshLayout() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            refreshData()
        }
    }

    private fun initAdapter() {
        commentDetailAdapter = CommentDetailAdapter(mComment!!, this, viewModel)
        requireView().findViewById<RecyclerView>(R.id.rv_replies).addOnScrollListener(
            object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The cast holds because a LinearLayoutManager is set on this RecyclerView in
                    // initAdapter.
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val visibleItemCount =
                        layoutManager.findLastVisibleItemPosition()
                    Xlog.d("onScrollStateChanged():recyclerView = [${recyclerView}], newState = [${newState}]")
                    // This loads more once scrolling stops with the last row visible. For example,
                    // with 12 items and a last visible position of 11, 11 + 1 == 12 and loadMore
                    // runs.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && visibleItemCount + 1 == commentDetailAdapter.itemCount) {
                        loadMore()
                    }

                }
            }
        )
        requireView().findViewById<RecyclerView>(R.id.rv_replies).layoutManager = LinearLayoutManager(activity!!)

        requireView().findViewById<RecyclerView>(R.id.rv_replies).adapter = commentDetailAdapter

        // Touching the list hides the keyboard. Returning false leaves scrolling and clicks
        // unchanged.
        requireView().findViewById<RecyclerView>(R.id.rv_replies).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                hideKeyboard(requireView().findViewById<EditText>(R.id.et_reply))
            }
            return@setOnTouchListener false
        }
    }

    fun loadMore() {
        // An offset of 0 means the last page was empty or failed, or the first page has not loaded
        // yet.
        if (offset == 0) {
            return
        }

        // Posting moves the adapter change out of the scroll callback that calls loadMore.
        handler.post {
            commentDetailAdapter.setLoadingNetworkState(NetworkState.LOADING)
        }
        viewModel.getRepliesFeed(mComment!!.postId, mComment!!.id, offset)
            .observe(viewLifecycleOwner) {
                if (it.isSuccess) {
                    val size = it.data?.comments?.size ?: 0

                    offset = if (size > 0) {

                        offset + 1
                    } else {

                        0
                    }

                } else {

                    offset = 0
                }
                // The loading state is cleared whatever the result, so a failed page does not
                // leave the footer spinning.
                handler.post {
                    commentDetailAdapter.setLoadingNetworkState(NetworkState.LOADED)
                }
            }
    }

}
