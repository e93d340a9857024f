/*
 * Data for one banner page: type selects the layout, icon a drawable resource.
 */
package com.garlabex.chat.ui.premium

data class FeatureCard(
    var type: Int,
    var icon: Int,
    var title: String,
    var message: String,
)
