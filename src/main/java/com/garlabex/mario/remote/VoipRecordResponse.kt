/*
 * Wraps a single VoipRecord as the only mutable field of a response value.
 */
package com.garlabex.mario.remote

data class VoipRecordResponse(var record: VoipRecord)
