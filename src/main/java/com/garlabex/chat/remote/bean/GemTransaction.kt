/*
 * One wallet transaction: its type, gem count, creation time and optional description.
 */
package com.garlabex.chat.remote.bean

data class GemTransaction(
    var transactionType: String,
    var gems: Int,
    var createdTime: Long,
    var description: String? = null,
)
