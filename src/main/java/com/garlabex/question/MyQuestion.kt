/*
 * Turns a question record into a PostQuestion and gives every attached answer and option the new
 * question's id before adding them to its lists. A null answer or option list is skipped.
 */
package com.garlabex.question

import com.garlabex.common.db.chat.PostAnswer
import com.garlabex.common.db.chat.PostOption
import com.garlabex.common.db.chat.PostQuestion

data class MyQuestion(
    val answers: List<PostAnswer>?,
    val backgroundImageUrl: String,
    val color: String,
    val font: String,
    val iconImageUrl: String,
    val id: String,
    val title: String,
    val updatedAt: Long,
    val webUrl: String,
    val questionType: Int,
    val badgeCount: Int,
    val voteCount: Int,
    val options: List<PostOption>?,
    var subType:Int=103,
    var lensId:String?=null
) {

    fun toPostQuestion(): PostQuestion {
        // The arguments are positional, so their order must follow PostQuestion's constructor;
        // here the icon URL comes before the font.
        PostQuestion(
            backgroundImageUrl, color, iconImageUrl, font, id, title, updatedAt, webUrl, questionType, badgeCount, voteCount,subType,lensId
        ).let { question ->

            answers?.forEach {
                // This writes the id into the caller's own PostAnswer objects, not into copies,
                // and those same objects are then added.
                it.questionId = question.id
            }

            answers?.let { question.answers.addAll(it) }

            options?.forEach {
                it.questionId = question.id
            }

            options?.let { question.options.addAll(it) }

            return question
        }
    }
}
