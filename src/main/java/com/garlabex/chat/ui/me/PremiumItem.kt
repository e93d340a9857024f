/*
 * Holds an image int together with two pairs of title and message strings.
 */
package com.garlabex.chat.ui.me

data class PremiumItem(
    val image: Int,
    val title: String,
    val message: String,
    val title2: String,
    val message2: String
)
