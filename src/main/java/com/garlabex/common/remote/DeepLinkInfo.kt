/*
 * Holds ten nullable string fields that describe a deep link, all defaulting to null, with a check
 * for the all-null case and a set of action name constants.
 */
package com.garlabex.common.remote

data class DeepLinkInfo (
    var action: String? = null,
    var roomInviteId: String? = null,
    var friendInviteCode: String? = null,
    var questionId: String? = null,
    var webCode: String? = null,
    var tv: String? = null,
    var quizId: String? = null,
    var responseId: String? = null,
    var schoolShareId: String? = null,
    var eventInviteId: String? = null
) {
    /**
     * True only when every one of the ten fields is null, so any single set field, even an empty
     * string, makes this false.
     */
    fun isEmpty() = action == null && roomInviteId == null && friendInviteCode == null &&
            questionId == null && webCode == null && tv == null && quizId == null &&
            responseId == null && schoolShareId == null && eventInviteId == null

    companion object {
        const val ACTION_JOIN_CHAT = "joinChat"
        const val ACTION_FRIEND_INVITE = "friendInvite"
        const val ACTION_ROOM_INVITE = "roomInvite"
        const val ACTION_CREATE_QUIZ = "createQuiz"
        const val ACTION_SCHOOL_SHARE = "schoolShare"
        const val ACTION_EVENT_INVITE = "eventInvite"
    }
}
