package com.garlabex.question.paging

import java.util.concurrent.Executor

/**
 * Runs at most one request per type (initial / after) at a time, and keeps the failed ones so they
 * can be retried.
 */
class PagingRequestHelper(private val retryService: Executor) {
    enum class RequestType { INITIAL, AFTER }

    /** Handed to a request; the request reports its end through it exactly once. */
    inner class Callback internal constructor(
        private val type: RequestType,
        private val request: (Callback) -> Unit
    ) {
        fun recordSuccess() = finish(type, null)
        fun recordFailure(t: Throwable) = finish(type, Runnable { runIfNotRunning(type, request) })
    }

    private val running = HashSet<RequestType>()
    private val failed = HashMap<RequestType, Runnable>()

    /** Starts the request unless one of this type is running; returns whether it started. */
    fun runIfNotRunning(type: RequestType, request: (Callback) -> Unit): Boolean {
        synchronized(this) {
            if (!running.add(type)) return false
            failed.remove(type)
        }
        request(Callback(type, request))
        return true
    }

    private fun finish(type: RequestType, retry: Runnable?) {
        synchronized(this) {
            running.remove(type)
            if (retry != null) failed[type] = retry
        }
    }

    /** Runs every request that failed last time; returns whether there was one. */
    fun retryAllFailed(): Boolean {
        val toRetry = synchronized(this) { failed.values.toList().also { failed.clear() } }
        toRetry.forEach { retryService.execute(it) }
        return toRetry.isNotEmpty()
    }
}
