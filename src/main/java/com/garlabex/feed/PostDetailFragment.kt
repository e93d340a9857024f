/*
 * Shows one feed post and its paged comments in a single list, and lets the user comment on the
 * post or reply to a comment. The post id comes from the arguments in onCreate. onActivityCreated
 * then builds the adapter, observes the activity-scoped view model for the post row and the
 * comment pages, and wires the comment box, keyboard and scroll listeners. The field offset is
 * shared by refreshComments and loadMore: a refresh sets it to 0 and requests page 0, each
 * successful non-empty page advances it by one, and an empty or failed page sets it back to 0,
 * which stops loadMore. The comment box's tag holds the comment being replied to, or null when
 * commenting on the post itself.
 */
package com.garlabex.feed

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlabex.chat.R
import com.garlabex.chat.common.ui.BaseChatFragment
import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.common.MyGson
import com.garlabex.common.db.feed.FeedComment
import com.garlabex.common.db.feed.FeedPost
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.question.paging.NetworkState
import kotlinx.android.synthetic.main.fragment_post_details.*

class PostDetailFragment : BaseChatFragment() {

    companion object {
        const val PARAMS_1 = "PARAMS_1"

        /**
         * Puts the post id under PARAMS_1; onCreate reads it back with a non-null assertion.
         */
        @JvmStatic
        fun newInstance(postId: String): PostDetailFragment = PostDetailFragment().apply {
            arguments = Bundle().apply { putString(PARAMS_1, postId) }
        }
    }

    // Next page index for comment paging; 0 stops further loading
    var offset = 0
    // Set in onCreate from the arguments, before any view-model call uses it.
    lateinit var postId: String
    // Created in initPostListAdapter, which runs before the observers in onActivityCreated that
    // read post and itemCount.
    lateinit var postDetailAdapter: PostDetailAdapter
    // Read once, at the end of onActivityCreated, so it only has an effect if it is set before
    // that point.
    var autoOpenKeyboard = false
    private lateinit var viewModel: PostFeedViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_post_details, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            postId = getString(PARAMS_1)!!
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the host activity, so any fragment of that activity that asks for
        // PostFeedViewModel gets this same instance.
        viewModel = ViewModelProviders.of(activity!!).get(PostFeedViewModel::class.java)

        // Order matters: the adapter is built with viewModel, and the observers below dereference
        // postDetailAdapter.
        initPostListAdapter()
        initSwipeRefreshLayout()
        viewModel.also { vm ->

            vm.getPostLive(postId).observe(viewLifecycleOwner) { result ->
                if (result.size > 0) {
                    // Row 0 is rebound only when the post's content changes, so an equal
                    // re-emission does not redraw the header or restart the video.
                    if (postDetailAdapter.post == null || !postDetailAdapter.post!!.contentEquals(result[0])) {
                        Xlog.d("viewModel.getPostLive(postId) post:" + postDetailAdapter.post)
                        Xlog.d("viewModel.getPostLive(postId) postDetailAdapter.notifyItemChanged(0):")
                        postDetailAdapter.post = result[0]
                        postDetailAdapter.notifyItemChanged(0)
                        initActionbar(result[0])

                        // The post is the only media object handed to the list's player.
                        rv_comments.setMediaObjects(arrayListOf(result[0]))

                        // Deferred with post so that playback starts after the list has handled
                        // the pending row change.
                        rv_comments.post {
                            rv_comments.startPlayVideo()
                        }
                    }
                }

            }

            vm.getCommentFeedPagedLiveList(postId)
                .observe(viewLifecycleOwner) { result ->
                    Xlog.d("CommentFeedPagedLiveList():$result")
                    result.forEach { comment -> Xlog.d("CommentFeedPagedLiveList():comment:$${MyGson.gson.toJson(comment)}") }
                    // Each emission replaces the whole comment list held by the adapter.
                    postDetailAdapter.submitList(result)
                }

        }

        iv_header_in_edit.setUserProfile(chatViewModel.me)

        initCommentToPost()
        // Only the Enter key is handled, and sending happens on ACTION_UP. Every path ends in
        // false, so the event is never reported as consumed.
        et_comment.setOnKeyListener { _, keyCode, event ->
            if (KeyEvent.KEYCODE_ENTER == keyCode) {
                when (event.action) {
                    KeyEvent.ACTION_UP -> {
                        val text = et_comment.text.toString()
                        // Empty text sends nothing.
                        if (text.length != 0) {
                            // A FeedComment in the tag means reply mode: its id is passed as the
                            // parent of the new comment.
                            if (et_comment.tag is FeedComment) {
                                showLoading()
                                val tag = et_comment.tag as FeedComment
                                viewModel.createComment(text, postId, tag.id)
                                    .observe(viewLifecycleOwner) {
                                        if (it.isSuccess) {
                                            initCommentToPost()
                                        } else {
                                            // The rate-limit error gets a dialog, and any other
                                            // failure shows the server message as a toast.
                                            if (it.errorBody?.error == "CommentPostLimitedExceeded") {
                                                showAlertDialog(getString(R.string.You_are_commenting_too_frequently_Please_try_again_later))
                                            } else {
                                                showToast(it.message)
                                            }
                                        }
                                        // Runs on success and on failure, so the loading indicator
                                        // shown above is always cleared.
                                        hideLoading()
                                    }
                            } else {
                                // Tracked only for top-level comments on the post, not for
                                // replies.
                                Tracker.logEvent("submit_post_comment", appsFlyer = true)
                                showLoading()
                                viewModel.createComment(text, postId)
                                    .observe(viewLifecycleOwner) {
                                        if (it.isSuccess) {
                                            initCommentToPost()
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
                    else -> return@setOnKeyListener false
                }
            }
            false

        }

        // When the send row's top moves down (for example from 1200 to 1800 after
        // onKeyboardInVisible drops its bottom margin to 0), a pending reply is cancelled by
        // resetting the box.
        ry_send.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            Xlog.d("onActivityCreated():v = [" + v + "], left = [" + left + "], top = [" + top + "], right = [" + right + "], bottom = [" + bottom + "], oldLeft = [" + oldLeft + "], oldTop = [" + oldTop + "], oldRight = [" + oldRight + "], oldBottom = [" + oldBottom + "]")
            if (top > oldTop) {
                if (et_comment.tag != null) {
                    initCommentToPost()
                }
            }
        }

        // Initial load of the post and the first comment page.
        refreshComments()

        if (autoOpenKeyboard) {
            showKeyboard(et_comment)
        }

        // A follow change for this post's creator updates the cached status and redraws the header
        // row.
        LMKFollowCompact.followLive.observe(viewLifecycleOwner) { it ->
            if (it?.userId == postDetailAdapter.post?.creator?.id) {
                postDetailAdapter.post?.creator?.followStatus = it.followStatus
                postDetailAdapter.notifyItemChanged(0)
            }

        }
    }

    // The lookup uses the adapter's current post creator, so it does nothing while the adapter
    // holds no post. The status is written onto the given post, and that post is pushed through
    // updateRemotePost even when the lookup fails.
    private fun refreshCreatorStatus(post: FeedPost) {
        postDetailAdapter.post?.creator?.id?.also { creatorId ->
            viewModel.getFollowStatus(creatorId).observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    post.creator!!.followStatus = result.data!!.getFollowStatus()
                }
                PostFeedModel.updateRemotePost(post)
            }
        }
    }

    // Lifts the send row above the keyboard by using its height as the bottom margin; for example,
    // 800 px gives an 800 px margin.
    override fun onKeyboardVisible(keyboardHeight: Int) {
        super.onKeyboardVisible(keyboardHeight)

        Xlog.d("onKeyboardVisible():keyboardHeight = [" + keyboardHeight + "]")

        ry_send.layoutParams?.run {
            val params = this as ConstraintLayout.LayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, keyboardHeight)

            // Reassigning the params makes the view lay out again with the new margin.
            ry_send.layoutParams = this
        }

    }

    override fun onKeyboardInVisible() {
        super.onKeyboardInVisible()

        ry_send.layoutParams?.run {
            val params = this as ConstraintLayout.LayoutParams
            params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0)

            ry_send.layoutParams = this
        }
    }

    private fun initActionbar(post: FeedPost) {
        // Title is built from the post creator's first name.
        common_actionbar.init(title = getString(R.string.s_s_post, post.creator.firstName))
    }

    // Returns the box to top-level comment mode and closes the keyboard.
    private fun initCommentToPost() {
        et_comment.tag = null

        et_comment.hint = getString(R.string.Add_comment___)
        et_comment.setText("")
        hideKeyboard(et_comment)
    }

    // Same reset as initCommentToPost, but opens the keyboard instead of hiding it.
    fun replyCommentToPost() {
        et_comment.tag = null

        et_comment.hint = getString(R.string.Add_comment___)
        et_comment.setText("")
        showKeyboard(et_comment)
    }

    // Fetches the post and page 0 of the comments as two independent requests.
    private fun refreshComments() {
        offset = 0
        viewModel.pullFeedPost(postId).observe(viewLifecycleOwner) { it ->
            if (it.responseCode == 404) {
                // A 404 for the post leaves this screen.
                showToast("This content has been removed.")
                popBackStack()
            } else {
                it.data?.post?.run {
                    refreshCreatorStatus(this)
                }

            }
        }
        viewModel.pullComments(postId, offset).observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // From offset 0, a page of 10 comments gives 1. A later empty page gives 0, and
                // paging stops.
                offset = (offset + 1).takeIf { result.data?.comments?.size ?: 0 > 0 } ?: 0
            } else {
                offset = 0
            }
            // Clears the pull-to-refresh spinner whatever the outcome.
            swipe_refresh_layout.isRefreshing = false
        }
    }

    // Enters reply mode: the tag carries the comment, and the hint shows "@" plus its author's
    // first name.
    public fun replyToComment(comment: FeedComment) {
        et_comment.tag = comment
        et_comment.hint = "@" + comment.creator.firstName
        et_comment.requestFocus()
        showKeyboard(et_comment)
    }

    private fun initSwipeRefreshLayout() {
        swipe_refresh_layout.setOnRefreshListener {
            swipe_refresh_layout.isRefreshing = true
            refreshComments()
        }
    }

    private fun initPostListAdapter() {
        postDetailAdapter = PostDetailAdapter(this,viewModel)
        rv_comments.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // +1 turns a position into a count. With 20 items, a last visible position of 19
                // gives 20, which equals itemCount.
                val lastItem = layoutManager.findLastVisibleItemPosition() + 1
                Xlog.d("onScrollStateChanged():recyclerView = [" + recyclerView + "], newState = [" + newState + "]")
                // Loads more only once scrolling has stopped with the last row visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItem == postDetailAdapter.itemCount) {
                    loadMore()
                }
            }
        })

        rv_comments.layoutManager = LinearLayoutManager(activity!!)

        rv_comments.adapter = postDetailAdapter
    }

    public fun loadMore() {
        // Offset 0 means paging has ended or has not started, and a LOADING state keeps a second
        // request from starting.
        if (offset != 0 && postDetailAdapter.loadingMoreState != NetworkState.LOADING) {
            // Loading state changes go through handler rather than being applied inline.
            handler.post {
                postDetailAdapter.setLoadingNetworkState(
                    NetworkState.LOADING
                )
            }
            viewModel.pullComments(postId, offset).observe(viewLifecycleOwner) { result ->
                if (result.isSuccess) {
                    // Same paging rule as in refreshComments.
                    offset = (offset + 1).takeIf { result.data?.comments?.size ?: 0 > 0 } ?: 0
                } else {
                    offset = 0
                }
                // LOADED is set after failures too, so the footer never stays in the loading
                // state.
                handler.post {
                    postDetailAdapter.setLoadingNetworkState(
                        NetworkState.LOADED
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before onActivityCreated, so the list's player is initialised before the post is
        // handed to it as a media object.
        rv_comments.init(rv_comments.context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the player together with the view.
        rv_comments.releasePlayer()
    }

    // Opens the comment thread on top of this screen, targeting the given reply. The parent
    // comment object is handed over directly through mComment, in addition to the ids.
    public fun replyToReply(comment: FeedComment, reply: FeedComment) {
        addFragment(
            R.id.container,
            CommentDetailFragment.newInstance(comment.id, reply.id).apply {
                mComment = comment
            },
            true,
            false
        )

    }

}
