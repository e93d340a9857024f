/*
 * Specializes GsonConverter for SubType109 by passing its Java class.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter

class SubType109Converter : GsonConverter<SubType109>(SubType109::class.java)
