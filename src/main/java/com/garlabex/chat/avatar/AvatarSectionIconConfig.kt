/*
 * Holds a part's icon strings for its normal and selected states.
 */
package com.garlabex.chat.avatar

data class AvatarSectionIconConfig(
    var normal:String,
    var selected:String
)
