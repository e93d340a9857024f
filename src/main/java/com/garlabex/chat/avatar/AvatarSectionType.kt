/*
 * Lists the avatar part types by their string values; isAllowNone says which parts may be left
 * empty.
 */
package com.garlabex.chat.avatar

enum class AvatarSectionType(val value: String) {
    Color("Color"),
    Hair("Hair"),
    Face("Face"),
    Mouth("Mouth"),
    Nose("Nose"),
    Eye("Eye"),
    Eyebrow("Eyebrow"),
    Beard("Beard"),
    Glasses("Glasses"),
    Shirt("Shirt");

    companion object {
        fun isAllowNone(type:String?) : Boolean {
            // Only Glasses and Beard return true; any other string, or null, returns false.
            return when (type) {
                Glasses.value -> return true
                Beard.value -> return true
                else -> false
            }
        }
    }

}
