/*
 * Integer codes for question types and subtypes, held as compile-time constants so they can be
 * compared with stored Int fields such as RecommendedQuestion.questionType and subType.
 */
package com.garlabex.common.db.chat

class QuestionType {
    companion object {
        // Types
        const val QUESTION_TYPE_POST : Int = 0
        const val QUESTION_TYPE_POLL : Int = 1
        const val QUESTION_TYPE_IMAGE_POLL : Int = 2
        const val QUESTION_TYPE_GAME : Int = 3
        /**
         * The only negative type code, outside the 0 to 3 range of the other types.
         */
        const val QUESTION_TYPE_SPECIAL : Int = -1

        // Subtypes
        const val SUB_TYPE_TRUTH : Int = 100
        const val SUB_TYPE_NEVER : Int = 101
        const val SUB_TYPE_FILL : Int = 102
        const val SUB_TYPE_THIS1 : Int = 103
        const val SUB_TYPE_THIS2 : Int = 104
        const val SUB_TYPE_THIS3 : Int = 105
        const val SUB_TYPE_MULTIPLE : Int = 106
        const val SUB_TYPE_RATE : Int = 107
        const val SUB_TYPE_SWIPE_UP : Int = 108
        const val SUB_TYPE_GUESS: Int = 109
        const val SUB_TYPE_TRUE_FALSE: Int = 110
        const val SUB_TYPE_GF_BF: Int = 111
        const val SUB_TYPE_WRONG : Int = 112
        const val SUB_TYPE_DRAW : Int = 113
    }
}
