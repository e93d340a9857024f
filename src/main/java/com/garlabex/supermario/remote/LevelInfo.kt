/*
 * Next-level fields are nullable, yet they default to 0 rather than null when not passed.
 */
package com.garlabex.supermario.remote

data class LevelInfo(
    val currentGemSpent: Int,
    val currentLevelRank: Int,
    val currentLevelRequiredGems: Int,
    val nextLevelRank: Int? = 0,
    val nextLevelRequiredGems: Int? = 0
)
