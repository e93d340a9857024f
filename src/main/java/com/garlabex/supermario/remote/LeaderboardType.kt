/*
 * Defines three constants, Creator, Sender and Receiver, with ordinals 0 through 2.
 */
package com.garlabex.supermario.remote

enum class LeaderboardType {
    Creator,
    Sender,
    Receiver,
}
