/*
 * Sends the instant-match socket events (start, confirm chat, cancel, retry) over the shared
 * SocketIORemote socket and turns each server acknowledgement into a MyResponse. Every method
 * builds the same base JSON payload with a formatted timestamp, the platform string, the app
 * version and the match request id; only the confirmation adds extra fields. A success ack posts a
 * bare success response, while an error ack posts a failure whose detail differs by method. Start
 * and confirm also log the user out when the error marks a permanent ban.
 */
package com.garlabex.flash

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.remote.SocketIORemote
import com.garlabex.chat.remote.bean.AckError
import com.garlabex.chat.remote.bean.JsonAck
import com.garlabex.chat.remote.bean.MatchEndResponse
import com.garlabex.chat.repository.ChatEvent
import com.garlabex.common.remote.CommonRemote
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.AppUtil
import com.garlabex.common.util.SingleEventLiveData
import com.garlabex.common.util.StringUtils
import com.garlabex.common.util.Xlog
import org.json.JSONObject

object FlashRemote {

    /**
     * Created lazily on first access and shared by every caller, since FlashRemote is a singleton
     * object; nothing in this object posts to it.
     */
    val instantMatchEndResponseLive: MutableLiveData<MatchEndResponse> by lazy { MutableLiveData<MatchEndResponse>() }
    /**
     * Also created lazily and shared; unlike the field above, it is a SingleEventLiveData rather
     * than a plain MutableLiveData.
     */
    val instantChatMatchProfileLive: SingleEventLiveData<MatchEndResponse> by lazy { SingleEventLiveData<MatchEndResponse>() }


    /**
     * 上传socket事件：发起匹配
     */
    fun instantMatchUser(matchRequestId: String): MutableLiveData<MyResponse<Any>> {
        // A new LiveData is made for each call, so each caller observes only the ack for its own
        // emit.
        val data = MutableLiveData<MyResponse<Any>>()
        val jsonObject = JSONObject()
        jsonObject.put("currentTime", StringUtils.getFormatTimeStamp("yyyy-MM-dd HH:mm:ssZ"))
        jsonObject.put("platform", "android")
        jsonObject.put("appVersion", AppUtil.getVersionName())
        jsonObject.put("matchRequestId", matchRequestId)
        Xlog.d("instantMatchUser():data=" + jsonObject)
        SocketIORemote.mSocket.emit(ChatEvent.MATCH_USER, jsonObject,
                object : JsonAck() {
                    override fun jsonCall(arg: JSONObject) {
                        Xlog.d("MATCH_USER jsonCall():arg = [$arg]")
                        // postValue rather than setValue lets this run from the socket's callback
                        // thread instead of the main thread.
                        data.postValue(MyResponse(true))
                    }

                    override fun errorCall(arg: AckError?) {
                        super.errorCall(arg)
                        Xlog.d("MATCH_USER errorCall():arg = [$arg]")
                        // When arg is null, message, code and error body all pass through as null,
                        // so observers must handle a failure with no detail.
                        data.postValue(MyResponse(false, null, arg?.message, arg?.code, arg?.toErrorBody()))
                        // Only a 401 whose error is exactly "PermanentBanned" forces logout; any
                        // other error just reports failure.
                        if (arg?.code == 401 && arg?.error == "PermanentBanned") {
                            CommonRemote.LogOut()
                        }
                    }
                })
        // Returned before the ack arrives, so observers see nothing until one of the callbacks
        // posts.
        return data
    }

    /**
     * 上传socket事件：用户是否愿意开始聊天
     */
    fun instantChatConfirm(matchRequestId: String, matchedUserId: String, action: String): MutableLiveData<MyResponse<Any>> {
        val data = MutableLiveData<MyResponse<Any>>()
        val jsonObject = JSONObject()
        jsonObject.put("currentTime", StringUtils.getFormatTimeStamp("yyyy-MM-dd HH:mm:ssZ"))
        jsonObject.put("platform", "android")
        jsonObject.put("appVersion", AppUtil.getVersionName())
        jsonObject.put("matchRequestId", matchRequestId)
        jsonObject.put("matchedUserId", matchedUserId)
        // action is sent exactly as given; its value is not checked here.
        jsonObject.put("confirm", action)
        Xlog.d("instantMatchUser():data=$jsonObject")
        SocketIORemote.mSocket.emit(ChatEvent.INSTANT_CHAT_MATCH_CONFIRM, jsonObject,
                object : JsonAck() {
                    override fun jsonCall(arg: JSONObject) {
                        Xlog.d("MATCH_USER jsonCall():arg = [$arg]")
                        data.postValue(MyResponse(true))
                    }

                    override fun errorCall(arg: AckError?) {
                        super.errorCall(arg)
                        Xlog.d("MATCH_USER errorCall():arg = [$arg]")
                        // This ErrorBody is built from the error string alone rather than from
                        // arg.toErrorBody() as in instantMatchUser.
                        data.postValue(MyResponse(false, null, arg?.message, arg?.code, ErrorBody(error = arg?.error)))
                        if (arg?.code == 401 && arg?.error == "PermanentBanned") {
                            CommonRemote.LogOut()
                        }
                    }
                })
        return data
    }

    /**
     * 上传socket事件：取消匹配
     */
    fun cancelInstantMatch(matchRequestId: String): MutableLiveData<MyResponse<Any>> {
        Xlog.d("cancelInstantMatch():")
        val data = MutableLiveData<MyResponse<Any>>()
        val jsonObject = JSONObject()
        jsonObject.put("currentTime", StringUtils.getFormatTimeStamp("yyyy-MM-dd HH:mm:ssZ"))
        jsonObject.put("platform", "android")
        jsonObject.put("appVersion", AppUtil.getVersionName())
        jsonObject.put("matchRequestId", matchRequestId)
        SocketIORemote.mSocket.emit(ChatEvent.CANCEL_INSTANT_MATCH, jsonObject,
                object : JsonAck() {
                    override fun jsonCall(arg: JSONObject) {
                        Xlog.d("cancelInstantMatch jsonCall():arg = [$arg]")
                        data.postValue(MyResponse(true))
                    }

                    override fun errorCall(arg: AckError?) {
                        super.errorCall(arg)
                        Xlog.d("cancelInstantMatch errorCall():arg = [$arg]")
                        // A cancellation failure reports only the message; code and error body
                        // stay null, and there is no ban check.
                        data.postValue(MyResponse(false, null, arg?.message))
                    }
                })
        return data
    }

    /**
     * 上传socket事件:重新匹配
     */
    fun instantMatchAgain(matchRequestId: String): MutableLiveData<MyResponse<Any>> {
        val data = MutableLiveData<MyResponse<Any>>()
        val jsonObject = JSONObject()
        jsonObject.put("currentTime", StringUtils.getFormatTimeStamp("yyyy-MM-dd HH:mm:ssZ"))
        jsonObject.put("platform", "android")
        jsonObject.put("appVersion", AppUtil.getVersionName())
        jsonObject.put("matchRequestId", matchRequestId)
        Xlog.d("instantMatchAgain():matchRequestId = [$matchRequestId]")
        SocketIORemote.mSocket.emit(ChatEvent.RETRY_MATCH_USER, jsonObject,
                object : JsonAck() {
                    override fun jsonCall(arg: JSONObject) {
                        Xlog.d("instantMatchAgain jsonCall():arg = [$arg]")
                        data.postValue(MyResponse(true))
                    }

                    override fun errorCall(arg: AckError?) {
                        super.errorCall(arg)
                        Xlog.d("instantMatchAgain errorCall():arg = [$arg]")
                        // A retry failure carries the code and error body but, unlike start and
                        // confirm, never triggers logout on a permanent ban.
                        data.postValue(MyResponse(false, null, arg?.message, arg?.code, ErrorBody(error = arg?.error)))
                    }
                })
        return data
    }
}
