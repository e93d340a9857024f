/*
 * Specializes GsonConverter for SubType111 by passing its Java class.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter

class SubType111Converter : GsonConverter<SubType111>(SubType111::class.java)
