/*
 * Wraps a list of EventQuota entries for parcelling by writing a count and then each quota's
 * fields inline, so the CREATOR can rebuild the list by calling EventQuota's own creator that many
 * times.
 */
package com.garlabex.supermario.event.remote

import android.os.Parcel
import android.os.Parcelable

data class EventQuotaResponse(
    var quotas: List<EventQuota>
) : Parcelable {

    override fun describeContents() = 0

    // Writes the count followed by each quota, without per-item null markers
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(quotas.size)
        for (quota in quotas) {
            quota.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventQuotaResponse> = object : Parcelable.Creator<EventQuotaResponse> {
            override fun createFromParcel(source: Parcel): EventQuotaResponse {
                // The count says how many inline records follow; for example, 2 means two date/int
                // pairs are read, and an empty list round-trips as a lone zero.
                val size = source.readInt()
                val quotas = ArrayList<EventQuota>(size)
                for (i in 0 until size) {
                    // Each nested read consumes exactly the string and int that
                    // EventQuota.writeToParcel wrote, which leaves the parcel positioned at the
                    // next record.
                    quotas.add(EventQuota.CREATOR.createFromParcel(source))
                }
                return EventQuotaResponse(quotas)
            }

            override fun newArray(size: Int): Array<EventQuotaResponse?> = arrayOfNulls(size)
        }
    }
}
