/*
 * Specializes GsonConverter for SubType107 by passing its Java class.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter

class SubType107Converter : GsonConverter<SubType107>(SubType107::class.java)
