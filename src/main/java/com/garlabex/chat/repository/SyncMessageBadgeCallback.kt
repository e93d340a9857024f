/*
 * Acknowledges a message badge sync by only logging the reply under the Repository tag.
 */
package com.garlabex.chat.repository

import com.garlabex.chat.remote.bean.JsonAck
import com.garlabex.common.util.Xlog
import org.json.JSONObject

class SyncMessageBadgeCallback : JsonAck() {

    override fun jsonCall(arg: JSONObject) {
        Xlog.d("Repository", "syncMessageBadge ():arg = [" + arg + "]")
    }
}
