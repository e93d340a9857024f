/*
 * Response body carrying the nullable URL of an uploaded file.
 */
package com.garlabex.onboarding.remote.response

data class UploadFileResponse(
    var fileUrl: String? = null
)
