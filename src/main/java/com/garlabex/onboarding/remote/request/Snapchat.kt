/*
 * Only externalUserId is required; the first name, avatar URL and gender default to null.
 */
package com.garlabex.onboarding.remote.request

data class Snapchat(
    var externalUserId : String,
    var firstName : String? = null,
    var bitmojiAvatarUrl: String? = null,
    var gender: String? = null
)
