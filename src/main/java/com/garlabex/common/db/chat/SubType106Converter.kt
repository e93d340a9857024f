/*
 * Specializes GsonConverter for SubType106 by passing its Java class.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter

class SubType106Converter : GsonConverter<SubType106>(SubType106::class.java)
