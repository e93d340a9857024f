/*
 * Pairs a PartyEvent with an action string. The companion holds the create, edit, delete and bell
 * values.
 */
package com.garlabex.supermario.event

import com.garlabex.supermario.event.remote.PartyEvent

data class PartyEventUpdate(var action: String, var event: PartyEvent) {
    companion object{
        const val ACTION_CREATE = "create"
        const val ACTION_EDIT = "edit"
        const val ACTION_DELETE = "delete"
        const val ACTION_BELL = "bell"
    }
}
