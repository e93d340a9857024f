/*
 * Extra user profile fields, all nullable; only firstVPN has no default.
 */
package com.garlabex.common.db.chat

data class UserProfileExt (
    var firstVPN: String?,
    var didUploadSwipeImage: Boolean? = false,

    var onboardingTimeMillis: Long? = null,

    var gemPackPurchased: Boolean? = null
)
