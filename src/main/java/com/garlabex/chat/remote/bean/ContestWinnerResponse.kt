/*
 * Wraps a mutable list of Winner entries in one data holder.
 */
package com.garlabex.chat.remote.bean

data class ContestWinnerResponse(
    var winners: MutableList<Winner>
)
