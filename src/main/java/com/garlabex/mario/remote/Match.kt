/*
 * Matched call between callee and caller profiles, with duration and id.
 */
package com.garlabex.mario.remote

import com.garlabex.common.db.chat.UserProfile

data class Match(var callee: UserProfile, var caller: UserProfile, var duration: Int, var id: String)
