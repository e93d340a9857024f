/*
 * Request body holding a single nullable file value for upload.
 */
package com.garlabex.onboarding.remote.response

data class UploadFileRequest(
    var file: String? = null
)
