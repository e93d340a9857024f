/*
 * One post image: fileUrl, h, w, position and an optional viewSize, all with defaults.
 */
package com.garlabex.common.db.feed

import com.garlabex.common.repository.Size

data class ImageContent(

    var fileUrl: String? = null,

    var h: Int = 0,

    var w: Int = 0,

    var position: Int = 0,

    var viewSize: Size? = null
)
