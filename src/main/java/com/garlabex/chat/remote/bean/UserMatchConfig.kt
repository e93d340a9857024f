/*
 * Groups a required instant config with optional voice call and profile configs.
 */
package com.garlabex.chat.remote.bean

data class UserMatchConfig(
    var instant: Instant,
    var voiceCall: Instant?,
    var profile: ProfileConfig?,
)
