/*
 * Holds the access and refresh tokens; both expiry fields default to 0, not null.
 */
package com.garlabex.common.remote

data class Session(
    var accessToken: String? = null,
    var refreshToken: String? = null,
    var expiresAt: Long? = 0,
    var refreshTokenExpiresAt: Long? = 0
)
