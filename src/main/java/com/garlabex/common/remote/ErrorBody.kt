/*
 * Holds nullable error reply fields; JvmName renames the property getters so that getError and
 * getMessage below don't clash with them.
 */
package com.garlabex.common.remote

data class ErrorBody(
    var timestamp: String? = null,
    var status: Int? = null,
    @get:JvmName("errorValue") var error: String? = null,
    @get:JvmName("messageValue") var message: String? = null,
    var extra: Map<String?, Any>? = null
) {
    fun getError() = error
    fun getMessage() = message
}
