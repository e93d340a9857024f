/*
 * Carries a country code, phone number and verification token, all optional.
 */
package com.garlabex.common.remote

data class PhoneNumberRequest (
    var countryCode: String? = null,
    var phone: String? = null,
    var verificationToken: String? = null
)
