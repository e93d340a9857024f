/*
 * Wraps a single mutable endedReason string as a data class.
 */
package com.garlabex.supermario.remote

data class EndRoomRequest(
    var endedReason: String
)
