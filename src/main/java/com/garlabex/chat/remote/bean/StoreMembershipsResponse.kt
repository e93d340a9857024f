/*
 * Wraps a mutable list of StoreMembership values in one data class.
 */
package com.garlabex.chat.remote.bean

data class StoreMembershipsResponse(
    var memberships: MutableList<StoreMembership>
)
