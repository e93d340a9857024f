/*
 * Holds a success acknowledgement whose only field is a nullable code string.
 */
package com.garlabex.chat.remote.bean

data class AckOK(
    var code: String? = null,
)
