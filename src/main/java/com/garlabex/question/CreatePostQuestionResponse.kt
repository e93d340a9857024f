/*
 * Holds the result of creating a post question, made up of one web URL string.
 */
package com.garlabex.question

data class CreatePostQuestionResponse(
    var webUrl: String
)
