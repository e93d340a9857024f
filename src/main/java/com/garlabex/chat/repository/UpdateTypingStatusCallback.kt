/*
 * Acknowledgement for a typing status update that only logs the reply or the error. Errors are
 * logged with the same jsonCall() label as replies.
 */
package com.garlabex.chat.repository

import com.garlabex.chat.remote.bean.AckError
import com.garlabex.chat.remote.bean.JsonAck
import com.garlabex.common.util.Xlog
import org.json.JSONObject

class UpdateTypingStatusCallback : JsonAck() {

    override fun jsonCall(arg: JSONObject) {
        Xlog.d("Repository", "jsonCall():arg = [" + arg + "]")
    }

    override fun errorCall(arg: AckError?) {
        super.errorCall(arg)
        Xlog.d("Repository", "jsonCall():arg = [" + arg + "]")
    }
}
