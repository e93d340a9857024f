/*
 * Names the two draw tiers, Economy and Luxury.
 */
package com.garlabex.supermario.remote

enum class LuckyDrawType {
    Economy,
    Luxury,
}
