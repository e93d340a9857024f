/*
 * Wraps one Agora RTM client and at most one joined channel, and turns SDK callbacks into calls on
 * a single RtmEventListener. The client is created lazily, first from init, and then reused. Login
 * must succeed before joinChannel. joinChannel leaves any previous channel, joins the new one,
 * then loads the member list, each member's user attributes and the channel attributes. Channel
 * attribute fetches that come back empty or fail are retried on a growing delay, in a coroutine
 * whose Job is kept so leaveChannel can cancel it. Attribute writes, deletes, member queries and
 * channel messages all target mRtmChannel and do nothing while it is null.
 */
package com.garlabex.supermario.manager

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.garlabex.common.Constants
import com.garlabex.common.util.Tracker
import com.garlabex.common.util.Xlog
import com.garlabex.supermario.model.PartyChannelAttributes
import io.agora.rtm.ChannelAttributeOptions
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmAttribute
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelAttribute
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmFileMessage
import io.agora.rtm.RtmImageMessage
import io.agora.rtm.RtmMediaOperationProgress
import io.agora.rtm.RtmMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context is only stored and handed to RtmClient.createInstance. All state lives in this
 * instance, but client creation is locked on the class object.
 */
class RtmManager(context: Context?) {
    private var mRtmClient: RtmClient? = null
    private var mContext: Context? = null
    /**
     * Non-null only between a createChannel in joinChannel and the next leaveChannel. Every
     * channel-scoped operation checks it first.
     */
    private var mRtmChannel: RtmChannel? = null
    /**
     * May be null or swapped at any time. Every callback reads it at delivery time, so events that
     * arrive before setListener are dropped.
     */
    private var mListener: RtmEventListener? = null
    /**
     * Counts retries in the current retry chain. joinChannelSuccess resets it to 0, and
     * retryGetChannelAttributesFibonacci uses it to pick the next delay.
     */
    var retryGetChannelAttributeTimes = 0
    /**
     * Holds only the most recently launched retry coroutine. Each retry replaces it, and
     * leaveChannel cancels it.
     */
    private var retryJob: Job? = null

    fun setListener(listener: RtmEventListener?) {
        mListener = listener
    }

    /**
     * Receives every outward event. The member and attribute maps are freshly built per call.
     */
    interface RtmEventListener {
        fun onMessageReceived(message: RtmMessage)
        fun onMemberLeft(userId: String)
        fun onMemberJoined(userId: String, attributes: Map<String, String>)
        fun onChannelAttributesFetchFail()
        fun onChannelAttributesUpdated(attributes: HashMap<String, String>)
        fun onInitMembers(members: List<RtmChannelMember>)
        fun onMemberInfoUpdate(userId: String, attributes: Map<String, String>)
        fun onChannelJoined(success: Boolean)
    }

    /**
     * Double-checked creation under the class lock. If createInstance throws, the exception is
     * tracked, null is returned, and the next call tries to create the client again. Callers use
     * ?. so they silently do nothing while there is no client.
     */
    private fun getRtmClient(): RtmClient? {
        if (mRtmClient == null) {
            synchronized(RtmManager::class.java) {
                if (mRtmClient == null) {
                    try {
                        mRtmClient = RtmClient.createInstance(
                            mContext,
                            Constants.AGORA_APPID,
                            mClientListener
                        )
                    } catch (e: Exception) {
                        Tracker.logEvent("RtmClientCreateInstanceException")
                        e.printStackTrace()
                    }
                }
            }
        }
        return mRtmClient
    }

    /**
     * 登录 RTM
     *
     * @param rtmToken RTM token
     * @param userId  用户 ID
     */
    fun login(rtmToken: String, userId: Int, callback: ResultCallback<Void>) {
        Xlog.d("login():userId = [$userId], callback = [$callback]")
        // The SDK takes the numeric user id as a string. For example, 42 becomes "42".
        getRtmClient()?.login(rtmToken, userId.toString(), object : ResultCallback<Void?> {
            override fun onSuccess(aVoid: Void?) {
                Xlog.d("onSuccess():aVoid = []")
                callback.onSuccess(null)
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                Xlog.e("onFailure():errorInfo = [$errorInfo]")
                // Every failure code is tracked before deciding whether the caller sees success or
                // failure.
                Tracker.logEvent("AgoraRtmLoginErrorCode", "error", errorInfo.errorCode)
                // 错误码 8 按登录成功处理
                if (errorInfo.errorCode == 8) {
                    callback.onSuccess(null)
                } else {
                    callback.onFailure(errorInfo)
                }
            }
        })
    }

    /**
     * 加入频道
     *
     * @param channelId 频道 ID
     */
    fun joinChannel(channelId: String) {
        Xlog.d("joinChannel():channelId = [$channelId]")
        try {
            // Releases any previous channel and cancels a pending attribute retry, so at most one
            // channel exists.
            leaveChannel()
            mRtmChannel = getRtmClient()?.createChannel(channelId, mChannelListener)
            // If there is no client or createChannel returns null, this throws and the catch below
            // reports onChannelJoined(false).
            mRtmChannel!!.join(object : ResultCallback<Void?> {
                override fun onSuccess(aVoid: Void?) {
                    Xlog.d("onSuccess():aVoid = [mListener:${mListener}]")
                    joinChannelSuccess(channelId)
                    Tracker.logEvent("room_RTMJoinChannelSuccess", "roomID", channelId)
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    Xlog.w("onFailure():errorInfo = [$errorInfo]")
                    Tracker.logEvent("room_RTMJoinChannelFail", "roomID", channelId)
                    Tracker.logEvent("AgoraRtmJoinChannelErrorCode", "error", errorInfo.errorCode)
                    // 错误码 6 时先离开频道
                    if (errorInfo.errorCode == 6) {
                        leaveChannel()
                    }
                    // A failed join also logs out, so the caller must call login again before
                    // retrying joinChannel.
                    logout()
                    mListener?.onChannelJoined(false)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            // Same cleanup as the failure callback: the channel is released, the session is logged
            // out and the listener hears false.
            leaveChannel()
            logout()
            if (mListener != null) {
                mListener?.onChannelJoined(false)
            }
        }
    }

    /**
     * 加入 RTM 频道成功
     */
    private fun joinChannelSuccess(channelId: String) {
        // Member attributes arrive later as onMemberJoined events, so onChannelJoined(true) can
        // fire before any member or attribute data.
        getMembers()
        // Starts a fresh retry schedule for this channel.
        retryGetChannelAttributeTimes = 0
        getChannelAttributes(channelId)
        mListener?.onChannelJoined(true)
    }

    /**
     * 获取频道属性
     *
     * @param channelId 频道 ID
     */
    internal fun getChannelAttributes(channelId: String?) {
        // Used for the automatic load after joining. Unlike fetchChannelAttributes, it retries on
        // empty or failed results.
        getRtmClient()?.getChannelAttributes(channelId, object :
            ResultCallback<List<RtmChannelAttribute>> {
            override fun onSuccess(attributeList: List<RtmChannelAttribute>) {
                Xlog.d("onSuccess():attributeList = [$attributeList]")
                // Runs even for an empty list, so the listener first receives an empty map and
                // then the retry is scheduled.
                processChannelAttributes(attributeList)
                if (attributeList.isEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("roomID", channelId)
                    Tracker.logEvent("room_getChannelAttrEmpty", bundle)
                    // Empty results are treated like errors and go into the same retry chain.
                    retryGetChannelAttributesFibonacci(channelId)
                }
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                Xlog.e("onFailure():errorInfo = [$errorInfo]")
                val bundle = Bundle()
                bundle.putString("roomID", channelId)
                bundle.putString("errorCode", errorInfo.errorCode.toString())
                Tracker.logEvent("room_getChannelAttrError", bundle)
                retryGetChannelAttributesFibonacci(channelId)
            }
        })
    }

    /**
     * 获取频道属性
     *
     * @param channelId 频道 ID
     */
    fun fetchChannelAttributes(
        channelId: String?,
        callback: ResultCallback<List<RtmChannelAttribute>>? = null
    ) {
        Xlog.d("fetchChannelAttributes():channelId = [$channelId]")
        // A one-shot fetch with no retry. The listener is still updated through
        // processChannelAttributes before the optional callback runs.
        getRtmClient()?.getChannelAttributes(channelId,
            object : ResultCallback<List<RtmChannelAttribute>> {
                override fun onSuccess(attributeList: List<RtmChannelAttribute>) {
                    Xlog.d("onSuccess():attributeList = [$attributeList]")
                    processChannelAttributes(attributeList)
                    callback?.onSuccess(attributeList)
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    Xlog.e("onFailure():errorInfo = [$errorInfo]")
                    callback?.onFailure(errorInfo)
                }
            })
    }

    /**
     * Waits, then refetches based on the counter. Counts 0 through 4 wait 5, 5, 10, 15 and 25
     * seconds, which is 60 seconds across five refetches. When called again at count 5, it skips
     * the delay, resets the counter, tracks the failure and notifies onChannelAttributesFetchFail
     * instead of fetching.
     */
    fun retryGetChannelAttributesFibonacci(channelId: String?) {
        Xlog.d("retryGetChannelAttributesFibonacci():channelId = [$channelId]")
        retryJob = GlobalScope.launch {
            withContext(Dispatchers.Default) {
                when (retryGetChannelAttributeTimes) {
                    0, 1 -> {
                        delay(5000)
                    }
                    2 -> {
                        delay(10000)
                    }
                    3 -> {
                        delay(15000)
                    }
                    4 -> {
                        delay(25000)
                    }
                }
                if (retryGetChannelAttributeTimes > 4) {
                    retryGetChannelAttributeTimes = 0
                    val bundle = Bundle()
                    bundle.putString("roomID", channelId)
                    Tracker.logEvent("room_retryGetChannelAttrFail", bundle)
                    onChannelAttributesFetchFail()
                } else {
                    // Only issues the asynchronous request. Its callback may call this method
                    // again, which launches a new Job.
                    getChannelAttributes(channelId)
                }
                // Runs after the branch, so the count reflects a retry that has already been
                // issued.
                retryGetChannelAttributeTimes += 1
            }
        }
    }

    /**
     * Called from the retry coroutine on Dispatchers.Default, so the listener is invoked off the
     * main thread.
     */
    internal fun onChannelAttributesFetchFail() {
        Xlog.d("onChannelAttributesFetchFail():")
        if (mListener != null) {
            mListener?.onChannelAttributesFetchFail()
        }
    }

    /**
     * 处理频道的属性
     *
     * @param attributeList 属性列表
     */
    private fun processChannelAttributes(attributeList: List<RtmChannelAttribute>?) {
        Xlog.d("processChannelAttributes():attributeList = [$attributeList]")
        if (attributeList != null) {
            val map = HashMap<String, String>()
            for (attr in attributeList) {
                // Attributes with a null value are skipped. If a key appears twice, the later
                // value overwrites the earlier one.
                if (attr.value != null) {
                    val key = attr.key
                    val value = attr.value
                    map[key] = value
                }
            }
            // The full map is delivered every time, both from fetches and from remote update
            // pushes.
            mListener?.onChannelAttributesUpdated(map)
        }
    }

    /**
     * 获取成员
     */
    fun getMembers(callback: ResultCallback<List<RtmChannelMember>>? = null) {
        // Does nothing without a joined channel, and then the callback is never invoked.
        mRtmChannel?.getMembers(object : ResultCallback<List<RtmChannelMember>> {
            override fun onSuccess(rtmChannelMembers: List<RtmChannelMember>) {
                Xlog.d("getMembers():onSuccess():rtmChannelMembers = [${rtmChannelMembers.size}]")
                for (member in rtmChannelMembers) {
                    // Each member triggers its own asynchronous attribute fetch, so the callback
                    // below can run before the resulting onMemberJoined events.
                    getUserAttributes(member.userId)
                }
                callback?.onSuccess(rtmChannelMembers)
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                callback?.onFailure(errorInfo)
            }
        })
    }

    /**
     * 获取用户属性
     *
     * @param userId 用户 ID
     */
    fun getUserAttributes(userId: String, isUpdate: Boolean = false) {
        Xlog.d("getUserAttributes():userId = [$userId], isUpdate = [$isUpdate]")
        getRtmClient()?.getUserAttributes(userId, object : ResultCallback<List<RtmAttribute>> {
            override fun onSuccess(rtmAttributes: List<RtmAttribute>) {
                Xlog.d("onSuccess():rtmAttributes = [$rtmAttributes]")
                processUserAttributes(userId, rtmAttributes, isUpdate)
            }

            // Failures are only logged. The listener gets no join or update event for that user.
            override fun onFailure(errorInfo: ErrorInfo) {
                Xlog.w("onFailure():errorInfo = [$errorInfo]")
            }
        })
    }

    /**
     * 处理用户属性
     *
     * @param userId     用户 ID
     * @param attributes 属性
     */
    private fun processUserAttributes(
        userId: String,
        attributes: List<RtmAttribute>?,
        isUpdate: Boolean = false
    ) {
        if (attributes != null) {
            val map = HashMap<String, String>()
            // Unlike channel attributes, values are not null-filtered here.
            for (attr in attributes) {
                val key = attr.key
                val value = attr.value
                map[key] = value
            }
            if (isUpdate) {
                mListener?.onMemberInfoUpdate(userId, map)
            } else {
                mListener?.onMemberJoined(userId, map)
            }
        }
    }

    /**
     * 设置用户属性
     *
     * @param key     属性名 key
     * @param value 属性值 value
     */
    fun setLocalUserAttributes(key: String?, value: String?) {
        Xlog.d("setLocalUserAttributes():key = [$key], value = [$value]")
        val attribute = RtmAttribute(key, value)
        // The null callback means the outcome of the write is never reported.
        getRtmClient()?.setLocalUserAttributes(listOf(attribute), null)
    }

    /**
     * 创建者更新频道属性
     *
     * @param attributes 要更新的属性
     */
    fun setChannelAttributesByCreator(
        attributes: PartyChannelAttributes,
        callback: ResultCallback<Void>? = null
    ) {
        // Returns silently without a channel, and the callback is not invoked.
        if (this.mRtmChannel == null) {
            return
        }
        // The attribute list comes from PartyChannelAttributes, and this code sends it unchanged.
        val createPartyAttributes = attributes.getCreatePartyAttributes()
        getRtmClient()?.addOrUpdateChannelAttributes(
            mRtmChannel!!.id,
            createPartyAttributes,
            options(),
            object : ResultCallback<Void?> {
                override fun onSuccess(aVoid: Void?) {
                    Xlog.d("onSuccess():aVoid = []")
                    callback?.onSuccess(aVoid)
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    Xlog.d("onFailure():errorInfo = [$errorInfo]")
                    callback?.onFailure(errorInfo)
                }
            })
    }

    /**
     * 更新频道多个属性，没有则添加
     *
     * @param params 要更新的属性
     */

    fun addOrUpdateChannelAttributes(
        params: HashMap<String, String>,
        callback: ResultCallback<Void>?
    ) {
        Xlog.d("addOrUpdateChannelAttributes():params = [$params], callback = [$callback]")
        // Returns silently without a channel, and the callback is not invoked.
        if (this.mRtmChannel == null) {
            return
        }
        val list = ArrayList<RtmChannelAttribute>()
        // Each map entry becomes one channel attribute, all written in a single request.
        for ((key, value) in params) {
            list.add(RtmChannelAttribute(key, value))
        }
        getRtmClient()?.addOrUpdateChannelAttributes(
            mRtmChannel!!.id,
            list,
            options(),
            object : ResultCallback<Void?> {
                override fun onSuccess(aVoid: Void?) {
                    Xlog.d("onSuccess():aVoid = []")
                    callback?.onSuccess(aVoid)
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    Xlog.w("onFailure():errorInfo = [$errorInfo]")
                    callback?.onFailure(errorInfo)
                }
            })
    }

    /**
     * 更新频道属性，没有则添加
     *
     * @param key   属性名 key
     * @param value 属性值 value
     */
    fun addOrUpdateChannelAttributes(
        key: String?,
        value: String?,
        callback: ResultCallback<Void>?
    ) {
        Xlog.d("addOrUpdateChannelAttributes():key = [$key], value = [$value], callback = [$callback]")
        if (this.mRtmChannel == null) {
            Xlog.e("addOrUpdateChannelAttributes():(RTM not login, see the log to get more info))")
            return
        }
        val attribute = RtmChannelAttribute(key, value)
        // Tracked when the request is issued. The success or failure event is tracked later, after
        // the callback runs.
        Tracker.logEvent("room_updateChannelAttributes")
        getRtmClient()?.addOrUpdateChannelAttributes(
            mRtmChannel!!.id,
            listOf(attribute),
            options(),
            object : ResultCallback<Void?> {
                override fun onSuccess(aVoid: Void?) {
                    Xlog.d("onSuccess():aVoid = []")
                    callback?.onSuccess(aVoid)
                    Tracker.logEvent("room_updateChannelAttributesSuccess")
                }

                override fun onFailure(errorInfo: ErrorInfo) {
                    Xlog.w("onFailure():errorInfo = [$errorInfo]")
                    callback?.onFailure(errorInfo)
                    Tracker.logEvent("room_updateChannelAttributesFailed")
                }
            })
    }

    /**
     * 频道属性操作选项
     *
     */
    private fun options(): ChannelAttributeOptions {
        // The true flag asks the SDK to notify channel members of the change, which reaches them
        // through onAttributesUpdated.
        return ChannelAttributeOptions(true)
    }

    /**
     * 按 key 删除频道属性
     *
     * @param key 属性名 key
     */
    fun deleteChannelAttributesByKey(key: String, callback: ResultCallback<Void>? = null) {
        Xlog.d("deleteChannelAttributesByKey():key = [$key], callback = [$callback]")
        if (this.mRtmChannel == null) {
            Xlog.e("deleteChannelAttributesByKey():(RTM not login, see the log to get more info))")
            return
        }
        // The caller's callback is passed straight to the SDK with no logging wrapper.
        getRtmClient()?.deleteChannelAttributesByKeys(
            mRtmChannel!!.id,
            listOf(key),
            options(),
            callback
        )
    }

    /**
     * 发送文本消息
     *
     * @param content  消息内容
     */
    fun sendMessage(content: String, callback: ResultCallback<Void>) {
        Xlog.d("sendMessage():content = [$content], callback = [$callback]")
        // Without a client the message is null. Without a channel nothing is sent and the callback
        // never runs.
        val message = getRtmClient()?.createMessage(content)
        mRtmChannel?.sendMessage(message, object : ResultCallback<Void?> {
            override fun onSuccess(aVoid: Void?) {
                callback.onSuccess(aVoid)
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                Xlog.d("sendMessage onFailure():errorInfo = [$errorInfo]")
                callback.onFailure(errorInfo)
            }
        })
    }

    fun sendMessageToPeer(userId: String, content: String, callback: ResultCallback<Void>?) {
        // An empty or null user id returns without invoking the callback.
        if (TextUtils.isEmpty(userId)) {
            return
        }
        Xlog.d("sendMessageToPeer():userId = [$userId], content = [$content], callback = [$callback]")
        val message = getRtmClient()?.createMessage(content)
        // Uses the same cached client as the line above. Null options leave the SDK's peer-message
        // defaults in place.
        getRtmClient()?.sendMessageToPeer(userId, message, null, object : ResultCallback<Void?> {
            override fun onSuccess(aVoid: Void?) {
                Xlog.d("sendMessageToPeer onSuccess():aVoid = []")
                callback?.onSuccess(aVoid)
            }

            override fun onFailure(errorInfo: ErrorInfo) {
                Xlog.e("onFailure():errorInfo = [$errorInfo]")
                callback?.onFailure(errorInfo)
            }
        })
    }

    /**
     * 离开当前频道
     */
    fun leaveChannel() {
        // Cancelled first so a pending retry cannot refetch attributes for a channel that has been
        // left.
        retryJob?.cancel()
        retryJob = null
        if (mRtmChannel != null) {
            Xlog.d("leaveChannel():")
            // The leave result is ignored. release follows immediately, and clearing the field
            // makes later channel operations no-ops.
            mRtmChannel!!.leave(null)
            mRtmChannel!!.release()
            mRtmChannel = null
        }
    }

    /**
     * 注销 RTM 服务
     */
    fun logout() {
        Xlog.d("logout():")
        // No callback, so the caller gets no confirmation. Any joined channel is not left here.
        getRtmClient()?.logout(null)
    }

    // region RTM 频道监听器

    private val mChannelListener: RtmChannelListener = object : RtmChannelListener {
        override fun onMemberCountUpdated(i: Int) {}
        // Remote attribute changes go through the same map building as fetches and replace the
        // listener's view.
        override fun onAttributesUpdated(list: List<RtmChannelAttribute>) {
            Xlog.d("onAttributesUpdated():list = [$list]")
            processChannelAttributes(list)
        }

        override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) {
            Xlog.d("onMessageReceived():rtmMessage = [$message], rtmChannelMember = [$fromMember]")
            mListener?.onMessageReceived(message)
        }

        override fun onImageMessageReceived(
            rtmImageMessage: RtmImageMessage,
            rtmChannelMember: RtmChannelMember
        ) {
        }

        override fun onFileMessageReceived(
            rtmFileMessage: RtmFileMessage,
            rtmChannelMember: RtmChannelMember
        ) {
        }

        // The join is not forwarded directly. It surfaces as onMemberJoined only after the user
        // attribute fetch succeeds.
        override fun onMemberJoined(rtmChannelMember: RtmChannelMember) {
            val userId = rtmChannelMember.userId
            Xlog.d("onMemberJoined():rtmChannelMember = [$rtmChannelMember]")
            getUserAttributes(userId)
        }

        override fun onMemberLeft(member: RtmChannelMember) {
            val userId = member.userId
            Xlog.d("onMemberLeft():userId = [$userId],channelId = [${member.channelId}]")
            // Forwarded immediately, with no attribute lookup.
            mListener?.onMemberLeft(userId)
        }
    }

    // endregion

    // region RTM 客户端监听器

    val mClientListener: RtmClientListener = object : RtmClientListener {
        override fun onConnectionStateChanged(state: Int, reason: Int) {}
        override fun onPeersOnlineStatusChanged(status: Map<String, Int>) {}
        override fun onTokenExpired() {}
        override fun onMediaUploadingProgress(
            rtmMediaOperationProgress: RtmMediaOperationProgress,
            i: Long
        ) {
        }

        override fun onMediaDownloadingProgress(
            rtmMediaOperationProgress: RtmMediaOperationProgress,
            i: Long
        ) {
        }

        override fun onImageMessageReceivedFromPeer(
            rtmImageMessage: RtmImageMessage,
            s: String
        ) {
        }

        override fun onMessageReceived(message: RtmMessage, fromPeerId: String) {
            Xlog.d("onMessageReceived() Peer:rtmMessage = [$message], s = [$fromPeerId]")
            if (mListener != null) {
                // Peer messages reach the same listener method as channel messages, and the sender
                // id is not passed on.
                mListener?.onMessageReceived(message)
            }
        }


        override fun onFileMessageReceivedFromPeer(
            rtmFileMessage: RtmFileMessage,
            fromPeerId: String
        ) {
        }

    }

    // endregion

    // 监听器初始化之后再创建客户端
    init {
        // The context must be stored before getRtmClient, because createInstance reads mContext.
        mContext = context
        getRtmClient()
    }
}
