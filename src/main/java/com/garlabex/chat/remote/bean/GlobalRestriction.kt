/*
 * Describes one punishment by id, its remaining time and whether it has started.
 */
package com.garlabex.chat.remote.bean

data class GlobalRestriction (
    var punishmentId: Long,
    var remainingTime: Int,
    var started: Boolean
)
