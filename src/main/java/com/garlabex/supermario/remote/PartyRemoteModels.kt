/*
 * Shared string constants for party rooms: member roles, the reasons a room can end, and room
 * categories.
 */
package com.garlabex.supermario.remote

const val ROLE_MANAGER = "Manager"
const val ROLE_AUDIENCE = "Audience"
const val ROLE_CREATOR = "Creator"

const val END_ROOM_USER_MANUAL = "UserManual"
const val END_ROOM_AUTO_EXPIRE = "AutoExpire"
const val END_ROOM_UNEXPECTED = "UnExpected"
const val END_ROOM_INACTIVE = "Inactive"

const val CATEGORY_ALL = "All"
const val CATEGORY_INTERESTS = "Interests"
const val CATEGORY_DISCUSSION = "Discussion"
const val CATEGORY_MUSIC = "Music"
const val CATEGORY_GAMING = "Gaming"
const val CATEGORY_MOTIVATIONAL = "Motivational"
const val CATEGORY_CASUAL = "Casual"
const val CATEGORY_RELATIONSHIPS = "Relationships"
const val CATEGORY_SCHOOL = "School"
const val CATEGORY_FOLLOWING = "Following"
/**
 * Lists only seven of the categories above, leaving out CATEGORY_ALL, CATEGORY_SCHOOL and
 * CATEGORY_FOLLOWING. Unlike the constants, this array is mutable.
 */
val ROOM_CATEGORY = arrayOf(
    CATEGORY_INTERESTS, CATEGORY_DISCUSSION, CATEGORY_MUSIC, CATEGORY_GAMING,
    CATEGORY_MOTIVATIONAL, CATEGORY_CASUAL, CATEGORY_RELATIONSHIPS
)
