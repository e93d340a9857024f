/*
 * Holds an optional avatar image URL and an external user id.
 */
package com.garlabex.common.remote

data class ExtProfile (
    var bitmojiAvatarUrl: String? = null,
    var externalUserId: String? = null
)
