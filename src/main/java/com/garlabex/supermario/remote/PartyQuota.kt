/*
 * Mutable data holder for the response that getPartyCreateQuota delivers.
 */
package com.garlabex.supermario.remote

import com.garlabex.common.db.chat.ABTestConfig

import java.util.HashMap

data class PartyQuota(
    var quota: Int,
    var suggestedTitles: HashMap<String, List<String>>,
    var abtest : ABTestConfig
)
