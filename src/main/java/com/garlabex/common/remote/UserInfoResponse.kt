/*
 * Carries a user-info reply and flattens it into a UserSession, lifting the nested session's token
 * fields to the top level.
 */
package com.garlabex.common.remote

import com.garlabex.common.db.UserSession
import com.garlabex.common.db.chat.UserProfile
import java.util.Date

data class UserInfoResponse(
    var id: String
    ,
    var phone: String? = null
    ,
    var session: Session? = null
    ,
    var createdAt: Date? = null
    ,
    var updatedAt: Date? = null
    ,
    var user: UserProfile? = null

    ,
    var accountCreated: Boolean = false
    ,var abtest: UserABTest? = null
) {
    fun toUserSession(): UserSession {
        // Arguments are positional, so their order must match UserSession's constructor; a null
        // session gives null for every token field.
        return UserSession(
            this.id,
            this.phone,
            this.createdAt,
            this.updatedAt,

            this.session?.accessToken,
            this.session?.refreshToken,
            this.session?.expiresAt,
            this.session?.refreshTokenExpiresAt,

            this.user
        )
    }
}
