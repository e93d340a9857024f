/*
 * Specializes GsonConverter for SchoolInfo by passing its Java class.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter

class SchoolInfoConverter : GsonConverter<SchoolInfo>(SchoolInfo::class.java)
