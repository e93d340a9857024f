/*
 * Event list split into mine, live and upcoming lists. Only mine is declared mutable.
 */
package com.garlabex.supermario.event.remote

data class EventListResponse(var mine: MutableList<PartyEvent>, var live: List<PartyEvent>, var upcoming: List<PartyEvent>)
