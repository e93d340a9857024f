/*
 * Carries one integer journey code; companion constants name codes zero to six, but any Int is
 * accepted.
 */
package com.garlabex.chat.remote.bean

data class UserJourneyRequest(
    val journey: Int,
) {
    companion object {
        const val DIALY = 0
        const val QUESTION = 1
        const val POLL = 2
        const val IMAGE_POLL = 3
        const val PHONE_VALIDATION = 4
        const val FRIEND_INVITATION = 5
        const val SCHOOL_INVITATION = 6
    }
}
