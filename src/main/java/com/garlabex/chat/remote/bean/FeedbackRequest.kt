/*
 * Carries one feedback message, which may be null.
 */
package com.garlabex.chat.remote.bean

data class FeedbackRequest(
    var message: String?,
)
