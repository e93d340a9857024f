/*
 * Integer codes for follow state, from none (0) to mutual (3).
 */
package com.garlabex.feed.remote

const val FOLLOW_STATE_NONE = 0
const val FOLLOW_STATE_FOLLOWING = 1
const val FOLLOW_STATE_FOLLOWER = 2
const val FOLLOW_STATE_MUTUAL = 3
