/*
 * Plain in-memory community model with a selection flag; unlike its nested CommunityUser profile,
 * it is not an ObjectBox entity.
 */
package com.garlabex.common.db.post

data class Community(
    var isSelected: Boolean = false,
    var open: Boolean = false,
    var city: String = "",
    var id: String = "",
    var joinedCount: Int = 0,
    var name: String = "",
    var openCount: Int = 0,
    var state: String = "",
    var type: String = "",
    var webUrl: String = "",
    var profile: CommunityUser? = null
)
