/*
 * Wraps one mutable status string as a friends update request.
 */
package com.garlabex.chat.remote.bean

data class UpdateFriendsRequest(
    var status: String,
)
