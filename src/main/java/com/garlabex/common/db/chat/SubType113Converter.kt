/*
 * Specializes GsonConverter for SubType113 by passing its Java class.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter

class SubType113Converter : GsonConverter<SubType113>(SubType113::class.java)
