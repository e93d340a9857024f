/*
 * recommendedUsers is a var, so RecommendRemote can splice a permission item into it.
 */
package com.garlabex.chat.remote.recommend

import com.garlabex.common.db.recommend.RecommendUser

data class RecommendedUsersResponse(var recommendedUsers: List<RecommendUser>)
