package com.garlabex.mario

const val ORIGIN_NEW_MATCH = 0
const val ORIGIN_MATCH_FAIL = 1
const val ORIGIN_MATCH_END = 2

const val CONNECT_STATE_NEW = 0
const val CONNECT_STATE_CONNECTED = 1
const val CONNECT_STATE_CLOSED = 2

const val EXTEND_STATE_NONE = 0
const val EXTEND_STATE_ME = 1
const val EXTEND_STATE_OTHER = 2
/**
 * The values line up as bits: ME | OTHER = 1 | 2 = 3 = BOTH.
 */
const val EXTEND_STATE_BOTH = 3

/** 통화종료사유 */
const val CALLEND_UNKNOWNERROR = "UnknownError"
const val CALLEND_DISCONNECTEDPEER = "DisconnectedPeer"
const val CALLEND_TIMEUP = "Timeup"
const val CALLEND_USERHANGUP = "UserHangup"

const val MatchConfirmMatched = "MatchConfirmMatched"
const val MatchConfirmReject = "MatchConfirmReject"
