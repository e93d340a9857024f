/*
 * Specializes GsonConverter for Birthday by handing it the class object.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonConverter

class BirthdayConverter : GsonConverter<Birthday>(Birthday::class.java)
