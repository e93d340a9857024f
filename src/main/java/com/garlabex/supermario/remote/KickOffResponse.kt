/*
 * Holds a numeric id and a status string as a plain data pair.
 */
package com.garlabex.supermario.remote

data class KickOffResponse(
    var id: Int,
    var status: String
)
