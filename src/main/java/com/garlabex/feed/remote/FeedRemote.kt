/*
 * Wraps the Retrofit feed API in one shared object. Each function enqueues an asynchronous request
 * and returns a new MutableLiveData, which is handed to a BaseCallback that receives the
 * MyResponse result. Where onSuccess is overridden, the handler calls the base handler first and
 * then mirrors the server result into local storage through PostFeedModel or Model. Offset-based
 * pulls clear the matching cached entries when offset is 0 before saving, so a first page starts
 * from an empty cache and later pages add to it. Many functions read CommonModule.userId with !!,
 * so they throw before any request is sent when no user id is set.
 */
package com.garlabex.feed.remote

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.model.Model
import com.garlabex.chat.ui.follow.LMKFollowCompact
import com.garlabex.chat.ui.follow.LMKFollowProfile
import com.garlabex.common.CommonModule
import com.garlabex.common.Constants
import com.garlabex.common.db.feed.FeedComment
import com.garlabex.common.db.feed.PostType
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.remote.TrackerRequest
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import com.garlabex.feed.PostFeedModel

object FeedRemote {

    var PAGE_COUNT = 10

    /**
     * Created from the shared CommonRemote.retrofit instance the first time FeedRemote is touched.
     * Because it is a var, any later assignment changes the API used by every function below.
     */
    var postApi: FeedAPI = CommonRemote.retrofit.create(
        FeedAPI::class.java
    )


    /**
     * Offset 0 is treated as the first page. In that case all cached TYPE_USER posts are removed
     * before the new page is saved under userId. removeAllPosts takes no user id, so the clear is
     * by type only: loading user A's first page also drops TYPE_USER posts saved for user B.
     */
    fun pullUserPostFeed(userId: String, offset: Int = 0): MutableLiveData<MyResponse<UserPostResponse>> {
        val data = MutableLiveData<MyResponse<UserPostResponse>>()

        postApi.pullUserPostFeed(userId, offset)
            .enqueue(object : BaseCallback<UserPostResponse>(data) {

                override fun onSuccess(data: UserPostResponse?) {
                    super.onSuccess(data)
                    // With a null body nothing is cleared or saved, so the posts cached from an
                    // earlier load stay in place.
                    if (data != null) {
                        if (offset == 0) {
                            PostFeedModel.removeAllPosts(PostType.TYPE_USER)
                        }
                        PostFeedModel.savePostFeeds(data.posts, PostType.TYPE_USER, userId)
                    }
                }

            })

        return data
    }

    /**
     * Takes no paging argument and never clears the cache. Every successful pull is saved as
     * TYPE_RECOMMEND on top of what is already stored.
     */
    fun pullRecommendPostFeed(): MutableLiveData<MyResponse<PostFeedsResponse>> {
        val data = MutableLiveData<MyResponse<PostFeedsResponse>>()

        postApi.pullRecommendPostFeed()
            .enqueue(object : BaseCallback<PostFeedsResponse>(data) {

                override fun onSuccess(data: PostFeedsResponse?) {
                    super.onSuccess(data)
                    if (data != null) {

                        PostFeedModel.savePostFeeds(data.posts, PostType.TYPE_RECOMMEND)

                    }
                }

            })

        return data
    }

    /**
     * lastTime is passed straight through as the paging cursor. Unlike the user feed, no call
     * clears the cached TYPE_FOLLOW posts first.
     */
    fun pullFollowingPostFeed(lastTime: Long): MutableLiveData<MyResponse<PostFeedsResponse>> {
        val data = MutableLiveData<MyResponse<PostFeedsResponse>>()

        postApi.pullFollowPostFeed(lastTime)
            .enqueue(object : BaseCallback<PostFeedsResponse>(data) {

                override fun onSuccess(data: PostFeedsResponse?) {
                    super.onSuccess(data)
                    if (data != null) {

                        PostFeedModel.savePostFeeds(data.posts, PostType.TYPE_FOLLOW)

                    }
                }

            })

        return data
    }

    /**
     * The post returned by the server is stamped as TYPE_USER with the current user as sender
     * before it is saved. This lets it appear in the local user feed without a refetch. Here
     * CommonModule.userId is not forced with !!, so a missing id is stored as null rather than
     * throwing.
     */
    fun createFeedPost(post: CreatePostRequest): MutableLiveData<MyResponse<CreatePostResponse>> {
        val data = MutableLiveData<MyResponse<CreatePostResponse>>()

        postApi.createFeedPost(post).enqueue(object :
            BaseCallback<CreatePostResponse>(data) {

            override fun onSuccess(data: CreatePostResponse?) {
                super.onSuccess(data)
                data?.post?.let {
                    it.type = PostType.TYPE_USER
                    it.senderUserId = CommonModule.userId
                    PostFeedModel.savePost(it)

                }

            }

        })

        return data
    }

    /**
     * Nothing is cached here. The override only calls super, so it behaves like a plain
     * BaseCallback.
     */
    fun getFeedPost(postId: String): MutableLiveData<MyResponse<PostResponse>> {
        val data = MutableLiveData<MyResponse<PostResponse>>()

        postApi.getFeedPost(postId).enqueue(object : BaseCallback<PostResponse>(data) {

            override fun onSuccess(data: PostResponse?) {
                super.onSuccess(data)
            }
        })

        return data
    }

    /**
     * The local copy is removed only after the server reports success. A failed delete leaves the
     * post in the cache.
     */
    fun deleteFeedPost(postId: String): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()

        postApi.deleteFeedPost(postId).enqueue(object : BaseCallback<Void>(data) {

            override fun onSuccess(data: Void?) {
                super.onSuccess(data)
                PostFeedModel.removePost(postId)
            }

        })

        return data
    }

    /**
     * A non-null commentRequest.commentId marks the request as a reply to that comment. Otherwise
     * it is a top-level comment on postId. In both cases the returned comment is saved as a new
     * entry.
     */
    fun createComment(postId: String, commentRequest: CommentRequest): MutableLiveData<MyResponse<CommentResponse>> {
        val data = MutableLiveData<MyResponse<CommentResponse>>()

        postApi.createComment(postId, commentRequest)
            .enqueue(object : BaseCallback<CommentResponse>(data) {

                override fun onSuccess(data: CommentResponse?) {
                    super.onSuccess(data)
                    if (data != null && data.comment != null) {
                        if (commentRequest.commentId != null) {
                            // reply
                            PostFeedModel.saveNewComment(data.comment!!)
                            // This runs only if the parent comment is cached; otherwise only the
                            // reply itself is stored. For a cached parent with replyCount 3, the
                            // reply is appended to replies, the count becomes 4, and the parent is
                            // saved again.
                            PostFeedModel.getComment(commentRequest.commentId!!)?.apply {
                                replies.add(data.comment!!)
                                replyCount += 1
                                PostFeedModel.saveComment(this)
                            }
                        } else {
                            // comment
                            PostFeedModel.saveNewComment(data.comment!!)
                        }

                    }

                }

            })


        return data
    }

    /**
     * No local state changes here or in cancelUpvotePost. The caller has to update any like count
     * it shows from the returned LiveData.
     */
    fun upvotePost(postId: String): MutableLiveData<MyResponse<Void>> {

        val data = MutableLiveData<MyResponse<Void>>()

        postApi.likePost(postId).enqueue(BaseCallback(data))

        return data
    }

    fun cancelUpvotePost(postId: String): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()

        postApi.cancelUpLike(postId).enqueue(BaseCallback(data))
        return data
    }

    /**
     * Offset 0 clears every cached comment for postId before the page is saved. Later offsets only
     * add to the cache.
     */
    fun pullComments(postId: String, offset: Int = 0): MutableLiveData<MyResponse<CommentFeedsResponse>> {
        val data = MutableLiveData<MyResponse<CommentFeedsResponse>>()

        postApi.pullComments(postId, offset).enqueue(object : BaseCallback<CommentFeedsResponse>(data) {

            override fun onSuccess(data: CommentFeedsResponse?) {
                super.onSuccess(data)

                if (data != null) {
                    if (offset == 0) {
                        PostFeedModel.removeAllComment(postId)
                    }
                    PostFeedModel.saveCommentFeeds(data)
                }
            }

        })

        return data
    }

    /**
     * The request uses the comment's own postId and id. The local removal happens only on success
     * and receives the whole FeedComment object.
     */
    fun deleteComment(comment: FeedComment): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()

        val postId = comment.postId
        postApi.deleteComment(postId, comment.id).enqueue(object : BaseCallback<Void>(data) {

            override fun onSuccess(data: Void?) {
                super.onSuccess(data)
                PostFeedModel.removeComment(comment)
            }
        })

        return data
    }

    /**
     * Like the post votes, comment votes leave the local cache untouched.
     */
    fun upVoteComment(postId: String, commentId: String): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        postApi.upVoteComment(postId, commentId).enqueue(BaseCallback(data))
        return data
    }

    fun cancelUpVoteComment(postId: String, commentId: String): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        postApi.cancelUpVoteComment(postId, commentId).enqueue(BaseCallback(data))
        return data
    }

    /**
     * Same paging rule as pullComments. Offset 0 clears only the cached entries for this postId
     * and commentId pair before the replies page is saved.
     */
    fun getRepliesFeed(postId: String, commentId: String, offset: Int = 0): MutableLiveData<MyResponse<CommentFeedsResponse>> {
        val data = MutableLiveData<MyResponse<CommentFeedsResponse>>()
        postApi.getCommentReplies(postId, commentId, offset).enqueue(object : BaseCallback<CommentFeedsResponse>(data) {
            override fun onSuccess(data: CommentFeedsResponse?) {
                super.onSuccess(data)

                if (data != null) {
                    if (offset == 0) {
                        PostFeedModel.removeAllComment(postId, commentId)
                    }
                    PostFeedModel.saveCommentFeeds(data)
                }

            }
        })
        return data
    }

    /**
     * CommonModule.userId!! throws a NullPointerException before the request is built if no user
     * id is set. getMyFollowing below works the same way.
     */
    fun getMyFollowers(offset: Int = 0): MutableLiveData<MyResponse<FollowerListResponse>> {
        val data = MutableLiveData<MyResponse<FollowerListResponse>>()
        postApi.getMyFollowers(CommonModule.userId!!, offset).enqueue(BaseCallback(data))
        return data
    }

    fun getMyFollowing(offset: Int = 0): MutableLiveData<MyResponse<FollowingListResponse>> {
        val data = MutableLiveData<MyResponse<FollowingListResponse>>()
        postApi.getMyFollowing(CommonModule.userId!!, offset).enqueue(BaseCallback(data))
        return data
    }

    /**
     * On success the cached profile, if any, is marked as followed. Its followStatus is derived
     * from the old value through LMKFollowCompact.follow. The change is then posted on followLive
     * so follow views refresh, and the profile is saved. postValue can be called from any thread.
     * A profile without an id is announced with an empty id.
     */
    fun followUser(request: FollowUserRequest): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        postApi.followUser(CommonModule.userId!!, request).enqueue(object : BaseCallback<Void>(data) {
            override fun onSuccess(data: Void?) {
                super.onSuccess(data)

                Model.getUserProfile(request.followeeId)?.let { profile ->
                    profile.followed = true
                    profile.followStatus = LMKFollowCompact.follow(profile.followStatus)

                    // refresh follow view
                    LMKFollowCompact.followLive.postValue(
                        LMKFollowProfile(
                            profile.id ?: "",
                            profile.firstName,
                            profile.followStatus
                        )
                    )

                    Model.saveUserProfile(profile)
                }
            }

        })
        return data
    }

    /**
     * Keyed by profileId rather than a request object, and the local update only happens when that
     * profile is cached in Model.
     */
    fun cancelFollowUser(profileId: String): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        postApi.cancelFollowUser(CommonModule.userId!!, profileId)
            .enqueue(object : BaseCallback<Void>(data) {

                override fun onSuccess(data: Void?) {
                    super.onSuccess(data)
                    // The same local update as followUser, but with unFollow and followed
                    // cleared.
                    Model.getUserProfile(profileId)?.let { profile ->
                        profile.followed = false
                        profile.followStatus = LMKFollowCompact.unFollow(profile.followStatus)

                        // refresh follow view
                        LMKFollowCompact.followLive.postValue(
                            LMKFollowProfile(
                                profile.id ?: "",
                                profile.firstName,
                                profile.followStatus
                            )
                        )

                        Model.saveUserProfile(profile)
                    }
                }

            })
        return data
    }

    /**
     * Unlike the functions that use !!, a missing user id here means no request is sent. The
     * returned LiveData then never receives a value.
     */
    fun readAllNotification(): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()

        CommonModule.userId?.let { userId ->
            postApi.readAllNotification(userId).enqueue(BaseCallback(data))
        }

        return data
    }

    /**
     * The type string is wrapped in a ResetNotificationRequest body for the current user.
     */
    fun resetPushNotification(type: String): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        postApi.resetPushNotification(CommonModule.userId!!, ResetNotificationRequest(type))
            .enqueue(BaseCallback(data))
        return data
    }

    /**
     * Tracking calls go through CommonRemote.trackerApi rather than postApi. They pass
     * Constants.STAGE and a default-constructed TrackerRequest, and the result is not cached.
     * trackPostAvatarClick below follows the same pattern.
     */
    fun trackPostClick(postId: String): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        CommonRemote.trackerApi.trackPostClick(Constants.STAGE, postId, TrackerRequest())
            .enqueue(BaseCallback(data))
        return data
    }

    fun trackPostAvatarClick(postId: String): MutableLiveData<MyResponse<Void>> {
        val data = MutableLiveData<MyResponse<Void>>()
        CommonRemote.trackerApi.trackPostAvatarClicksClick(Constants.STAGE, postId, TrackerRequest())
            .enqueue(BaseCallback(data))
        return data
    }

    /**
     * The current user id is passed together with followeeId. The result is only delivered through
     * the LiveData.
     */
    fun getMutualFollowState(followeeId: String): MutableLiveData<MyResponse<MutualFollow>> {
        val data = MutableLiveData<MyResponse<MutualFollow>>()
        postApi.getMutualFollowState(CommonModule.userId!!, followeeId)
            .enqueue(BaseCallback(data))
        return data
    }

    fun getFollowStatus(followeeId: String): MutableLiveData<MyResponse<FollowStatusResponse>> {
        val data = MutableLiveData<MyResponse<FollowStatusResponse>>()
        postApi.getFollowStatus(CommonModule.userId!!, followeeId)
            .enqueue(BaseCallback(data))
        return data
    }

    /**
     * This overload returns nothing. The result reaches the caller only through the supplied
     * callback, so that callback decides what happens on success and failure.
     */
    fun getFollowStatus(followeeId: String, callback: BaseCallback<FollowStatusResponse>) {
        postApi.getFollowStatus(CommonModule.userId!!, followeeId).enqueue(callback)

    }

    /**
     * The ids are joined with commas and sent through the same endpoint as a single id, so
     * ["a","b","c"] becomes "a,b,c". The list and the joined string are both logged before the
     * request is sent.
     */
    fun getFollowStatus(followeeIds: List<String>): MutableLiveData<MyResponse<FollowStatusResponse>> {
        Xlog.d("getFollowStatus():followeeIds = [$followeeIds]")
        val data = MutableLiveData<MyResponse<FollowStatusResponse>>()
        val ids = followeeIds.joinToString(separator = ",")
        Xlog.d("getFollowStatus():ids = [$ids]")
        postApi.getFollowStatus(CommonModule.userId!!, ids)
            .enqueue(BaseCallback(data))
        return data
    }
}
