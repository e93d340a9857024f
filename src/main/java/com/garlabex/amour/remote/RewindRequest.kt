/*
 * JSON body for the rewind request, naming the profile as subjectId.
 */
package com.garlabex.amour.remote

data class RewindRequest(
    var subjectId: String
)
