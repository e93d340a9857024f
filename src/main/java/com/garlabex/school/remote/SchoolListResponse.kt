/*
 * Wraps the mutable list of schools that the school invitation and search calls return.
 */
package com.garlabex.school.remote

import com.garlabex.common.db.chat.School

data class SchoolListResponse(
    var schools: MutableList<School>
)
