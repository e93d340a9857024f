/*
 * Wraps an ordered list of avatar items, and equality compares the two lists position by position.
 */
package com.garlabex.common.db.onboarding

data class AvatarConfig(
    var sections: ArrayList<AvatarConfigItem> = arrayListOf()
) {
    override fun equals(other: Any?): Boolean {
        if (other is AvatarConfig) {
            // Different sizes are unequal, which also keeps the index lookup below in range.
            if (sections.size != other.sections.size)
                return false

            if (sections.size == 0)
                return true

            if (sections.size > 0) {
                var equalsId = true
                // Order matters, so the same items reordered compare unequal.
                sections.forEachIndexed { index, item ->
                    if (item != other.sections[index]) {
                        equalsId = false
                    }
                }

                return equalsId
            }

            return false
        }

        return super.equals(other)
    }
}
