/*
 * Pairs a feedback category code and title with a selection flag.
 */
package com.garlabex.chat.ui.me

data class FeedbackCategory(
    var category: String,
    var title: String,
    var isSelected: Boolean = false // 是否选中
)
