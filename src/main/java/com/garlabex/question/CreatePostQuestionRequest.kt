/*
 * Holds the input for creating a post question: title styling, an image with its size, poll
 * options and optional media URLs.
 */
package com.garlabex.question

import com.garlabex.common.db.chat.PollOption

/**
 * Six leading parameters have no defaults and must be passed, including the nullable
 * questionImage; questionType defaults to 0 and the rest to null.
 */
data class CreatePostQuestionRequest(
    var title: String,
    var font: String,
    var color: String,
    var questionImage: String?,
    var imageWidth: Int,
    var imageHeight: Int,
    var backgroundImageUrl: String? = null,
    var iconImageUrl: String? = null,
    var questionType: Int? = 0,
    var options: List<PollOption>? = null,
    var snapShareStyleId: String? = null,
    var backgroundVideoUrl: String? = null,
    var recommendedQuestionId: String? = null,
)
