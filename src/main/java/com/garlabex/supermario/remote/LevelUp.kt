/*
 * Carries the same fields as Level plus the gem count that rank requires.
 */
package com.garlabex.supermario.remote

data class LevelUp(
    var id: String,
    var rank: Int,
    var requiredGems: Int,
    var title: String
)
