/*
 * Holds one interest with its category, title, icon and two flags, selected and common.
 */
package com.garlabex.common.db.chat

import kotlin.random.Random

/**
 * The default id is a random integer from 0 to 999999, stored as text, so two defaulted ids can
 * collide.
 */
data class Interest(
    var id: String
        = "${Random.nextInt(1000000)}",
    var categoryId: String?,
    var title: String = "",
    var iconUrl: String? = null,
    var isSelected: Boolean = false,
    var isCommon: Boolean = false
)
