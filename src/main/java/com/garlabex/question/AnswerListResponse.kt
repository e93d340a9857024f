/*
 * Wraps a list of PostAnswer entries as one data class value.
 */
package com.garlabex.question

import com.garlabex.common.db.chat.PostAnswer

data class AnswerListResponse(val answers: List<PostAnswer>)
