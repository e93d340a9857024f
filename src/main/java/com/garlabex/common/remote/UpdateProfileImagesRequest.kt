/*
 * Request body carrying profile images plus swipe-onboarding flags, with didUploadSwipeImage unset
 * by default.
 */
package com.garlabex.common.remote

import com.garlabex.common.db.feed.ImageContent

data class UpdateProfileImagesRequest(
    var images: List<ImageContent>, var swipeOnboarding: Boolean = false,
    var didUploadSwipeImage: Boolean? = null
)
