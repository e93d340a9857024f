package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter

/**
 * Fixes GsonConverter's type to UserProfileExt; null values pass through as null.
 */
class ExtraConverter : GsonConverter<UserProfileExt>(UserProfileExt::class.java)
