/*
 * Wraps a non-null, possibly empty list of PartyBGMCategory values in one mutable holder.
 */
package com.garlabex.supermario.remote

import com.garlabex.supermario.model.PartyBGMCategory

data class BGMCategoryListResponse(
    var bgmCategoryList: List<PartyBGMCategory>
)
