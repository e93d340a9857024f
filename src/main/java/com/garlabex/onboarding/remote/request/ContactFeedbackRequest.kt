/*
 * Feedback body with a required category list; content and email default to null.
 */
package com.garlabex.onboarding.remote.request

data class ContactFeedbackRequest(var category: List<String>,
                                  var content: String? = null,
                                  var email: String? = null)
