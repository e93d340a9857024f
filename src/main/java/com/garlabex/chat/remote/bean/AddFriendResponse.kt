/*
 * Holds one non-null handle, required at construction because it has no default.
 */
package com.garlabex.chat.remote.bean

data class AddFriendResponse(
    var handle: String,
)
