/*
 * Pairs a room id with message data; both fields default to null.
 */
package com.garlabex.supermario.remote

data class MessageRecordRequest(
    var roomId: String? = null,
    var messageData: String? = null,
)
