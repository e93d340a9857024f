/*
 * Carries a single integer count of remaining messages for a profile.
 */
package com.garlabex.chat.remote.bean

data class ProfileConfig(
    var messageRemainCount: Int
)
