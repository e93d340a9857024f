/*
 * Mock MarioAPI that answers through Retrofit's BehaviorDelegate, which wraps a canned body in a
 * Call shaped by the delegate's simulated network behavior.
 */
package com.garlabex.mario.remote

import retrofit2.Call
import retrofit2.mock.BehaviorDelegate

class MockMarioApiImpl(var delegate: BehaviorDelegate<MarioAPI>): MarioAPI {
    override fun instantVoiceLikeUser(
        userId: String,
        createRequest: MatchRequest
    ): Call<Void> {
        // A null body fits the Void response type; the Call still runs through the delegate.
        return delegate.returningResponse(null).instantVoiceLikeUser(userId, createRequest)
    }

    override fun getChatVoiceCallPermission(
        inviterId: String,
        inviteeId: String
    ): Call<ChatVoiceCallPermissionResponse> {
        // The permission status is always 0, whatever the two user ids are.
        return delegate.returningResponse(ChatVoiceCallPermissionResponse(0)).getChatVoiceCallPermission(
            inviterId, inviteeId
        )
    }

    override fun updateChatVoiceCallPermission(request: ChatVoiceCallPermissionRequest): Call<ChatVoiceCallPermissionResponse> {
        // Mocked status: event 0 maps to 1, any other event to 3
        val status = if (request.event == 0) 1 else 3
        return delegate.returningResponse(ChatVoiceCallPermissionResponse(status)).updateChatVoiceCallPermission(
            request
        )
    }

    override fun getChatVoiceCallRecord(): Call<VoipRecordResponse> {
        TODO("Not yet implemented")
    }
}
