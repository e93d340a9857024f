/*
 * Login body pairing a provider name with an external user id.
 */
package com.garlabex.onboarding.remote.request

data class ExtLoginRequest(var provider: String,
                           var externalUserId: String)
