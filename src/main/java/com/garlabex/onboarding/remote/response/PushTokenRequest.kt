/*
 * Request body carrying a push token and device type, both nullable.
 */
package com.garlabex.onboarding.remote.response

data class PushTokenRequest(
    var pushToken: String? = null,
    var deviceType: String? = null
)
