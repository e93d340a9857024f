/*
 * Reply of the room:expire call, telling whether the room has expired.
 */
package com.garlabex.supermario.remote

data class PartyExpireInfo(
    var expired: Boolean
)
