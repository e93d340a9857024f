/*
 * Stores a Streak in an ObjectBox string column through GsonConverter.
 */
package com.garlabex.chat.db.model

import com.garlabex.common.db.GsonConverter
import com.garlabex.common.remote.Streak

class StreakConverter: GsonConverter<Streak>(Streak::class.java)
