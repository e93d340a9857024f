/*
 * Carries a draw type as plain text and a batch count for a draw request.
 */
package com.garlabex.supermario.remote

data class LuckyDrawRequest(
    var type: String,
    var batchCount: Int
)
