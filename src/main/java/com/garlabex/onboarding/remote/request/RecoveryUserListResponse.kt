/*
 * Wraps a list of RecoveryUser entries in its users field as one object.
 */
package com.garlabex.onboarding.remote.request

data class RecoveryUserListResponse(
    val users: List<RecoveryUser>
)
