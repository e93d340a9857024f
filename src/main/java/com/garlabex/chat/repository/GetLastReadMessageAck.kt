/*
 * Acknowledgement for the last-read query. It marks the returned message as read locally and skips
 * a message without an id.
 */
package com.garlabex.chat.repository

import com.garlabex.chat.model.Model
import com.garlabex.chat.remote.bean.GsonAck
import com.garlabex.chat.remote.bean.LastReadMessageResponse

class GetLastReadMessageAck(clazz: Class<LastReadMessageResponse>) : GsonAck<LastReadMessageResponse>(clazz) {
    override fun gsonCall(arg: LastReadMessageResponse) {
        arg.message.id?.let { Model.setMessageRead(it) }
    }
}
