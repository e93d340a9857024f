package com.garlabex.question.paging

/** State of a paged load; NetworkState carries one of these. */
enum class Status {
    RUNNING,
    LOADED,
    FAILED,
    NO_DATA,
    EMPTY,
    NO_MORE,
    FROM_VOICE_CALL,
    ALL_LOADED
}
