/*
 * Groups phone, country code, new password and verification code as four required mutable strings.
 */
package com.garlabex.onboarding.remote.request

data class UpdatePasswordRequest(
        var phone: String,
        var countryCode: String,
        var newPassword: String,
        var verificationCode: String
)
