/*
 * Gives the feed screens one object for post and comment data. Each call passes straight to
 * PostFeedModel for locally stored, paged or ObjectBox-backed data, or to FeedRemote for network
 * requests that answer through a MutableLiveData of MyResponse. It holds little state of its own:
 * mySentPostLive, which fragments reset and observe, and two maps that limit impression and click
 * tracking to once per post for as long as this view model lives. Remote calls such as createPost
 * or upvotePost return LiveData that the caller must observe to learn the outcome.
 */
package com.garlabex.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList

import com.garlabex.chat.user.BaseUserViewModel
import com.garlabex.common.db.feed.FeedComment
import com.garlabex.common.db.feed.FeedPost
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Tracker
import com.garlabex.feed.remote.CommentFeedsResponse
import com.garlabex.feed.remote.CommentRequest
import com.garlabex.feed.remote.CommentResponse
import com.garlabex.feed.remote.CreatePostRequest
import com.garlabex.feed.remote.CreatePostResponse
import com.garlabex.feed.remote.FeedRemote
import com.garlabex.feed.remote.PostFeedsResponse
import com.garlabex.feed.remote.PostResponse
import com.garlabex.feed.remote.UserPostResponse

import io.objectbox.android.ObjectBoxLiveData

import java.util.HashMap

class PostFeedViewModel : BaseUserViewModel() {

    /**
     * The recommend fragment posts null here on every refresh and hands each value to its adapter
     * as the sent post.
     */
    var mySentPostLive: MutableLiveData<FeedPost?> = MutableLiveData()

    /**
     * Both maps use the post id as key and value, so they work as sets of ids already tracked.
     */
    var impressionTrackerPostMap = HashMap<String, String>()
    var clickTrackerPostMap = HashMap<String, String>()

    fun getPostFeedPagedLiveList(
        postType: String,
        sendUserId: String? = null
    ): LiveData<PagedList<FeedPost>> {
        // Loads pages of 10 posts; a null sendUserId is passed through unchanged.
        return PostFeedModel.getPostFeedPagedLiveList(postType, sendUserId, 10)
    }

    fun updatePost(post: FeedPost) {
        // Writes the post into local storage through PostFeedModel; the recommend fragment stores
        // its recommended-users card this way.
        PostFeedModel.updateLocalPost(post)
    }

    fun getPostLive(postId: String): ObjectBoxLiveData<FeedPost> {
        return PostFeedModel.getPostLive(postId)
    }

    fun getPost(postId: String): FeedPost? {
        return PostFeedModel.getPost(postId)
    }

    fun getCommentLive(id: String): ObjectBoxLiveData<FeedComment> {
        return PostFeedModel.getCommentLive(id)
    }

    fun getComment(id: String): FeedComment? {
        return PostFeedModel.getComment(id)
    }

    fun getCommentFeedPagedLiveList(postId: String): LiveData<PagedList<FeedComment>> {
        return PostFeedModel.getCommentFeedPagedLiveList(postId, 10)
    }

    fun getReplyFeedPagedLiveList(commentId: String): LiveData<PagedList<FeedComment>> {
        // Replies load in pages of 100, ten times the comment page size.
        return PostFeedModel.getReplyToCommentFeedPagedLiveList(commentId, pageSize = 100)
    }

    /**
     * Unlike the following feed, the recommend pull takes no lastTime cursor.
     */
    fun pullRecommendPostFeed(): MutableLiveData<MyResponse<PostFeedsResponse>> {
        return FeedRemote.pullRecommendPostFeed()
    }

    fun pullFollowingPostFeed(lastTime: Long): MutableLiveData<MyResponse<PostFeedsResponse>> {
        return FeedRemote.pullFollowingPostFeed(lastTime)
    }

    fun pullUserPostFeed(
        userId: String,
        offset: Int
    ): MutableLiveData<MyResponse<UserPostResponse>> {
        return FeedRemote.pullUserPostFeed(userId, offset)
    }

    fun createPost(
        post: CreatePostRequest
    ): MutableLiveData<MyResponse<CreatePostResponse>> {
        // Returns the remote response LiveData; nothing here writes the created post into the
        // local store.
        return FeedRemote.createFeedPost(post)
    }

    fun pullFeedPost(postId: String): MutableLiveData<MyResponse<PostResponse>> {
        return FeedRemote.getFeedPost(postId)
    }

    fun deleteFeedPost(
        postId: String
    ): MutableLiveData<MyResponse<Void>> {
        return FeedRemote.deleteFeedPost(postId)
    }

    fun createComment(
        content: String,
        postId: String,
        commentId: String? = null,
        replyId: String? = null
    ): MutableLiveData<MyResponse<CommentResponse>> {
        // commentId and replyId default to null and are packed with content into CommentRequest,
        // while postId goes as a separate argument.
        return FeedRemote.createComment(
            postId, CommentRequest(
                content,
                commentId,
                replyId
            )
        )
    }

    fun upvotePost(postId: String): MutableLiveData<MyResponse<Void>> {
        return FeedRemote.upvotePost(postId)
    }

    fun cancelUpvotePost(postId: String): MutableLiveData<MyResponse<Void>> {
        return FeedRemote.cancelUpvotePost(postId)
    }

    fun pullComments(
        postId: String,
        offset: Int = 0
    ): MutableLiveData<MyResponse<CommentFeedsResponse>> {
        return FeedRemote.pullComments(postId, offset)
    }

    fun deleteComment(
        comment: FeedComment
    ): MutableLiveData<MyResponse<Void>> {
        return FeedRemote.deleteComment(comment)
    }

    fun upVoteComment(
        postId: String,
        commentId: String
    ): MutableLiveData<MyResponse<Void>> {
        return FeedRemote.upVoteComment(postId, commentId)
    }

    fun cancelUpVoteComment(
        postId: String,
        commentId: String
    ): MutableLiveData<MyResponse<Void>> {
        return FeedRemote.cancelUpVoteComment(postId, commentId)
    }

    fun getRepliesFeed(
        postId: String,
        commentId: String,
        offset: Int = 0
    ): MutableLiveData<MyResponse<CommentFeedsResponse>> {
        return FeedRemote.getRepliesFeed(postId, commentId, offset)
    }

    fun readAllNotification(): MutableLiveData<MyResponse<Void>> {
        return FeedRemote.readAllNotification()
    }

    fun resetPushNotification(
        type: String
    ) {
        // Sends the request without returning any LiveData, so no result reaches the caller.
        FeedRemote.resetPushNotification(type)
    }

    fun deleteAllPosts() {
        PostFeedModel.removeAllPostData()
    }

    fun trackPostImpression(postId: String) {
        // Calling this twice with the same id logs one feed_impression event, and the event
        // carries no post id.
        if (!impressionTrackerPostMap.containsKey(postId)) {
            impressionTrackerPostMap[postId] = postId
            Tracker.logEvent("feed_impression")
        }
    }

    fun trackPostClick(postId: String) {
        // Clicks go to the server through FeedRemote rather than Tracker, again once per post id
        // for each view model.
        if (!clickTrackerPostMap.containsKey(postId)) {
            clickTrackerPostMap[postId] = postId
            FeedRemote.trackPostClick(postId)
        }
    }
}
