/*
 * Wraps a list of Visitor records as one response body.
 */
package com.garlabex.chat.remote.bean

data class VisitorsResponse(
    var visitors: List<Visitor>
)
