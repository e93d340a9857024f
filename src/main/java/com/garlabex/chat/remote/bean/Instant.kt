/*
 * Wraps one required, mutable integer, matchRemainCount, with no default value.
 */
package com.garlabex.chat.remote.bean

data class Instant(
    var matchRemainCount: Int,
)
