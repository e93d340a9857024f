/*
 * Attaches a UserProfile to request and match ids; every field defaults to null.
 */
package com.garlabex.mario.remote

import com.garlabex.common.db.chat.UserProfile

data class MatchProfile(var matchRequestId: String? = null,
                        var matchId: String? = null,
                        var matchProfile: UserProfile? = null)
