/*
 * Cooldown flag with its end time and related match request id.
 */
package com.garlabex.mario.remote

data class CoolDownResponse(var cooldown: Boolean, var cooldownEndTime: Long, var matchRequestId: String)
