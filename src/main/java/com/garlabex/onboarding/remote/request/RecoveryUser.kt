/*
 * Mutable data holder for one user entry: an id, first name and avatar string.
 */
package com.garlabex.onboarding.remote.request

data class RecoveryUser(
    var userId: String,
    var firstName: String,
    var avatar: String
)
