/*
 * Retrofit service interface declaring the Mario endpoints: liking a user within a match, reading
 * and posting voice-call permission between two users, and fetching the voice-call record.
 */
package com.garlabex.mario.remote

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MarioAPI {

  /**
   * Call<Void> parses no response body; the match travels in the request body.
   */
  @POST("/mario/like/{userId}")
  fun instantVoiceLikeUser(@Path("userId") userId: String, @Body createRequest: MatchRequest): Call<Void>

  @GET("/mario/voice-call/permission/{inviterId}/{inviteeId}")
  fun getChatVoiceCallPermission(@Path("inviterId")inviterId: String, @Path("inviteeId")inviteeId: String):
      Call<ChatVoiceCallPermissionResponse>

  @POST("/mario/voice-call/realtime/invite")
  fun updateChatVoiceCallPermission(@Body request: ChatVoiceCallPermissionRequest):
      Call<ChatVoiceCallPermissionResponse>

  @GET("/mario/voice-call/record")
  fun getChatVoiceCallRecord():Call<VoipRecordResponse>
}
