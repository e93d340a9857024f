package com.garlabex.chat.util.fresco.zoom

import android.content.Context
import android.util.AttributeSet

/**
 * The zoomable view of the full-screen image previews (feed posts, chat photos).
 */
class ZoomablePreviewDraweeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ZoomableDraweeView(context, attrs, defStyle)
