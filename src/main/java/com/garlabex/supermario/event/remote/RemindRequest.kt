/*
 * Wraps the scheduled room id that a remind request refers to.
 */
package com.garlabex.supermario.event.remote

data class RemindRequest(
    var scheduledRoomId: String
)
