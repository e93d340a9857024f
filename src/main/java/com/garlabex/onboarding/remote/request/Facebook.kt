/*
 * Holds Facebook sign-in data: the token and user id are required, and gender and birthday default
 * to null.
 */
package com.garlabex.onboarding.remote.request

import com.garlabex.common.db.chat.Birthday

data class Facebook(
        var accessToken: String,
        var externalUserId: String,
        var firstName: String?,
        var email: String?,
        var gender: String? = null,
        var birthday: Birthday? = null
)
