/*
 * Holds five mutable, nullable string fields, with value equality, copy and toString from the data
 * class.
 */
package com.garlabex.common.db.chat

data class ABTestConfig(
	var FE_FT_swipePenetrationLocation: String?,
	var FE_FT_swipePenetrationPhoto: String?,
	var FE_FT_RecommendationEntryContactIntroV2: String?,
	var BE_FT_RecommendationPhase2NewUser: String?,
	var FE_FT_suggestedTitles: String?
)
