/*
 * Callback for the file upload that comes before an image message is sent. On success, the
 * uploaded file URL is written into the image content. That content is then serialised to JSON as
 * the message body, and the message goes to Repository.sendMessageRemote with the same
 * conversation and LiveData. On failure, the message gets the current time and status -1, is
 * saved, and a failed MyResponse is posted.
 */
package com.garlabex.chat.repository

import androidx.lifecycle.MutableLiveData
import com.garlabex.chat.db.model.Conversation
import com.garlabex.chat.model.ImageMessageContent
import com.garlabex.chat.model.Model
import com.garlabex.common.MyGson
import com.garlabex.common.db.chat.ChatMessage
import com.garlabex.common.remote.BaseCallback
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.repository.MyResponse
import com.garlabex.onboarding.remote.response.UploadFileResponse
import kotlin.jvm.internal.Ref

class SendImageMessageRemoteCallback(private val imageContent: ImageMessageContent,
                                     private val message: ChatMessage,
                                     private val conversation: Conversation,
                                     private val requestResponse: MutableLiveData<MyResponse<ChatMessage>>) : BaseCallback<UploadFileResponse>() {

    override fun onSuccess(response: UploadFileResponse?) {
        super.onSuccess(response)
        // A null response gets only the base handling, so no result is posted and the message is
        // not saved.
        if (response != null) {
            // A reply with an empty URL counts as a failed upload rather than being sent on.
            if (response.fileUrl.isNullOrEmpty()) {
                onFailed()
            } else {
                imageContent.fileUrl = response.fileUrl
                message.content = MyGson.gson.toJson(imageContent)
                Repository.sendMessageRemote(message, conversation, requestResponse)
            }
        }
    }

    override fun onFailed(code: Int?, errorResponse: ErrorBody?) {
        super.onFailed(code, errorResponse)
        // 记录消息最后发送时间，同时状态置为发送失败
        message.createdAt = System.currentTimeMillis()
        message.sendStatus = -1
        Model.saveChatMessage(message, conversation, true)
        requestResponse.postValue(MyResponse(false))
    }
}
