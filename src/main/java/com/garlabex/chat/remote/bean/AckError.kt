/*
 * Holds the fields of an error acknowledgement and converts them into the shared ErrorBody shape.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.remote.ErrorBody

data class AckError(
    var name: String? = null,
    var error: String? = null,
    var message: String? = null,
    var code: Int? = null,
    var stacktrace: String? = null
) {
    /**
     * Maps code to status; name and stacktrace are not carried over.
     */
    fun toErrorBody(): ErrorBody {
        return ErrorBody(status = code, error = error, message = message)
    }
}
