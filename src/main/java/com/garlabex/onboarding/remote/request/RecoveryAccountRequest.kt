/*
 * Pairs a required user id with an optional device and three optional strings that stay read-only
 * after construction.
 */
package com.garlabex.onboarding.remote.request

data class RecoveryAccountRequest(
        var userId: String,
        var deviceModel: RecoveryDevice?,
        val chatObject1: String?,
        val chatObject2: String?,
        val chatObject3: String?
)
