/*
 * Retrofit interface with one POST that sends a MatchRequest body, with the target user id filled
 * into the path.
 */
package com.garlabex.flash

import com.garlabex.mario.webrtc.MatchRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface FlashAPI {

    @POST("/mario/like/{userId}")
    fun marioLikeUser(
        @Path("userId") userId: String,
        @Body createRequest: MatchRequest
    ): Call<Void>

}
