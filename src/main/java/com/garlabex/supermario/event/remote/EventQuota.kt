/*
 * Pairs a date string with an integer quota and parcels them as one string followed by one int.
 */
package com.garlabex.supermario.event.remote

import android.os.Parcel
import android.os.Parcelable

data class EventQuota(
    var date: String,
    var quota: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The CREATOR reads the date and then the quota in this order, and the date must be non-null
     * or its !! throws.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(date)
        writeInt(quota)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventQuota> = object : Parcelable.Creator<EventQuota> {
            override fun createFromParcel(source: Parcel): EventQuota = EventQuota(
                source.readString()!!,
                source.readInt()
            )

            override fun newArray(size: Int): Array<EventQuota?> = arrayOfNulls(size)
        }
    }
}
