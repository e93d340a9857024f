/*
 * ObjectBox entity holding a file URL and two integer fields.
 */
package com.garlabex.common.db.post

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Cover(
    var fileUrl: String?,
    var h: Int = 0,
    var w: Int = 0,
    @Id var id_: Long = 0L
)
