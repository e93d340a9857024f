/*
 * Bundles phone number, country code and verification token, all three required.
 */
package com.garlabex.onboarding.remote.request

data class CreateUserRequest(var phoneNumber: String,
                             var countryCode: String,
                             var verificationToken: String)
