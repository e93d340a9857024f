/*
 * Wraps an optional Session from a reply, null when absent.
 */
package com.garlabex.common.remote

data class UserSessionResponse(
    var session: Session? = null
)
