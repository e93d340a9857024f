/*
 * Wraps the list of images returned by an image search.
 */
package com.garlabex.chat.remote.bean

data class ImageSearchResponse(
    val images: List<ImageSearched>
)
