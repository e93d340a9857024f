package com.garlabex.common.db.feed

import com.garlabex.common.db.GsonListConverter

/**
 * Passes ImageContent's class to GsonListConverter, because generic type arguments are erased at
 * runtime.
 */
class ImageContentListConverter : GsonListConverter<ImageContent>(ImageContent::class.java)
