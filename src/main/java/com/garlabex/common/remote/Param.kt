package com.garlabex.common.remote

/** One key/value of a tracker request's params. */
data class Param(val key: String, val value: Any)
