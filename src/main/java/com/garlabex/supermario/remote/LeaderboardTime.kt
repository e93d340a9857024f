/*
 * Defines two constants, Daily and Weekly, whose ordinals are 0 and 1.
 */
package com.garlabex.supermario.remote

enum class LeaderboardTime {
    Daily,
    Weekly,
}
