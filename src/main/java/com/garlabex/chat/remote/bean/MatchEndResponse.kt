/*
 * Result holder with a status code, an optional profile, two counts defaulting to zero and a retry
 * flag.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.db.chat.UserProfile

data class MatchEndResponse(var code:Int, var profile:UserProfile? = null, var quoteCount:Int = 0, var bucket:Int = 0, var retry:Boolean = false)
