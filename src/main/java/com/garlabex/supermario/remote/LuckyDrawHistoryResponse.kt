/*
 * Wraps the list of past draw records in a single response object.
 */
package com.garlabex.supermario.remote

data class LuckyDrawHistoryResponse(
    var draws: List<LuckyDrawHistory>
)
