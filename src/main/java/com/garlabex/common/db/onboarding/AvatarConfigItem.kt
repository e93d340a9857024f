/*
 * Describes one avatar section by its type text and its colour and image indexes, compared field
 * by field.
 */
package com.garlabex.common.db.onboarding

import com.garlabex.common.contentEqual

data class AvatarConfigItem(
    var type: String,
    var colorIndex: Int = 0,
    var imageIndex: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (other is AvatarConfigItem) {
            // Two items are equal only when the type text and both indexes all match.
            return this.type.contentEquals(other.type) &&
                    this.colorIndex.contentEqual(other.colorIndex) &&
                    this.imageIndex.contentEqual(other.imageIndex)
        }

        return super.equals(other)
    }

}
