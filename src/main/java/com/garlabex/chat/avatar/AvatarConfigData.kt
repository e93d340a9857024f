/*
 * Holds the parsed avatar config as female and male section lists.
 */
package com.garlabex.chat.avatar

data class AvatarConfigData(
    var female: List<AvatarSection>,
    var male: List<AvatarSection>
)
