/*
 * Implements the FeedAPI Retrofit interface for posts, comments, replies, follows and
 * notifications, and holds a retrofit-mock BehaviorDelegate typed to FeedAPI. Each operation
 * returns a Retrofit Call, with Call<Void> for actions that carry no response body.
 */
package com.garlabex.feed.remote

import retrofit2.Call
import retrofit2.mock.BehaviorDelegate

/**
 * In retrofit-mock, BehaviorDelegate.returning wraps a value in a Call whose delay and failures
 * follow the configured NetworkBehavior.
 */
class MockFeedAPI(var delegate: BehaviorDelegate<FeedAPI>) : FeedAPI {
    override fun createFeedPost(post: CreatePostRequest): Call<CreatePostResponse> {
        TODO("Not yet implemented")
    }

    override fun pullRecommendPostFeed(limit: Int): Call<PostFeedsResponse> {
        TODO("Not yet implemented")
    }

    override fun pullFollowPostFeed(lastTime: Long, limit: Int): Call<PostFeedsResponse> {
        TODO("Not yet implemented")
    }

    override fun pullUserPostFeed(userId: String, page: Int, limit: Int): Call<UserPostResponse> {
        TODO("Not yet implemented")
    }

    override fun getFeedPost(postId: String): Call<PostResponse> {
        TODO("Not yet implemented")
    }

    override fun deleteFeedPost(postId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun likePost(postId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun cancelUpLike(postId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun createComment(postId: String, comment: CommentRequest): Call<CommentResponse> {
        TODO("Not yet implemented")
    }

    override fun pullComments(postId: String, page: Int, limit: Int): Call<CommentFeedsResponse> {
        TODO("Not yet implemented")
    }

    override fun deleteComment(postId: String, commentId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun getCommentReplies(
        postId: String,
        commentId: String,
        page: Int,
        limit: Int
    ): Call<CommentFeedsResponse> {
        TODO("Not yet implemented")
    }

    override fun upVoteComment(postId: String, commentId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun cancelUpVoteComment(postId: String, commentId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    /**
     * Follower and following pages both carry Follower entries, so the status logic in Follower
     * applies to either list.
     */
    override fun getMyFollowers(userId: String, page: Int, limit: Int): Call<FollowerListResponse> {
        TODO("Not yet implemented")
    }

    override fun getMyFollowing(userId: String, page: Int, limit: Int): Call<FollowingListResponse> {
        TODO("Not yet implemented")
    }

    override fun followUser(userId: String, request: FollowUserRequest): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun cancelFollowUser(userId: String, profileId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun getNotifications(
        userId: String,
        page: Int,
        limit: Int
    ): Call<NotificationResponse> {
        TODO("Not yet implemented")
    }

    override fun readAllNotification(userId: String): Call<Void> {
        TODO("Not yet implemented")
    }

    override fun resetPushNotification(
        userId: String,
        type: ResetNotificationRequest
    ): Call<Void> {
        TODO("Not yet implemented")
    }

    /**
     * MutualFollow answers with two separate booleans instead of the numeric followStatus used on
     * Follower.
     */
    override fun getMutualFollowState(userId: String, followeeId: String): Call<MutualFollow> {
        TODO("Not yet implemented")
    }

    override fun getFollowStatus(userId: String, followeeId: String): Call<FollowStatusResponse> {
        TODO("Not yet implemented")
    }

    override fun getMutualFollowList(
        userId: String,
        page: Int,
        limit: Int
    ): Call<MutualFollowerListResponse> {
        TODO("Not yet implemented")
    }
}
