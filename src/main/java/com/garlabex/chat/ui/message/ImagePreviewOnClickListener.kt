/*
 * Callback for a tapped image preview, given its URL and an optional origin URL.
 */
package com.garlabex.chat.ui.message

interface ImagePreviewOnClickListener {
    public fun onClick(url : String, originUrl : String?)
}
