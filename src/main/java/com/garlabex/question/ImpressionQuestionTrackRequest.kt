/*
 * Holds the event name for a question impression tracking request.
 */
package com.garlabex.question

data class ImpressionQuestionTrackRequest(var event: String)
