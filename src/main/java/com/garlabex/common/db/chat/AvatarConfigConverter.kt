/*
 * Specializes GsonConverter for AvatarConfig by handing it the class object.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter
import com.garlabex.common.db.onboarding.AvatarConfig

class AvatarConfigConverter : GsonConverter<AvatarConfig>(AvatarConfig::class.java)
