/*
 * Holds a contest winner's name, avatar, contest key and reward details.
 */
package com.garlabex.chat.remote.bean

data class Winner(
    var avatarUrl: String,
    var contestKey: Int,
    var firstName: String,
    var lastName: String,
    var reward: String,
    var rewardAmount: Int,
    var userId: String
)
