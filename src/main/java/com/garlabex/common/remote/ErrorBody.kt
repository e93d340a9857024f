package com.garlabex.common.remote

/**
 * Every field defaults to null, so any subset may be absent.
 */
data class ErrorBody(
    var timestamp: String? = null,
    var status: Int? = null,
    var error: String? = null,
    var message: String? = null,
    var extra: Map<String?, Any>? = null
)
