/*
 * Avatar gender, whose value string is stamped onto each section.
 */
package com.garlabex.chat.avatar

enum class AvatarGender(val value:String) {
    male("male"), female("female");
}
