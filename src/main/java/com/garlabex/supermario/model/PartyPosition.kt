/*
 * Pairs an optional target position with an optional old position, carried by PartyMessage.
 */
package com.garlabex.supermario.model

data class PartyPosition(
        var targetPosition: Int? = null,
        var oldPosition: Int? = null
)
