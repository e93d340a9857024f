/*
 * Holds a nullable list of message strings, where null differs from an empty list.
 */
package com.garlabex.supermario.remote

data class MessageRecordResponse(
    var messages:List<String>?=null
)
