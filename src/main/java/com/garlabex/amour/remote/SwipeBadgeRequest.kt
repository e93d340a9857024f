/*
 * Carries two optional badge counts, and either one may be left null.
 */
package com.garlabex.amour.remote

data class SwipeBadgeRequest(var swipeTabBadgeCount: Int? = null, var swipeLikeBadgeCount: Int? = null)
