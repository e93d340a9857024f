/*
 * One image search hit, holding the original image URL and its thumbnail URL.
 */
package com.garlabex.chat.remote.bean

data class ImageSearched(
    val originUrl: String,
    val thumbnailUrl: String,
)
