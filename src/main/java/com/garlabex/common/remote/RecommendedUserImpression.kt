/*
 * Describes one shown recommended user; each instance gets a fresh random UUID impressionId unless
 * given.
 */
package com.garlabex.common.remote

import java.util.UUID

data class RecommendedUserImpression(
    var batchId: String? = null,
    var subjectId: String? = null,
    var tier: String? = null,
    var impressionId: String = UUID.randomUUID().toString()
)
