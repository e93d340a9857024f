/*
 * Carries an ArrayList of InterestCategory groups in one read-only property.
 */
package com.garlabex.chat.remote.bean

import java.util.ArrayList

data class InterestsResponse(
    val interests: ArrayList<InterestCategory>
)
