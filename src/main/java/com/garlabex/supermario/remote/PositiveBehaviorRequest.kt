/*
 * Pairs an event string with the id of a room; both fields are required.
 */
package com.garlabex.supermario.remote

data class PositiveBehaviorRequest(
        var event: String,
        var roomId: String
)
