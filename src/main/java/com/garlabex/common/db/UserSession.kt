/*
 * Holds a user's id, phone, timestamps, access and refresh tokens with their expiry values, and an
 * optional UserProfile. Only userId must be given.
 */
package com.garlabex.common.db

import com.garlabex.common.db.chat.UserProfile
import java.util.Date

data class UserSession(
    var userId: String,
    var phone: String? = null,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,

    var accessToken: String? = null,
    var refreshToken: String? = null,
    var expiresAt:Long? = 0,
    var refreshTokenExpiresAt:Long? = 0,


    var user: UserProfile? = null
)
