/*
 * Pairs the profile of the user who sent an invitation with the scheduled event it refers to, and
 * parcels both by writing their own parcel formats back to back.
 */
package com.garlabex.supermario.event.remote

import android.os.Parcel
import android.os.Parcelable

import com.garlabex.supermario.remote.LMKProfile

data class InvitedEventResponse(
    var inviter: LMKProfile,
    var scheduledRoom: PartyEvent
) : Parcelable {

    override fun describeContents() = 0

    /**
     * No count or null marker separates the two parts, so both must be non-null and are read back
     * in this order: the profile first, then the event.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        inviter.writeToParcel(dest, flags)
        scheduledRoom.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvitedEventResponse> =
            object : Parcelable.Creator<InvitedEventResponse> {
                // The profile creator must consume exactly what LMKProfile.writeToParcel wrote so
                // that the event creator starts at the first byte of the event record.
                override fun createFromParcel(source: Parcel): InvitedEventResponse =
                    InvitedEventResponse(
                        LMKProfile.CREATOR.createFromParcel(source),
                        PartyEvent.CREATOR.createFromParcel(source)
                    )

                override fun newArray(size: Int): Array<InvitedEventResponse?> = arrayOfNulls(size)
            }
    }
}
