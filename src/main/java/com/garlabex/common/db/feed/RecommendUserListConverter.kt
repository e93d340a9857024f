package com.garlabex.common.db.feed

import com.garlabex.common.db.GsonListConverter
import com.garlabex.common.db.recommend.RecommendUser

/**
 * Passes RecommendUser's class to GsonListConverter for FeedPost.recommendUserList, since generic
 * arguments are erased at runtime.
 */
class RecommendUserListConverter : GsonListConverter<RecommendUser>(RecommendUser::class.java)
