/*
 * Acknowledgement handler for a recordPartyMessage call that only logs: the JSON reply on success,
 * and the AckError after the base class's error handling.
 */
package com.garlabex.supermario.ui

import com.garlabex.chat.remote.bean.AckError
import com.garlabex.chat.remote.bean.JsonAck
import com.garlabex.common.util.Xlog
import org.json.JSONObject

class RecordPartyMessageAck : JsonAck() {
    override fun jsonCall(arg: JSONObject) {
        Xlog.d("recordPartyMessage jsonCall():arg = [$arg]")
    }

    override fun errorCall(arg: AckError?) {
        super.errorCall(arg)
        Xlog.d("recordPartyMessage errorCall():arg = [$arg]")
    }
}
