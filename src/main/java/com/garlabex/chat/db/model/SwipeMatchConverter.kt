/*
 * Stores a SwipeMatch in a string column through GsonConverter.
 */
package com.garlabex.chat.db.model

import com.garlabex.common.db.GsonConverter
import com.garlabex.common.db.swipe.SwipeMatch

class SwipeMatchConverter: GsonConverter<SwipeMatch>(SwipeMatch::class.java)
