/*
 * Holds only upcoming events. The school and following discovery lists both use this response
 * type.
 */
package com.garlabex.supermario.event.remote

data class DiscoverEventListResponse(var upcoming: List<PartyEvent>)
