/*
 * Stores one image's URL and height and width as an ObjectBox entity; toEntity stamps the owning
 * post's id before it is stored.
 */
package com.garlabex.common.db.post

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ImageContent() {
    @Id(assignable = true)
    var id_: Long = 0
    /**
     * Because this is lateinit, reading it before toEntity has run throws.
     */
    lateinit var postId: String
    var fileUrl: String? = null
    var h: Int = 0
    var w: Int = 0

    constructor(fileUrl: String?, h: Int, w: Int) : this() {
        this.fileUrl = fileUrl
        this.h = h
        this.w = w
    }

    fun toEntity(postId: String): ImageContent {
        this.postId = postId
        return this

    }
}
