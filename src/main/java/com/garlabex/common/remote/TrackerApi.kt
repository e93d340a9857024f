/*
 * Retrofit endpoints that post tracking events, each URL built from a stage segment, an optional
 * post, notification or room id, and a request body. Each method returns an unsent Call<Void>, so
 * the caller must execute or enqueue it, and any response body is ignored.
 */
package com.garlabex.common.remote

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface TrackerApi {
    /**
     * The leading slash resolves every path here from the host root, dropping any path segments
     * present in the base URL.
     */
    @POST("/{stage}/posts/{postId}/clicks")
    fun trackPostClick(
        @Path("stage") stage: String, @Path("postId") postId: String, @Body trackerRequest: TrackerRequest
    ): Call<Void>

    @POST("/{stage}/posts/{postId}/avatarClicks")
    fun trackPostAvatarClicksClick(
        @Path("stage") stage: String, @Path("postId") postId: String, @Body trackerRequest: TrackerRequest
    ): Call<Void>

    @POST("/{stage}/app/activities")
    fun trackAppActivities(@Path("stage") stage: String, @Body trackerRequest: TrackerRequest): Call<Void>

    /**
     * Unlike the other app endpoint, this one takes an InstallTrackerRequest instead of a
     * TrackerRequest.
     */
    @POST("/{stage}/app/installs")
    fun trackAppInstalls(@Path("stage") stage: String, @Body trackerRequest: InstallTrackerRequest): Call<Void>

    @POST("/{stage}/notifications/{id}/clicks")
    fun trackNotificationClicks(
        @Path("stage") stage: String, @Path("id") notificationId: String, @Body trackerRequest: NotificationClicksTrackerRequest
    ): Call<Void>

    @POST("/{stage}/audio-room/{roomId}/impressions")
    fun trackAudioRoomImpression(
        @Path("stage") stage: String, @Path("roomId") roomId: String, @Body trackerRequest: PartyTrackRequest
    ): Call<Void>

    @POST("/{stage}/audio-room/{roomId}/clicks")
    fun trackAudioRoomClick(
        @Path("stage") stage: String, @Path("roomId") roomId: String, @Body trackerRequest: PartyTrackRequest
    ): Call<Void>

    /**
     * 推荐关注人，曝光埋点
     */
    @POST("/{stage}/recommended-user/impressions")
    fun trackRecommendImpression(
        @Path("stage") stage: String, @Body trackerRequest: RecommendUserTrackRequest
    ): Call<Void>

}
