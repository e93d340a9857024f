/*
 * Stores one poll option as an ObjectBox entity with a numeric store id, a text id, title,
 * position and image URLs.
 */
package com.garlabex.common.db.chat

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class PollOption() {
    @Id var id_: Long = 0
    var id: String? = null
    var title: String? = null
    var position: Int? = 0

    var imageUrl: String? = ""
    // Falls back to imageUrl until an uploaded image is set
    var uploadedImageUrl: String? = null
        get() {
            return if (field == null) { imageUrl } else { field }
        }
    var localZoomFileUrl: String? = ""


    /**
     * Sets only four fields; id_ stays 0, and uploadedImageUrl and localZoomFileUrl keep their
     * defaults.
     */
    constructor(id: String?, title: String?, position: Int?, imageUrl: String?): this() {
        this.id = id
        this.title = title
        this.position = position
        this.imageUrl = imageUrl

    }

}
