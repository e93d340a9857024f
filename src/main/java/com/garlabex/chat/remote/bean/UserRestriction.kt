/*
 * Pairs a required phone-verification flag with an optional global restriction.
 */
package com.garlabex.chat.remote.bean

data class UserRestriction (
        var forcePhoneVerification: Boolean,
        var globalRestriction: GlobalRestriction?
)
