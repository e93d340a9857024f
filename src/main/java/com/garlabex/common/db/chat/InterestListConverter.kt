/*
 * Binds the GsonListConverter base to lists of Interest by passing it the Interest class.
 */
package com.garlabex.common.db.chat

import com.garlabex.common.db.GsonListConverter

class InterestListConverter : GsonListConverter<Interest>(Interest::class.java)
