/*
 * Has the same three non-null String fields as Phone.
 */
package com.garlabex.onboarding.remote.request

data class PhoneInfo(
        var countryCode: String,
        var number: String,
        var verificationCode: String
)
