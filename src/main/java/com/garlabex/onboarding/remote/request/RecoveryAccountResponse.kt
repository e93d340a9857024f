/*
 * Holds a success flag and a userInfo value that may be null.
 */
package com.garlabex.onboarding.remote.request

import com.garlabex.common.remote.UserInfoResponse

data class RecoveryAccountResponse(
        var success: Boolean,
        var userInfo: UserInfoResponse?
)
