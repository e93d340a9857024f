/*
 * Wraps a list of wallet transactions in one response object.
 */
package com.garlabex.chat.remote.bean

data class GemTransactionListResponse(
    var walletTransactions: List<GemTransaction>
)
