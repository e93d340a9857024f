package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter

/**
 * Fixes GsonConverter's type to UserProfileExt; the nullable argument allows null values.
 */
class ExtraConverter : GsonConverter<UserProfileExt?>(UserProfileExt::class.java)
