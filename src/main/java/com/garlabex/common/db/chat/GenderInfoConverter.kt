/*
 * Binds the GsonConverter base to GenderInfo by passing it the GenderInfo class.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter

class GenderInfoConverter : GsonConverter<GenderInfo>(GenderInfo::class.java)
