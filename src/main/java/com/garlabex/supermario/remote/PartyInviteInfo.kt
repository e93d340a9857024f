/*
 * Invite details from getInviteInfo; every field is nullable, and @Parcelize generates the
 * Parcelable code.
 */
package com.garlabex.supermario.remote

import android.os.Parcelable
import com.garlabex.common.db.party.PartyRoom
import kotlinx.parcelize.Parcelize

@Parcelize
data class PartyInviteInfo(
    var creator: LMKProfile? = null,
    var inviter: LMKProfile? = null,
    var room: PartyRoom? = null,
    var inviteId : String? = null
) : Parcelable
