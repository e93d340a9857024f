/*
 * Wraps a read-only list of user profiles under the schoolmates field.
 */
package com.garlabex.school.remote

import com.garlabex.common.db.chat.UserProfile

data class SchoolMateListResponse(
    var schoolmates: List<UserProfile>
)
