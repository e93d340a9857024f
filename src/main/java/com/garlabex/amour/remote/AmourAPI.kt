/*
 * Declares the Retrofit endpoints for the swipe-matching backend. Each method returns an
 * unexecuted Call that the caller must enqueue or execute, with path segments, query parameters
 * and JSON bodies filled from the arguments.
 */
package com.garlabex.amour.remote

import com.garlabex.common.db.swipe.SwipeMatch
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface AmourAPI {

    @GET("amour/user/context")
    fun getAmourUser():Call<AmourContext>

    /**
     * swipeType becomes a path segment, so "likes" yields amour/profiles/{profileId}/likes.
     */
    @POST("amour/profiles/{profileId}/{swipeType}")
    fun swipeProfile(
        @Path("profileId") profileId: String,
        @Path("swipeType") swipeType: String,
        @Body swipeRequest: SwipeRequest
    ): Call<SwipeResponse>

    @POST("/amour/user/likesBadge:read")
    fun readNewLikeBadge(): Call<Void>

    /**
     * Retrofit omits null query parameters, so each filter left null is simply not sent.
     */
    @GET("amour/matchProfiles")
    fun getSwipeProfiles(
        @Query("ageLowerBound") ageLowerBound: Int?,
        @Query("ageUpperBound") ageUpperBound: Int?,
        @Query("targetGender") targetGender: String?,
        @Query("gender") gender: String?,
        @Query("isoCountryCode") isoCountryCode: String?,
        @Query("seededProfiles") seededProfiles: Boolean? = null
    ): Call<SwipeProfileListResponse>

    /**
     * Paged listing; limit defaults to 10 when Kotlin callers leave it out.
     */
    @GET("amour/user/matches")
    fun getSwipeMatches(@Query("page")page:Int, @Query("limit")limit:Int=10): Call<SwipeMatchListResponse>

    @GET("amour/user/matchLikes")
    fun getSwipeLikes(@Query("page")page:Int, @Query("limit")limit:Int=10): Call<SwipeLikesResponse>

    @POST("amour/user/matchLikes:read")
    fun readAllLikes():Call<Void>

    @GET("amour/user/matches/{matchId}")
    fun getSwipeMatch(@Path("matchId")matchId:String):Call<SwipeMatch>

    /**
     * Same path as getSwipeMatches, but queried by an ids string instead of page and limit.
     */
    @GET("amour/user/matches")
    fun refreshSwipeMatches(@Query("ids")ids:String):Call<SwipeMatchListResponse>

    @POST("amour/user/matches/{matchId}:read")
    fun readSwipeMatch(@Path("matchId")matchId:String):Call<Void>


    @DELETE("amour/user/matches/{matchId}")
    fun unMatch(@Path("matchId")matchId:String):Call<Void>

    @POST("amour/user/rewinds")
    fun rewindProfile(@Body rewindRequest: RewindRequest):Call<RewindResponse>

    @POST("amour/user:boostProfile")
    fun turboProfile():Call<TurboResponse>

    /**
     * A null chatId is left out of the query, so the extend request then carries only the match
     * id.
     */
    @PATCH("amour/user/matches/{matchId}:extend")
    fun extendMatch(@Path("matchId")matchId:String, @Query("chatId")chatId:String?=null):Call<SwipeMatch>

    @GET("amour/user/badge-counts")
    fun getSwipeBadgeCounts():Call<SwipeBadgeResponse>

    /**
     * Sends badge counts as a PUT body; the call returns no body.
     */
    @PUT("amour/user/badge-count")
    fun syncSwipeBadgeCounts(@Body swipeBadgeRequest: SwipeBadgeRequest):Call<Void>
}
