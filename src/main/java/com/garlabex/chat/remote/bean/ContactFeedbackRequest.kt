/*
 * Carries a required mutable category list with optional content and email strings.
 */
package com.garlabex.chat.remote.bean

data class ContactFeedbackRequest(
    var category: MutableList<String>,
    var content: String? = null,
    var email: String? = null,
)
