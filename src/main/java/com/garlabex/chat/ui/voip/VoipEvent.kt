/*
 * Carries a call-state change plus two untyped, optional payloads.
 */
package com.garlabex.chat.ui.voip

data class VoipEvent(var status: VoipStatus, var data: Any? = null,var ext : Any? = null)
