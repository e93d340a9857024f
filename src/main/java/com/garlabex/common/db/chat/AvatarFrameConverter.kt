/*
 * Specializes GsonConverter for AvatarFrame by handing it the class object.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter

class AvatarFrameConverter : GsonConverter<AvatarFrame>(AvatarFrame::class.java)
