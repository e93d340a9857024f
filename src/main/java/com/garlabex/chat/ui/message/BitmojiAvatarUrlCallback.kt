/*
 * Receives the result of an avatar URL fetch and only logs it: the URL on success, or the
 * network-error flag and status code on failure.
 */
package com.garlabex.chat.ui.message

import com.garlabex.common.util.Xlog
import com.dorberel.kit.sdk.bitmoji.networking.FetchAvatarUrlCallback

class BitmojiAvatarUrlCallback : FetchAvatarUrlCallback {
    override fun onSuccess(avatarUrl: String) {
        Xlog.d("onSuccess():avatarPath = [${avatarUrl}]")
    }

    override fun onFailure(isNetworkError: Boolean, statusCode: Int) {
        Xlog.d("onFailure():isNetworkError = [${isNetworkError}], statusCode = [${statusCode}]")
    }
}
