/*
 * Turns a socket.io acknowledgement into one of two callbacks. A non-empty JSON object without an
 * "error" key goes to jsonCall. Any other reply goes to errorCall, including no arguments, a
 * non-object first argument or an empty object. errorCall does nothing unless a subclass overrides
 * it.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.MyGson
import com.garlabex.common.util.Xlog
import io.socket.client.Ack
import org.json.JSONException
import org.json.JSONObject

abstract class JsonAck : Ack {
    override fun call(vararg args: Any?) {
        args.forEach {
            Xlog.d("JsonAck"," ack:$it")
        }
        if (args.isEmpty() || args[0] !is JSONObject) {
            errorCall()
            return
        }
        val json = args[0] as JSONObject
        if (json.length() > 0) {
            if (!json.has("error"))
                jsonCall(json)
            else {
                // The "error" value is read as a JSON string and parsed by Gson into an AckError.
                val error = MyGson.gson.fromJson(json.getString("error"), AckError::class.java)
                errorCall(error)
            }
        } else {
            errorCall()
        }
    }

    @Throws(JSONException::class)
    abstract fun jsonCall(json: JSONObject)
    open fun errorCall(e: AckError? = null) {
    }
}
