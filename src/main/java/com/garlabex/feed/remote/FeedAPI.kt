/*
 * Declares the Retrofit HTTP endpoints for posts, comments, likes, notifications and follow
 * relations. Each method only builds a Call. Nothing is sent until the caller executes or enqueues
 * it. Bodies and replies map onto the request and response classes of this package. Paths are
 * relative to the Retrofit base URL. Post, comment and notification routes sit under the sydney/
 * segment, while follow routes start at users/. Calls typed Call<Void> carry no response body, so
 * their outcome can be judged only from the HTTP status.
 */
package com.garlabex.feed.remote

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paging differs by endpoint. The recommended feed takes only a limit, and the following feed
 * takes a lastTime cursor. The user-post, comment, reply, notification and follow lists take a
 * page number. Every limit defaults to 10, which applies only when a Kotlin caller omits it. Post
 * likes, comment likes and follows are each added with POST and removed with DELETE. Follow sends
 * the followee in the body, while unfollow puts it in the path. getFollowStatus passes its one
 * string as the userIds query value. Colon routes such as userSettings:reset are literal path
 * text.
 */
interface FeedAPI {

    /**创建一个动态*/
    @POST("sydney/posts")
    fun createFeedPost(@Body post: CreatePostRequest): Call<CreatePostResponse>

    /**删除已发布的动态*/
    @DELETE("sydney/posts/{postId}")
    fun deleteFeedPost(
        @Path("postId") postId: String
    ): Call<Void>


    /**动态信息*/
    @GET("sydney/posts/{postId}")
    fun getFeedPost(
        @Path("postId") postId: String,
    ): Call<PostResponse>

    /**获取推荐动态*/
    @GET("sydney/user-feed")
    fun pullRecommendPostFeed(
        @Query("limit") limit: Int = 10
    ): Call<PostFeedsResponse>

    /**获取关注动态*/
    @GET("sydney/following-feed")
    fun pullFollowPostFeed(
        @Query("lastTime") lastTime: Long,
        @Query("limit") limit: Int = 10
    ): Call<PostFeedsResponse>

    /**获取用户动态*/
    @GET("sydney/users/{userId}/posts")
    fun pullUserPostFeed(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10
    ): Call<UserPostResponse>

    /** 动态点赞 */
    @POST("sydney/posts/{postId}/likes")
    fun likePost(
        @Path("postId") postId: String,
    ): Call<Void>

    /** 动态取消点赞 */
    @DELETE("sydney/posts/{postId}/likes")
    fun cancelUpLike(@Path("postId") postId: String): Call<Void>

    /** 评论列表  */
    @GET("sydney/posts/{postId}/comments")
    fun pullComments(
        @Path("postId") postId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10
    ): Call<CommentFeedsResponse>

    /** 创建评论 */
    @POST("sydney/posts/{postId}/comments")
    fun createComment(
        @Path("postId") postId: String,
        @Body comment: CommentRequest
    ): Call<CommentResponse>

    /** 删除评论 */
    @DELETE("sydney/posts/{postId}/comments/{commentId}")
    fun deleteComment(
        @Path("postId") postId: String,
        @Path("commentId") commentId: String,
    ): Call<Void>

    /** 评论点赞 */
    @POST("sydney/posts/{postId}/comments/{commentId}/likes")
    fun upVoteComment(
        @Path("postId") postId: String,
        @Path("commentId") commentId: String,
    ): Call<Void>

    /** 评论取消点赞 */
    @DELETE("sydney/posts/{postId}/comments/{commentId}/likes")
    fun cancelUpVoteComment(
        @Path("postId") postId: String,
        @Path("commentId") commentId: String,
    ): Call<Void>

    /** 评论回复列表 */
    @GET("sydney/posts/{postId}/comments/{commentId}")
    fun getCommentReplies(
        @Path("postId") postId: String,
        @Path("commentId") commentId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10,
    ): Call<CommentFeedsResponse>


    /**
     * 重置推送通知设置
     */
    @PUT("sydney/users/{userId}/userSettings:reset")
    fun resetPushNotification(
        @Path("userId") userId: String,
        @Body type: ResetNotificationRequest
    ): Call<Void>

    /**
     * 全部通知标记为已读
     * */
    @PUT("sydney/users/{userId}/notifications:readAll")
    fun readAllNotification(@Path("userId") userId: String): Call<Void>

    /**
     * 通用通知
     * */
    @GET("sydney/users/{userId}/notifications")
    fun getNotifications(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10,
    ): Call<NotificationResponse>

    /**
     * 获取用户关注列表
     * */
    @GET("users/{userId}/following")
    fun getMyFollowing(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10,
    ): Call<FollowingListResponse>

    /**
     * 获取互相关注列表
     * */
    @GET("users/{userId}/mutual-follows")
    fun getMutualFollowList(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10,
    ): Call<MutualFollowerListResponse>

    /**
     * 获取用户的粉丝列表
     * */
    @GET("users/{userId}/followers")
    fun getMyFollowers(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 10,
    ): Call<FollowerListResponse>

    /**
     * 批量查询是否已关注
     * */
    @GET("users/{userId}/follow-status")
    fun getFollowStatus(
        @Path("userId") userId: String,
        @Query("userIds") followeeId: String
    ): Call<FollowStatusResponse>

    /**
     * 查询是否互关
     * */
    @GET("users/{userId}/followee/{followeeId}/mutual-follow-relation")
    fun getMutualFollowState(
        @Path("userId") userId: String,
        @Path("followeeId") followeeId: String
    ): Call<MutualFollow>

    /**
     * 关注接口
     * */
    @POST("users/{userId}/following")
    fun followUser(
        @Path("userId") userId:String,
        @Body request: FollowUserRequest
    ): Call<Void>

    /**
     * 取消关注
     * */
    @DELETE("users/{userId}/following/{followeeId}")
    fun cancelFollowUser(
        @Path("userId") userId:String,
        @Path("followeeId")profileId:String
    ): Call<Void>
}
