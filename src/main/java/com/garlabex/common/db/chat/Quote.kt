/*
 * Mutable value pair of quoted text and the id of its post.
 */
package com.garlabex.common.db.chat

data class Quote(

    var content: String,

    var postId: String
)
