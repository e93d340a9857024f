/*
 * Groups a mutable ArrayList of Interest entries under an id and title.
 */
package com.garlabex.chat.remote.bean

import com.garlabex.common.db.chat.Interest
import java.util.ArrayList

data class InterestCategory(
    var id: String,
    var title: String,
    var subs: ArrayList<Interest>
)
