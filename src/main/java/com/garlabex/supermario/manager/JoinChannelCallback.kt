/*
 * Finishes joining a party after RTM login. On success it records the uid from the token and
 * builds the local PartyUser from the stored profile. It saves that uid and the channel id into
 * partyData, publishes the user and sets its RTM attributes. It then joins the RTC voice channel
 * with the same uid and the token's rtcToken. Success is never forwarded to the caller's callback
 * here; the callback hears only RTM failure or a negative RTC join result.
 */
package com.garlabex.supermario.manager

import com.garlabex.common.CommonModule
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.model.PartyUser
import com.garlabex.supermario.remote.PartyToken
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class JoinChannelCallback(
    private val partyToken: PartyToken,
    private val channelId: String,
    private val callback: ResultCallback<Void>?
) : ResultCallback<Void> {

    override fun onSuccess(aVoid: Void?) {
        Xlog.d("joinChannel onSuccess() called with: aVoid = []")
        PartyManager.run {
            // Must be set first, because the new user and partyData below both read
            // PartyManager.myUid.
            myUid = partyToken.uid
            partyData.run {
                val me = CommonModule.getMyProfile()
                PartyUser().also {
                    it.uid = PartyManager.myUid
                    // Without a stored profile, the id and name fall back to empty strings and the
                    // avatar fields are null.
                    it.userId = me?.id ?: ""
                    it.avatarUrl = me?.avatarUrl
                    it.firstName = me?.firstName ?: ""
                    it.lastEnterTime = System.currentTimeMillis()
                    it.level = partyToken.level.rank
                    it.avatarFrame = me?.avatarFrame
                    // Here this is partyData, the receiver of the outer run; also passes the user
                    // only as it.
                    this.myUid = PartyManager.myUid
                    roomId = channelId
                    // postValue can be called off the main thread; observers get the user later on
                    // the main thread.
                    meLive.postValue(it)
                    PartyManager.setLocalUserAttributes(it)
                }
            }
            PartyManager.track("room_RTMLoginSuccess")
            PartyManager.mRtcManager.run {
                val retValue = joinChannel(channelId, PartyManager.myUid, partyToken.rtcToken)
                PartyManager.track("AgoraRtmpStreamingErrorCodeOK", "result", retValue)
                // A negative return from joinChannel means the RTC join failed, and the caller
                // gets a generic ErrorInfo(-1) rather than that code.
                if (retValue < 0) {
                    callback?.onFailure(ErrorInfo(-1))
                    if (retValue == -5) {// join failed with -5: leave the channel
                        PartyManager.mRtcManager.leaveChannel()
                    }
                }
            }
        }
    }

    override fun onFailure(errorInfo: ErrorInfo) {
        Xlog.w("joinChannel onFailure() called with: errorInfo = [$errorInfo]")
        callback?.onFailure(errorInfo)
        PartyManager.run {
            track("room_RTMLoginFail")
        }
    }
}
