package com.garlabex.common.util

/** One clipboard helper for the whole app: the one in chat/util. */
typealias ClipboardUtil = com.garlabex.chat.util.ClipboardUtil
