/*
 * Holds a method string, which defaults to "phone" when omitted, alongside a required PhoneInfo.
 */
package com.garlabex.onboarding.remote.request

data class SignInRequest (
    var method: String = "phone",
    var phone: PhoneInfo
)
