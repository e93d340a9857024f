/*
 * Holds a phone number, its country code and a verification code.
 */
package com.garlabex.onboarding.remote.request

data class Phone(
        var countryCode: String,
        var number: String,
        var verificationCode: String
)
