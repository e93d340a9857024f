/*
 * Turns a socket ack into a typed result. A non-empty JSON object without an "error" key is parsed
 * with Gson into clazz and passed to gsonCall. Every other reply goes to errorCall, with the
 * "error" string parsed as AckError when that key is present. By default both handlers log and
 * post a MyResponse to the optional LiveData, and subclasses can override either one.
 */
package com.garlabex.chat.remote.bean

import androidx.lifecycle.MutableLiveData
import com.garlabex.common.MyGson
import com.garlabex.common.remote.ErrorBody
import com.garlabex.common.repository.MyResponse
import com.garlabex.common.util.Xlog
import io.socket.client.Ack
import org.json.JSONException
import org.json.JSONObject

/**
 * json字符串转为对象的ack回调
 */
abstract class GsonAck<T>(val clazz: Class<T>, private val requestResponse: MutableLiveData<MyResponse<T>>? = null) :
    Ack {

    @Throws(JSONException::class)
    open fun gsonCall(arg: T) {
        Xlog.d("gsonCall():arg = [$arg]")
        requestResponse?.postValue(MyResponse(true, arg))
    }

    open fun errorCall(arg: AckError? = null) {
        Xlog.d("errorCall():arg = [$arg]")
        requestResponse?.let {
            val message = arg?.message
            val code = arg?.code
            val error = arg?.error
            // Only the error text goes into ErrorBody; message and code are passed to MyResponse
            // on their own.
            val body = ErrorBody(error = error)
            // A failure posts success=false with null data, and the cast only fits that response
            // to the LiveData's type.
            it.postValue(
                MyResponse(
                    false, null, message, code, body
                ) as MyResponse<T>?
            )
        }
    }

    override fun call(vararg args: Any?) {
        Xlog.d("GsonAck", "${clazz.simpleName} ack args:${args}")
        args.forEach {
            Xlog.d("GsonAck", "${clazz.simpleName} ack:${it}")
        }
        if (args.isNotEmpty() && args[0] is JSONObject) {
            if ((args[0] as JSONObject).length() > 0) {
                if ((args[0] as JSONObject).has("error").not()) {
                    try {
                        // gsonCall runs inside the try, so an exception it throws, not only a
                        // parse failure, also ends in errorCall(null).
                        gsonCall(MyGson.gson.fromJson(args[0].toString(), clazz))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        errorCall(null)
                    }
                } else {
                    if ((args[0] as JSONObject).has("error")) {
                        errorCall(
                            MyGson.gson.fromJson(
                                (args[0] as JSONObject).getString("error"), AckError::class.java
                            )
                        )
                    } else {
                        errorCall(null)
                    }
                }
            } else {
                // An empty object {} counts as a failure with no details.
                errorCall(null)
            }
        } else {
            // No arguments, or a first argument that is not a JSONObject, fails the same way.
            errorCall(null)

        }
    }
}
