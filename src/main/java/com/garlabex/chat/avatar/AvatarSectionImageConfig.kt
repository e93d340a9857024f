/*
 * Count and base path for a part's image assets, numbered from 1.
 */
package com.garlabex.chat.avatar

data class AvatarSectionImageConfig(
    var number:Int,
    var path:String
)
