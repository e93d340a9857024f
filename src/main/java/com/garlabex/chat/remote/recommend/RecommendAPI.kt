/*
 * Retrofit interface for the recommendation endpoints, where each method returns an unexecuted
 * Call that RecommendRemote enqueues.
 */
package com.garlabex.chat.remote.recommend

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RecommendAPI {

    @POST("/users/{userId}/multiple-following")
    fun multipleFollowUser(
        @Path("userId") userId: String,
        @Body request: MultipleFollowRequest
    ): Call<Void>

    /**
     * entry is a RecommendedUserEntry.apiPath, and Retrofit leaves null recommendedUserId or
     * recommendedReason values out of the query string.
     */
    @GET("/recommended-profile/{entry}")
    fun getNewRecommendedUsers(
        @Path("entry") entry: String,
        @Query("seeAll") seeAll: Boolean = false,
        @Query("offset") offset: Int = 0,
        @Query("recommendedUserId") recommendedUserId: String? = null,
        @Query("recommendedReason") recommendedReason: String? = null
    ): Call<RecommendedUsersResponse>

    /**
     * The subject's id travels in the JSON body as DeselectUserRequest.subjectId rather than in
     * the path.
     */
    @POST("/dislike-recommended-profile/crossed-out")
    fun deselectRecommendUser(
        @Body request: DeselectUserRequest
    ): Call<Void>
}
