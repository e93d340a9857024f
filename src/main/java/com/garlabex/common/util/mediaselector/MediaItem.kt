/*
 * Pairs a media Uri with its detected MediaSelectorUtil.MediaType; both fields are mutable.
 */
package com.garlabex.common.util.mediaselector

import android.net.Uri

class MediaItem(
        var uri: Uri? = null,
        var mediaType: MediaSelectorUtil.MediaType = MediaSelectorUtil.MediaType.OTHER
)
