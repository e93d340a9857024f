package com.garlabex.question.paging

/** Load state of a paged list; callers compare it with the companion constants, so it is a data class. */
data class NetworkState(val status: Status, val msg: String? = null) {
    companion object {
        val LOADED = NetworkState(Status.LOADED)
        val LOADING = NetworkState(Status.RUNNING)
        val FAILED = NetworkState(Status.FAILED)
        val NO_DATA = NetworkState(Status.NO_DATA)
        val EMPTY = NetworkState(Status.EMPTY)
        val NO_MORE = NetworkState(Status.NO_MORE)
        val FROM_VOICE_CALL = NetworkState(Status.FROM_VOICE_CALL)
        val ALL_LOADED = NetworkState(Status.ALL_LOADED)
        fun error(msg: String?) = NetworkState(Status.FAILED, msg)
    }
}
