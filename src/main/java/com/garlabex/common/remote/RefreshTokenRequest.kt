/*
 * Carries a single refresh token, which the type allows to be null.
 */
package com.garlabex.common.remote

data class RefreshTokenRequest(
    var refreshToken: String?
)
