/*
 * Holds an event's moderation type and status plus an optional category and sub-category, and
 * flattens them into a Parcel as four strings in a fixed order so the object can be passed between
 * Android components.
 */
package com.garlabex.supermario.event.remote

import android.os.Parcel
import android.os.Parcelable

data class EventModeration(
    var type: String,
    var status: String,
    var category: String? = null,
    var subCategory: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The CREATOR reads the four strings back in this same order, so reordering either side would
     * shift values into the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        writeString(status)
        writeString(category)
        writeString(subCategory)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventModeration> = object : Parcelable.Creator<EventModeration> {
            // Type and status must have been written as non-null, or the !! throws a
            // NullPointerException.
            override fun createFromParcel(source: Parcel): EventModeration = EventModeration(
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<EventModeration?> = arrayOfNulls(size)
        }
    }
}
