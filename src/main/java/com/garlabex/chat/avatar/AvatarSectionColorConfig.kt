/*
 * Count and base path for a part's color assets, expanded into numbered entries.
 */
package com.garlabex.chat.avatar

data class AvatarSectionColorConfig(
    var number:Int,
    var path:String
)
