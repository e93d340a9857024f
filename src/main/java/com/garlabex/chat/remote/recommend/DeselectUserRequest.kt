/*
 * Body for deselecting a recommended subject, carrying its entry point and reason tier.
 */
package com.garlabex.chat.remote.recommend

data class DeselectUserRequest(
    var entry: String,
    var subjectId: String,
    var tier: String,
)
