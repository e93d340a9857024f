/*
 * Holds one recommendation response: plain, special, poll, image-poll and game question lists plus
 * a single featured item, with an expiry time for the special list.
 */
package com.garlabex.question

import com.garlabex.common.db.chat.RecommendedQuestion
import java.io.Serializable

class RecommendQuestionResponse : Serializable{
    var recommendedQuestions: List<RecommendedQuestion>? = null
    var specialRecommendedQuestions: List<RecommendedQuestion>? = null
    var specialRecommendedQuestionsExpiredAt: Long = 0
    var featuredContent: RecommendedQuestion? = null
    var imagePollQuestions: List<RecommendedQuestion>? = null
    var pollQuestions: List<RecommendedQuestion>? = null
    var gameQuestions: List<RecommendedQuestion>? = null
}
