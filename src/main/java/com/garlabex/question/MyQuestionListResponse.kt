/*
 * Holds fetched questions with a gems count and converts each question, in list order, into a
 * PostQuestion; gems is not carried over.
 */
package com.garlabex.question

import com.garlabex.common.db.chat.PostQuestion

data class MyQuestionListResponse(
    val questions: List<MyQuestion>,
    val gems: Int
) {
    fun toPostQuestionList(): List<PostQuestion> {
        val list = mutableListOf<PostQuestion>()

        questions?.forEach { myQuestion ->
            list.add(myQuestion.toPostQuestion())
        }

        return list
    }
}
