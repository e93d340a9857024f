/*
 * Stores one video's cover, duration, URL and size as an ObjectBox entity. toEntity sets the
 * owning post's id and copies cover into the coverToOne relation, and must run before the video is
 * stored.
 */
package com.garlabex.common.db.post

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class VideoContent() {
    @JvmField
    @kotlin.jvm.Transient
    var __boxStore: io.objectbox.BoxStore? = null
    @Id(assignable = true)
    var id_: Long = 0
    /**
     * Because this is lateinit, reading it before toEntity has run throws.
     */
    lateinit var postId: String
    @JvmField var coverToOne: ToOne<Cover> = ToOne(this, VideoContent_.coverToOne)
    var cover: Cover? = null
    var duration: Int = 0
    var fileUrl: String? = null
    var h: Int = 0
    var w: Int = 0

    constructor(cover: Cover?, duration: Int, fileUrl: String?, h: Int, w: Int) : this() {
        this.cover = cover
        this.duration = duration
        this.fileUrl = fileUrl
        this.h = h
        this.w = w
    }

    fun toEntity(postId: String): VideoContent {
        this.postId = postId
        // A null cover clears the relation target.
        coverToOne.target = cover
        return this
    }
}
