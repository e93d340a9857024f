/*
 * Wraps MarioAPI calls so that each returns a LiveData at once, which BaseCallback is handed when
 * the asynchronous Retrofit call is enqueued. Each method creates a fresh MutableLiveData,
 * enqueues the call with a callback bound to it, and returns it for observers. Both permission
 * calls take the current user from CommonModule as the inviter.
 */
package com.garlabex.mario.remote

import androidx.lifecycle.MutableLiveData
import com.garlabex.common.CommonModule
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.repository.MyResponse

object MarioRemote {
  var marioApiImpl: MarioAPI = CommonRemote.retrofit.create(MarioAPI::class.java)
  var mockMarioApiImpl = MockMarioApiImpl(CommonRemote.mockRetrofit.create(MarioAPI::class.java))

  fun instantVoiceLikeUser(userId: String, matchId: String): MutableLiveData<MyResponse<Void>> {
    val result = MutableLiveData<MyResponse<Void>>()
    marioApiImpl.instantVoiceLikeUser(userId, MatchRequest(matchId = matchId)).enqueue(BaseCallback(result))
    return result
  }

  fun getChatVoiceCallPermission(userId: String): MutableLiveData<MyResponse<ChatVoiceCallPermissionResponse>> {
    val result = MutableLiveData<MyResponse<ChatVoiceCallPermissionResponse>>()
    // The !! throws NullPointerException if no user id is set, before any request is sent.
    marioApiImpl.getChatVoiceCallPermission(CommonModule.getUserId()!!, userId)
        .enqueue(BaseCallback(result))
    return result
  }

  fun updateChatVoiceCallPermission(inviteeId: String, event: Int):
      MutableLiveData<MyResponse<ChatVoiceCallPermissionResponse>> {
    val result = MutableLiveData<MyResponse<ChatVoiceCallPermissionResponse>>()
    // Same non-null assertion as above: the current user is always the inviter.
    marioApiImpl.updateChatVoiceCallPermission(ChatVoiceCallPermissionRequest(
        CommonModule.getUserId()!!,
        inviteeId,
        event
    )).enqueue(BaseCallback(result))
    return result
  }

  fun getChatVoiceCallRecord(): MutableLiveData<MyResponse<VoipRecordResponse>> {
    val result = MutableLiveData<MyResponse<VoipRecordResponse>>()
    marioApiImpl.getChatVoiceCallRecord().enqueue(BaseCallback(result))
    return result

  }
}
